/*
 * Static yes/no checks that callers run before deciding whether to ask for a permission. Each
 * check combines the running API level with the current grant state, so a permission that the
 * running Android version does not have is not reported as needed. Some checks go through a
 * PermissionRequester and its activity, others straight through a Context.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the settings home and the permission guide.
 */
public class PermissionChecks {
    /** The location permission, which finding and recording the headset's place needs. */
    public static boolean isLocationGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** True while the Bluetooth scan/connect permission is missing. */
    public static boolean needsBluetoothPermission(PermissionRequester requester) {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist from API 31 (S), so below that this returns
        // false. Both must be granted for a false result: with scan granted and connect not, it
        // returns true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !(requester.isGranted(Manifest.permission.BLUETOOTH_SCAN) && requester.isGranted(Manifest.permission.BLUETOOTH_CONNECT));
    }

    public static boolean needsNotificationPermission(Activity activity) {
        // POST_NOTIFICATIONS exists from API 33, so on API 32 this returns false whatever the
        // grant state.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean needsLocationPermission(PermissionRequester requester, Activity activity) {
        return !requester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean needsBackgroundLocation(Activity activity) {
        // Background location is a separate permission from API 29 (Q) on; below that it is never
        // reported missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(PermissionRequester requester) {
        // Asks only about fine location. It is true after the user has refused once without
        // blocking further requests, so the caller can explain before asking again.
        return ActivityCompat.shouldShowRequestPermissionRationale(requester.activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
