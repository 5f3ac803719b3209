/*
 * Reports night mode when the configuration's uiMode has the UI_MODE_NIGHT_YES bit set.
 */
package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class UiModeUtils {
    public static boolean isNightMode(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_YES) != 0;
    }
}
