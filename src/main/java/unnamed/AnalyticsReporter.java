/*
 * Sends permission-page events to Sensors Data, each carrying one boolean property. reportFlagE
 * and reportFlagB store their result in static fields before tracking it. reportStage21 and
 * reportInitStage later re-send those stored values, so they report false until the matching
 * report call has run.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限页的埋点：存储权限（E）与电话状态权限（B）的结果、页面关闭与申请阶段
 */
public class AnalyticsReporter {

    /**
     * Volatile, so a value written on one thread is seen by later reads on another thread.
     */
    private static volatile boolean flagE;
    private static volatile boolean flagB;

    public static boolean isFlagEnabled() {
        return flagE;
    }

    public static void reportFlagE(boolean granted) {
        flagE = granted;
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    public static void reportFlagB(boolean granted) {
        flagB = granted;
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    public static void reportBoolEvent(boolean value) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void reportStage21() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), flagE);
    }

    public static void reportInitStage() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), flagB);
    }

    private static void track(String event, boolean value) {
        JSONObject properties = new JSONObject();
        // If put fails, the stack trace is printed and the event is still tracked with whatever
        // properties were added.
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
