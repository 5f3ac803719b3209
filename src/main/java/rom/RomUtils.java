/*
 * Reads MIUI details: the version through the hidden SystemProperties class by reflection, and the
 * custom-system test by whether the security centre package is installed.
 */
package rom;

import android.content.Context;
import android.content.pm.PackageManager;

public class RomUtils {

    /** The major MIUI version ("V125" gives 12), or -1 when the system does not name one. */
    public static int getMajorVersion() {
        try {
            String name = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            // Every non-digit is stripped before parsing. A name with no digits makes parseInt
            // throw, and the catch turns that, like any reflection failure, into -1.
            int version = Integer.parseInt(name.replaceAll("\\D", ""));
            // Three or more digits drop the last one: 125 gives 12, while 14 stays 14.
            return version >= 100 ? version / 10 : version;
        } catch (Exception e) {
            return -1;
        }
    }

    /** A system other than the maker's own: its security centre, where the pop-up switch lives, is missing. */
    public static boolean isCustomRom(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.miui.securitycenter", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
