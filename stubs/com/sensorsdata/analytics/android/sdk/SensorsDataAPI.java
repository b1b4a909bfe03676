// Stand-in for SensorsData's SensorsDataAPI (the analytics SDK is not served): builds each event with the
// distinct id and the super properties and logs it where the SDK would send it; keeps the user's profile (logged,
// as the start, only with enableLog); sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * The distinct id is a new random UUID for each instance, and super properties and profile live
 * only in memory, whereas the SDK keeps its anonymous id and super properties across restarts;
 * events here also lack the SDK's preset properties such as $os and $lib.
 */
public class SensorsDataAPI {

    static final int AUTO_TRACK_APP_CLICK = 4;
    private static final String TAG = "SA.SensorsDataAPI";
    private static SensorsDataAPI instance;

    private final SAConfigOptions options;
    private final boolean started;
    private boolean dataCollectEnabled;
    private String distinctId = UUID.randomUUID().toString();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();

    private SensorsDataAPI(SAConfigOptions options, boolean started) {
        this.options = options;
        this.started = started;
        this.dataCollectEnabled = started && !options.dataCollectDisabled;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (context == null || options == null) {
            throw new NullPointerException("Context and SAConfigOptions can not be null");
        }
        instance = new SensorsDataAPI(options, true);
        instance.log("started, server " + options.serverUrl);
    }

    /** Before startWithConfigOptions an instance that collects nothing, as the SDK's own. */
    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            return new SensorsDataAPI(new SAConfigOptions(null), false);
        }
        return instance;
    }

    public synchronized void enableDataCollect() {
        if (started) {
            dataCollectEnabled = true;
        }
    }

    public synchronized void identify(String distinctId) {
        if (distinctId != null && !distinctId.isEmpty()) {
            this.distinctId = distinctId;
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties, false);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!dataCollectEnabled || eventName == null) {
            return;
        }
        JSONObject event = new JSONObject();
        JSONObject props = new JSONObject();
        merge(props, superProperties, false);
        merge(props, properties, false);
        try {
            event.put("event", eventName).put("distinct_id", distinctId)
                    .put("time", System.currentTimeMillis()).put("properties", props);
        } catch (JSONException ignored) {
        }
        Log.i(TAG, "track " + event);
    }

    public void trackInstallation(String eventName) {
        // Tracks on every call, whereas the SDK records its install event only once per install.
        track(eventName, new JSONObject());
    }

    public synchronized void profileSet(JSONObject properties) {
        merge(profile, properties, false);
        log("profile " + profile);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        merge(profile, properties, true);
        log("profile " + profile);
    }

    /** Lets the page's JS SDK hand its events to this one; the stand-in only notes the page. */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        log("H5 bridge on " + webView);
    }

    boolean isAutoTracked(int eventType) {
        return (options.autoTrackEventType & eventType) != 0;
    }

    private void log(String message) {
        if (options.logEnabled) {
            Log.i(TAG, message);
        }
    }

    private static void merge(JSONObject target, JSONObject source, boolean onlyNew) {
        if (source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (onlyNew && target.has(key)) {
                continue;
            }
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
