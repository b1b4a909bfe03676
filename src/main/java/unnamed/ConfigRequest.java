/*
 * Sends the switch-configuration request through the BaseRequestHelper HTTP client. Both entry
 * points build an empty JSON body, use method 1, attach the caller's success and error callbacks
 * and send the request encrypted.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 账号开关配置接口
 */
public class ConfigRequest extends BaseRequestHelper {

    public ConfigRequest(Context context) {
        super(context);
    }

    /**
     * 查询开关
     */
    public void requestConfig(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        // The URL is a decoded string passed through encryptWithSecret; the body is an empty JSON
        // object.
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * 查询开关（备用地址）
     */
    public void requestConfigAlt(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    @Override
    public String getSecretKey() {
        // Overrides the helper's secret with a decoded string.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
