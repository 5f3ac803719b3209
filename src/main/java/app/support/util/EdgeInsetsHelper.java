/*
 * Applies system bar insets to a view as margins and measures navigation bar space. The apply
 * methods install listeners only on Android 15 (VANILLA_ICE_CREAM) and later, and leave the view
 * untouched on earlier versions. Each listener copies the left and right system bar insets, plus
 * either the bottom or the top one, into the view's margins and consumes the insets.
 */
package app.support.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.log.Logger;

public class EdgeInsetsHelper {
    public static void applyBottomInsets(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> applyBottomInsetsListener(v, windowInsets));
    }

    public static void applyTopInsets(Context activity, final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> applyTopInsetsListener(v, windowInsets));
    }

    public static int getNavBarHeight(Activity activity) {
        // The same metrics object is filled twice, so screenHeight must be read before the second
        // call overwrites it. A real height of 2400 and an app height of 2280 give 120; equal
        // heights give 0.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int contentHeight = dm.heightPixels;
        if (screenHeight > contentHeight) {
            return screenHeight - contentHeight;
        }
        return 0;
    }

    public static boolean hasGestureNavigation(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Returns true only when the secure setting navigation_mode reads 2. Below Android
                // Q, or when the setting is missing or cannot be read, the result is false.
                return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode") == 2;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @NonNull
    public static WindowInsetsCompat applyBottomInsetsListener(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
        Insets navbar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The view's layout params must be MarginLayoutParams, or the cast throws. Returning
        // CONSUMED stops the insets from reaching the view's children.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int paddingLeft = navbar.left;
        int paddingBottom = navbar.bottom;
        int paddingRight = navbar.right;
        params.leftMargin = paddingLeft;
        params.bottomMargin = paddingBottom;
        params.rightMargin = paddingRight;
        v.setLayoutParams(params);
        Logger.log(paddingBottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @NonNull
    public static WindowInsetsCompat applyTopInsetsListener(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets navbar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Works like the bottom listener but sets the top margin instead of the bottom one, and
        // logs nothing.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int paddingLeft = navbar.left;
        int paddingTop = navbar.top;
        int paddingRight = navbar.right;
        params.leftMargin = paddingLeft;
        params.topMargin = paddingTop;
        params.rightMargin = paddingRight;
        v.setLayoutParams(params);
        return WindowInsetsCompat.CONSUMED;
    }
}
