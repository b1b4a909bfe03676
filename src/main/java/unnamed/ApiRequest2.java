/*
 * Sends JSON POST requests through Volley, using a request helper base class whose two key getters
 * this subclass supplies. Each post method builds the endpoint URL with encryptWithSecret, puts
 * its arguments into a new JSONObject, and runs a JsonRequestBuilder bound to the application
 * context from AppBootstrap2. Network results go to the success and error callbacks through the
 * builder. A JSON failure while building the body never reaches the network and is passed to the
 * error callback instead.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest2 extends BaseRequestHelper {

    public ApiRequest2(Context context) {
        super(context);
    }

    /**
     * 发送POST请求，请求体包含一个字段
     *
     * @param data            String
     * @param toyCallABoolean SuccessCallback
     * @param toyCallBBoolean ErrorCallback
     */
    public void postJson(String data, RequestCallbacks.SuccessCallback<JSONObject> toyCallABoolean, RequestCallbacks.ErrorCallback toyCallBBoolean) {

        final long longds = System.currentTimeMillis();

        // The URL is built again on each call rather than stored.
        final String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject body = new JSONObject();
        try {
            // The request uses a 15 s initial timeout and at most one retry. With a backoff
            // multiplier of 1.0, Volley adds 15 s × 1.0 to the timeout, so the retry waits up to
            // 30 s.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                            .setUrl(url)
                            .setBody(body)
                            .setSuccessListener(toyCallABoolean)
                            .setErrorListener(toyCallBBoolean)
                            .setMethod(Request.Method.POST)
                            .setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f))
                            .build())
                            .execute();

        } catch (JSONException e) {
            // If building the body throws, nothing is sent, and the error callback (when given)
            // receives the JSONException wrapped in a VolleyError. With no callback the failure is
            // silent.
            if (toyCallBBoolean != null) {
                toyCallBBoolean.onError(new VolleyError(e));
            }
        }

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548533L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSecretKey() {

        final long longds = System.currentTimeMillis();

        String mSecretKey = StringDecoder.decode(new byte[]{}, new byte[]{});

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548533L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mSecretKey;
    }

    @Override
    public String getAppKey() {

        final long longds = System.currentTimeMillis();

        String mAppKey = DeviceReportBuilder.getAuthKey();

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548533L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mAppKey;
    }

    /**
     * 发送POST请求，请求体包含两个字段
     *
     * @param str1            String
     * @param str2            String
     * @param toyCallABoolean SuccessCallback
     * @param toyCallBBoolean ErrorCallback
     */
    public void postTwoFields(String str1, String str2, RequestCallbacks.SuccessCallback<JSONObject> toyCallABoolean, RequestCallbacks.ErrorCallback toyCallBBoolean) {

        final long longds = System.currentTimeMillis();

        // Follows the same flow as postJson, but puts two string fields into the body before
        // sending.
        final String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str1);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
                    ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                            .setUrl(url)
                            .setBody(body)
                            .setSuccessListener(toyCallABoolean)
                            .setErrorListener(toyCallBBoolean)
                            .setMethod(Request.Method.POST)
                            .setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f))
                            .build())
                            .execute();

        } catch (JSONException e) {
            // As in postJson, a body-building failure goes only to the error callback, and the
            // request is not made.
            if (toyCallBBoolean != null) {
                toyCallBBoolean.onError(new VolleyError(e));
            }
        }

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548533L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
