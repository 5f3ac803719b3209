/*
 * Looks for this app's island service in the system's list of enabled accessibility services, and
 * opens the settings page where the user can turn it on. isGranted is isServiceEnabled with the
 * service class fixed.
 */
package app.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivorio.dynamicisland.service.MyAccessibilityService;

/**
 * The one permission the island needs: its accessibility service switched on in the system's
 * accessibility settings.
 */
public class IslandPermissionChecker {
    public static boolean isGranted(Context context) {
        return isServiceEnabled(context, MyAccessibilityService.class.getName());
    }

    /** Whether the system lists this app's accessibility service of the given class as enabled. */
    public static boolean isServiceEnabled(Context context, String className) {
        // The secure setting holds flattened component names joined by colons, and is null or
        // empty when no service is on.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        // Comparing ComponentName objects rather than strings also matches the short ".Class"
        // form; an entry that does not parse gives null and never matches.
        ComponentName service = new ComponentName(context.getPackageName(), className);
        for (String name : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system's accessibility settings, where the user turns the service on. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
