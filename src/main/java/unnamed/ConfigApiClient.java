/*
 * Sends three requests through the HTTP builder inherited from BaseRequestHelper, each with method
 * code 1, which is Volley's POST value. submitEvent posts an id and a name with the caller's
 * callbacks. reportEvent posts an event and an extra with its own callbacks, which ignore the
 * outcome. fetchConfig posts no body. Each URL comes from DeviceReportBuilder.buildSignedKey,
 * which combines the auth key, a fixed segment and one of the path constants. Each method times
 * itself and prints the elapsed milliseconds only when they exceed a fixed threshold; the request
 * is unaffected either way.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigApiClient extends BaseRequestHelper {

    private static final String basePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String configPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String reportPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String eventPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public ConfigApiClient(Context context) {
        super(context);
    }

    /**
     * The caller learns the outcome only through success or error. The method itself returns
     * nothing.
     */
    public void submitEvent(String eventId,
                            String eventName,
                            RequestCallbacks.SuccessCallback<JSONObject> success,
                            RequestCallbacks.ErrorCallback error) {
        long start = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            // With org.json, a null value passed to put removes the key, so a null eventId or
            // eventName is simply left out of the body. A failed put is printed and the request is
            // still sent.
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventId
            );
            payload.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventName
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses reportPath, while reportEvent uses eventPath, so the two event methods reach
        // different endpoints.
        String requestUrl = DeviceReportBuilder.buildSignedKey(
                DeviceReportBuilder.getAuthKey(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                reportPath
        );
        getHttpClient()
                .setUrl(requestUrl)
                .setBody(payload)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(1)
                .build()
                .execute();
        // The timing here wraps only building and starting the request, not its response.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overrides the base class's key hook. It returns the same fixed decoded string on every call.
     */
    @Override
    public String getSecretKey() {
        long start = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Fire-and-forget: the caller gets no callback, and the listeners below neither read the
     * response nor surface errors.
     */
    public void reportEvent(String event, String extra) {
        long start = System.currentTimeMillis();
        String requestUrl = DeviceReportBuilder.buildSignedKey(
                DeviceReportBuilder.getAuthKey(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventPath
        );
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (JSONException ignored) {
        }
        getHttpClient()
                .setUrl(requestUrl)
                .setBody(payload)
                .setSuccessListener(new RequestCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        long innerStart = System.currentTimeMillis();
                        handleResponse(response);
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1702374548050L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(JSONObject response) {
                        long innerStart = System.currentTimeMillis();
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1702374548050L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new RequestCallbacks.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        long innerStart = System.currentTimeMillis();
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1702374548050L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setMethod(1)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A config request with a null body. Any parsing of the config is left to the caller's success
     * callback.
     */
    public void fetchConfig(RequestCallbacks.SuccessCallback<JSONObject> success,
                            RequestCallbacks.ErrorCallback error) {
        long start = System.currentTimeMillis();
        String requestUrl = DeviceReportBuilder.buildSignedKey(
                DeviceReportBuilder.getAuthKey(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                configPath
        );
        getHttpClient()
                .setUrl(requestUrl)
                .setBody(null)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(1)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
