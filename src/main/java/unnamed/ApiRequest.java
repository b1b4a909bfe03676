/*
 * Holds the settings for one HTTP request, copied from a Builder, and turns them into a Volley
 * request on the shared queue. execute() first builds a signed body from the device JSON plus
 * server time, then builds URL parameters from either the array or the object parameters, hands
 * both to the subclass's createRequest, and adds the result to the request queue. Subclasses
 * supply createRequest and Builder.build(). A JSONException while assembling is printed and
 * nothing is queued.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.yao.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the concrete subclass type and U is the value type handed to the success callback.
 */
public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {
    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    @NonNull
    public String url;
    public JSONObject params;
    public JSONArray arrayParams;
    public Context context;
    public RequestCallbacks.SuccessCallback<U> listener;
    public RequestCallbacks.ErrorCallback errorListener;
    public boolean shouldCache;
    public RetryPolicy retryPolicy;
    public int retryDelay;
    public RequestQueue requestQueue;
    public int method;


    /**
     * Copies the builder's field values at construction, so later setter calls on the builder do
     * not change this request; the JSON objects themselves are shared references.
     */
    public ApiRequest(Builder<T, U> builder) {
        this.params = builder.params;
        this.arrayParams = builder.arrayParams;
        this.url = builder.url;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.retryPolicy = builder.retryPolicy;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.retryDelay = builder.retryDelay;
        this.shouldCache = builder.shouldCache;
    }


    /**
     * Receives the signed body string and the wrapped URL parameters; execute() adds whatever this
     * returns to the request queue.
     */
    public abstract Request<?> createRequest(String finalRequestBody, JSONObject urlParams);

    /**
     * The payload string is a snapshot of root taken before it is stored back into root and before
     * signing, so it holds neither itself nor the signature. The flag only chooses whether that
     * snapshot goes through Convert.encode; RequestSigner2.sign runs on root in either case, and
     * it runs last so the signature covers both added entries.
     */
    public String buildSignedBody(boolean encodeAndSign) throws JSONException {
        long t0 = System.currentTimeMillis();

        JSONObject root = DeviceReportBuilder.buildDeviceJson(this.context);
        root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerClock2.getServerTime());

        String businessPayloadStr = encodeAndSign
            ? Convert.encode(root.toString())
            : root.toString();

        root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), businessPayloadStr);

        RequestSigner2.sign(root);

        String finalRequestBody = root.toString();

        // Elapsed-time check repeated across the methods here: a message is printed only when the
        // cost exceeds the fixed threshold.
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return finalRequestBody;
    }

    /**
     * Always passes false, so the body here is never run through Convert.encode. If any step
     * throws JSONException, no request is added to the queue.
     */
    public final void execute() {
        long t0 = System.currentTimeMillis();

        try {
            String finalRequestBody = buildSignedBody(false);
            JSONObject urlParams = buildParams();
            Request<?> request = createRequest(finalRequestBody, urlParams);
            this.requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Non-empty array parameters take precedence. Example: arrayParams = [] with params = {"a":1}
     * takes the wrapJson path; arrayParams = [1] ignores params entirely.
     */
    public JSONObject buildParams() {
        long t0 = System.currentTimeMillis();

        JSONObject out;
        if (this.arrayParams != null && this.arrayParams.length() > 0) {
            out = DeviceReportBuilder.wrapArray(this.arrayParams);
        } else {
            out = DeviceReportBuilder.wrapJson(this.params);
        }

        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }


    /**
     * Defaults: method 1, which matches Volley's Request.Method.POST; shouldCache true, set in the
     * constructor; retryDelay 0. Every setter stores one value and returns this so calls can be
     * chained.
     */
    public static abstract class Builder<T extends ApiRequest<T, U>, U> {
        public int method = 1;
        public int retryDelay;
        public RequestQueue requestQueue;
        public String url;
        public Context context;
        public RequestCallbacks.SuccessCallback<U> listener;
        public RequestCallbacks.ErrorCallback errorListener;
        public boolean shouldCache;
        public JSONObject params;
        public JSONArray arrayParams;
        public RetryPolicy retryPolicy;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            this.shouldCache = true;
        }

        public Builder<T, U> setUrl(String url) {
            long t0 = System.currentTimeMillis();
            this.url = url;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setBody(JSONObject params) {
            long t0 = System.currentTimeMillis();
            this.params = params;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setArrayParams(JSONArray arrayParams) {
            long t0 = System.currentTimeMillis();
            this.arrayParams = arrayParams;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setSuccessListener(RequestCallbacks.SuccessCallback<U> listener) {
            long t0 = System.currentTimeMillis();
            this.listener = listener;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setErrorListener(RequestCallbacks.ErrorCallback errorListener) {
            long t0 = System.currentTimeMillis();
            this.errorListener = errorListener;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setRetryPolicy(RetryPolicy retryPolicy) {
            long t0 = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long t0 = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long t0 = System.currentTimeMillis();
            this.method = method;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setRetryDelay(int retryDelay) {
            long t0 = System.currentTimeMillis();
            this.retryDelay = retryDelay;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1702374548657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Subclasses are expected to construct their ApiRequest subtype through
         * ApiRequest(Builder), which copies the fields set here.
         */
        public abstract ApiRequest build();
    }
}
