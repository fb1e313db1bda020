package com.wellatro.cms.thinkingmeme.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 연속 클릭을 막는 버튼. 마지막 클릭 후 clickDelayTime 안의 클릭은 무시한다.
 */
public class DelayButton extends AppCompatButton {
    public long clickDelayTime = 1000L;
    public long lastClickTime = 0L;

    public DelayButton(Context context) {
        super(context);
    }

    public DelayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < clickDelayTime) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
