package app.consent;

import android.webkit.WebView;

import app.annotation.LockedBy;

public final class WebViewScripts {

    @LockedBy("WebViewUtil.class")
    public static Boolean javascriptSupported = null;

    public static void evaluateScript(WebView webView, String jsScript) {
        boolean evaluateJavaScript;
        // Probes once with an empty function; an IllegalStateException switches every later call
        // to the javascript: URL fallback. The script itself runs outside the lock.
        synchronized (WebViewScripts.class) {
            if (javascriptSupported == null) {
                try {
                    webView.evaluateJavascript("(function(){})()", null);
                    javascriptSupported = true;
                } catch (IllegalStateException exception) {
                    javascriptSupported = false;
                }
            }
            evaluateJavaScript = javascriptSupported;
        }
        if (evaluateJavaScript) {
            webView.evaluateJavascript(jsScript, null);
        } else {
            webView.loadUrl("javascript:" + jsScript);
        }
    }
}
