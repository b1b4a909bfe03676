/*
 * Parses a JSON source string and, when its type field matches one fixed value, starts the launch
 * activity held in AppBootstrap2's config as a new task and returns true. A non-matching or empty
 * type, or any exception while parsing or launching, returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class ActivityLaunchHandler extends ChainedAdHandler {
    @Override
    public boolean canHandle(Context context, String src) {
        long startTime = System.currentTimeMillis();
		try {
            JSONObject srcJSON = new JSONObject(src);
            String type = srcJSON.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both checks must pass to claim the source; otherwise control falls out of the try
            // and returns false.
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                // With no config or no launch activity, nothing starts, yet the method still
                // returns true.
                if (AppBootstrap2.getAppConfig() != null && AppBootstrap2.getAppConfig().getLaunchActivity() != null) {
                    Intent intent=new Intent(context, AppBootstrap2.getAppConfig().getLaunchActivity());
                    // NEW_TASK is required when the context is not an Activity; Android throws on
                    // startActivity from such a context without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548440L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548440L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
