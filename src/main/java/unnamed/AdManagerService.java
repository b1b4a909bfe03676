/*
 * A single reporting call: an event name and a JSONObject payload, sent with a Context.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 统计事件的上报服务
 */
public interface AdManagerService {

    void reportEvent(Context context, String eventName, JSONObject data);
}
