/*
 * Wraps a plain-text ACTION_SEND in a chooser, so the user is asked each time even when a default
 * app is set.
 */
package app.support.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a text to the app the user picks from the system's share sheet.
 */
public class ShareHelper {
    public static void share(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
