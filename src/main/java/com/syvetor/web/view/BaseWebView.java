/*
 * DSBridge web view that registers its own CommonJsApi under the app namespace in each
 * constructor, so every instance gives the page the same calls. getJsApi exposes that object so a
 * QuanWebView can attach its feed ad controller.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 项目网页的基础 WebView：DSBridge 通道，带通用 JS 接口
 */
public class BaseWebView extends DWebView {

    /**
     * Field initialisers run after the DWebView constructor returns and before the rest of each
     * constructor body, so the object registered below is never null.
     */
    private final CommonJsApi jsApi = new CommonJsApi(this);

    public BaseWebView(Context context) {
        super(context);
        addJavascriptObject(jsApi, CommonJsApi.NAMESPACE);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptObject(jsApi, CommonJsApi.NAMESPACE);
    }

    public CommonJsApi getJsApi() {
        return jsApi;
    }

    /**
     * 注册页面的默认 JS 对象（无命名空间）
     */
    public void addJavascriptInterface(Object object) {
        // Passing a null namespace registers the object as the page's default one, alongside the
        // app namespace.
        addJavascriptObject(object, null);
    }
}
