// Stand-in for AVLoadingIndicatorView (com.wang.avi:library, not served here): a View, usable from layouts, that
// draws a spinner of dots turning while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        int step = (int) (SystemClock.uptimeMillis() / 100 % 8);
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 2 * i / 8;
            paint.setAlpha(255 * (1 + (i + 8 - step) % 8) / 8);
            canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * radius * 0.7f,
                    getHeight() / 2f + (float) Math.sin(angle) * radius * 0.7f, radius / 8f, paint);
        }
        if (getVisibility() == VISIBLE) postInvalidateDelayed(100);
    }
}
