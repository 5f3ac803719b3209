/*
 * Asks the power manager whether this package is exempt from battery optimisation; each call reads
 * the current system setting.
 */
package permission;

import android.content.Context;
import android.os.PowerManager;

public class PermissionUtils {

    /** The app is exempt from battery optimisation, so the system does not stop it in the background. */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
