/*
 * Draws a fixed-size progress bar from two resource images. The "off" image is drawn as the
 * background. On an offscreen layer above it, a solid-colour fill bitmap slides in from the left,
 * and the "on" image is composited against that fill with a PorterDuff mode. With the default
 * SRC_IN, the on image shows only where the fill covers it. setPercent turns a percentage into the
 * fill's horizontal offset and redraws. onMeasure sizes the view to the off image.
 */
package com.wellatro.cms.thinkingmeme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;

public class ProgressBarThick extends View {
    /**
     * Indexed by xfermodeIndex; the trailing numbers are the array indices.
     */
    public static final Xfermode[] XFERMODES = new Xfermode[]{
            new PorterDuffXfermode(PorterDuff.Mode.CLEAR),      //0
            new PorterDuffXfermode(PorterDuff.Mode.SRC),        //1
            new PorterDuffXfermode(PorterDuff.Mode.DST),        //2
            //---------------------------------------------
            new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER),   //3
            new PorterDuffXfermode(PorterDuff.Mode.DST_OVER),   //4
            new PorterDuffXfermode(PorterDuff.Mode.SRC_IN),     //5
            //---------------------------------------------
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN),     //6
            new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT),    //7
            new PorterDuffXfermode(PorterDuff.Mode.DST_OUT),    //8
            //---------------------------------------------
            new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP),   //9
            new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP),   //10
            new PorterDuffXfermode(PorterDuff.Mode.XOR),        //11
            //---------------------------------------------
            new PorterDuffXfermode(PorterDuff.Mode.DARKEN),     //12
            new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN),    //13
            new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY),   //14
            //---------------------------------------------
            new PorterDuffXfermode(PorterDuff.Mode.SCREEN)      //15
    };

    /**
     * Runs from minOffset (-barWidth), where the fill lies entirely left of the bar, to 0, where
     * it covers the whole bar.
     */
    public float offsetX = 0;
    public float minOffset = 0;
    public int barWidth = 0;
    public int barHeight = 0;

    public ProgressBarThick(Context context, AttributeSet attrs) {
        super(context, attrs);
        offBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.bar_line_off)).getBitmap();
        onBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.bar_line_on)).getBitmap();

        // The fill has the same size as the off image, so sliding it by -barWidth to 0 sweeps
        // exactly across the bar.
        fillBitmap = Bitmap.createBitmap(offBitmap.getWidth(), offBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            float MAX_WIDTH = fillBitmap.getWidth();
            float MAX_HEIGHT = fillBitmap.getHeight();

            Canvas canvas = new Canvas(fillBitmap);

            Paint fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(0xffffbe5d);
            canvas.drawRect(0, 0, MAX_WIDTH, MAX_HEIGHT, fillPaint);
        } catch (Exception e) {
        } catch (OutOfMemoryError oe) {
        }

        barWidth = offBitmap.getWidth();
        barHeight = offBitmap.getHeight();

        // For a 200 px wide image, minOffset is -200, so the bar starts empty.
        minOffset = barWidth * -1;
        offsetX = minOffset;
    }

    public Bitmap offBitmap = null;
    public Bitmap onBitmap = null;
    public Bitmap fillBitmap = null;
    public Paint paint = new Paint();
    public int percent = 0;
    /**
     * Index 5 selects SRC_IN.
     */
    public int xfermodeIndex = 5;

    public void setPercent(int per) {
        percent = per;
        // Example with barWidth 200 and percent 30: -200 + 6000/100 = -140. The fill then covers x
        // 0 to 60, which is 30% of the bar. The integer division truncates.
        offsetX = minOffset + ((barWidth * percent) / 100);

        // Out-of-range input is clamped: 150 gives +100, which becomes 0 (full bar), and -10 gives
        // -220, which becomes -200. percent itself keeps the raw value.
        if (offsetX < minOffset) {
            offsetX = minOffset;
        } else if (offsetX > 0) {
            offsetX = 0;
        }
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (offBitmap == null) {
            return;
        }

        try {
            int sc = 0;

            canvas.drawBitmap(offBitmap, 0, 0, null);
            paint.setStyle(Paint.Style.FILL);

            // The separate layer makes the xfermode combine the on image with the fill only, not
            // with the off image already drawn on the canvas.
            sc = canvas.saveLayer(0, 0, barWidth, barHeight, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(fillBitmap, offsetX, 0, paint);
            paint.setXfermode(XFERMODES[xfermodeIndex]);
            canvas.drawBitmap(onBitmap, 0, 0, paint);
            // The paint is a shared field, so the mode is cleared to keep it off the plain fill
            // drawn on the next frame.
            paint.setXfermode(null);

            // Restoring to sc merges the composited layer back onto the off background.
            if (sc > 0) {
                canvas.restoreToCount(sc);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError oe) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view is always exactly the off image's pixel size.
        setMeasuredDimension(barWidth, barHeight);
    }
}
