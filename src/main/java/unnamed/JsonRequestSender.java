package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class JsonRequestSender extends BaseRequestHelper {
    private final String endpointUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonRequestSender(Context context) {
        super(context);
    }

    public void sendJsonRequest(int i, String str, String str2, String str3,
                                String str4, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) {
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void reportJsonObject(@NonNull JSONObject jSONObject, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) {
        String encryptWithKeyAndIv = encryptWithKeyAndIv(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        getHttpClient().setUrl(encryptWithKeyAndIv).setBody(jSONObject).setSuccessListener(callback).setErrorListener(errorCallback).setRetryCount(1).build().execute();
    }
}
