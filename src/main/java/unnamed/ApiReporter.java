/*
 * Login and event reporting requests built on BaseRequestHelper. Each method forms its URL with
 * encryptWithSecret and fills a JSON body. It then sends the request through the HTTP client
 * builder using method 1 and sendEncrypted. getSecretKey overrides the base class key.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 登录与事件上报接口
 */
public class ApiReporter extends BaseRequestHelper {

    public ApiReporter(Context context) {
        super(context);
    }

    /**
     * 上报设备信息并获取登录状态
     */
    public void sendDeviceInfo(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The body stays empty, so only the URL sets this request apart.
        JSONObject params = new JSONObject();
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * 上报事件
     */
    public void sendStatusWithMessage(int eventType, String message) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        // A failed put is logged, and the request is still sent with the fields that were added.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No listeners are attached, so the outcome never returns to the caller.
        getHttpClient().setUrl(url).setBody(params).setMethod(1).build().sendEncrypted();
    }

    public void sendStatus(int eventType) {
        // A null message makes JSONObject.put remove that key, so the body carries only the event
        // type.
        sendStatusWithMessage(eventType, null);
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
