/*
 * Shows toasts through a static Context that setAppContext stores; appContext starts null and both
 * show methods pass it to Toast.makeText unchanged.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Context appContext = null;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void showLongToast(String info) {
        Toast.makeText(appContext, info, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String info) {
        Toast.makeText(appContext, info, Toast.LENGTH_SHORT).show();
    }
}
