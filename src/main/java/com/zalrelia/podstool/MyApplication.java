/*
 * Sets up the app-wide singletons in a fixed order and exposes the application as a static
 * instance. As a Configuration.Provider, it hands WorkManager its configuration when WorkManager
 * first asks.
 */
package com.zalrelia.podstool;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import app.activity.ActivityTracker;
import app.island.IslandSettings;
import app.options.ThemeModeHelper;
import app.service.ServiceLocator;
import app.settings.AppSettings;
import app.settings.HeadsetController;
import app.settings.SettingsStore;
import app.support.prefs.PreferenceStore;
import app.util.ToastUtils;

/**
 * Start-up: the stores every screen and the service read, then the stored settings and theme.
 * WorkManager, which runs the scan workers, starts from here on first use.
 */
public class MyApplication extends Application implements Configuration.Provider {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so every call below that uses getInstance sees the application. Before
        // onCreate runs, getInstance returns null.
        instance = this;
        ToastUtils.setAppContext(this);
        // AppSettings gets its preference store and context before SettingsStore.load and the
        // services further down run.
        AppSettings.getInstance().setPrefs(new PreferenceStore(this, "podstool"));
        AppSettings.getInstance().setContext(this);
        IslandSettings.getInstance().init(this);
        // Loads only after AppSettings and IslandSettings are set up above.
        SettingsStore.getInstance().load();
        HeadsetController.getInstance().setAppContext(this);
        ServiceLocator.initialize(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // The theme is applied last, after the stored settings have loaded.
        ThemeModeHelper.applyCurrentTheme();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // No options are set, so WorkManager runs with its defaults.
        return new Configuration.Builder().build();
    }
}
