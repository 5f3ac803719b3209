package app.battery;

import app.headset.HeadsetInfo;

/**
 * Battery data poller for headset information.
 *
 * <p>Provides an interface for starting and stopping battery updates.</p>
 */
public interface BatteryMonitor {
    /**
     * Starts the periodic data polling.
     */
    void startPolling();

    /**
     * Stops the data polling.
     */
    void stopPolling();

    /**
     * Sets the headset information data.
     *
     * @param data The headset info object.
     */
    void setData(HeadsetInfo data);

    /**
     * Checks if the polling loop is currently running.
     *
     * @return true if active.
     */
    boolean isRunning();
}
