/*
 * Sends single-property profile updates through AnalyticsHelper.sendProfile, each under a decoded
 * key with false as the second argument. Every method builds a fresh JSONObject and swallows the
 * exceptions it catches.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报工具类
 */
public class EventReporter5 {

    /**
     * 上报不同的布尔值
     */
    public static void reportBoolean(boolean isValid) {
        // Only JSONException is caught here, unlike reportString, so runtime exceptions from
        // sendProfile propagate.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isValid);
            AnalyticsHelper.sendProfile(properties, false);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 上报不同的字符串
     */
    public static void reportString(String str) {
        // Catches any Exception, covering failures inside sendProfile as well as put.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            AnalyticsHelper.sendProfile(properties, false);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void reportIfNotEmpty(String info) {
        // Null or empty info is skipped entirely, so no profile update is sent.
        if (TextUtils.isEmpty(info)) return;
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
            AnalyticsHelper.sendProfile(properties, false);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void reportNetworkType() {
        String cacheType;
        try {
            // Checks run in order, so a device passing every EnvironmentChecker check reports the
            // first value even when a consent prompt is pending; the third value is used only when
            // neither applies.
            if (EnvironmentChecker.passesAllChecks(AppActionUtils.getApplication())) {
                cacheType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (PrefsHelper.getInstance().shouldPromptConsent()) {
                cacheType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                cacheType = StringDecoder.decode(new byte[]{}, new byte[]{});

            }

            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheType);
            AnalyticsHelper.sendProfile(properties, false);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void reportMessage(String msg) {
        // As in reportBoolean, only JSONException is caught.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            AnalyticsHelper.sendProfile(properties, false);
        } catch (JSONException e) {
            // ignore
        }
    }

}
