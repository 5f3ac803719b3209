/*
 * Runs as a dialog-shaped window for as long as the pop-up is shown. onCreate styles it, wires the
 * settings buttons and may launch the guide; then it starts and binds PodsService and starts
 * locating. Headset data arrives two ways: it is read from HeadsetController once when the binder
 * connects or a new intent arrives, and afterwards it comes through statusListener, which the
 * service is given in onServiceConnected. batteryViewController's start, resume, pause and stop
 * follow the activity lifecycle. onDestroy undoes the notification flag, the binding and the
 * locating.
 */
package com.zalrelia.podstool.view.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.intro.guide.GuideActivity;
import com.zalrelia.podstool.view.setting.setting2.Setting2Activity;

import app.battery.BatteryViewController;
import app.floatwindow.FloatWindow;
import app.headset.HeadsetInfo;
import app.intro.guide.PermissionGuide;
import app.location2.LocationFetcher;
import app.listener.StatusListener;
import app.settings.AppSettings;
import app.settings.HeadsetController;
import app.util.DensityUtils;
import app.util.DialogWindows;
import permission.PermissionRequester;

/**
 * The battery pop-up: a dialog window placed and shaped by the pop-up style settings and dragged
 * down to close, that starts the permission guide when a step is missing, starts and binds the
 * headset service, shows what HeadsetController hands it in its battery views, records the
 * connected headset's place while it is open and closes when the controller's auto-close runs out.
 */
public class MainActivity extends AppCompatActivity implements ServiceConnection {
    /**
     * Null until the service connects and again after it disconnects; onDestroy checks it before
     * unbinding.
     */
    private PodsService.PodsBinder binder;
    /**
     * False after a new connection until a device name is set, so the listener's caller can tell
     * whether the name still has to be filled in.
     */
    private boolean nameSet;
    private FloatWindow floatWindow;
    private final BatteryViewController batteryViewController = new BatteryViewController();
    private LocationFetcher locationFetcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DialogWindows.setDialogSize(this, true, true);
        View content = findViewById(R.id.ll_content);
        applyStyle(content);
        floatWindow = new FloatWindow(this, content);
        batteryViewController.initViews(this, findViewById(R.id.video_wait), findViewById(R.id.ll_battery_multi),
                findViewById(R.id.tv_ver), findViewById(R.id.ll_battery_single), findViewById(R.id.video_headset),
                findViewById(R.id.video_case), content);
        findViewById(R.id.btn_setting).setOnClickListener(v -> openSettings());
        findViewById(R.id.btn_setting_2).setOnClickListener(v -> openSettings());
        // The callback is empty because this guide instance is only asked which steps are still
        // required; the pop-up keeps loading while the guide opens on top of it.
        if (!new PermissionGuide(this, () -> { }).getRequiredSteps(false).isEmpty()) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        Intent service = new Intent(this, PodsService.class);
        // Starting as well as binding keeps the service running after the pop-up unbinds and
        // closes.
        startService(service);
        bindService(service, this, BIND_AUTO_CREATE);
        // The fetcher starts at once and is stopped in onDestroy.
        locationFetcher = new LocationFetcher(this, new PermissionRequester(this));
        locationFetcher.startLocation();
    }

    /** The corner radius and the name's alignment chosen on the pop-up style screen. */
    private void applyStyle(View content) {
        // Example: a stored radius of 8 gives 28 dp, which dp2px turns into pixels for the current
        // screen.
        int radius = DensityUtils.dp2px(this, AppSettings.getInstance().getPopupCornerRadius() + 20);
        ((GradientDrawable) content.getBackground().mutate()).setCornerRadius(radius);
        TextView name = findViewById(R.id.tv_airpods_name);
        // An alignment of 1 means left and vertically centred; every other value centres the name.
        name.setGravity(AppSettings.getInstance().getNameAlignment() == 1 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    private void openSettings() {
        startActivity(new Intent(this, Setting2Activity.class));
    }

    /** A second start reuses this pop-up and shows the current data again. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this new start instead of the first one.
        setIntent(intent);
        showInfo(HeadsetController.getInstance().getHeadsetInfo());
    }

    @Override
    protected void onStart() {
        super.onStart();
        batteryViewController.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        floatWindow.onResume();
        batteryViewController.resume();
    }

    @Override
    protected void onPause() {
        batteryViewController.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        batteryViewController.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        batteryViewController.onDestroy();
        locationFetcher.stopLocation();
        if (binder != null) {
            // Turned off before unbinding, mirroring onServiceConnected, which turns it on.
            binder.setNotificationEnabled(false);
            unbindService(this);
        }
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds because the binding made in onCreate is to PodsService itself.
        binder = (PodsService.PodsBinder) service;
        // Hands the service the listener below; from then on headset updates, names and close
        // requests arrive through it.
        binder.getService().saveDeviceInfo(statusListener);
        binder.setNotificationEnabled(true);
        // Shows the current state right away instead of waiting for the next update.
        showInfo(HeadsetController.getInstance().getHeadsetInfo());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }

    private void showInfo(HeadsetInfo info) {
        batteryViewController.onDataChanged(info);
        ((TextView) findViewById(R.id.tv_refresh_time)).setText(getString(R.string.refresh_time)
                + DateFormat.getTimeFormat(this).format(System.currentTimeMillis()));
    }

    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onHeadsetInfo(HeadsetInfo info) {
            showInfo(info);
        }

        @Override
        public void onConnected() {
            // A new connection clears the flag so that a fresh name is needed.
            nameSet = false;
        }

        @Override
        public void onDisconnected() {
            // setDeviceName also sets nameSet, so the "unconnected" text counts as a set name
            // until the next connection.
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
            // Lets the service close the pop-up from outside.
            finish();
        }
    };
}
