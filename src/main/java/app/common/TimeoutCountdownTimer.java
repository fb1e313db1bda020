package app.common;

import android.os.CountDownTimer;

public final class TimeoutCountdownTimer extends CountDownTimer {
    public final eb.a_2 onTick;
    public final eb.a_2 onFinish;

    public TimeoutCountdownTimer(eb.a_2 onTick, eb.a_2 onFinish) {
        super(300000L, 1000L);
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    @Override
    public final void onFinish() {
        this.onFinish.b();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.onTick.b();
    }
}
