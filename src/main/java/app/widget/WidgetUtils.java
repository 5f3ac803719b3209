package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Asks AppWidgetManager for the ids placed for the given provider; any id means at least one
 * widget of that kind is on a home screen.
 */
public class WidgetUtils {
    public static boolean isWidgetAdded(Context context, Class<?> provider) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider));
        return ids != null && ids.length > 0;
    }
}
