package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 打开深链路由：把拼好的路由串作为 VIEW 意图的数据交给系统
 */
public class DeepLinkRouter {

    public static boolean dispatchPayload(Context context, String payload) {
        if (context == null || TextUtils.isEmpty(payload)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload));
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
