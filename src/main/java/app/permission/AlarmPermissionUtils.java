/*
 * Collects helpers for exact-alarm access, the location grant and switch, and the stored location
 * records. The two openers use startActivityForResult, so the outcome comes back to the activity's
 * onActivityResult with the given request code.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import app.settings.AppSettings;
import app.support.util.DeviceNames;
import permission.PermissionRequester;

public class AlarmPermissionUtils {
    /**
     * Whether the app may schedule exact alarms (always so before Android 12).
     */
    public static boolean isGranted(Context context) {
        // Exact-alarm access only needs granting from Android 12 on, where canScheduleExactAlarms
        // exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    /** Opens the system page that grants exact alarms; its return comes with requestCode. */
    public static void request(Activity activity, int requestCode) {
        // The package URI points the page at this app's own entry; the action exists only from
        // Android 12, so it belongs only where isGranted can return false.
        activity.startActivityForResult(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    /** Precise or approximate location is granted. */
    public static boolean hasLocationPermission(PermissionRequester requester) {
        // Either level is enough, so a coarse grant alone returns true.
        return requester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || requester.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isLocationEnabled(Context context) {
        return DeviceNames.isLocationEnabled(context);
    }

    public static void openLocationSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * The stored last places, JSON of a LocationRecordBean under each Bluetooth address; a new
     * empty map when none are stored.
     */
    public static Map<String, String> getLocationRecords() {
        // The JSON is read from AppSettings.getDeviceLabel.
        String json = AppSettings.getInstance().getDeviceLabel();
        // An empty or null string skips parsing, and the JSON text null parses to null; both end
        // in a fresh empty HashMap the caller may fill.
        Map<String, String> records = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        return records == null ? new HashMap<>() : records;
    }
}
