/*
 * Sets up the Sensors Analytics SDK and sends super properties, user profile values, an
 * installation event and custom events through it. initSensors is the entry point: it picks the
 * report URL from the network tag, builds the SDK options, starts the SDK, registers super
 * properties and then calls reportDeviceProfile and reportInstallation. Every profile write goes
 * through sendProfile, which stamps the object with the current formatted time and chooses between
 * a set-once write and an overwrite. All other methods work on SensorsDataAPI.sharedInstance(),
 * the instance that startWithConfigOptions configures.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {

    private static boolean isTrackingEnabled() {
        String brand = AdConstants4.configBrand;
        return brand.equals(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}))
                || brand.equals(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The order of steps matters here: the SDK is started before any sharedInstance() call, so the
     * super properties, profile values and installation event below all reach the configured
     * instance.
     */
    public static void initSensors(Application context) {
        final String networkTag = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug());
        final String url;

        // The URL is one of two decoded endpoints, chosen by whether configWeight equals the
        // network tag, and that tag itself depends on the debug flag.
        if (!AdConstants4.configWeight.equals(networkTag)) {
            url = QuestServiceImpl5.decode(new byte[]{}, new byte[]{});
        } else {
            url = QuestServiceImpl5.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions op = new SAConfigOptions(url);
        // APP_START | APP_END
        op.setAutoTrackEventType(3)
                .enableLog(DebugFlags.isDebug());
        // Data collection is switched off in the options whenever PrefsHelper.isStoredFalse()
        // returns false, and this happens before the SDK starts.
        if (!PrefsHelper.getInstance().isStoredFalse()) {
            op.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(context, op);

        // Super properties are attached by the SDK to each later event. If any put throws,
        // registerSuperProperties is skipped, so no super properties are registered at all, while
        // the SDK stays started.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), AdConstants4.configBrand);
            jsonObject.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(context));
            jsonObject.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            jsonObject.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), AdConstants4.configVersionCode);
            jsonObject.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception e) {
            // ignored
        }
        reportDeviceProfile(context);
        reportInstallation();
    }

    /**
     * The remote channel from the basis provider wins, and the local ChannelHelper channel is the
     * fallback. The method makes two profile writes in separate try blocks, so a JSON failure in
     * the first still lets the second run.
     */
    public static void reportDeviceProfile(Context context) {
        String queryChannelFromApi = ComponentManager.Companion.getInstance().getBasisProvider().getChannel();
        String next = ChannelHelper.getChannel(context);
        // TextUtils.isEmpty is true for both null and "". For example, if the provider returns "",
        // the local channel is stored under both channel keys.
        if (TextUtils.isEmpty(queryChannelFromApi)) {
            queryChannelFromApi = next;
        }
        try {
            JSONObject deviceInfoList = new JSONObject();
            deviceInfoList.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), AdConstants4.configBrand);
            deviceInfoList.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), AdConstants4.configProductId);
            deviceInfoList.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), next);
            deviceInfoList.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), queryChannelFromApi);
            deviceInfoList.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), AdConstants4.configVersionCode);
            // This is a set-once write, so values recorded on the first run are not replaced by
            // later calls.
            sendProfile(deviceInfoList, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject();
            int appVersionCode = AppUtils2.getVersionCode(context, context.getPackageName());
            json.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), appVersionCode);
            json.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), ReflectionUtil.isReflectedFlagEnabled());
            // This is an overwrite, so the app version code and the reflection flag reflect the
            // latest launch.
            sendProfile(json, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The event is always sent first. The debug-only block after it builds a separate JSON object
     * and does not change what was tracked, and a JSONException there is ignored.
     */
    public static void trackEvent(String event, JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(event, jsonObject);

        if (DebugFlags.isDebug()) {
            try {
                JSONObject json = new JSONObject();
                json.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), event);
                json.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), jsonObject);
                QuestServiceImpl5.decode(new byte[]{}, new byte[]{});
                JsonUtils.formatJson(json.toString());
            } catch (JSONException e) {
                // ignored
            }
        }
    }

    /**
     * 上报profile，且仅上报一次
     */
    public static void reportProfileOnce(String value) {
        // Wraps the single value under one decoded key and sends it as a set-once profile write.
        try {
            JSONObject json = new JSONObject();
            json.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), value);
            sendProfile(json, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void warmUp() {
    }

    /**
     * A null object is ignored. Note that the caller's object is modified, because the timestamp
     * key is added to it before sending.
     */
    public static void sendProfile(JSONObject jsonObject, boolean once) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), DateUtils3.formatNow());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportInstallation() {
        SensorsDataAPI.sharedInstance().trackInstallation(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null WebView is ignored, so callers can pass a view that may not exist yet.
     */
    public static void enableWebViewTracking(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }
}
