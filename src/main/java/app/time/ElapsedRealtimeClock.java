/*
 * Clock reading milliseconds since boot, including deep sleep, unaffected by wall-clock changes.
 */
package app.time;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
