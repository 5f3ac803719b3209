/*
 * Holds one shared AnalyticsSdk instance for the process and passes init and release, with the
 * given context, on to it.
 */
package app.support.util;

import android.content.Context;

import app.analytics.AnalyticsSdk;

public class SdkBridge {
    public static AnalyticsSdk sdk = new AnalyticsSdk();

    public static void init(Context context) {
        sdk.init(context);
    }

    public static void release(Context context) {
        sdk.release(context);
    }
}
