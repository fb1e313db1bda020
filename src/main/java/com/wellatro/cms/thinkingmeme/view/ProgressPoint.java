/*
 * Draws a vertical gauge by revealing a bitmap from the bottom up in proportion to progress out of
 * pointCount steps. setProgress stores the value and invalidates, and onDraw scales the bitmap to
 * the view size and copies the visible bottom strip onto the canvas.
 */
package com.wellatro.cms.thinkingmeme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.AppLogger;

public class ProgressPoint extends RelativeLayout {
    public ProgressPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public Bitmap pointBitmap = null; //원이미지..
    public Paint paint = null;

    public int pointCount = 60;
    public int progress = 0;

    public void setProgress(int data) {
        progress = data;
        AppLogger.logInfo("mProgressValue : " + progress);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (progress > 0 && pointCount > 0) {
            // Scales once per size change and keeps the result, so src and dst below can be the
            // same rectangle with no stretching.
            if (pointBitmap.getHeight() != getHeight() || pointBitmap.getWidth() != getWidth()) {
                Bitmap oldBitmap = pointBitmap;
                Bitmap bitmap = Bitmap.createScaledBitmap(oldBitmap,
                        getWidth(), getHeight(), false);

                if (bitmap != oldBitmap) {
                    oldBitmap.recycle();
                }

                pointBitmap = bitmap;
            }

            Rect src, dst;

            // Progress at or over pointCount is clamped and draws the whole bitmap.
            if (progress >= pointCount) {
                progress = pointCount;
                src = new Rect(0, 0, getWidth(), getHeight());
                dst = new Rect(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(pointBitmap, src, dst, paint);
            } else {
                // Integer division, e.g. height 300 with 60 points gives 5 px each, so progress 10
                // draws rows 250 to 300; a remainder such as height 310 is only covered at full
                // progress.
                int point_unit = getHeight() / pointCount; //포인트 한개의 높이 구하기..
                src = new Rect(0, getHeight() - (progress * point_unit), getWidth(), getHeight());
                dst = new Rect(0, getHeight() - (point_unit * progress), getWidth(), getHeight());
                canvas.drawBitmap(pointBitmap, src, dst, paint);
            }
        }
    }
}
