package com.zalrelia.podstool.service.killself;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zalrelia.podstool.service.PodsService;

import app.log.Logger;

public class KillSelfService extends Service {

    public Handler handler = new Handler();


    public static long delayMillis = 2000;

    public String packageName;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.debug("onStartCommand");
        // A missing "Delayed" extra falls back to 2000 ms; the field is static, so the last start
        // sets it for all instances. A restart's null intent keeps the delay it has.
        if (intent != null) {
            delayMillis = intent.getLongExtra("Delayed", 2000);
            packageName = intent.getStringExtra("PackageName");
        }
        // Each start command posts another delayed run, so repeated starts queue repeated runs.
        handler.postDelayed(() -> startPodsThenStop(), delayMillis);

        return START_REDELIVER_INTENT;
    }

    public final void startPodsThenStop() {

        Logger.debug("handler.postDelayed");
        startService(new Intent(getApplicationContext(), PodsService.class));
        stopSelf();
    }

}
