/*
 * Opens the system notification-listener settings page for a result and checks the grant
 * separately, by looking for this package among the enabled listener packages. request() is the
 * usual entry and uses the fixed code; requestSpecialAccess lets a caller pass a code of its own.
 * The grant is read from the enabled list, not from anything the settings page returns.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification access, which the ear-detection monitor needs to follow other apps' media
 * sessions. The system page that grants it answers under request code 6.
 */
public class SpecialPermissionUtils {
    public static final int REQUEST_SPECIAL_ACCESS = 6;

    public static void request(Activity activity) {
        requestSpecialAccess(activity, REQUEST_SPECIAL_ACCESS);
    }

    public static void requestSpecialAccess(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }

    public static boolean isSpecialAccessGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
