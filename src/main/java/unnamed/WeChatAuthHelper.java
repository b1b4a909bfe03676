/*
 * Wraps the Umeng social SDK's WeChat calls for an Activity. One method removes the stored WeChat
 * authorization, and the other requests the user's WeChat profile and copies it into a
 * LoginResult. Each method registers an anonymous UMAuthListener that forwards completion, error
 * and cancel events to the caller's ResultCallback. Every forwarding step checks the callback for
 * null first, so callers may pass null. Results arrive asynchronously through the listener, not as
 * return values.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuthHelper {
    /**
     * On success the caller gets a null result, because the listener's data map is ignored here.
     */
    public static void logout(Activity activity, final ResultCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) callback.onResult(null);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The action code and Throwable are dropped, so the caller receives only a fixed
                // message.
                if (callback != null) callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) callback.onCancel();
            }
        });
    }

    public static void fetchUserInfo(Activity activity, final ResultCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // Copy the platform's user info entries into the result
                    LoginResult result = new LoginResult();
                    // Each field is read with its own decoded key. Map.get returns null for a key
                    // the platform did not supply, so that field stays null instead of failing.
                    result.firstInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.secondInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.thirdInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.fourthInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.fifthInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.sixthInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.seventhInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.eighthInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.ninthInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.tenthInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.eleventhInfo = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The message joins decoded fragments with the action code and the Throwable's
                // message. An empty string stands in when no Throwable is given.
                if (callback != null)
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) callback.onCancel();
            }
        });
    }
}
