package web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.log.Logger;

/**
 * Opens a web address in the browser; with no browser to open it, the failure is logged.
 */
public class WebViewErrorHandler {
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("no browser for " + url);
        }
    }
}
