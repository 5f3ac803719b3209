/*
 * Window helpers for activities shown as dialogs. The sizing methods lead into applyDialogLayout,
 * or mirror it in setBottomDialog, and edit the window's current LayoutParams. They set a width
 * capped near 360 dp, a height proportional to that width and a vertical offset. isTopActivity
 * checks the foreground task and setStatusBarColor colors the system bar.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class DialogWindows {
    public static boolean isTopActivity(Context context, String activityName) {
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested, and the match is a substring test on its top
            // activity's short class name, so a partial name also counts.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.topActivity.getShortClassName().contains(activityName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Defaults: finish on outside touch, a 10 dp side margin and a height 1.06 times the width.
     */
    public static void setDialogSize(Activity activity, boolean setExplicitHeight, boolean centerVertically) {
        setDialogSizeWithHeight(activity, setExplicitHeight, centerVertically, true, 1.06f);
    }

    public static void setDialogSizeWithOffset(Activity activity, boolean setExplicitHeight, boolean centerVertically, int extraY) {
        applyDialogLayout(activity, setExplicitHeight, centerVertically, true, 0.8f, true, extraY);
    }

    public static void setDialogSizeWithHeight(Activity activity, boolean setExplicitHeight, boolean centerVertically, boolean useDefaultHeightRatio, float percentageHeight) {
        applyDialogLayout(activity, setExplicitHeight, centerVertically, useDefaultHeightRatio, percentageHeight, true, 0);
    }

    public static void applyDialogLayout(Activity activity, boolean setExplicitHeight, boolean centerVertically, boolean useDefaultHeightRatio, float percentageHeight, boolean finishOnTouchOutside, int extraY) {
        activity.setFinishOnTouchOutside(finishOnTouchOutside);
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(activity);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int dpWidth = DensityUtils.px2dp(activity, width);
        int marginDp = useDefaultHeightRatio ? 10 : 0;
        // Screens at least 360 dp wide get 360 dp minus both margins; otherwise the width is 19/20
        // of the pixel width using integer division. Example: 1080 px at density 3 is 360 dp, so a
        // 10 dp margin leaves 340 dp, or 1020 px, and a 1.06 ratio gives a 1081 px height. A 700
        // px screen under 360 dp gives (700 / 20) * 19 = 665 px.
        float windowWidthPx = dpWidth >= 360 ? DensityUtils.dp2px(activity, 360 - (marginDp * 2)) : (width / 20) * 19;
        float windowHeightPx = percentageHeight * windowWidthPx;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = (int) windowWidthPx;
        if (setExplicitHeight) {
            params.height = (int) windowHeightPx;
        }
        // Centering sets params.y here; without it the existing offset stays. extraY (pixels) then
        // raises the window by that much.
        if (centerVertically) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Half the screen height minus half the window height: with 2340 px and a 1081 px
                // window that is 1170 - 540 = 630. This is lowered by 30 dp on API 30 and up, or
                // by the margin otherwise.
                params.y = (height / 2) - (((int) windowHeightPx) / 2);
                params.y -= DensityUtils.dp2px(activity, 30.0f);
            } else {
                params.y = (height / 2) - (((int) windowHeightPx) / 2);
                params.y -= DensityUtils.dp2px(activity, marginDp);
            }
        }
        params.y -= extraY;
    }

    /**
     * Like applyDialogLayout with no margin, with height and centering always applied and no
     * version-dependent extra lift.
     */
    public static void setBottomDialog(Activity activity, float percentageHeight, int extraY) {
        activity.setFinishOnTouchOutside(true);
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(activity);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int dpWidth = DensityUtils.px2dp(activity, width);
        float windowWidthPx = dpWidth >= 360 ? DensityUtils.dp2px(activity, 360) : (width / 20) * 19;
        float windowHeightPx = percentageHeight * windowWidthPx;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = (int) windowWidthPx;
        params.height = (int) windowHeightPx;
        params.y = (height / 2) - (((int) windowHeightPx) / 2);
        params.y -= extraY;
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // The color only shows when translucent status is off and the window draws system bar
        // backgrounds, so both flags are set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        ViewGroup mContentView = activity.findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        // setFitsSystemWindows is only called when the content view has a first child.
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, true);
        }
    }
}
