/*
 * Request helper for several account calls. Each method turns a hidden string into a URL with
 * encryptWithSecret, builds a JSON body and POSTs it through the base class's HTTP client with
 * sendEncrypted. The success and error callbacks go straight to the client, so results arrive as a
 * JSONObject or a VolleyError. postReport carries four profile fields, sendConfig and sendReport
 * send empty bodies, and postBatch sends a caller-supplied string map.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * 用户登录与信息接口
 */
public class ReportRequest extends BaseRequestHelper {

    public ReportRequest(Context context) {
        super(context);
    }

    /**
     * 微信登录/绑定
     */
    public void postReport(String avatar, String nickname, String openId, String unionId, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        // A null avatar, nickname, openId or unionId leaves that field out, because put with a
        // null value removes the key. If a put throws, the error is only logged, and the request
        // still goes out with whatever fields were added.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), avatar);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nickname);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * 设备登录
     */
    public void sendConfig(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        // Differs from sendReport only in the hidden URL string.
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * 刷新用户信息
     */
    public void sendReport(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * 带账号的请求
     */
    public void postBatch(Map<String, String> data, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each map entry becomes one string field of the body, with no fixed keys added.
        getHttpClient().setUrl(url).setBody(new JSONObject(data)).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * Supplies this helper's secret key from a hidden string.
     */
    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
