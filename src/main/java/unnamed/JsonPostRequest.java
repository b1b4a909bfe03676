/*
 * Request helper built on BaseRequestHelper. postJson sends one request with an empty JSON body
 * through the inherited HTTP client and hands the reply to the given success or error callback.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 每日状态接口
 */
public class JsonPostRequest extends BaseRequestHelper {

    public JsonPostRequest(Context context) {
        super(context);
    }

    /**
     * 查询当日状态
     */
    public void postJson(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No parameters are added, so the body is always the empty object {}.
        JSONObject params = new JSONObject();
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
