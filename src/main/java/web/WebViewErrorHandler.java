package web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Readies a web view for pages that talk to the app through a script bridge, and runs onError
 * for each script error a page reports while its screen is open.
 */
public class WebViewErrorHandler {
    @SuppressLint("SetJavaScriptEnabled")
    public static void attach(WebView webView, Runnable onError, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR && !activity.isFinishing()) {
                    onError.run();
                }
                return super.onConsoleMessage(message);
            }
        });
    }
}
