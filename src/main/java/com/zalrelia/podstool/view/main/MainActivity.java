package com.zalrelia.podstool.view.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.service.PodsService;

import app.headset.HeadsetInfo;
import app.listener.StatusListener;
import app.notification.NotificationTexts;
import app.settings.HeadsetController;

/**
 * The battery pop-up: starts and binds the headset service, shows what HeadsetController hands it
 * and closes when the controller's auto-close runs out.
 */
public class MainActivity extends AppCompatActivity implements ServiceConnection {
    private PodsService.PodsBinder binder;
    private boolean nameSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent service = new Intent(this, PodsService.class);
        startService(service);
        bindService(service, this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (binder != null) {
            binder.setNotificationEnabled(false);
            unbindService(this);
        }
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (PodsService.PodsBinder) service;
        binder.getService().saveDeviceInfo(statusListener);
        binder.setNotificationEnabled(true);
        showInfo(HeadsetController.getInstance().getHeadsetInfo());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }

    private void showInfo(HeadsetInfo info) {
        showLevel(R.id.leftPodText, info.getLeftBattery(), info.isLeftCharging());
        showLevel(R.id.rightPodText, info.getRightBattery(), info.isRightCharging());
        showLevel(R.id.podCaseText, info.getCaseBattery(), info.isCaseCharging());
    }

    private void showLevel(int viewId, int level, boolean charging) {
        String text = NotificationTexts.formatLevel(level);
        ((TextView) findViewById(viewId)).setText(charging ? text + " +" : text);
    }

    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onHeadsetInfo(HeadsetInfo info) {
            showInfo(info);
        }

        @Override
        public void onConnected() {
            nameSet = false;
        }

        @Override
        public void onDisconnected() {
            setDeviceName(getString(R.string.unconnected));
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStateChanged() {
        }

        @Override
        public boolean isNameSet() {
            return nameSet;
        }

        @Override
        public void setDeviceName(String name) {
            ((TextView) findViewById(R.id.tv_airpods_name)).setText(name);
            nameSet = true;
        }

        @Override
        public void close() {
            finish();
        }
    };
}
