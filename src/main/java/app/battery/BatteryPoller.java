package app.battery;

import com.zalrelia.podstool.view.customview.airpodsview.AbstractBatteryView;

import androidx.annotation.NonNull;

import app.headset.HeadsetInfo;

import app.settings.HeadsetController;

/**
 * Battery data poller for headset information.
 *
 * <p>Starts a background thread to periodically fetch and update battery information. Implements
 * {@link BatteryMonitor} interface.</p>
 */
public class BatteryPoller extends Thread implements BatteryMonitor {
    public final String tag = BatteryPoller.class.getSimpleName();
    public volatile HeadsetInfo currentData = new HeadsetInfo();
    public AbstractBatteryView batteryView;
    public volatile boolean running = false;

    public BatteryPoller(@NonNull AbstractBatteryView batteryView) {
        this.batteryView = batteryView;

        // Initialize the battery view with current headset data
        HeadsetController controller = HeadsetController.getInstance();
        HeadsetInfo headsetInfo = controller.getHeadsetInfo();
        if (batteryView != null) {
            batteryView.setCurrentData(headsetInfo);
        }

        // currentData never starts as null, even when the controller has no headset info yet.
        if (headsetInfo == null) {
            this.currentData = new HeadsetInfo();
        } else {
            this.currentData = headsetInfo;
        }
    }

    /**
     * Starts the periodic data polling.
     */
    @Override
    public void startPolling() {
        // Thread.start may run only once per instance, so a stopped poller cannot be started
        // again; create a new one instead.
        running = true;
        start();
    }

    @Override
    public void stopPolling() {
        running = false;
    }

    /**
     * Sets the headset information data.
     *
     * @param data The headset info object.
     */
    @Override
    public void setData(HeadsetInfo data) {
        this.currentData = data;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Without a view there is nothing to update, so the thread ends at once.
            if (batteryView == null) {
                return;
            }
            batteryView.setCurrentData(HeadsetController.getInstance().getHeadsetInfo());

            // The loop polls every 500 ms and ends within one sleep after stopPolling. The view is
            // re-set only when it already holds data that differs from currentData.
            while (running) {
                if (batteryView.getCurrentData() != null
                        && !batteryView.getCurrentData().sameAs(currentData)) {
                    batteryView.setCurrentData(currentData);
                }
                Thread.sleep(500L);
            }
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }
}
