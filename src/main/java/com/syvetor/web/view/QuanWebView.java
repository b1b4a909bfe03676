package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import unnamed.WebViewSettings;
import unnamed.WebViewUtils;

/**
 * 网页容器：承载 BaseWebView（位于最上层），页面加载完成后调用 initView
 */
public class QuanWebView extends FrameLayout {

    protected BaseWebView webBridge;
    protected FrameLayout contentContainer;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webBridge = new BaseWebView(context);
        contentContainer = new FrameLayout(context);
        contentContainer.addView(webBridge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的子 View 在网页之下
        bringChildToFront(contentContainer);
    }

    public WebView getWebView() {
        return webBridge;
    }

    public void initWebView(WebViewSettings settings) {
        WebViewUtils.configureWebView(webBridge, settings.isDebug(), new WebViewUtils.WebPageListener() {
            @Override
            public void onPageLoaded(WebView view, String url) {
                initView();
            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                return false;
            }
        });
        WebViewUtils.registerWebView(webBridge);
    }

    /**
     * 页面加载完成
     */
    public void initView() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    public void loadUrl(String url) {
        webBridge.loadUrl(url);
    }

    public void onHostResume() {
        webBridge.onResume();
    }

    public void onHostPause() {
        webBridge.onPause();
    }

    public void onHostDestroy() {
        WebViewUtils.destroyWebView(webBridge);
    }
}
