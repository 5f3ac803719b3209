/*
 * Reports whether the current configuration of the given context is in landscape orientation.
 */
package app.support.util;

import android.content.Context;
import android.content.res.Configuration;

public class BluetoothUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
