/*
 * Makes a Volley JSON request whose reply is gzip-compressed JSON wrapped in an envelope.
 * parseNetworkResponse unzips and parses the bytes. deliverResponse then passes the envelope to
 * parseResponse, which compares its code field with the expected success code and either sends the
 * inner data on to the success path or turns the code and message into a YGServerError. A header
 * JSON string given at construction, with one key removed, is sent as a single header value that
 * replaces the parent's headers. Each method also times itself and prints the span only past a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.yao.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest2 extends JsonBidRequest {
    /**
     * Header JSON sent by getHeaders; when it is empty or null, the parent's headers are used.
     */
    private String rawJson;
    /**
     * The envelope code that counts as success; it is 0 unless the seven-argument constructor
     * gives another.
     */
    private int successCode;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_1 = -1;
    public static final int CODE_ERROR_2 = -2;
    public static final int CODE_ERROR_3 = -3;
    public static final int CODE_ERROR_4 = -4;

    /**
     * Uses 0 as the success code.
     */
    public JsonRequest2(int method, String url, JSONObject jSONObject, String headerJson, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        this(method, url, jSONObject, headerJson, successCallback, errorCallback, 0);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats null as empty. A non-empty header string becomes the only
        // header: the returned map holds just that entry, and the parent's headers are not merged
        // in.
        if (!TextUtils.isEmpty(this.rawJson)) {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.rawJson);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548664L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        Map<String, String> headers = super.getHeaders();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548664L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548664L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    /**
     * Reads the code with optInt, which gives 0 when the field is missing or not a number, so with
     * the default success code a reply with no code still counts as success.
     */
    public void parseResponse(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
        try {
            int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On success, if the checked string is empty (optString returns "" when the field is
            // missing) or equals one decoded value, an empty JSONObject is delivered; otherwise
            // the inner field is passed on, and optJSONObject gives null if it isn't an object.
            if (optInt == this.successCode) {
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(optString) && !"".equals(optString)) {
                    // Calls the parent's deliverResponse rather than this class's override, which
                    // would send the object straight back into parseResponse.
                    super.deliverResponse(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    super.deliverResponse(new JSONObject());
                }
            } else {
                // Any other code becomes a YGServerError that carries the code and the message
                // field and goes out through deliverError.
                String optString2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError yGServerError = new YGServerError();
                yGServerError.setErrorCode(optInt);
                yGServerError.setMessage(optString2);
                deliverError(yGServerError);
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548664L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void deliverResponse(JSONObject obj) {
        long currentTimeMillis = System.currentTimeMillis();
        parseResponse(obj);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548664L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Response<JSONObject> success = Response.success(new JSONObject(FileUtils2.gunzipToString(networkResponse.data)), HttpHeaderParser.parseCacheHeaders(networkResponse));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548664L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return success;
        } catch (Exception e) {
            Response<JSONObject> error = Response.error(new ParseError(e));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1702374548664L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return error;
        }
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends the parent's body unchanged.
        byte[] body = super.getBody();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548664L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * The header string is parsed so that one key can be dropped and the rest written back out. If
     * the key is absent, or parsing throws JSONException, the string is kept exactly as given.
     */
    public JsonRequest2(int method, String url, JSONObject jSONObject, String headerJson, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback, int successCode) {
        super(method, url, jSONObject, successCallback, errorCallback);
        this.rawJson = headerJson;
        try {
            JSONObject headerObject = new JSONObject(headerJson);
            if (headerObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                headerObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.rawJson = headerObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }
}
