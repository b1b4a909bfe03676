/*
 * Sends a token in a JSON body to a URL. The URL is built by passing a decoded string through
 * encryptWithSecret from BaseRequestHelper, and the request goes out through the builder from
 * getHttpClient. The class supplies its own secret and an app key that depends on
 * AppBootstrap2.getSplashMode.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class JsonPostService extends BaseRequestHelper {

    public JsonPostService(Context context) {
        super(context);
    }

    public void sendJsonRequest(String token, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            getHttpClient().setUrl(url).setBody(jsonObject).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppKey() {
        // Splash mode 0 selects one decoded key; any other mode selects the other.
        return AppBootstrap2.getSplashMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
