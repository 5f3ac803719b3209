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
}
