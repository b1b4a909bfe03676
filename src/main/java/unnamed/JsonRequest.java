/*
 * Sends JSON payloads and tracking events through the request machinery inherited from
 * BaseRequestHelper. postJson wraps the caller's object under a decoded key and takes the target
 * URL from decryptWithKey. It then hands the body, both callbacks and a retry count of 1 to the
 * builder from getHttpClient. send passes an event straight to EventTracker2 with the inherited
 * appContext. Each method measures its own run time and prints it only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequestHelper{

    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonRequest(Context context) {
        super(context);
    }

    public void postJson(JSONObject json, RequestCallbacks.SuccessCallback<JSONObject> success, RequestCallbacks.ErrorCallback error) {

        long start = System.currentTimeMillis();
        // Computed outside the try, so this call is not covered by the JSONException handler
        // below.
        final String secretKey = decryptWithKey(StringDecoder.decode(new byte[]{}, new byte[]{}) );
        try {
            JSONObject reqObject = new JSONObject();
            reqObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

            getHttpClient()
                    .setUrl(secretKey)
                    .setBody(reqObject)
                    .setSuccessListener(success)
                    .setErrorListener(error)
                    .setRetryCount(1)
                    .build()
                    .execute();
        }catch (JSONException e) {
            // On a JSONException the error is logged and printed, and this method does not invoke
            // either callback itself.
            Logger.logException(logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void send(String event, JSONObject data) {

        long start = System.currentTimeMillis();
        // Uses the appContext field from the base class, so the tracker gets the context given to
        // the constructor.
        EventTracker2.getInstance(appContext).track(event, data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Overrides the base class's key accessor with a decoded constant, wrapped in the same timing
     * check as the other methods.
     */
    @Override
    public String getSecretKey() {

        long start = System.currentTimeMillis();
        String k = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548277L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return k;
    }
}
