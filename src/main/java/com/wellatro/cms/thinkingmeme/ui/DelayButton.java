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
        super.setOnClickListener(listener == null ? null : new DelayClick(listener) {
            @Override
            protected long delay() {
                return clickDelayTime;
            }
        });
    }

    /** 마지막 클릭 후 delay() 안의 클릭을 무시하는 리스너 (DelayButton, BaseImageButton) */
    public abstract static class DelayClick implements OnClickListener {
        private final OnClickListener listener;
        private long lastClickTime = 0L;

        public DelayClick(OnClickListener listener) {
            this.listener = listener;
        }

        protected abstract long delay();

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (lastClickTime > 0 && now - lastClickTime < delay()) {
                return;
            }
            lastClickTime = now;
            listener.onClick(v);
        }
    }
}
