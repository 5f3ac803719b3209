/*
 * Builds the Bluetooth status text. A base string is chosen from the adapter state and the device
 * model options, and an optional name suffix follows it that appears only when the device name
 * checks pass.
 */
package app.support.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zalrelia.podstool.R;
import app.options.DeviceModelOptions;

public class BluetoothStatusText {
    public static String getBluetoothStatus(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return context.getString(R.string.noSupportBluetooth);
        }

        // Base string choice: no adapter gives noSupportBluetooth. With ear detection support, an
        // enabled adapter gives the normal text, and a disabled adapter or a SecurityException
        // gives the gray text. Without that support, enabled gives the earphone text and disabled
        // gives the open text.
        String btName = getBluetoothNameSuffix(context);
        if (DeviceModelOptions.getInstance().supportsEarDetection()) {
            try {
                if (bluetoothAdapter.isEnabled()) {
                    return context.getString(R.string.bluetooth_state_normal) + btName;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            return context.getString(R.string.bluetooth_state_gray) + btName;
        }
        if (bluetoothAdapter.isEnabled()) {
            return context.getString(R.string.bluetooth_state_earphone) + btName;
        }
        return context.getResources().getString(R.string.bluetooth_state_open) + btName;
    }

    public static String getBluetoothNameSuffix(Context context) {
        if (shouldShowBluetooth(context)) {
            return context.getString(R.string.bluetooth_name);
        }
        return "";
    }

    public static String getBluetoothTip(Context context) {
        return context.getString(R.string.bluetooth_off) + getBluetoothNameSuffix(context);
    }

    public static boolean shouldShowBluetooth(Context context) {
        // The suffix needs all three: DeviceNames applicable, the isAlwaysEnabled option set, and
        // DeviceNames not excluding the device. A device that is not applicable never shows it.
        if (!DeviceNames.isApplicable(context)) {
            return false;
        }
        return DeviceModelOptions.getInstance().isAlwaysEnabled() && !DeviceNames.isExcluded(context);
    }
}
