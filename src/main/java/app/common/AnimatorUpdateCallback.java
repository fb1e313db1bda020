package app.common;

import android.animation.ValueAnimator;

public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final eb.l_2 callback;

    public AnimatorUpdateCallback(eb.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        eb.l_2 callback = this.callback;
        callback.f(valueAnimator);
    }
}
