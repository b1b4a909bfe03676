/*
 * Sends a five-field JSON object to an endpoint through the inherited HTTP client builder.
 * sendJsonRequest packs its int and four strings into a JSONObject and hands it to
 * reportJsonObject. reportJsonObject derives the URL with encryptWithKeyAndIv and fires the
 * request with the caller's callbacks.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestSender extends BaseRequestHelper {
    private final String endpointUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonRequestSender(Context context) {
        super(context);
    }

    public void sendJsonRequest(int i, String str, String str2, String str3,
                                String str4, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) {
        JSONObject jSONObject = new JSONObject();
        // A JSONException here is only logged, so the request still goes out carrying whichever
        // keys were put before the failure.
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportJsonObject(jSONObject, callback, errorCallback);
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void reportJsonObject(@NonNull JSONObject jSONObject, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) {
        String encryptWithKeyAndIv = encryptWithKeyAndIv(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request is built and executed in one chain, so results reach the caller only through
        // the two callbacks passed in.
        getHttpClient().setUrl(encryptWithKeyAndIv).setBody(jSONObject).setSuccessListener(callback).setErrorListener(errorCallback).setRetryCount(1).build().execute();
    }
}
