/*
 * Two separate overlay checks: the framework's own answer, and the raw app-op looked up for this
 * app's uid and package.
 */
package app.notification;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

/**
 * Whether the app may show its pop-up window over other apps, which also lets it open the pop-up
 * from the background.
 */
public class NotificationUtils {

    /** "Display over other apps" is on for the app. */
    public static boolean isEnabled(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** The app-op behind that switch, which some systems set on their own pages, allows it. */
    public static boolean isAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so a
        // default or ignored mode gives false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
