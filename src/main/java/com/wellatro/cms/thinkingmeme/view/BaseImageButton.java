package com.wellatro.cms.thinkingmeme.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 연속 클릭을 막는 이미지 버튼. 마지막 클릭 후 clickDelayTime 안의 클릭은 무시한다.
 */
public class BaseImageButton extends AppCompatImageButton {
    private long clickDelayTime = 1000L;
    private long lastClickTime = 0L;

    public BaseImageButton(Context context) {
        super(context);
    }

    public BaseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickDelayTime(long clickDelayTime) {
        this.clickDelayTime = clickDelayTime;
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
                if (lastClickTime > 0 && now - lastClickTime < clickDelayTime) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
