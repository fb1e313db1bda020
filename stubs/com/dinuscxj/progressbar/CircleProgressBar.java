// Stand-in for dinuscxj's CircleProgressBar (com.dinuscxj:circleprogressbar, not served here): a View, usable from
// layouts, that draws its progress as an arc over a grey ring with the ProgressFormatter's text in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int progress;
    private int max = 100;
    private final ProgressFormatter formatter = (progress, max) -> (int) ((float) progress / max * 100) + "%";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() { return progress; }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        arc.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#4ba8e4"));
        canvas.drawArc(arc, -90, max > 0 ? 360f * progress / max : 0, false, paint);
        if (formatter != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(stroke * 3);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(formatter.format(progress, max).toString(), getWidth() / 2f, getHeight() / 2f + stroke, paint);
        }
    }
}
