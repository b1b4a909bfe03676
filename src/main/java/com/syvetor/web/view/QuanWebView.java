/*
 * FrameLayout that builds its own view stack in code: a content container holding a BaseWebView,
 * with a FeedAdContainerView stacked above it, added to this view. initWebView configures the web
 * view through WebViewUtils and registers it there. When the context leads to an activity, it also
 * creates a FeedAdController for the ad layer and gives it to the web view's JS API. Host resume
 * and pause go to the web view, and onHostDestroy releases the controller before the web view.
 */
package com.syvetor.web.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.widget.FeedAdContainerView;

import unnamed.FeedAdController;
import unnamed.WebViewSettings;
import unnamed.WebViewUtils;

/**
 * 网页容器：承载 BaseWebView 和盖在网页上的信息流广告层（位于最上层），页面加载完成后调用 initView
 */
public class QuanWebView extends FrameLayout {

    protected BaseWebView webBridge;
    protected FrameLayout contentContainer;
    /**
     * Created once in the constructor and never replaced, so every controller made in initWebView
     * draws into the same layer.
     */
    private final FeedAdContainerView feedAdContainer;
    private FeedAdController feedAdController;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webBridge = new BaseWebView(context);
        contentContainer = new FrameLayout(context);
        // Added first, so it draws beneath every later child of the container, including the ad
        // layer.
        contentContainer.addView(webBridge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 信息流广告盖在网页上
        feedAdContainer = new FeedAdContainerView(context);
        contentContainer.addView(feedAdContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This container is added in the constructor, so children inflated from XML later would
        // sit above it until onFinishInflate brings it to the front.
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的子 View 在网页之下
        bringChildToFront(contentContainer);
    }

    /**
     * Returns the BaseWebView typed as a plain WebView.
     */
    public WebView getWebView() {
        return webBridge;
    }

    public void initWebView(WebViewSettings settings) {
        // When a page finishes loading, the listener calls initView, and it returns false for
        // every URL.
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
        // Without an activity, no controller is created, and the JS API keeps its existing
        // controller, null by default, so the page's feed ad calls do nothing.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            // Each call to initWebView creates a new controller and replaces the reference held
            // here and in the JS API.
            feedAdController = new FeedAdController(feedAdContainer, activity);
            webBridge.getJsApi().setFeedAdController(feedAdController);
        }
    }

    /**
     * 页面加载完成
     */
    public void initView() {
        // Nothing in this class hides the container, so this only reverses a change made from
        // outside.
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
        // Null when initWebView found no activity or was never called; the controller is released
        // before the web view it belongs to.
        if (feedAdController != null) {
            feedAdController.destroy();
        }
        WebViewUtils.destroyWebView(webBridge);
    }
}
