/*
 * Volley JSON request that decodes the body, checks a result code inside the response and routes
 * failures to the error path. parseNetworkResponse turns the raw bytes into a JSONObject.
 * onResponse reads a nested result object and calls the success listener only when its code equals
 * SUCCESS_CODE and its error code is 0; otherwise it builds a CommonServerError through
 * parseErrorResponse. Each request has a 10 s timeout with no retries. getUrl prefixes the raw URL
 * with one of two decoded strings chosen by useAltUrl.
 */
package unnamed;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用JSON请求
 */
public class GzipJsonRequest extends JsonBidRequest {

    /**
     * 返回json成功码定义
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * Kept together with the request body for logging and error reporting.
     */
    private String url;
    private String requestBody;
    private boolean useAltUrl = false;

    public GzipJsonRequest(int method, String url, JSONObject jsonRequest, RequestCallbacks.SuccessCallback<JSONObject> listener,
                          RequestCallbacks.ErrorCallback errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // A null body is replaced by an empty JSON object, so requestBody is never null.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        initRetryPolicy();
    }

    public GzipJsonRequest(String url, JSONObject jsonRequest, RequestCallbacks.SuccessCallback<JSONObject> listener,
                          RequestCallbacks.ErrorCallback errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        // Unlike the other constructor, this one also logs the body through DebugLog2.
        DebugLog2.info(jsonRequest.toString());
        initRetryPolicy();
    }

    /**
     * Same as the four-argument constructor, but with useAltUrl set, which changes the prefix
     * getUrl adds.
     */
    public static GzipJsonRequest newCachedRequest(String url, JSONObject jsonRequest, RequestCallbacks.SuccessCallback<JSONObject> listener,
                                                  RequestCallbacks.ErrorCallback errorListener) {
        GzipJsonRequest cachedRequest = new GzipJsonRequest(url, jsonRequest, listener, errorListener);
        cachedRequest.setUseAltUrl(true);
        return cachedRequest;
    }

    /**
     * Builds a CommonServerError from the code and message fields, the given status and the whole
     * response text. In onResponse, the jsonRequest argument receives the full response and
     * response receives its nested result object.
     */
    public static CommonServerError parseErrorResponse(String url, String requestBody, JSONObject jsonRequest,
                                                       JSONObject response, int status) {
        int errorCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 错误码为4时弹出提示
        if (errorCode == 4) {
            ToastUtils2.showMessage(AppActionUtils.getApplication(), errorMsg);
        }
        CommonServerError mError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        mError.setStatus(status);
        mError.setErrorCode(errorCode);
        mError.setMessage(errorMsg);
        if (DebugFlags.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMsg + "   " + url);
        }
        AppLogger.getInstance().logJson(url, requestBody, jsonRequest);
        return mError;
    }

    private void initRetryPolicy() {
        // A 10000 ms timeout, zero retries and a zero backoff multiplier, so a slow request fails
        // once without being resent.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    @Override
    public String getUrl() {
        // Only newCachedRequest in this file sets the alternate prefix.
        if (useAltUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getRawUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getRawUrl();
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            DebugLog2.info(response.toString());
            if (DebugFlags.isDebug()) {
                String respRaw = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                respRaw = "\n" + respRaw;
            }
            // getJSONObject throws if the nested object is missing; that lands in the
            // JSONException branch as a ParseError.
            JSONObject result = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Both checks must pass. For example, code 1 with error code 0 succeeds, while code 1
            // with error code 7, or code 0, takes the error path with the code as status; an
            // absent error code counts as 0.
            if (code == SUCCESS_CODE && errCode == 0) {
                super.onResponse(response);
            } else {
                super.onErrorResponse(parseErrorResponse(url, requestBody, response, result, code));
            }

            if (DebugFlags.isDebug()) {
                int tbNetCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In debug builds, a network code above 500 in the top-level response is logged
                // with the request path.
                if (tbNetCode > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + tbNetCode + "   " + getRequestPath());
                }
            }
            // Logged for both success and server-error responses, but not when parsing throws.
            AppLogger.getInstance().logWithPriority(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.onErrorResponse(new ParseError(e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error listener is notified before any debug logging.
        super.onErrorResponse(error);
        if (DebugFlags.isDebug()) {
            String respRaw = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logText = "\n" + respRaw;
            AppLogger.getInstance().logToFile(url, respRaw);
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body through FileUtils4 and parses it. Any exception, including invalid
            // JSON, becomes an error Response with a ParseError instead of propagating.
            String jsonString = FileUtils4.readPossiblyGzippedString(response.data);
            return Response.success(new JSONObject(
                    jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public void setUseAltUrl(boolean useAltUrl) {
        this.useAltUrl = useAltUrl;
    }
}
