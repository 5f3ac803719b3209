// Stand-in for an app protector's start-up hook (no protector here): does nothing.
package com.ap.va;

import android.app.Activity;

public class abror {
    public static void sD(Activity activity) {
    }
}
