/*
 * Sets up Android WebViews, routes URLs either to other apps through intents or back to the page,
 * normalizes and encodes URLs, and runs fixed scripts in bridge WebViews. Two setup paths exist.
 * setupWebViewWithDatabase enables file access, a private database and geolocation, and adds the
 * view to a static weak-reference registry. configureWebView disables those three and installs a
 * WebViewClient that forwards page events to a WebPageListener. setBlockNetworkImage reaches only
 * views added to the registry, so those views must first go through registerWebView, directly or
 * by way of setupWebViewWithDatabase. The registry list is read and changed only while holding the
 * class lock.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Stays null until the first registerWebView call creates it. Weak references let destroyed
     * views be garbage collected, and cleared entries are pruned during later scans.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;
    /**
     * Fallback that encodeUrl returns when URL encoding throws.
     */
    public static final String  defaultUrl = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * url must not be null, because startsWith runs before the null check in isSchemeUrl. A URL
     * with either of the first two prefixes is launched only if it also ends with the decoded
     * suffix, and the method then returns whether the launch worked. Any other URL matching
     * isSchemeUrl returns true without starting anything.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }

        if (isSchemeUrl(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignore) {

        }
        // Returns true even when startActivity threw and was swallowed, so a caller cannot tell a
        // launch from a failure here.
        return true;
    }

    /**
     * matches() needs the whole trimmed URL to fit the decoded regex, not just part of it. The
     * pattern is compiled again on every call. Both branches return the same value.
     */
    public static boolean matchesUrlPattern(String url) {
        boolean matches = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim()).matcher(url.trim()).matches();
        if (matches) {
            return true;
        } else {
            return matches;
        }
    }

    /**
     * Returns true for null or for a URL starting with any of four decoded prefixes, and false
     * otherwise.
     */
    private static boolean isSchemeUrl(String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Skips a null view and null or whitespace-only text. Any exception from evaluation is
     * printed, not rethrown.
     */
    public static void runJavascript(BaseWebView mWebView, String text) {
        try {
            if (null != mWebView && null != text && !TextUtils.isEmpty(text.trim())) {
                mWebView.evaluateJavascript(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the response under a third decoded key, next to two decoded keys set to 0. If a put
     * throws, later keys are skipped but the partial object is still posted. The same UTF-8 bytes
     * go to the POST and to the analytics helper.
     */
    public static void postJson(WebView webView, String url, JSONObject responseString) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] postDataBytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postDataBytes);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postDataBytes);
    }

    /**
     * Returns at once for a null view. If getSettings returns null, the process-wide debugging
     * flag and the chrome client have already been applied. Unlike configureWebView, no
     * WebViewClient is installed here, so navigation uses the WebView's defaults.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebViewWithDatabase(Context context, DWebView mWebView, boolean isWebDebug) {
        if (mWebView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isWebDebug);
        }

        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings
                .setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具 是否使用WebSettings.setDisplayZoomControls方法变换缩放控件的显示
        webSettings.setDisplayZoomControls(false); //隐藏缩放控件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false); //file协议页面中的JS不能读取其他本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false); //file协议页面中的JS不能访问其他源
        webSettings.setLoadsImagesAutomatically(true); // 图片资源自动加载
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        //设置数据库
        webSettings.setDatabaseEnabled(true);
        // getDir with MODE_PRIVATE gives an app-private directory and creates it if missing. Its
        // path becomes the WebView database location.
        String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .getPath();
        webSettings.setDatabasePath(dir);
        //打开地理位置
        webSettings.setGeolocationEnabled(true);
        // Registering here is what lets setBlockNetworkImage reach this view later.
        registerWebView(mWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJsInterfaces(mWebView);
        AnalyticsHelper.enableWebViewTracking(mWebView);
        // Reads the user agent after the settings above are applied and caches it for other code.
        UserAgentStore.setCachedIdentifier(webSettings.getUserAgentString());
        // 媒体播放不需要用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }


    /**
     * Returns false for null, and otherwise true when either decoded substring appears anywhere in
     * text.
     */
    public static boolean containsMarker(String text) {
        return text != null
                && (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || text.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{})));
    }

    /**
     * Returns whether a history step was taken. webView must not be null.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Removes the view from its parent before destroying it, and casts the parent to ViewGroup. A
     * null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (null != webView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent parent = webView.getParent();
                if (null != parent) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * From KitKat on, runs the decoded prefix plus text with no result callback. On older versions
     * it loads the same string as a URL and also reports that load to the analytics helper.
     */
    private static void evaluateScript(DWebView builtInDWebView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builtInDWebView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + text, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + text;
            builtInDWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(builtInDWebView, url);
        }
    }

    /**
     * Runs one fixed decoded script through evaluateScript. The next two methods do the same, each
     * with its own script.
     */
    public static void injectBridgeDefault(DWebView dWebView) {
        evaluateScript(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void injectBridgeCompat(DWebView dWebView) {
        evaluateScript(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void injectBridgeAlternate(DWebView dWebView) {
        evaluateScript(dWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Selects one of two fixed decoded scripts depending on isDebug.
     */
    public static void injectBridgeFlag(DWebView dWebView, boolean isDebug) {
        String text = isDebug ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateScript(dWebView, text);
    }

    /**
     * A null view is ignored. Under the class lock, null or cleared references are collected while
     * scanning.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }


            ArrayList<WeakReference<DWebView>> willRemove = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    willRemove.add(weakReference);
                    continue;
                }

                if (weakReference.get() == null) {
                    willRemove.add(weakReference);
                    continue;
                }

                // Returning here also skips removing stale entries already collected. For example,
                // with [A, cleared, B], registering B leaves the cleared entry in place, while
                // registering C gives [A, B, C].
                if (weakReference.get() == webView) {
                    // 已經存在, 不用更新, 可以直接退出
                    return;
                }
            }

            webViews.removeAll(willRemove);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Returns early for a null view, and also when getSettings is null, after the debugging flag
     * and chrome client are set. This path does not register the view or enable analytics
     * tracking. listener may be null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(final DWebView webView, boolean isDebug,
                                        WebPageListener listener) {
        if (null == webView) {
            // 非法参数
            return;
        }

        // 关闭过度滚动效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置是否允许调试
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        // 设置 webChromeClient
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        if (null == webSettings) {
            // 非法参数
            return;
        }

        // 打开js调用
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // file协议页面中的js不能读取本地文件或访问其他源
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 打开js访问contents
        webSettings.setAllowContentAccess(true);

        webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能,用于缓存 HTML5/H5 的离线存储,H5 通过 Manifest 等使用,
        webSettings.setDomStorageEnabled(true); //设置是否开启 DOM storage API 功能。

        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具 是否使用WebSettings.setDisplayZoomControls方法变换缩放控件的显示
        webSettings.setDisplayZoomControls(false); //隐藏缩放控件

        // File access is off on this path, whereas setupWebViewWithDatabase turns it on.
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true); // 图片资源自动加载
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setSupportMultipleWindows(false);

        // Database and geolocation are also off here, unlike on the database setup path.
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 删除js接口
        removeJsInterfaces(webView);
        UserAgentStore.setCachedIdentifier(webSettings.getUserAgentString());

        // 媒体播放不需要用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The client is created per view and keeps a reference to the listener.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener is notified before the default handling runs.
                if (listener != null) {
                    listener.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result from the listener consumes the navigation. Otherwise the default
                // WebViewClient decision applies.
                if (listener != null && listener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Acts only below API 17 (JELLY_BEAN_MR1). On newer versions, or for a null view, it returns
     * immediately; otherwise it removes three decoded interface names.
     */
    public static void removeJsInterfaces(WebView webView) {
        if (webView == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // url中存在一些符号需要替换(如&等等)，有一种编码的方式可以搞定
    public static String encodeUrl(@NonNull String url) {
        // Prepends a decoded prefix to the URL-encoded url, using a decoded charset name. An
        // UnsupportedEncodingException falls through to defaultUrl.
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return defaultUrl;
    }

    /**
     * If url starts with the first decoded prefix, a decoded string is prepended to it. The result
     * is returned as is when it fully matches matchesUrlPattern, and otherwise the whole string is
     * encoded through encodeUrl.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (matchesUrlPattern(url)) {
            return url;
        }
        return encodeUrl(url);
    }

    /**
     * Callbacks used by the WebViewClient that configureWebView installs.
     */
    public interface WebPageListener {
        void onPageLoaded(WebView view, String url);

        boolean shouldOverrideUrl(WebView view, String url);
    }

	/**
	 * Applies the flag to every live registered view and prunes null or cleared references while
	 * the lock is held. Before any registration it does nothing. Views set up only through
	 * configureWebView are not affected.
	 */
	public static void setBlockNetworkImage(boolean isBlock) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> willRemove = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    willRemove.add(weakReference);
                    continue;
                }

                DWebView webView = weakReference.get();
                if (webView == null) {
                    willRemove.add(weakReference);
                    continue;
                }
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(isBlock);
                }
            }

            webViews.removeAll(willRemove);
        }
    }
}
