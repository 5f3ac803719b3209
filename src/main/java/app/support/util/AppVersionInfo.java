/*
 * Reads the app's own version code and version name from the package manager, falling back to 0 or
 * an empty string when the lookup fails.
 */
package app.support.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AppVersionInfo {
    /**
     * 得到版本代码
     *
     * @param context
     * @return
     */
    public static long getVersionCode(Context context) {
        PackageInfo info = null;
        long versionCode = 0;
        try {
            // Android P and later give the full long code through getLongVersionCode; earlier
            // releases only have the int versionCode field. A failed package lookup is logged and
            // leaves the result at 0.
            info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

    /**
     * 得到版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        PackageInfo info = null;
        String versionName = "";
        try {
            // If the lookup throws, the empty-string default is returned instead of a name.
            info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }
}
