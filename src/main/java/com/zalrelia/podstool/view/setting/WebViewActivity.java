/*
 * Opened through start, which puts the WebViewData under KEY_DATA; onCreate reads it back and
 * shows its title and its URL.
 */
package com.zalrelia.podstool.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.bean.WebViewData;

/**
 * Shows one web page (agreements, help) with its title.
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String KEY_DATA = "web_view_data";

    public static void start(Activity activity, WebViewData data) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(KEY_DATA, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must be the WebViewData that start put under KEY_DATA; the screen does not work without
        // it.
        WebViewData data = (WebViewData) getIntent().getSerializableExtra(KEY_DATA);
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
        WebView webView = findViewById(R.id.webView);
        // With a plain WebViewClient, links tapped on the page load inside this WebView instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(data.getUrl());
    }
}
