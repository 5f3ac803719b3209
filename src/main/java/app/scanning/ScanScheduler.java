/*
 * Schedules scanning as one-time WorkManager work that starts after a delay given in seconds.
 * Enqueuing replaces any pending work under the same unique name, and cancelling goes by tag. The
 * class can also report on the main thread whether work under a given name is still queued or
 * running.
 */
package app.scanning;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.content.ContextCompat;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zalrelia.podstool.service.ble.scanner.scanning.ScanningWorker;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ScanScheduler {

    public Context context;
    /**
     * The unique name drives replacement on enqueue, while cancelScan matches by tag. Every
     * request built here carries both.
     */
    public String workName = "scanning_work";
    public String workTag = "scanning_tag";

    /**
     * Initial delay in seconds that startScan passes to enqueueScan.
     */
    public static final int DEFAULT_INTERVAL = 17;

    public OneTimeWorkRequest workRequest;

    public ScanScheduler(Context context) {
        this.context = context;
    }

    public final void checkRunningTasksAsync(Context context, String name) {


        // The query runs asynchronously. The listener below runs on the main executor once the
        // future completes.
        ListenableFuture<List<WorkInfo>> listenableFuture =
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(name);


        Executor mainExecutor = ContextCompat.getMainExecutor(context);

        //noinspection NullableProblems
        listenableFuture.addListener(() -> {
            try {
                // 获取任务列表
                List<WorkInfo> workInfoList = listenableFuture.get();
                if (workInfoList != null) {
                    boolean hasRunningOrQueuedTask = false;

                    for (WorkInfo workInfo : workInfoList) {
                        // 如果找到了一个尚未结束的任务
                        if (!workInfo.getState().isFinished()) {
                            hasRunningOrQueuedTask = true;
                            break;
                        }
                    }

                    if (hasRunningOrQueuedTask) {
                        System.out.println("任务存在，正在后台等待或执行");
                    } else {
                        System.out.println("没有正在进行的任务");
                    }
                } else {
                    System.out.println("没有正在进行的任务");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, mainExecutor);
    }

    // 启动扫描任务
    public final void enqueueScan(int scanInterval) {
        // The built request is kept in workRequest, which is overwritten on every call.
        workRequest = new OneTimeWorkRequest
                .Builder(ScanningWorker.class)
                .setInitialDelay(scanInterval, TimeUnit.SECONDS)
                .addTag(workTag)
                .build();
        // REPLACE cancels unfinished work with this name. Calling startScan again therefore
        // restarts the 17-second delay instead of adding a second job.
        WorkManager.getInstance(context)
                .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest);
    }

    public void startScan() {
        enqueueScan(DEFAULT_INTERVAL);
    }

    public void cancelScan() {
        // 取消任务
        WorkManager.getInstance(context)
                .cancelAllWorkByTag(workTag);

    }
}
