package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

public class BatteryInfo {
    public static int getBatteryCapacity(Context context) {
        // Returns the raw value BatteryManager gives for property 4, with no range check.
        BatteryManager bm = (BatteryManager) context.getSystemService("batterymanager");
        return bm.getIntProperty(4);
    }

    public static boolean isCharging(Context context) {
        Intent batteryBroadcast;
        IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        if (Build.VERSION.SDK_INT >= 26) {
            // With a null receiver, nothing stays registered. The call only returns the current
            // sticky battery intent.
            batteryBroadcast = context.registerReceiver(null, batteryFilter, 2);
        } else {
            batteryBroadcast = context.registerReceiver(null, batteryFilter);
        }
        // A missing extra gives -1, which counts as not charging.
        int plugged = batteryBroadcast.getIntExtra("plugged", -1);
        boolean isCharging = plugged == 1 || plugged == 2 || plugged == 4;
        return isCharging;
    }
}
