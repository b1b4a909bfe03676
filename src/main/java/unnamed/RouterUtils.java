/*
 * Wraps ARouter navigation for URL strings. navigate and navigateWithTransition ignore empty URLs
 * and attach a callback whose onLost goes through handleLost to trackLost, which records the
 * missing route with Sensors Analytics outside debug builds. Any exception thrown while building
 * or navigating is caught and shown as a toast posted to the UI thread: the exception message in
 * debug builds, otherwise a fixed message. getFragment and navigateWithParams call ARouter
 * directly and catch nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 ARouter 的路由跳转工具
 */
public class RouterUtils {

    /**跳转*/
    public static void navigate(String url,Context context) {
        DebugFlags.isDebug();

        // TextUtils.isEmpty covers both null and "", so no route is built for either.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build(Uri.parse(url))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            handleLost(postcard);
                        }
                    });
        } catch (Exception e) {
            // The toast is posted through ThreadHelper because navigation may be called off the
            // main thread, and a toast needs the UI thread.
            e.printStackTrace();
            if (DebugFlags.isDebug()){
                ThreadHelper.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showMessage(context, e.getMessage());
                    }
                });
            }else {
                ThreadHelper.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    public static void navigateWithTransition(String url,Activity context, int enterAnim, int exitAnim) {
        DebugFlags.isDebug();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            ARouter.getInstance()
                    .build(Uri.parse(url))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            handleLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The posted toast uses the application context, so it does not depend on the Activity
            // still being alive when the runnable runs.
            Context context1 = context.getApplicationContext();
            if (DebugFlags.isDebug()){
                ThreadHelper.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showMessage(context1, e.getMessage());
                    }
                });
            }else {
                ThreadHelper.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showMessage(context1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 路由没有找到 sensors处理
     */
    public static void handleLost(Postcard postcard) {
        //神策处理
        trackLost(postcard);
    }

    /**获取Fragment路由*/
    public static Fragment getFragment(String url) {
        // navigation() without a context returns an Object; the cast throws ClassCastException if
        // the route resolves to something other than a Fragment, while a null result passes
        // through.
        return (Fragment) ARouter.getInstance()
                .build(url)
                .navigation();
    }

    /**
     * sensors路由未找到的记录
     */
    private static void trackLost(Postcard postcard) {
        // The uri is read before the debug check; postcards built from a path string rather than a
        // Uri may have none, and those are skipped.
        Uri uri = postcard.getUri();
        if (DebugFlags.isDebug()) return;
        if (uri != null) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                // The event carries two properties: the lost URI as a string and one fixed value.
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            } catch (JSONException e) {
                // A JSONException only prints its stack trace; no event is sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a fixed route, passing the target url, a true flag and the source as extras. Unlike
     * navigate, there is no empty check, no lost callback and no catch, so errors propagate to the
     * caller.
     */
    public static void navigateWithParams(String source, String url) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), source)
                .navigation();
    }
}
