package com.zalrelia.podstool.service.ble.scanner.connecting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.settings.HeadsetController;

import app.airpods.AirPodsScanner;

/**
 * Worker that ends either the scan or only the routing, depending on how far ahead the recorded
 * connect time lies.
 */
public class Wait4ConnectingWorker extends Worker {

    public Wait4ConnectingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Stop scanning when no frame came in for about 5 s
        if (System.currentTimeMillis() - HeadsetController.getInstance().getConnectTime() > 4982) {
            AirPodsScanner.getInstance().stopScan();
        } else {
            // A frame came in within the last 4982 ms: the headset is back, only the wait ends.
            AirPodsScanner.getInstance().stopRouting();
        }
        return Result.success();
    }
}
