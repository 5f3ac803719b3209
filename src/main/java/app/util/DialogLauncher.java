package app.util;

import android.app.Activity;

import app.R;

public class DialogLauncher {
    public static void showPrimaryDialog(Activity activity) {
        // The night branch omits the C2(true) call. Otherwise both chains match.
        if(UiModeUtils.isNightMode(activity.getResources())) {
            f5.i_2.Y2(activity)
                    .p2(R.color.status_bar)
                    .P0();
        }
        else {
            f5.i_2.Y2(activity)
                    .C2(true)
                    .p2(R.color.status_bar)
                    .P0();
        }
    }

    /**
     * Same as showPrimaryDialog, minus the p2 colour call.
     */
    public static void showSimpleDialog(Activity activity) {
        if(UiModeUtils.isNightMode(activity.getResources())) {
            f5.i_2.Y2(activity)
                    .P0();
        }
        else {
            f5.i_2.Y2(activity)
                    .C2(true)
                    .P0();
        }
    }

}
