/*
 * Configures the status bar through ImmersionBar depending on night mode: outside night mode both
 * methods add statusBarDarkFont(true), while night mode leaves the font setting untouched.
 * applyStatusBar also applies the status_bar color; applyStatusBarFont does not.
 */
package app.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.zalrelia.podstool.R;

public class DialogLauncher {
    public static void applyStatusBar(Activity activity) {
        // The night branch omits the statusBarDarkFont(true) call. Otherwise both chains match.
        if(UiModeUtils.isNightMode(activity.getResources())) {
            ImmersionBar.with(activity)
                    .statusBarColor(R.color.status_bar)
                    .init();
        }
        else {
            ImmersionBar.with(activity)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.status_bar)
                    .init();
        }
    }

    /**
     * Same as applyStatusBar, minus the statusBarColor call.
     */
    public static void applyStatusBarFont(Activity activity) {
        // Night mode comes from the uiMode bits of the activity's current configuration, read
        // through UiModeUtils.
        if(UiModeUtils.isNightMode(activity.getResources())) {
            ImmersionBar.with(activity)
                    .init();
        }
        else {
            ImmersionBar.with(activity)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

}
