package com.wellatro.cms.thinkingmeme.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.wellatro.cms.thinkingmeme.ui.DelayButton;

/**
 * 연속 클릭을 막는 이미지 버튼. 마지막 클릭 후 clickDelayTime 안의 클릭은 무시한다.
 */
public class BaseImageButton extends AppCompatImageButton {
    private long clickDelayTime = 1000L;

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
        super.setOnClickListener(listener == null ? null : new DelayButton.DelayClick(listener) {
            @Override
            protected long delay() {
                return clickDelayTime;
            }
        });
    }
}
