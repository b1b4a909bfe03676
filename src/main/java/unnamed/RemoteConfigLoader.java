/*
 * Singleton that queues a string request on the large-pool queue for a URL held in a hidden
 * string, then hands the response text to the callback. A request error also calls the callback,
 * with an empty string, so callers get a result either way.
 */
package unnamed;

import android.content.Context;

/**
 * 登录结果回来后再取一段远端文本（地址是隐藏字符串）：取到的文本交给回调，请求失败时交回空串
 */
public class RemoteConfigLoader {

    private static final RemoteConfigLoader instance = new RemoteConfigLoader();

    public static RemoteConfigLoader getInstance() {
        return instance;
    }

    public interface Callback {
        void onResult(String value);
    }

    public void requestUrl(Context context, Callback callback) {
        // A failed request and an empty response body look the same to the caller, because both
        // arrive as "".
        RequestQueueProvider.getLargePoolQueue(context).add(new StringResponseRequest(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                callback::onResult,
                error -> callback.onResult("")));
    }
}
