package app.common;

/**
 * Holds at most one timer. setMTimer replaces it without cancelling the previous one.
 */
public final class TimerHolder {
    public TimeoutCountdownTimer timer;

    // Kotlin 호출부가 쓰는 이름 (mTimer.mTimer)
    public TimeoutCountdownTimer getMTimer() { return timer; }

    public void setMTimer(TimeoutCountdownTimer value) { timer = value; }
}
