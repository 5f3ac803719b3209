/*
 * Reads battery state: getBatteryCapacity asks the BatteryManager system service for the capacity
 * property, and isCharging reads the current battery-changed broadcast for its plug source.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

public class BatteryInfo {
    public static int getBatteryCapacity(Context context) {
        // Returns the raw value BatteryManager gives for the capacity property, with no range check.
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isCharging(Context context) {
        Intent batteryBroadcast;
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null receiver only fetches the current sticky broadcast; the overload with a flags
            // argument exists from Android O, so older releases use the two-argument form.
            batteryBroadcast = context.registerReceiver(null, batteryFilter, Context.RECEIVER_EXPORTED);
        } else {
            batteryBroadcast = context.registerReceiver(null, batteryFilter);
        }
        // A missing extra yields -1 and 0 means running on battery; neither matches AC, USB or
        // wireless, so both give false.
        int plugged = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }
}
