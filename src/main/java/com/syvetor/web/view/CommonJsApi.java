/*
 * Holds the calls a page can make through DSBridge under the app namespace. Most of them turn the
 * argument into a JSONObject and delegate to static helpers in JsBridgeApi. Calls that touch the
 * UI are posted with ThreadHelper.runOnUiThread, because JavaScript interface methods are invoked
 * off the main thread. Methods with a return value answer synchronously on the calling thread. The
 * feed ad calls work only after QuanWebView has set a FeedAdController; until then they do nothing
 * or return false, and loadFeedAd completes at once.
 */
package com.syvetor.web.view;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;

import org.json.JSONObject;

import unnamed.AdCallback;
import unnamed.FeedAdController;
import unnamed.JsBridgeApi;
import unnamed.ThreadHelper;
import wendu.dsbridge.CompletionHandler;

/**
 * 网页的通用 JS 接口（DSBridge 命名空间 app）：用户信息、跳转、本地数据、下载、网络类型、提示、更新，
 * 以及盖在网页上的信息流广告
 */
public class CommonJsApi {

    /**
     * Passed by BaseWebView to addJavascriptObject as the namespace these methods are registered
     * under.
     */
    public static final String NAMESPACE = "app";

    private final BaseWebView webView;
    /**
     * Holds the dialog last returned by showLoading; it is passed back in on the next showLoading
     * and read by dismissLoading. It is written only on the UI thread.
     */
    private LoadingV2Dialog loadingDialog;
    /**
     * Set from QuanWebView.initWebView, and only when that view's context leads to an activity;
     * while it is null, the feed ad calls below do nothing.
     */
    private FeedAdController feedAdController;

    public CommonJsApi(BaseWebView webView) {
        this.webView = webView;
    }

    public void setFeedAdController(FeedAdController feedAdController) {
        this.feedAdController = feedAdController;
    }

    /**
     * Anything that is not a JSONObject, such as null, a string or a number, becomes an empty
     * object, so the helpers never receive null; for example, a page passing "abc" sends {}.
     */
    private static JSONObject json(Object arg) {
        return arg instanceof JSONObject ? (JSONObject) arg : new JSONObject();
    }

    @JavascriptInterface
    public String getUserInfo(Object arg) {
        // Ignores its argument and returns the helper's string directly to the page.
        return JsBridgeApi.getUserInfo2();
    }

    @JavascriptInterface
    public void navigate(Object arg) {
        // Posted to the UI thread; the second argument to navigate is always null here.
        ThreadHelper.runOnUiThread(() -> JsBridgeApi.navigate(json(arg), null));
    }

    @JavascriptInterface
    public void logout(Object arg, CompletionHandler<String> handler) {
        // Runs on the bridge thread; the page's callback fires only when JsBridgeApi completes the
        // handler.
        JsBridgeApi.logout(webView.getContext(), handler);
    }

    @JavascriptInterface
    public String getDeviceData(Object arg) {
        // Synchronous: the page receives the helper's string as the call's return value.
        return JsBridgeApi.getDeviceData(json(arg));
    }

    @JavascriptInterface
    public boolean hasDeviceData(Object arg) {
        return JsBridgeApi.hasDeviceData(json(arg));
    }

    @JavascriptInterface
    public void saveData(Object arg) {
        // Not posted, so the save runs on the bridge thread.
        JsBridgeApi.saveData(json(arg));
    }

    @JavascriptInterface
    public String encodeWithTimestamp(Object arg) {
        return JsBridgeApi.encodeWithTimestamp(json(arg));
    }

    @JavascriptInterface
    public void showLoading(Object arg) {
        // The assignment happens inside the posted runnable, so the field changes on the UI
        // thread, and a second showLoading passes the first dialog back in.
        ThreadHelper.runOnUiThread(() -> loadingDialog = JsBridgeApi.showLoading(webView.getContext(), loadingDialog, json(arg)));
    }

    @JavascriptInterface
    public void dismissLoading(Object arg) {
        // Reads the field when the runnable runs; since both calls post to the UI thread, a show
        // followed by a dismiss run in that same order. The field still refers to the dialog after
        // it is dismissed.
        ThreadHelper.runOnUiThread(() -> JsBridgeApi.dismissLoading(loadingDialog));
    }

    @JavascriptInterface
    public void checkAppInstalled(Object arg, CompletionHandler<String> handler) {
        // The answer reaches the page asynchronously through the handler; isAppInstalled below
        // answers synchronously.
        JsBridgeApi.checkAppInstalled(webView.getContext(), json(arg), handler);
    }

    @JavascriptInterface
    public boolean isAppInstalled(Object arg) {
        return JsBridgeApi.isAppInstalled(json(arg));
    }

    @JavascriptInterface
    public void downloadFile(Object arg, CompletionHandler<String> handler) {
        // The page's callback is driven by the handler that JsBridgeApi receives; this method
        // returns at once.
        JsBridgeApi.downloadFile(json(arg), handler);
    }

    @JavascriptInterface
    public void checkDownloadedFiles(Object arg, CompletionHandler<String> handler) {
        JsBridgeApi.checkDownloadedFiles(json(arg), handler);
    }

    @JavascriptInterface
    public String getNetworkType(Object arg) {
        // Ignores its argument.
        return JsBridgeApi.getNetworkType();
    }

    @JavascriptInterface
    public void vibrate(Object arg) {
        JsBridgeApi.vibrate(json(arg));
    }

    @JavascriptInterface
    public void showToast(Object arg) {
        // Posted to the UI thread.
        ThreadHelper.runOnUiThread(() -> JsBridgeApi.showToast(json(arg)));
    }

    @JavascriptInterface
    public void startUpdate(Object arg) {
        // Not posted; it runs on the bridge thread.
        JsBridgeApi.startUpdate(json(arg));
    }

    @JavascriptInterface
    public double getBrightness(Object arg) {
        Activity activity = ActivityUtils.getActivityByContext(webView.getContext());
        // Returns 0 when the web view's context leads to no activity, which happens before any
        // brightness is read.
        return activity == null ? 0 : JsBridgeApi.getBrightness(activity);
    }

    /** 加载并展示一条信息流广告，各阶段结果交给网页 */
    @JavascriptInterface
    public void loadFeedAd(Object arg, CompletionHandler<String> handler) {
        // The whole load, including the null check, runs on the UI thread.
        ThreadHelper.runOnUiThread(() -> {
            if (feedAdController == null) {
                // complete with no data ends the call, so the page's callback gets no result.
                handler.complete();
                return;
            }
            try {
                // Of the callbacks, only onResult reaches the page; the load, fail, click, close
                // and skip callbacks are empty.
                feedAdController.loadAd(json(arg), new AdCallback() {
                    public void onAdLoaded() {
                    }

                    public void onAdFailed(String msg) {
                    }

                    public void onAdClicked() {
                    }

                    public void onAdClosed() {
                    }

                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onResult(String result) {
                        // setProgressData sends the result while keeping the call open, so the
                        // page can receive several results from a single loadFeedAd.
                        handler.setProgressData(result);
                    }
                });
            } catch (Exception e) {
                // A synchronous exception from loadAd ends the call in the same way as a missing
                // controller.
                handler.complete();
            }
        });
    }

    @JavascriptInterface
    public void updateFeedAdPosition(Object arg) {
        ThreadHelper.runOnUiThread(() -> {
            if (feedAdController != null) {
                // Posted to the UI thread; the JSON is passed to the controller as it is.
                feedAdController.updatePosition(json(arg));
            }
        });
    }

    @JavascriptInterface
    public void refreshFeedAdVisibility(Object arg) {
        ThreadHelper.runOnUiThread(() -> {
            if (feedAdController != null) {
                feedAdController.refreshVisibility(json(arg));
            }
        });
    }

    @JavascriptInterface
    public boolean clickFeedAd(Object arg) {
        // Not posted to the UI thread: it returns false when there is no controller, and otherwise
        // the controller's answer.
        return feedAdController != null && feedAdController.handleClick(json(arg));
    }

    @JavascriptInterface
    public boolean dismissFeedAd(Object arg) {
        // Works like clickFeedAd: it runs on the bridge thread and returns false without a
        // controller.
        return feedAdController != null && feedAdController.handleDismiss(json(arg));
    }
}
