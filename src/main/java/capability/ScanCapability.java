/*
 * Checks whether this phone can do Bluetooth LE scanning.
 */
package capability;

import android.bluetooth.BluetoothAdapter;

public class ScanCapability {
    /**
     * Whether the phone has an LE scanner to retry a failed scan on.
     */
    public static boolean isSupported() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The default adapter is null on phones without Bluetooth, and the scanner getter can also
        // return null, so both are tested.
        return adapter != null && adapter.getBluetoothLeScanner() != null;
    }
}
