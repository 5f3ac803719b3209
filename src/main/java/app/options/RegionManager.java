/*
 * Reports whether the top locale of the context's configuration has the language code "zh"; region
 * and script are not checked, so every Chinese locale counts.
 */
package app.options;

import android.content.Context;

import java.util.Locale;

public class RegionManager {
    private static final RegionManager instance = new RegionManager();

    public static RegionManager getInstance() {
        return instance;
    }

    public boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }
}
