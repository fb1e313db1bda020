/*
 * Five-minute countdown (300000 ms) that calls onTick about every second, roughly 300 times, and
 * onFinish at the end. onTick does not receive the remaining time, and the timer runs only after
 * start() is called.
 */
package app.common;

import android.os.CountDownTimer;

public final class TimeoutCountdownTimer extends CountDownTimer {
    public final kotlin.jvm.functions.Function0 onTick;
    public final kotlin.jvm.functions.Function0 onFinish;

    public TimeoutCountdownTimer(kotlin.jvm.functions.Function0 onTick, kotlin.jvm.functions.Function0 onFinish) {
        super(300000L, 1000L);
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    @Override
    public final void onFinish() {
        this.onFinish.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.onTick.invoke();
    }
}
