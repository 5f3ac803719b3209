/*
 * Tells whether the device runs an Android release older than S (API 31).
 */
package app.support.util;

import android.os.Build;

public class AndroidVersionCheck {

    public static boolean isBelowAndroid12(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }
}
