package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 项目网页的基础 WebView：DSBridge 通道
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 注册页面的默认 JS 对象（无命名空间）
     */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }
}
