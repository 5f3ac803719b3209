/*
 * Runs as a WorkManager job whose only action is to stop the shared AirPods scan and report
 * success, so the scan ends whenever this job is run.
 */
package com.zalrelia.podstool.service.ble.scanner.scanning;

import app.bluetooth.scan.BleScanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.airpods.AirPodsScanner;

public class ScanningWorker extends Worker {
    public BleScanner scanner;

    public ScanningWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AirPodsScanner.getInstance().stopScan();

        return Result.success();
    }

}
