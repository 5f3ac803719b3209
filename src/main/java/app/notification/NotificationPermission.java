/*
 * Answers from two checks, either of which is enough: the app-wide notification switch, and on
 * Android 13 or later the run-time POST_NOTIFICATIONS grant.
 */
package app.notification;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Whether the app may post its battery notification.
 */
public class NotificationPermission {

    public static boolean hasPermission(Context context) {
        // Example: on Android 12 with notifications switched off, both checks fail and the result
        // is false.
        return isEnabled(context) || isAllowed(context);
    }

    /** Notifications are switched on for the app in the system settings. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The notification permission Android 13 and later grant at run time is granted. */
    public static boolean isAllowed(Context context) {
        // Below Android 13 this is always false, so there hasPermission rests on isEnabled alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
