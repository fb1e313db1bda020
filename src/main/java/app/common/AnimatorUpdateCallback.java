/*
 * Adapts a Kotlin one-argument function to an Android animator update listener, so the function
 * receives the ValueAnimator on every animation frame.
 */
package app.common;

import android.animation.ValueAnimator;

public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final kotlin.jvm.functions.Function1 callback;

    public AnimatorUpdateCallback(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        callback.invoke(valueAnimator);
    }
}
