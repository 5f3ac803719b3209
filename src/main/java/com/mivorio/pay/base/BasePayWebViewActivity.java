/*
 * Shows a web page on a screen with a toolbar, and lets subclasses supply the page address and the
 * object exposed to its scripts. onCreate sets the layout and calls init. init shows a loading
 * dialog, wires the toolbar's left button to finish the activity, builds the WebView with the
 * subclass's bridge and then applies the status bar. Each page start is reported to payCallback
 * when one has been set through setOnUrlLoadListener.
 */
package com.mivorio.pay.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.baselib.customview.toolbar.CustomToolbar;

import app.log.Logger;

import web.OnUrlLoadListener;

import com.zalrelia.podstool.R;

import app.util.DialogLauncher;
import app.util.LoadingDialog;

import web.WebViewErrorHandler;

public abstract class BasePayWebViewActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    public WebView webView;
    public OnUrlLoadListener payCallback;

    public abstract String getPageUrl();

    public abstract Object createJsBridge();

    private void showPrimaryDialog() {
        DialogLauncher.applyStatusBar(this);
    }

    private void initToolbar() {
        final CustomToolbar toolbar = findViewById(R.id.webView_toolbar);
        toolbar.setMainTitle(getString(R.string.web_title));
        toolbar.setLeftClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        closeActivity();
    }

    public static void logWebViewError() {
        Logger.e("webview error");
    }

    private void init() {
        loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show(getString(R.string.prepare_url));
        initToolbar();
        // A subclass's createJsBridge and getPageUrl run inside super.onCreate, before any code
        // the subclass places after that call.
        initWebView(createJsBridge());
        showPrimaryDialog();
    }

    //初始化WebView并加载支付地址
    public void initWebView(Object jsBridge) {
        webView = findViewById(R.id.result_wv);
        WebViewErrorHandler.attach(webView, BasePayWebViewActivity::logWebViewError, this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener is read again on every page start, so one set after loading begins
                // still receives later URLs; with none set the URL is ignored.
                if (getPayCallback(BasePayWebViewActivity.this) != null) {
                    getPayCallback(BasePayWebViewActivity.this).onLoadNewUrl(url);
                }
            }
        });
        // Exposes the bridge to page scripts under the name JsInterface, registered before loadUrl
        // so the first page can already reach it.
        webView.addJavascriptInterface(jsBridge, "JsInterface");
        webView.loadUrl(getPageUrl());
    }

    public static OnUrlLoadListener getPayCallback(BasePayWebViewActivity webViewActivity) {
        return webViewActivity.payCallback;
    }

    public void closeActivity() {
        finish();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init, since init looks up the toolbar and the WebView
        // by id.
        setContentView(R.layout.activity_web_view);
        init();
    }

    public void setOnUrlLoadListener(OnUrlLoadListener payCallback) {
        this.payCallback = payCallback;
    }

}
