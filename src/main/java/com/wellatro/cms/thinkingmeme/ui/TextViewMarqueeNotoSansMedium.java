/*
 * Keeps a text view treated as focused at all times, so TextView's marquee scrolling, which runs
 * only for a focused or selected view, does not stop when real focus moves elsewhere.
 */
package com.wellatro.cms.thinkingmeme.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewMarqueeNotoSansMedium extends AppCompatTextView {
    public TextViewMarqueeNotoSansMedium(Context context, AttributeSet set) {
        super(context, set);
        isInEditMode();
    }

    @Override
    public final boolean isFocused() {
        return true;
    }

    /**
     * Focus and window-focus changes are passed up only when focus is gained, so a loss never
     * reaches TextView and cannot halt the marquee.
     */
    @Override
    public final void onFocusChanged(boolean focusState, int direction, Rect previouslyFocusedRect) {
        if (focusState) {
            super.onFocusChanged(focusState, direction, previouslyFocusedRect);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean focusState) {
        if (focusState) {
            super.onWindowFocusChanged(focusState);
        }
    }
}
