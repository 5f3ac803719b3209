/*
 * Reads the stored theme id, 0 to 2, from AppSettings and converts it to an AppCompatDelegate
 * night mode in getCurrentThemeMode. The result is applied either app-wide by applyCurrentTheme or
 * by restarting an Activity through recreateWithCurrentTheme. getItems supplies the three ids with
 * their labels.
 */
package app.options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

import app.settings.AppConstants;
import app.settings.AppSettings;

public class ThemeModeHelper extends OptionListProvider {
    /**
     * These are stored ids, not AppCompatDelegate constants. getCurrentThemeMode converts them,
     * and applyThemeAndRecreate expects the converted value because it passes themeMode straight
     * to setDefaultNightMode.
     */
    public static final int THEME_FOLLOW_SYSTEM = 0;
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    public static final int THEME_DEFAULT = THEME_FOLLOW_SYSTEM;
    public static ThemeModeHelper instance;

    public static ThemeModeHelper getInstance() {
        if (instance == null) {
            synchronized (ThemeModeHelper.class) {
                if (instance == null) {
                    instance = new ThemeModeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前主题模式
     */
    public static int getCurrentThemeMode() {
        // The stored value picks an AppCompatDelegate night mode. 0 and any
        // other value return -1, which AppCompatDelegate treats as following the system.
        int storedTheme = AppSettings.getInstance().getThemeMode();
        switch (storedTheme) {
            case THEME_LIGHT:
                return AppCompatDelegate.MODE_NIGHT_NO;
            case THEME_DARK:
                return AppCompatDelegate.MODE_NIGHT_YES;
            default:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }

    /**
     * 应用当前主题模式
     */
    public static void applyCurrentTheme() {
        int mode = getCurrentThemeMode();
        // setDefaultNightMode sets the default for the whole app rather than one activity.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * The night mode is set before the activity is finished and restarted, so the new instance
     * starts under it; the transition is overridden between finish and startActivity.
     */
    public static void applyThemeAndRecreate(Activity activity, int themeMode, boolean createModeChange) {
        // 设置应用主题
        AppCompatDelegate.setDefaultNightMode(themeMode);
        // Reuses the intent that started this activity, so the restart keeps its original extras.
        Intent intent = activity.getIntent();

        if (createModeChange) {
            // The Bundle is empty; only the key's presence marks the restart as a theme change.
            intent.putExtra(AppConstants.IntentKeys.themeModeChange, new Bundle());
        }

        // 结束当前活动
        activity.finish();

        // 添加过渡动画
        activity.overridePendingTransition(R.anim.no_anim, R.anim.fade_out);

        // 重新启动活动
        activity.startActivity(intent);
    }

    public static void recreateWithCurrentTheme(Activity activity, boolean createModeChange) {
        int currentMode = getCurrentThemeMode();
        applyThemeAndRecreate(activity, currentMode, createModeChange);
    }

    @Override
    public ArrayList<SelectItem> getItems(Context context) {
        // Ids match list positions, from 0 at index 0 to 2 at index 2.
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        SelectItem selectItem = new SelectItem(THEME_FOLLOW_SYSTEM, context.getString(R.string.mode_follow_system));
        SelectItem selectItem1 = new SelectItem(THEME_LIGHT, context.getString(R.string.mode_night_no));
        SelectItem selectItem2 = new SelectItem(THEME_DARK, context.getString(R.string.mode_night_yes));

        arrayList.add(selectItem);
        arrayList.add(selectItem1);
        arrayList.add(selectItem2);
        return arrayList;
    }
}
