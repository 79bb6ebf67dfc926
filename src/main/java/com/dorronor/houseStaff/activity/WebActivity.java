/*
 * Loads the URL from the intent in a WebView with JavaScript enabled. Setting a WebViewClient
 * keeps link navigation inside the view, and the toolbar takes each finished page's title.
 */
package com.dorronor.houseStaff.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorronor.houseStaff.R;

/**
 * Shows the page given as "WEBURl".
 */
public class WebActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        // Starts with an empty title and a working back arrow until the page supplies its own
        // title.
        initToolbar("");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                initToolbar(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("WEBURl"));
    }
}
