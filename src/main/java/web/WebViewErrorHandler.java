/*
 * attach turns on scripts and DOM storage and installs a chrome client that watches console
 * messages. openUrl hands a web address to whatever app handles ACTION_VIEW.
 */
package web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.log.Logger;

/**
 * Readies a web view for pages that talk to the app through a script bridge, and runs onError
 * for each script error a page reports while its screen is open; opens a web address in the
 * browser, logging the failure when no browser can open it.
 */
public class WebViewErrorHandler {
    @SuppressLint("SetJavaScriptEnabled")
    public static void attach(WebView webView, Runnable onError, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Only error-level messages count, and none while the activity is finishing, so
                // onError does not run for a closing screen.
                if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR && !activity.isFinishing()) {
                    onError.run();
                }
                // Returning the default result keeps the usual console handling for every message.
                return super.onConsoleMessage(message);
            }
        });
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("no browser for " + url);
        }
    }
}
