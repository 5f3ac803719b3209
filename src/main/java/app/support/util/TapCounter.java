/*
 * Keeps its count and window start in fields, so one instance serves one tap source;
 * elapsedRealtime is not moved by wall clock changes.
 */
package app.support.util;

import android.os.SystemClock;

/**
 * Counts taps: isTriggered() answers true on the tap that completes the count within the time
 * window that began with the first tap, and starts counting again.
 */
public class TapCounter {
    private final int taps;
    private final long windowMs;
    private int count;
    private long firstTapAt;

    public TapCounter(int taps, long windowMs) {
        this.taps = taps;
        this.windowMs = windowMs;
    }

    public boolean isTriggered() {
        long now = SystemClock.elapsedRealtime();
        // With taps 3 and a 500 ms window, taps at 0, 200 and 400 trigger, while taps at 0, 200
        // and 700 restart at 700 with a count of 1.
        if (count == 0 || now - firstTapAt > windowMs) {
            count = 0;
            firstTapAt = now;
        }
        count++;
        // With taps of 1 or less every call triggers.
        if (count >= taps) {
            count = 0;
            return true;
        }
        return false;
    }
}
