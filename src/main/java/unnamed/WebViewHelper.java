/*
 * Static helpers for Android WebViews: they configure a WebView's settings, keep weak references
 * to configured views so image blocking can be toggled on all of them at once, and splice values
 * into format strings. They also run scripts, route URLs, POST a JSON envelope and destroy views.
 * configureWebView registers each view through trackWebView, and setBlockNetworkImageForAll later
 * walks that same shared list. Both list methods are static synchronized, so they share the class
 * lock. Every method records its start time and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView 工具类
 */
public class WebViewHelper {

    /**
     * Weak references to the tracked WebViews, so the list never keeps a view alive. Created
     * lazily by trackWebView and null until then. Cleared or null entries are pruned by both
     * trackWebView and setBlockNetworkImageForAll, under the class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * 发送事件
     *
     * @param tag 事件标识
     * @param obj 参数
     */
    public static void postEvent(int tag, String obj) {
        // The same timing idiom repeats in every method: take a start time, and on each exit path
        // print the elapsed time plus a decoded suffix only when it exceeds the threshold.
        long startTime = System.currentTimeMillis();
        // A null payload is dropped without posting, so subscribers never receive an event with a
        // null string.
        if (obj == null) {
            // 耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MessageEvent msg;
        // The tag and string travel together in one MessageEvent, delivered to whatever is
        // subscribed on the default EventBus.
        msg = new MessageEvent(tag, obj);
        EventBus.getDefault().post(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置所有的WebView是否阻止加载网络图片
     * @param block 是否阻止
     */
    public static synchronized void setBlockNetworkImageForAll(boolean block) {
        long startTime = System.currentTimeMillis();
        // A null list means trackWebView has never run, so there is nothing to update.
        if (webViews == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548454L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            // Stale entries are collected into a separate list and removed after the loop, because
            // removing from webViews inside the for-each would throw
            // ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> needRemoved = new ArrayList<>();
            for (WeakReference<WebView> webView : webViews) {
                if (webView == null) {
                    needRemoved.add(webView);
                    continue;
                }

                WebView target = webView.get();
                // The referent is gone once the view has been garbage collected; such entries are
                // pruned instead of being updated.
                if (target == null) {
                    needRemoved.add(webView);
                    continue;
                }

                WebSettings settings = target.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(block);
                }
            }

            // Pruning happens only here, after every live view has received the new setting.
            webViews.removeAll(needRemoved);
        } finally {
            // The finally block ensures the timing check also runs if a settings call throws.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 来跟踪WebView实例
     * @param webView WebView实例
     */
    public synchronized static void trackWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        // A null view is ignored, so the list never holds a reference to null.
        if (webView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548454L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            // First registration creates the list; setBlockNetworkImageForAll relies on it staying
            // null until this point.
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            ArrayList<WeakReference<WebView>> needRemoved = new ArrayList<>();
            for (WeakReference<WebView> temp : webViews) {
                if (temp == null) {
                    needRemoved.add(temp);
                    continue;
                }

                if (temp.get() == null) {
                    needRemoved.add(temp);
                    continue;
                }

                // Identity comparison prevents the same view from being tracked twice. This early
                // return skips the removeAll below, so stale entries found on this pass stay until
                // a later call prunes them.
                if (temp.get() == webView) {
                    return;
                }
            }

            webViews.removeAll(needRemoved);
            // Wrapping the view in a WeakReference lets it be collected after its screen is gone;
            // the null checks above handle that case.
            webViews.add(new WeakReference<>(webView));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548454L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 来配置WebView
     * @param context    Context
     * @param webView    WebView实例
     * @param isDebug    是否Debug
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(Context context, WebView webView, boolean isDebug) {
        long startTime = System.currentTimeMillis();
        // Both arguments are needed: the context supplies the database directory and the view is
        // the target of every setting.
        if (webView == null || context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548454L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The application context is used for getDir so the database directory is resolved
        // independently of the calling Activity.
        Context applicationContext = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is a process-wide static switch, so the last configured view's
            // isDebug value applies to all WebViews.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        WebSettings webSettings = webView.getSettings();
        // If getSettings returns null, the method stops before any setting is applied, and the
        // view is also not tracked.
        if (webSettings == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548454L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 允许js代码
        webSettings.setJavaScriptEnabled(true);

        // 允许页面上的js使用window.open打开窗口，默认设置为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 程序缓存
        webSettings.setAppCacheEnabled(true);

        // 打开本地DOM存储
        webSettings.setDomStorageEnabled(true);

        // 使用WideViewport
        webSettings.setUseWideViewPort(true);

        // 缩小内容来适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        //设置支持缩放
        webSettings.setSupportZoom(true);

        //设置可以缩放
        webSettings.setBuiltInZoomControls(true);

        //设置不显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);

        // 设置加载WebView中的图片
        webSettings.setLoadsImagesAutomatically(true);


        // 自适应CacheMode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);

        // 使用本地数据库
        webSettings.setDatabaseEnabled(true);

        // 设置自定义的数据库路径
        File databasePath = applicationContext.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        // getDir returns, and creates if needed, a private directory under the app's data folder;
        // its path becomes the WebView database location.
        webSettings.setDatabasePath(databasePath.getPath());

        // 使用地理位置
        webSettings.setGeolocationEnabled(true);

        // 文字大小
        webSettings.setTextZoom(100);

        //file域下的js不能访问其他来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Registration happens only after the settings are applied, so setBlockNetworkImageForAll
        // can later change this view's image loading.
        trackWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an HTTPS page may not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // This runs last; the removal only takes effect below Jelly Bean MR1, as checked inside
        // removeJavascriptInterfaces.
        removeJavascriptInterfaces(webView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548454L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 格式化信息
     * @param format 格式
     * @param param  参数
     * @return 返回格式化好的字符
     */
    public static String formatMessage(String format, Object... param) {
        long startTime = System.currentTimeMillis();
        // The format is returned unchanged when it is null or blank, when param is null, or when
        // the marker is absent.
        if ((format != null) && (!TextUtils.isEmpty(format.trim())) && (param != null)) {
            // Only the first occurrence of the marker is used. The prefix keeps the character at
            // that index, so the arguments go in right after it. For example, a marker found at
            // index 3 of a 6-character format puts characters 0–3 before the arguments and 4–5
            // after.
            int start = format.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (start != -1) {
                StringBuffer sb = new StringBuffer();
                // 插入标记之前（含标记）的部分
                sb.append(format.substring(0, start + 1));
                int index = 0;
                for (Object obj : param) {
                    // Null arguments are skipped without advancing index, so they add neither a
                    // value nor a separator.
                    if (obj == null) {
                        continue;
                    }

                    Object fill = obj;
                    // String arguments are wrapped between two decoded strings; any other object
                    // is appended through its toString.
                    if (obj instanceof String) {
                        fill = StringDecoder.decode(new byte[]{}, new byte[]{}) + obj
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    // The separator goes before every appended argument except the first. For
                    // example, arguments (A, null, B) produce A, separator, B.
                    if (index == 0) {
                        sb.append(fill);
                    } else {
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(fill);
                    }
                    index++;
                }

                // 插入标记之后的部分
                sb.append(format.substring(start + 1, format.length()));

                // 设置返回值
                format = sb.toString();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * 判断URL是否以特定前缀开头
     * @param url 操作
     */
    private static boolean isSpecialUrl(String url) {
        long startTime = System.currentTimeMillis();
        // A null URL is treated as special, so handleUrl reports it as handled without starting an
        // Activity.
        if (url == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // The URL counts as special if it starts with any one of four decoded prefixes, which are
        // checked in order; the first match returns immediately.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean startsWith = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startsWith;
    }

    /**
     * 去除WebView的JavascriptInterface
     * @param wv WebView
     */
    public static void removeJavascriptInterfaces(WebView wv) {
        long startTime = System.currentTimeMillis();
        // Nothing is removed on Jelly Bean MR1 and later, or when the view is null; below that,
        // three named interfaces are removed.
        if (wv != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            wv.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            wv.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充一个位置
     * @param format 格式
     * @param param  参数
     * @return 返回格式化好的字符
     */
    public static String fillSinglePlaceholder(String format, Object param) {
        long startTime = System.currentTimeMillis();
        if ((format != null) && (!TextUtils.isEmpty(format.trim())) && (param != null)) {
            // This uses the same split as formatMessage, but inserts one value right after the
            // first character at the marker's index.
            int start = format.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (start != -1) {
                Object fill = param;
                if (param instanceof String) {
                    // String values are wrapped in the same decoded pair used by formatMessage;
                    // other objects use toString.
                    fill = StringDecoder.decode(new byte[]{}, new byte[]{}) + param
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                format = format.substring(0, start + 1) + fill + format.substring(start + 1, format.length());
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * 销毁WebView
     * @param webView 需要销毁的View
     */
    public static void destroyWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if (webView != null) {
            // The view is detached from its parent before being destroyed. The cast assumes the
            // parent is a ViewGroup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }

            // Child views are removed first, then destroy releases the WebView's internal
            // resources; the view must not be used afterwards.
            webView.removeAllViews();
            webView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 运行脚本
     *
     * @param webView WebView
     * @param script  脚本
     */
    public static void evaluateScript(DWebView webView, String script) {
        long startTime = System.currentTimeMillis();
        if (webView != null && script != null) {
            try {
                // Null or whitespace-only scripts are skipped. Any exception from DWebView is only
                // printed, so the caller never sees a failure.
                if (!TextUtils.isEmpty(script.trim())) {
                    webView.evaluateJavascript(script);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理特殊URL的打开操作
     *
     * @param url 操作
     */
    public static boolean handleUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        // URLs starting with either of two decoded prefixes return false, leaving the load to the
        // WebView itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Special URLs return true without starting any Activity.
        if (isSpecialUrl(url)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548455L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        try {
            Intent intent;
            // Any other URL is parsed into an Intent with a decoded action. Failures such as no
            // matching Activity are swallowed, and the URL is still reported as handled.
            intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 请求Post请求
     *
     * @param webView WebView
     * @param url     URL
     * @param params  参数
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // The body is a JSON envelope: two decoded keys fixed at 0 and a third key holding params.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = json.toString();
        // The envelope string is encoded with the platform default charset and sent as the POST
        // body.
        byte[] postData = content.getBytes();
        webView.postUrl(url, postData);
        // The same view, URL and body are then passed to SensorsDataAutoTrackHelper.postUrl2,
        // after the WebView's own postUrl call.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 运行脚本，并获取返回值，TRUE or FALSE
     *
     * @param webview WebView
     * @param script  脚本
     * @param handler 回调 Callback
     */
    public static void evaluateBooleanScript(WebView webview, String script, ValueCallback<Boolean> handler) {
        long startTime = System.currentTimeMillis();
        // An empty or null script with a handler reports false immediately and skips evaluation.
        if (TextUtils.isEmpty(script) && handler != null) {
            handler.onReceiveValue(false);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Two regex patterns are stripped from the script, and the result is inserted
                // twice into a decoded format template before evaluation.
                String javascript = script.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                webview.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), javascript, javascript), result ->
                {
                    long callbackStartTime = System.currentTimeMillis();
                    if (handler != null) {
                        // evaluateJavascript delivers its result as a JSON-encoded string, so the
                        // handler receives true only when that string exactly equals the decoded
                        // value.
                        handler.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), result));
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1702374548455L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } catch (Exception e) {
                // If evaluation setup throws, the handler receives true.
                if (handler != null) {
                    handler.onReceiveValue(true);
                }
            }
        } else {
            // Below KitKat, evaluateJavascript is unavailable, so the script is not run and the
            // handler receives true.
            if (handler != null) {
                handler.onReceiveValue(true);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548455L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
