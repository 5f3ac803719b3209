package app.support.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;

public class DeviceNames {
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    /**
     * The device's name, or null when it has none or the Bluetooth permission is missing.
     */
    public static String getName(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isBatchScanSupported(BluetoothAdapter adapter) {
        return adapter != null && adapter.isOffloadedScanBatchingSupported();
    }

    /** The device has a location service, which the headset scan needs on. */
    public static boolean isApplicable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null;
    }

    /** Location is on, so the status texts need no location hint. */
    public static boolean isExcluded(Context context) {
        return isLocationEnabled(context);
    }
}
