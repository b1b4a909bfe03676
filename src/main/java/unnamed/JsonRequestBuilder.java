/*
 * Builds Volley requests that send an encoded JSON body and give the caller a JSONObject taken out
 * of a wrapped server reply. Builder.buildRequest fills in defaults and creates a
 * JsonRequestBuilder. Its createRequest wraps the inherited method, url, shouldCache and
 * retryDelay fields and the caller's params into a JsonBodyRequest with a retry policy. On a
 * Volley worker thread parseNetworkResponse turns the reply bytes into a string, optionally
 * decoded. On delivery deliverResponse checks the reply's code field against expectedCode and
 * passes on either a server error or the inner result string, which the constructor's lambda
 * parses for notifySuccess, while failures reach notifyError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.yao.guang.base.net.YGServerError;
import com.yao.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json请求的builder,包括对应的成功的结果回调和失败的消息回调。
 *
 */
public final class JsonRequestBuilder extends ApiRequest<JsonRequestBuilder, JSONObject> {

    /**
     * Settings are copied from the builder through ApiRequest, then retryDelay is forced to 0;
     * createRequest passes retryDelay into the expectedCode slot of JsonBodyRequest, so a reply
     * must carry code 0 to count as success.
     */
    public JsonRequestBuilder(ApiRequest.Builder<JsonRequestBuilder, JSONObject> builder) {
        super(builder);
        this.retryDelay = 0;
    }

    /**
     * Final stop for a failed request: when logging is on it writes method, url, params, apiTag
     * and the error message, then hands the error to errorListener if one is set. It is reached
     * through the ErrorCallback lambda built in createRequest, so Volley errors, ParseErrors and
     * YGServerErrors all arrive here.
     */
    private void notifyError(String apiTag, VolleyError error) {
        long currentMillis = System.currentTimeMillis();
        if (Logger.isEnabled()) {
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + apiTag);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onError(error);
        }
        // The elapsed time of the listener call is printed only when it exceeds the fixed
        // threshold; the same measuring pattern wraps most methods in this file.
        long diffMillis = System.currentTimeMillis() - currentMillis;
        if (diffMillis > 1702374548663L) {
            System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success counterpart of notifyError: it logs the same request fields plus the response, then
     * calls listener.onSuccess if a listener is set. The JSONObject it receives is the inner
     * result, already unwrapped and parsed by JsonBodyRequest.
     */
    private void notifySuccess(String apiTag, JSONObject response) {
        long currentMillis = System.currentTimeMillis();
        if (Logger.isEnabled()) {
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + apiTag);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
        long diffMillis = System.currentTimeMillis() - currentMillis;
        if (diffMillis > 1702374548663L) {
            System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a Builder bound to the queue that RequestQueues.getSharedQueue returns for this
     * context, so requests built from it are queued there.
     */
    public static ApiRequest.Builder<JsonRequestBuilder, JSONObject> newBuilder(Context context) {
        long currentMillis = System.currentTimeMillis();
        ApiRequest.Builder<JsonRequestBuilder, JSONObject> builder = new Builder(context, RequestQueues.getSharedQueue(context));
        long diffMillis = System.currentTimeMillis() - currentMillis;
        if (diffMillis > 1702374548663L) {
            System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The two lambdas carry apiTag into notifySuccess and notifyError. Arguments reach
     * JsonBodyRequest by position: apiTag becomes the header value gServerTag, shouldCache becomes
     * decodeBody, and retryDelay becomes expectedCode. The params argument must not be null,
     * because the JsonBodyRequest constructor calls params.toString() on it.
     */
    @Override
    public Request<?> createRequest(String apiTag, JSONObject params) {
        long currentMillis = System.currentTimeMillis();
        RequestCallbacks.SuccessCallback<JSONObject> callback = response -> notifySuccess(apiTag, response);
        RequestCallbacks.ErrorCallback errorCallback = error -> notifyError(apiTag, error);

        JsonBodyRequest request = new JsonBodyRequest(method, url, params, apiTag,
                shouldCache, callback, errorCallback, retryDelay);
        // A retry policy set on the builder takes precedence. Otherwise Volley's
        // DefaultRetryPolicy(10000, 1, 1f) allows one retry, and a backoff of 1 adds the current
        // timeout to itself: 10 s on the first try, then 10000 + 10000 × 1 = 20 s on the retry.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            RetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 1, 1f);
            request.setRetryPolicy(retryPolicy);
        }

        if (Logger.isEnabled()) {
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            // The log shows arrayParams when set, else this.params, while the body actually sent
            // is built from the params argument, which may differ.
            if (arrayParams != null) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayParams.toString());
            } else {
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            }

            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + apiTag);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long diffMillis = System.currentTimeMillis() - currentMillis;
        if (diffMillis > 1702374548663L) {
            System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }


    /**
     * Volley JsonRequest whose body is the encoded params text and whose typed result is a String;
     * the JSONObject the caller sees is built later by the listener lambda given to super.
     * expectedCode is the success code, decodeBody decides whether reply bytes go through
     * Convert.decode, and gServerTag becomes the only custom header.
     */
    public static class JsonBodyRequest extends com.android.volley.toolbox.JsonRequest<String> {
        private int expectedCode = 0;
        private boolean decodeBody;
        private String gServerTag;

        public static final int DEFAULT_FLAGS = 0;

        /**
         * @param successCallback 请求回来的结果回调
         * @param errorCallback   请求错误回调
         */
        public JsonBodyRequest(
                int requestMethod, String url, JSONObject params, String gServerTag, boolean decodeBody,
                RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback, int expectedCode) {
            // The body is Convert.encode applied to the params JSON text. The listener runs after
            // deliverJsonResponse has unwrapped the reply. It parses the inner string into a
            // JSONObject, and if the string is not valid JSON it reports a VolleyError wrapping
            // the JSONException through errorCallback instead. If successCallback is null, the
            // listener does nothing with the reply.
            super(requestMethod, url, Convert.encode(params.toString()), response -> {
                long currentMillis = System.currentTimeMillis();
                if (successCallback != null) {
                    try {
                        successCallback.onSuccess(new JSONObject(response));
                    } catch (JSONException e) {
                        errorCallback.onError(new VolleyError(e));
                    }
                }
                long diffMillis = System.currentTimeMillis() - currentMillis;
                if (diffMillis > 1702374548663L) {
                    System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, errorCallback);
            this.decodeBody = decodeBody;
            if (Logger.isEnabled()) {
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(params.toString()));
            }
            this.expectedCode = expectedCode;
            this.gServerTag = gServerTag;

            // When gServerTag parses as JSON, one key is stripped and the object is re-serialized
            // before it is used as a header. If the key is absent, or the tag is not JSON (the
            // exception is swallowed), the original text is kept.
            try {
                JSONObject jobj = new JSONObject(gServerTag);
                // 若存在指定字段则移除后重新序列化
                if (jobj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jobj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.gServerTag = jobj.toString();
                }
            } catch (JSONException e) {
            }

        }

        /**
         * A non-empty tag produces a fresh map holding only that one header, so nothing from
         * super.getHeaders is sent with it; an empty or null tag falls back to super.getHeaders.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentMillis = System.currentTimeMillis();
            Map<String, String> headers;
            if (!TextUtils.isEmpty(gServerTag)) {
                headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gServerTag);
            } else {
                headers = super.getHeaders();
            }
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Returns a fixed content type in place of JsonRequest's default.
         */
        @Override
        public String getBodyContentType() {
            long currentMillis = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * 统一业务错误
         *
         * @param response : String response
         */
        public void deliverJsonResponse(String response) {
            // Unwraps the server envelope. In this file it is called from deliverResponse with the
            // string that parseNetworkResponse produced.
            long currentMillis = System.currentTimeMillis();
            Logger.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);

            // A null reply still takes the success path with a fixed substitute string, which the
            // listener lambda then tries to parse as JSON.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diffMillis = System.currentTimeMillis() - currentMillis;
                if (diffMillis > 1702374548663L) {
                    System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            try {
                JSONObject jobj = new JSONObject(response);
                // optInt yields 0 when the code field is missing or not numeric. With the default
                // expectedCode of 0, a reply that has no code field therefore takes the success
                // branch.
                int errcode = jobj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any other code, for example 1 against an expected 0, becomes a YGServerError
                // carrying that code and the reply's message field (optString gives "" when it is
                // absent). deliverError sends it to the error listener.
                if (errcode != expectedCode) {
                    String errMsg = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError serverError = new YGServerError();
                    serverError.setErrorCode(errcode);
                    serverError.setMessage(errMsg);
                    deliverError(serverError);
                } else {
                    // On success only the result field's text is passed on; a nested object
                    // arrives as its JSON text. An empty value, or one equal to a fixed sentinel,
                    // is replaced by a fixed substitute. super.deliverResponse is used because
                    // calling this class's deliverResponse would re-enter deliverJsonResponse
                    // without end.
                    String jObjectResult = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (jObjectResult == null
                            || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(jObjectResult)
                            || "".equals(jObjectResult)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        super.deliverResponse(jObjectResult);
                    }
                }

            } catch (Exception e) {
                // Any failure here, such as a reply that is not JSON, becomes a ParseError that
                // keeps the original stack trace. The trace is printed only when logging is on.
                if (Logger.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 请求回来的String数据需要检验错误，不能简单的通知到Listener完事
         */
        @Override
        public void deliverResponse(String response) {
            // Every successful network result passes through here, so the envelope check runs
            // before the caller's listener is reached.
            long currentMillis = System.currentTimeMillis();
            deliverJsonResponse(response);
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Runs on a Volley worker thread. The bytes become text in the platform default charset,
         * and when decodeBody is true the text also goes through Convert.decode. Any exception
         * becomes Response.error with a ParseError, so decoding failures reach the error listener
         * instead of being thrown. The cache entry comes from HttpHeaderParser.parseCacheHeaders,
         * so caching follows the reply's HTTP headers.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long currentMillis = System.currentTimeMillis();
            Response<String> callbacks;
            try {
                String jsonContent;
                if (decodeBody) { // 需要解码
                    jsonContent = Convert.decode(new String(response.data));
                } else {
                    jsonContent = new String(response.data);
                }
                callbacks = Response.success(jsonContent, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                callbacks = Response.error(new ParseError(e));
                long diffMillis = System.currentTimeMillis() - currentMillis;
                if (diffMillis > 1702374548663L) {
                    System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return callbacks;
            }
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return callbacks;
        }

    }

    /**
     * 构建json请求的builder
     *
     */
    public static class Builder extends ApiRequest.Builder<JsonRequestBuilder, JSONObject> {
        /**
         * Stores the context and queue through ApiRequest.Builder for the request built later.
         */
        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Defaults params to an empty JSONObject, whose text is {}. A null url is rejected with
         * IllegalArgumentException before any JsonRequestBuilder exists.
         */
        public JsonRequestBuilder buildRequest() {
            long currentMillis = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }

            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diffMillis = System.currentTimeMillis() - currentMillis;
                if (diffMillis > 1702374548663L) {
                    System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }

            JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(this);
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonRequestBuilder;
        }

        /**
         * Implements the generic build by delegating to buildRequest. The result is typed only as
         * the raw ApiRequest, so callers that need JsonRequestBuilder should call buildRequest
         * directly.
         */
        @Override
        public ApiRequest build() {
            long currentMillis = System.currentTimeMillis();
            JsonRequestBuilder jsonRequestBuilder = buildRequest();
            long diffMillis = System.currentTimeMillis() - currentMillis;
            if (diffMillis > 1702374548663L) {
                System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonRequestBuilder;
        }


    }


}
