package app.support.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.graphics.WindowInsetsValues;
import app.insets.ViewInsetsCompat;
import app.insets.WindowInsetsWrapper;
import app.log.Logger;

public class EdgeInsetsHelper {
    public static void applyBottomInsets(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        ViewInsetsCompat.setInsetsListener(view, (v, windowInsets) -> applyBottomInsetsListener(v, windowInsets));
    }

    public static void applyTopInsets(Context activity, final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        ViewInsetsCompat.setInsetsListener(view, (v, windowInsets) -> applyTopInsetsListener(v, windowInsets));
    }

    public static int getNavBarHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int contentHeight = screenHeight - activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        if (screenHeight > contentHeight) {
            return screenHeight - contentHeight;
        }
        return 0;
    }

    public static boolean hasGestureNavigation(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode") == 0 ? true : false;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @NonNull
    public static WindowInsetsWrapper applyBottomInsetsListener(@NonNull View v, @NonNull WindowInsetsWrapper windowInsets) {
        WindowInsetsValues navbar = windowInsets.getInsets(WindowInsetsWrapper.InsetsType.systemBars());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int paddingLeft = navbar.left;
        int paddingBottom = navbar.bottom;
        int paddingRight = navbar.right;
        params.leftMargin = paddingLeft;
        params.bottomMargin = paddingBottom;
        params.rightMargin = paddingRight;
        v.setLayoutParams(params);
        Logger.log(paddingBottom);
        return WindowInsetsWrapper.CONSUMED;
    }

    @NonNull
    public static WindowInsetsWrapper applyTopInsetsListener(@NonNull View v, @NonNull WindowInsetsWrapper insets) {
        WindowInsetsValues navbar = insets.getInsets(WindowInsetsWrapper.InsetsType.systemBars());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int paddingLeft = navbar.left;
        int pagingTop = navbar.top;
        int paddingRight = navbar.right;
        params.leftMargin = paddingLeft;
        params.topMargin = pagingTop;
        params.rightMargin = paddingRight;
        v.setLayoutParams(params);
        return WindowInsetsWrapper.CONSUMED;
    }
}
