/*
 * Hosts one BaseWebView that fills the page and loads the URL passed in the Intent extra. Back
 * walks the web history before it closes the page.
 */
package com.yao.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.web.view.BaseWebView;

import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.WebViewUtils;

/**
 * SDK 的 H5 页面：打开 Intent 里的地址
 */
public class YGSdkWebActivity extends Activity {

    private BaseWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BaseWebView(this);
        setContentView(webView);
        WebViewUtils.configureWebView(webView, DebugFlags.isDebug(), null);
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty extra leaves the view blank instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // When the web view has no page to go back to, the default Back behavior closes the
        // activity.
        if (!WebViewUtils.goBackIfPossible(webView)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.destroyWebView(webView);
        super.onDestroy();
    }
}
