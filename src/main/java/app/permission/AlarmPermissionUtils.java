package app.permission;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

public class AlarmPermissionUtils {
    /**
     * Whether the app may schedule exact alarms (always so before Android 12).
     */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }
}
