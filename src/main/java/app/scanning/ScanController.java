/*
 * Runs a background scan through ScanScheduler with a 15-second timeout posted on the main looper.
 * startScan arms the timeout and schedules the scan, and stopScan cancels both. On timeout, the
 * scan is cancelled, the listener is told and the scanning flag is cleared.
 */
package app.scanning;

import app.bluetooth.scan.ScanListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ScanController {

    public ScanScheduler scheduler;
    public final int timeoutMs = 15000;
    public Handler handler;
    public ScanListener callback;
    public boolean scanning = false;
    public boolean timedOut = false;

    public ScanController(Context context, ScanListener callback) {
        this.callback = callback;
        this.scheduler = new ScanScheduler(context);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the main thread after timeoutMs. Clearing scanning means a later stopScan does
     * nothing.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            scheduler.cancelScan();
            timedOut = true;
            if (callback != null) {
                callback.onTimeout();
            }
            scanning = false;
        }
    };

    public boolean isTimedOut() {
        return timedOut;
    }

    public void restartScan() {
        // Stopping first removes any pending timeout before startScan posts a new one.
        stopScan();
        startScan();
    }

    public void startScan() {
        timedOut = false;
        scanning = true;
        handler.postDelayed(timeoutTask, timeoutMs);
        scheduler.startScan();
    }

    public void stopScan() {
        // The guard skips cancelling when no scan is active, for example after the timeout has
        // already fired.
        if (scanning) {
            scheduler.cancelScan();
            handler.removeCallbacks(timeoutTask);
            scanning = false;
        }
    }
}
