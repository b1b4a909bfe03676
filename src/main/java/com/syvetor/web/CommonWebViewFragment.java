/*
 * Abstract base fragment for web pages. Once its view is created, it finds the first QuanWebView
 * in that view, configures it with the current debug flag, and loads the URL taken from the
 * fragment arguments. Resume, pause and view destruction are then forwarded to the same
 * QuanWebView. A layout without a QuanWebView leaves mQuanWebView null, and every step is skipped.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.WebViewSettings;

/**
 * 网页 Fragment：布局中的 QuanWebView 打开参数里的地址
 */
public abstract class CommonWebViewFragment extends LayoutBaseFragment {

    protected QuanWebView mQuanWebView;

    public void initWebView(View view) {
        mQuanWebView = findQuanWebView(view);
        if (mQuanWebView != null) {
            // The debug flag is read once, at setup time.
            mQuanWebView.initWebView(new WebViewSettings(DebugFlags.isDebug()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs before loadUrl, so the page starts loading with the settings and the JS API
        // already in place.
        initWebView(view);
        Bundle arguments = getArguments();
        // Without arguments, or without a string under that key, no page is loaded.
        String url = arguments == null ? null : arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mQuanWebView != null && url != null) {
            mQuanWebView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) {
            mQuanWebView.onHostResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuanWebView != null) {
            mQuanWebView.onHostPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQuanWebView != null) {
            // Tied to the view rather than to the fragment, because a recreated view goes through
            // onViewCreated again and gets its own QuanWebView.
            mQuanWebView.onHostDestroy();
        }
    }

    /**
     * Depth-first search that checks the view itself before its children and the children in index
     * order, so the first match in that order wins; it returns null when there is none.
     */
    private static QuanWebView findQuanWebView(View view) {
        if (view instanceof QuanWebView) {
            return (QuanWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                QuanWebView found = findQuanWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
