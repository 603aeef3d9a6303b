/*
 * Creates a WebView in code as the whole content view, gives it a default WebViewClient, then
 * loads the "url" extra. JsonAdaptersTest checks that tapping a result row starts this activity
 * with that extra.
 */
package com.selmelia.schedule.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page named by the "url" extra in a WebView, following its links inside it.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
