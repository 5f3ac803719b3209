/*
 * Holds one flag: connect sets it from whether HeadsetController knows a device, and reset clears
 * it.
 */
package app.connection;

import android.content.Context;

import app.settings.HeadsetController;

/**
 * Decides whether the headset can still be reached over its Bluetooth route: only while a
 * connected headset device is known.
 */
public class RouteConnector {
    private boolean connecting;

    public RouteConnector(Context context) {
    }

    public void reset() {
        connecting = false;
    }

    /**
     * @param force also when a connect is already under way
     * @return whether a connected headset is there to connect the data route to
     */
    public boolean connect(boolean force) {
        // While the flag is set, an unforced call answers true without checking the device again;
        // only reset or force leads to a new check.
        if (connecting && !force) {
            return true;
        }
        connecting = HeadsetController.getInstance().getDevice() != null;
        return connecting;
    }
}
