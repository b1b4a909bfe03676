/*
 * Turns a JSON ad message into a launch of YGSdkWebActivity. canHandle() parses the content,
 * checks an action-type field against one expected value and requires a nested message object. It
 * then copies many fields of that object into Intent extras, using the boolean defaults given per
 * field. DeepLinkRouter adds further extras before the activity starts. The method returns true
 * only when the activity was started; a mismatch, bad JSON or a failure while launching yields
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yao.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebActivityLauncher extends ChainedAdHandler {

    /**
     * Returns true only after context.startActivity() has been called without throwing; every
     * other path returns false.
     */
    @Override
    public boolean canHandle(Context context, String adContent) {
        long currentTime = System.currentTimeMillis();
        try {
            // Malformed JSON throws here; the catch below turns that into a false result.
            JSONObject json = new JSONObject(adContent);
            String actionType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            JSONObject msgObj = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // All three conditions must hold: a non-empty action type, a match with the expected
            // value, and a nested object present. Otherwise no Intent is built.
            if (!TextUtils.isEmpty(actionType) && actionType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && msgObj != null) {
                // Missing fields fall back to the library defaults or to the explicit boolean
                // default passed beside each key.
                int showType = msgObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), showType);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Read once and reused: the URL goes into two extras here and below and is also
                // passed to putPayloadExtras().
                String url = msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                // Title and description are read into locals and placed into the extras next to
                // the second copy of the URL.
                String title = msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String desc = msgObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // Required by Android when starting an activity from a Context that may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));

                // Applied after the plain extras, so any key these helpers write replaces an
                // earlier value of the same name.
                DeepLinkRouter.putMessageExtra(intent, msgObj);
                DeepLinkRouter.putPayloadExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                // Fixes the target component explicitly, so the Intent needs no action or
                // resolution by filters.
                intent.setClass(context, YGSdkWebActivity.class);
                context.startActivity(intent);

                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1702374548439L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception in parsing or launching, including one from startActivity(), is
            // printed and the method falls through to return false.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports that the content was not handled, whether it did not match or an exception
        // occurred.
        return false;
    }
}
