/*
 * Passes calls from a web page's JavaScript to a native listener. Each @JavascriptInterface method
 * gets a JSONObject, reads a flag or parses it into a bean with fastjson, and hands the result to
 * the listener. The listener is held only weakly, so each method first looks it up and does
 * nothing once it has been collected. Six of the callbacks are posted to the UI thread through
 * ThreadHelper, because bridge methods run on the WebView's own thread rather than the main
 * thread. In videoInit and pageSelect a parse failure is printed and the listener then gets null.
 */
package com.syvetor.answer.web;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.VideoWebListener;
import unnamed.StringDecoder;
import unnamed.ThreadHelper;

/**
 * 视频广告答题页_接口
 */
@Keep
public class VideoWebInterface {

    /**
     * Weak, so the bridge registered with a WebView does not keep the listener alive; being
     * public, it can also be reassigned or set to null from outside.
     */
    public WeakReference<VideoWebListener> containerReference;

    /**
     * Only this weak reference is kept, so the listener gets callbacks only while something else
     * holds it strongly.
     */
    public VideoWebInterface(VideoWebListener containerKt) {
        containerReference = new WeakReference<>(containerKt);
    }

    public VideoWebListener getContainer() {
        // Returns null both when the field has been cleared and when the listener has been
        // garbage-collected; every bridge method checks for this.
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * 获取前端容器大小
     */
    @JavascriptInterface
    public String getContainerSize(JSONObject jsonData) {
        VideoWebListener container = getContainer();
        // The page gets an empty string back when no listener is left.
        if (container == null) return "";
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + container.getContainerSize();
        // Returns the listener's size string synchronously on the bridge thread instead of posting
        // it.
        return container.getContainerSize();
    }

    @JavascriptInterface
    public void videoInit(JSONObject jsonData) {
        if (jsonData == null) return;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + JsonUtils.formatJson(jsonData.toString());

        VideoWebListener container = getContainer();
        if (container != null) {
            VideoInitBean videoInitBean = null;
            try {
                // 字符串转对象
                String jsonString = jsonData.toString();
                // OrderedField keeps the JSON key order while parsing; on any exception
                // videoInitBean stays null.
                videoInitBean = JSON.parseObject(jsonString, VideoInitBean.class, Feature.OrderedField);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The anonymous Runnable can capture only effectively final locals, and videoInitBean
            // is reassigned inside the try, so it is copied first; the listener may therefore
            // receive null.
            VideoInitBean finalVideoInitBean = videoInitBean;
            ThreadHelper.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    container.onVideoInit(finalVideoInitBean);
                }
            }, false);
        }
    }

    /**
     * ( 显示内容视频 )
     */
    @JavascriptInterface
    public void videoShow(JSONObject jsonData) {
        if (jsonData == null) return;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + JsonUtils.formatJson(jsonData.toString());
        // optBoolean gives false when the key is absent or not a boolean, so a payload without the
        // flag passes false.
        boolean isVideoShow = jsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        VideoWebListener container = getContainer();
        if (container != null) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    container.setVideoShow(isVideoShow);
                }
            });

        }
    }

    /**
     * ( 页面选择题目 )
     */
    @JavascriptInterface
    public void pageSelect(JSONObject jsonData) {
        if (jsonData == null) return;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + JsonUtils.formatJson(jsonData.toString());

        // Parsing runs before the listener is checked, so the payload is parsed even when nobody
        // will receive it.
        AnswerWebCallbackBean callback = null;
        try {
            // 字符串转对象
            String jsonString = jsonData.toString();
            callback = JSON.parseObject(jsonString, AnswerWebCallbackBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoWebListener container = getContainer();
        if (container != null) {
            // As in videoInit, the final copy lets the Runnable capture a bean that is null after
            // a failed parse.
            AnswerWebCallbackBean finalCallback = callback;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    container.onPageSelect(finalCallback);
                }
            });
        }
    }

    @JavascriptInterface
    public void videoCanAnswer(JSONObject jsonData) {
        if (jsonData == null) return;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + JsonUtils.formatJson(jsonData.toString());
        // A missing or non-boolean flag is read as false.
        boolean canAnswer = jsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        VideoWebListener container = getContainer();
        if (container != null) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    container.setVideoCanAnswer(canAnswer);
                }
            });
        }
    }

    @JavascriptInterface
    public void videoGuideAnswer(JSONObject jsonData) {
        if (jsonData == null) return;
        // A missing or non-boolean flag becomes false before it is posted to the listener.
        boolean canDisable = jsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        VideoWebListener container = getContainer();
        if (container != null) {
            ThreadHelper.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    container.setVideoGuideAnswer(canDisable);
                }
            }, false);

        }
    }

    /**
     * ( 视频禁用事件触发范围 )
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jsonData) {
        if (jsonData == null) return;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + JsonUtils.formatJson(jsonData.toString());
        // optString returns an empty string when the key is absent, and that string is what
        // fastjson then parses as an array of area beans.
        String data = jsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<DisableTouchAreaBean> areaBeanList = JSON.parseArray(data, DisableTouchAreaBean.class);

        VideoWebListener container = getContainer();
        if (container != null) {
            // Called directly on the bridge thread, not posted to the UI thread like the other
            // callbacks.
            container.setDisableTouchAreas(areaBeanList);
        }
    }

    /**
     * ( 重置视频答题状态 )
     */
    @JavascriptInterface
    public void resetVideoAnswer(JSONObject jsonData) {
        // jsonData is ignored, so even a null payload triggers the reset.
        VideoWebListener container = getContainer();
        if (container != null) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    container.resetVideoAnswer();
                }
            });
        }
    }

    /**
     * ( 视频答题设置用户标签，不做处理 )
     */
    @JavascriptInterface
    public void setUserLabel(JSONObject jsonData) {
    }

}
