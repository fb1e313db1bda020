package app.common;

public final class TimerHolder {
    public TimeoutCountdownTimer timer;
}
