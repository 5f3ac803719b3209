/*
 * Converts sizes using the display metrics of the given context's resources.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between dp, sp and pixels on the screen's density.
 */
public class DensityUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel: 48 dp at density 2.75 gives 132 px, and px2dp turns 100 px
        // back into 36 dp.
        return Math.round(dp * getDisplayMetrics(context).density);
    }

    public static int px2dp(Context context, int px) {
        return Math.round(px / getDisplayMetrics(context).density);
    }

    public static float spToPx(Context context, float sp) {
        // Left unrounded; scaledDensity follows the user's font size setting.
        return sp * getDisplayMetrics(context).scaledDensity;
    }
}
