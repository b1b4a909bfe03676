/*
 * Request helper with one call. It POSTs an empty JSON body through sendEncrypted to a URL built
 * from a hidden string by encryptWithSecret, and hands the JSON response or Volley error to the
 * given callbacks.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 账号状态接口
 */
public class ReportManager extends BaseRequestHelper {

    public ReportManager(Context context) {
        super(context);
    }

    /**
     * 上报设备并获取账号状态
     */
    public void uploadReport(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        // Method 1 is Volley's POST, and the body is sent even though it has no fields.
        getHttpClient().setUrl(url).setBody(params).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    /**
     * Gives this helper its own secret key, held in a hidden string.
     */
    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
