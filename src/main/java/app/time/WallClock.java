/*
 * Clock reading epoch milliseconds, which can jump when system time is changed.
 */
package app.time;

public final class WallClock implements Clock {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}
