/*
 * Schedules and cancels one named WorkManager job that runs Wait4ConnectingWorker after a delay.
 * Because the job is unique under WORK_NAME, at most one wait is ever pending.
 */
package app.routing;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zalrelia.podstool.service.ble.scanner.connecting.Wait4ConnectingWorker;

import java.util.concurrent.TimeUnit;

/**
 * The "connecting" wait after a headset drops: resume schedules Wait4ConnectingWorker, which ends
 * the scan when no frame came in meanwhile; suspend and stop cancel the wait.
 */
public class RouteController {
    public static final String WORK_NAME = "connecting_work";
    public static final int WAIT_SECONDS = 10;
    private final Context context;

    public RouteController(Context context) {
        this.context = context;
    }

    public void resume() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Wait4ConnectingWorker.class)
                .setInitialDelay(WAIT_SECONDS, TimeUnit.SECONDS)
                .build();
        // REPLACE drops a pending wait and starts the delay again: resume at 0 s and again at 4 s
        // runs the worker once, at about 14 s.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
    }

    public void suspend() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }

    /**
     * Stopping needs nothing beyond cancelling the pending wait.
     */
    public void stop() {
        suspend();
    }
}
