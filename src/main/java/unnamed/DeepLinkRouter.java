/*
 * Intent helpers that put a message JSON or a payload into extras, and that launch a payload
 * string as a VIEW Intent in a new task.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 打开深链路由：把拼好的路由串作为 VIEW 意图的数据交给系统
 */
public class DeepLinkRouter {

    /** 把消息体放进打开页面的 Intent */
    public static void putMessageExtra(Intent intent, JSONObject message) {
        // The message is stored as its JSON text under a decoded key.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
    }

    /** 把路由串放进打开页面的 Intent */
    public static void putPayloadExtras(Intent intent, String key, String payload) {
        intent.putExtra(key, payload);
    }

    public static boolean dispatchPayload(Context context, String payload) {
        // A null context or an empty payload returns false without starting anything.
        if (context == null || TextUtils.isEmpty(payload)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload));
        // NEW_TASK is required when starting an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.warn(null, e.getMessage());
            return false;
        }
    }
}
