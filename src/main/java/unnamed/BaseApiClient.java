/*
 * Reports launch records. submitRecord sends the given JSON as an encrypted method-1 request to a
 * URL built by encryptWithSecret, and passes success and error back to the caller's callbacks. A
 * lazily created shared instance uses the Application from AppBootstrap2.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 启动记录上报接口
 */
public class BaseApiClient extends BaseRequestHelper {
    private static BaseApiClient instance;

    public BaseApiClient(Context context) {
        super(context);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. It reads the Application
     * from AppBootstrap2 on the first call, so call it after AppBootstrap2.init.
     */
    public static synchronized BaseApiClient getInstance() {
        if (instance == null) {
            instance = new BaseApiClient(AppBootstrap2.getApplication());
        }
        return instance;
    }

    public void submitRecord(JSONObject record, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The record is sent as given; this method adds no fields.
        getHttpClient().setUrl(url).setBody(record).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().sendEncrypted();
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
