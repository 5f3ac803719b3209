/*
 * Static helpers that write to logcat under a single tag at info, debug or error priority.
 */
package app.log;

import android.util.Log;

/**
 * The app's one logger: every message goes to logcat under one tag.
 */
public class Logger {
    private static final String TAG = "PodsTool";

    public static void log(Object msg) {
        // String.valueOf turns a null message into the text null instead of throwing.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * e and error, like log and info, are the same call under two names, and logValue simply boxes
     * its int into log.
     */
    public static void e(Object msg) {
        error(msg);
    }

    public static void logValue(int value) {
        log(value);
    }
}
