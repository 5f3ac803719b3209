/*
 * Groups checks on location, Bluetooth device names, scan batching and the permission reset, plus
 * one helper that opens the reset settings.
 */
package app.support.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;

public class DeviceNames {
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as location off.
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
        // Reports hardware batching of scan results; a null adapter reads as unsupported.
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

    /** Android keeps the app's permissions even when it goes unused (or has no such reset). */
    public static boolean isRefuseAllowed(Context context) {
        // The version check comes first, so isAutoRevokeWhitelisted, which exists only from
        // Android 11, is never called on older systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || context.getPackageManager().isAutoRevokeWhitelisted();
    }

    /** True once the permissions are kept; until then opens the screen where the reset is turned off. */
    public static boolean isRefuseResolved(Activity activity) {
        if (isRefuseAllowed(activity)) {
            return true;
        }
        // The package URI tells the settings screen which app to show; since this returns false
        // right after the start, the caller learns the outcome only by calling again later.
        activity.startActivity(new Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, Uri.fromParts("package", activity.getPackageName(), null)));
        return false;
    }
}
