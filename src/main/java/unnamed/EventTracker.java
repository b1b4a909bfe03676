/*
 * Builds small JSON payloads and passes them to AppBootstrap2.reportJson under a decoded event
 * name. Each track method puts a name and a value under two decoded keys. trackLongEventWithFlags
 * and logAndTrackBoolean funnel into those two methods, the latter after writing a Logger.info
 * line.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    public static void trackBooleanEvent(String eventName, boolean eventValue) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap2.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    public static void trackLongEvent(String eventName, long eventValue) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap2.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    /**
     * Chooses between two decoded labels: one for status 1 and the other for every other value,
     * including 0 and negatives.
     */
    public static String describeStatus(int status) {
        String desc = (status == 1) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        return desc;
    }

    // Only the duration is reported; the other parameters are not used
    public static void trackLongEventWithFlags(boolean active, long duration, int status) {
        trackLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
    }

    /**
     * Only prefixEnabled reaches the tracker; maxTimeout and delay appear only in the logged
     * message.
     */
    public static void logAndTrackBoolean(boolean prefixEnabled, int maxTimeout, long delay) {
        Logger.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + prefixEnabled +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + maxTimeout +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + delay
        );
        trackBooleanEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), prefixEnabled);
    }
}
