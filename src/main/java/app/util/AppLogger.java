package app.util;

import android.content.Context;

/**
 * Callers may invoke these freely, because messages and errors are discarded.
 */
public class AppLogger {

    // Intentionally does nothing.
    public static void logInfo(Context context, String message) {
    }

    // Intentionally does nothing.
    public static void logError(Context context, Throwable e, String message) {
    }
}
