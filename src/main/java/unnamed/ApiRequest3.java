/*
 * Describes one JSON HTTP request and sends it through a Volley RequestQueue. A Builder collects
 * the URL, JSON params or a JSON array, callbacks, retry settings, method and tag. build() checks
 * the URL and hands the builder to the constructor, which copies each value into public fields.
 * execute() or sendEncrypted() then assembles a signed device-report body, picks the params to
 * send, wraps both in a JsonRequest2 via buildRequest, and adds it to the queue. Volley's response
 * and error callbacks pass through handleResponse or handleError, which log the request and then
 * call the listener the caller set.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.yao.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest3 {
    @NonNull
    public String url;
    /**
     * Request params; for objects made through build() this is never null, since build() replaces
     * a missing body with an empty JSONObject.
     */
    public JSONObject defaultParams;
    /**
     * When non-null and holding at least one element, buildParams sends this array instead of
     * defaultParams.
     */
    public JSONArray paramArray;
    public RequestCallbacks.SuccessCallback<JSONObject> successListener;
    public RequestCallbacks.ErrorCallback errorListener;
    /**
     * Used as is when set; when null, buildRequest falls back to a fixed 10-second policy.
     */
    public DefaultRetryPolicy retryPolicy;
    /**
     * Passed straight to JsonRequest2 and kept apart from the Volley retry policy; zero unless set
     * on the builder.
     */
    public int retryCount;
    public Context mContext;
    public RequestQueue requestQueue;
    /**
     * A Volley Request.Method constant; the builder defaults it to POST.
     */
    public int method;
    public Object tag;

    /**
     * Log tag shared by every verbose log call in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiRequest3(Builder builder) {
        // Reads the builder through its static getters, except tag, which is read from the field
        // directly because the enclosing class can reach the nested class's private fields.
        this.defaultParams = Builder.getParams(builder);
        this.paramArray = Builder.getJSONArray(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.mContext = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.retryCount = Builder.getRetryCount(builder);
        this.tag = builder.tag;
    }

    public static Builder builder(Context context) {
        // Takes its queue from RequestQueues.getSharedQueue, so requests built this way share it;
        // Builder.create accepts any other queue.
        return Builder.create(context, RequestQueues.getSharedQueue(context));
    }

    public static class Builder {
        private String url;
        private JSONObject params;
        private JSONArray paramArray;
        private Context context;
        private RequestCallbacks.SuccessCallback<JSONObject> successListener;
        private RequestCallbacks.ErrorCallback errorListener;
        private DefaultRetryPolicy retryPolicy;
        private int retryCount = 0;
        private int method = Request.Method.POST;
        private RequestQueue requestQueue;
        private Object tag;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context, RequestQueue requestQueue) {
            Builder builder = new Builder(context);
            builder.requestQueue = requestQueue;
            return builder;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder setParamArray(JSONArray paramArray) {
            this.paramArray = paramArray;
            return this;
        }

        public Builder setSuccessListener(RequestCallbacks.SuccessCallback<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(RequestCallbacks.ErrorCallback listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }


        /**
         * build() may be called more than once; each call makes a new ApiRequest3 that holds the
         * same params object, not a copy.
         */
        public ApiRequest3 build() {
            // A missing body becomes an empty object so defaultParams is never null for requests
            // from build(); this also changes the builder's own field.
            if (params == null) {
                params = new JSONObject();
            }
            // The URL is the only required value; anything else left unset keeps its default or
            // stays null.
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return new ApiRequest3(this);
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static JSONObject getParams(Builder builder) {
            return builder.params;
        }

        public static JSONArray getJSONArray(Builder builder) {
            return builder.paramArray;
        }

        public static RequestCallbacks.SuccessCallback getSuccessListener(Builder builder) {
            return builder.successListener;
        }

        public static RequestCallbacks.ErrorCallback getErrorListener(Builder builder) {
            return builder.errorListener;
        }

        public static DefaultRetryPolicy getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getMethod(Builder builder) {
            return builder.method;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            return builder.requestQueue;
        }
    }


    /**
     * Logs the method, URL, params, the body that was sent and the response, then calls the
     * success listener if one is set; null params or a null response are logged as empty text.
     */
    private void handleResponse(String body, JSONObject response) {
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (defaultParams != null ? defaultParams.toString() : ""));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (successListener != null) {
            successListener.onSuccess(response);
        }
    }

    /**
     * Mirrors handleResponse, logging the error message instead of a response; the error listener,
     * if set, receives the VolleyError unchanged.
     */
    private void handleError(String body, VolleyError volleyError) {
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (defaultParams != null ? defaultParams.toString() : ""));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (volleyError != null ? volleyError.getMessage() : ""));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (errorListener != null) {
            errorListener.onError(volleyError);
        }
    }

    /**
     * 构建请求；未设置重试策略时使用默认的重试策略
     *
     * @param contentBody 请求体
     * @param jsonParam   请求参数
     */
    public Request<?> buildRequest(String contentBody, JSONObject jsonParam) {
        // The lambdas capture contentBody, so the response and error logs show the exact body sent
        // with this request.
        Request<JSONObject> request = new JsonRequest2(method, url, jsonParam, contentBody,
                response -> handleResponse(contentBody, response),
                error -> handleError(contentBody, error),
                retryCount);
        // The tag lets a caller cancel this request with RequestQueue.cancelAll(tag); a null tag
        // is stored as is.
        request.setTag(tag);

        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            // 10000 ms initial timeout, one retry and multiplier 1.0. Volley's policy grows the
            // timeout by the timeout times the multiplier, so the single retry waits 20000 ms.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(10000, 1, 1.0F);
            request.setRetryPolicy(defaultRetryPolicy);
        }

        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        if (paramArray != null) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + paramArray.toString());
        } else {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (defaultParams != null ? defaultParams.toString() : ""));
        }
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + contentBody);
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        return request;
    }

    /**
     * Sends the body with the report string left unencoded. A JSONException while building the
     * body is printed and the request is never queued, so neither listener is called.
     */
    public final void execute() {
        try {
            String jsonBody = buildBody(false);
            JSONObject params = buildParams();
            Request<?> request = buildRequest(jsonBody, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh device-report object from mContext and stamps it with the current time. It
     * then stores its own serialized form, passed through Convert.encode when encrypt is true,
     * under a second key. The timestamp is added first so the stored string includes it. Signing
     * comes last, so RequestSigner2.sign sees both added keys.
     */
    public String buildBody(boolean encrypt) throws JSONException {
        JSONObject reportJson = DeviceReportBuilder.buildDeviceJson(mContext);
        reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        String jsonStr = encrypt ? Convert.encode(reportJson.toString()) : reportJson.toString();
        reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonStr);
        RequestSigner2.sign(reportJson);
        return reportJson.toString();
    }

    /**
     * Same steps as execute, except that the nested report string is passed through
     * Convert.encode.
     */
    public final void sendEncrypted() {
        try {
            String jsonStr = buildBody(true);
            JSONObject params = buildParams();
            Request<?> request = buildRequest(jsonStr, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An array with at least one element wins. Null or an empty array such as [] falls back to
     * defaultParams.
     */
    public JSONObject buildParams() {
        return paramArray != null && paramArray.length() > 0
                ? DeviceReportBuilder.wrapArray(paramArray)
                : DeviceReportBuilder.wrapJson(this.defaultParams);
    }


}
