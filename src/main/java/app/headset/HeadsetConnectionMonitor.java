package app.headset;

import android.content.Context;

import app.options.DeviceModelOptions;
import app.headset.HeadsetInfo;
import app.media.MediaSessionHolder;
import app.settings.MediaKeyController;
import app.settings.SettingsStore;
import state.EarStateReporter;
import util.DeviceSupport;

/**
 * The monitor is created only when gestures and the device are supported. Otherwise it stays null
 * and every method here does nothing.
 */
public class HeadsetConnectionMonitor {
    public Context context;
    public MediaSessionHolder monitor;

    public HeadsetConnectionMonitor(Context context) {
        this.context = context;
        initMonitor();
    }

    public void updateAncState(HeadsetInfo headsetInfo) {
        SettingsStore settingsStore = SettingsStore.getInstance();

        // Reports only when a monitor exists, the current model supports ANC mode, and vibrate or
        // notify is on.
        if (monitor != null && DeviceModelOptions.getInstance().supportsAncMode() &&
                (settingsStore.isPauseWhenPutOff() || settingsStore.isPlayWhenWear())) {
            EarStateReporter.State leftMode, rightMode;

            // An unknown status is reported as Undefined, not Off.
            if (headsetInfo.getLeftStatus() == HeadsetInfo.STATUS_UNKNOWN) {
                leftMode = EarStateReporter.State.Undefined;
            } else {
                leftMode = headsetInfo.isLeftOn() ? EarStateReporter.State.On : EarStateReporter.State.Off;
            }

            if (headsetInfo.getRightStatus() == HeadsetInfo.STATUS_UNKNOWN) {
                rightMode = EarStateReporter.State.Undefined;
            } else {
                rightMode = headsetInfo.isRightOn() ? EarStateReporter.State.On : EarStateReporter.State.Off;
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
        // The null check makes repeat calls harmless; the constructor already calls this once.
        if (monitor == null &&
                SettingsStore.getInstance().supportsGestures() && DeviceSupport.isSupported(context)) {
            monitor = new MediaSessionHolder(context);
            MediaKeyController.getInstance().setSessionHolder(monitor);
            // Only models with single-tap control start monitoring at creation; the others need
            // startMonitoring.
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
