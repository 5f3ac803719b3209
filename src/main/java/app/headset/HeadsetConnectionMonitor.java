/*
 * Keeps an optional MediaSessionHolder, built at most once when gesture support and device support
 * both hold, then handed to MediaKeyController and started at once only for models with single-tap
 * control. startMonitoring, stopMonitoring and releaseMonitor forward to the holder and do nothing
 * while it is null. updateAncState turns each bud's battery and in-ear flags into On, Off or
 * Undefined for EarStateReporter. It reports only when the holder exists and the model and
 * settings checks pass.
 */
package app.headset;

import android.content.Context;

import app.options.DeviceModelOptions;
import app.headset.HeadsetInfo;
import app.media.MediaSessionHolder;
import app.settings.MediaKeyController;
import app.settings.SettingsStore;
import state.EarStateReporter;
import util.DeviceSupport;

public class HeadsetConnectionMonitor {
    public Context context;
    /**
     * Null until initMonitor's checks pass; once set, initMonitor will not replace it.
     */
    public MediaSessionHolder monitor;

    public HeadsetConnectionMonitor(Context context) {
        this.context = context;
        // context is assigned first because initMonitor passes it to DeviceSupport and
        // MediaSessionHolder.
        initMonitor();
    }

    /**
     * Example: left battery NO_BATTERY with the right bud in ear reports Undefined and On in a
     * single report call.
     */
    public void updateAncState(HeadsetInfo headsetInfo) {
        SettingsStore settingsStore = SettingsStore.getInstance();

        // Reports only when a monitor exists, the current model supports ANC mode, and pause on
        // removal or play on wear is on.
        if (monitor != null && DeviceModelOptions.getInstance().supportsAncMode() &&
                (settingsStore.isPauseWhenPutOff() || settingsStore.isPlayWhenWear())) {
            EarStateReporter.State leftMode, rightMode;

            // A bud that reports no level is reported as Undefined, not Off.
            if (headsetInfo.getLeftBattery() == HeadsetInfo.NO_BATTERY) {
                leftMode = EarStateReporter.State.Undefined;
            } else {
                leftMode = headsetInfo.isLeftInEar() ? EarStateReporter.State.On : EarStateReporter.State.Off;
            }

            if (headsetInfo.getRightBattery() == HeadsetInfo.NO_BATTERY) {
                rightMode = EarStateReporter.State.Undefined;
            } else {
                rightMode = headsetInfo.isRightInEar() ? EarStateReporter.State.On : EarStateReporter.State.Off;
            }

            EarStateReporter.getInstance().report(leftMode, rightMode);
        }
    }

    public void stopMonitoring() {
        if (monitor != null) {
            monitor.stop();
        }
    }

    public void startMonitoring() {
        if (monitor != null) {
            monitor.start();
        }
    }

    public void initMonitor() {
        if (monitor == null &&
                SettingsStore.getInstance().supportsGestures() && DeviceSupport.isSupported(context)) {
            monitor = new MediaSessionHolder(context);
            MediaKeyController.getInstance().setSessionHolder(monitor);
            if (DeviceModelOptions.getInstance().supportsSingleTapControl()) {
                monitor.start();
            }
        }
    }

    public void releaseMonitor() {
        if (monitor != null) {
            monitor.release();
        }
    }
}
