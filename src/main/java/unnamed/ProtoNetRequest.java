/*
 * Builds and runs protobuf-over-HTTP calls on Volley. A ProtoRequestBuilder from newBuilder
 * collects the response prototype, an optional request message and the rawBytes switch;
 * buildProtoRequest checks the URL and creates a ProtoNetRequest that copies those settings.
 * createRequest wraps them in a ProtoByteRequest, which sends the serialized request message as
 * the body and, on a response, either parses the bytes straight into the prototype's type or first
 * unwraps a NetProtobuf.Response envelope and checks its code. Parsed messages and errors come
 * back through lambdas to deliverResponse and deliverError, which log when Logger is enabled and
 * then call the listeners inherited from ApiRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.yao.guang.base.net.YGServerError;
import com.yao.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request bound to protobuf response type T; its settings are fixed at construction, and each
 * createRequest call makes a fresh Volley request from them.
 */
public class ProtoNetRequest<T extends Message> extends ApiRequest<ProtoNetRequest<T>, T> {
    /**
     * These three settings are copied once from the builder, so builder setter calls made after
     * construction do not reach this request.
     */
    private final Message requestMessage;
    private final T responsePrototype;
    private boolean rawBytes;

    /**
     * Reads the builder through its static accessors; the unchecked cast relies on newBuilder
     * having stored a default instance of T.
     */
    public ProtoNetRequest(ProtoRequestBuilder<T> _requestType) {
        super(_requestType);
        this.requestMessage = ProtoRequestBuilder.getRequestMessage(_requestType);
        this.responsePrototype = (T) ProtoRequestBuilder.getResponsePrototype(_requestType);
        this.rawBytes = ProtoRequestBuilder.isRawBytes(_requestType);

        this.retryDelay = 0;
    }

    /**
     * Builds a new ProtoByteRequest on every call. The success and failure lambdas capture
     * _taskName so the trace lines in deliverResponse and deliverError can include it.
     */
    @Override
    public Request<?> createRequest(String _taskName, JSONObject _retryCount) {
        long startTime = System.currentTimeMillis();
        // The unchecked cast lets the Message produced by parseBody reach deliverResponse whatever
        // T is.
        RequestCallbacks.SuccessCallback successListener = (RequestCallbacks.SuccessCallback<Message>) response -> deliverResponse(_taskName, response);
        RequestCallbacks.ErrorCallback failureListener = error -> deliverError(_taskName, error);
        // The third argument fills the authToken slot, so a non-empty _taskName is what getHeaders
        // sends as the only header.
        ProtoByteRequest request = new ProtoByteRequest<>(this.method, this.url,
                _taskName,
                this.requestMessage, this.responsePrototype, this.rawBytes, successListener, failureListener);

        // Without a policy from the builder the default is a 10000 ms timeout, one retry and
        // backoff multiplier 1, so the retry gets 10000 + 10000 × 1 = 20000 ms.
        RetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        }

        // Trace of the outgoing call: method, URL, then arrayParams when set, otherwise the
        // request message as JSON (empty text if there is none), then the task name.
        if (Logger.isEnabled()) {
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.method);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.url);
            if (this.arrayParams != null) {
                Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.arrayParams.toString());
            } else {
                Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            }

            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + _taskName);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1702374548668L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return request;
    }

    /**
     * Entry point for callers. The builder gets this context's shared queue, and _defaultInstance
     * becomes the response prototype whose newBuilderForType creates every parsed response, so
     * pass the response type's default instance.
     */
    public static <M extends Message> ProtoRequestBuilder<M> newBuilder(Context mContext, M _defaultInstance) {
        long startTime = System.currentTimeMillis();
        ProtoRequestBuilder builder = ProtoRequestBuilder.withResponsePrototype(new ProtoRequestBuilder<>(mContext, RequestQueues.getSharedQueue(mContext)), _defaultInstance);
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1702374548668L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return builder;
    }

    /**
     * Reached through the failure lambda for transport errors, envelopes with a non-zero code and
     * protobuf parse failures. It logs the request context and error message when enabled, then
     * calls the inherited errorListener; with no listener set the error goes nowhere.
     */
    private void deliverError(String _taskName, VolleyError error) {
        long startTime = System.currentTimeMillis();

        if (Logger.isEnabled()) {
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.method);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.url);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + _taskName);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + (error != null ? error.getMessage() : ""));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        }

        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
        long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1702374548668L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }


    /**
     * Reached through the success lambda with the parsed message. It logs the request context and
     * response when enabled, then passes the response to the inherited listener, which is cast
     * unchecked to SuccessCallback and must be one.
     */
    private void deliverResponse(String _taskName, Message _response) {
        long startTime = System.currentTimeMillis();

        if (Logger.isEnabled()) {
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.method);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.url);
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + _taskName);
            // The response is dumped as JSON unless it is null or its simple class name equals
            // either decoded name; those cases log one fixed line instead.
            if (_response != null && !_response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[0], new byte[0])) &&
                    !_response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + JsonFormat.printToString(_response));
            } else {
                Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            }

            Logger.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        }

        if (this.listener != null) {
            ((RequestCallbacks.SuccessCallback) this.listener).onSuccess(_response);
        }
        long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1702374548668L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Adds protobuf settings to ApiRequest.Builder. The private constructor means instances come
     * only from newBuilder, which sets the response prototype first.
     */
    public static class ProtoRequestBuilder<T extends Message> extends ApiRequest.Builder {
        private Message requestMessage;
        private T responsePrototype;
        // When set, the response body is parsed as the message itself instead of a NetProtobuf.Response envelope
        private boolean rawBytes = false;

        private ProtoRequestBuilder(Context mContext, RequestQueue _defaultRequestQueue) {
            super(mContext, _defaultRequestQueue);
        }

        /**
         * Private setter; withResponsePrototype is the route newBuilder uses to reach it.
         */
        private ProtoRequestBuilder<T> setResponsePrototype(T _defaultInstance) {
            long startTime = System.currentTimeMillis();
            this.responsePrototype = _defaultInstance;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }


        /**
         * Static accessors used by the ProtoNetRequest constructor to read the private fields;
         * each returns the value current at that moment, null or false if never set.
         */
        public static Message getRequestMessage(ProtoRequestBuilder _key) {
            long startTime = System.currentTimeMillis();
            Message message = _key.requestMessage;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return message;
        }

        /**
         * Stores defaultInstance on the given builder and returns that same builder; the raw types
         * skip any check that it matches the builder's T.
         */
        public static ProtoRequestBuilder withResponsePrototype(ProtoRequestBuilder key, Message defaultInstance) {
            long startTime = System.currentTimeMillis();
            ProtoRequestBuilder responsePrototype = key.setResponsePrototype(defaultInstance);
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return responsePrototype;
        }

        public static Message getResponsePrototype(ProtoRequestBuilder key) {
            long startTime = System.currentTimeMillis();
            Message m = key.responsePrototype;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return m;
        }

        public static boolean isRawBytes(ProtoRequestBuilder key) {
            long startTime = System.currentTimeMillis();
            boolean rawBytes = key.rawBytes;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return rawBytes;
        }

        /**
         * The message becomes the HTTP body through ProtoByteRequest.getBody, and its type M is
         * independent of the response type T; without one no body is sent.
         */
        public <M extends Message> ProtoRequestBuilder<T> setRequestMessage(M _requestMessage) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = _requestMessage;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }


        /**
         * Returns the object buildProtoRequest creates, typed as ApiRequest for the parent
         * builder; call buildProtoRequest directly to keep ProtoNetRequest<T>.
         */
        @Override
        public ApiRequest build() {
            long startTime = System.currentTimeMillis();
            ProtoNetRequest<T> request = this.buildProtoRequest();
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return request;
        }


        /**
         * Fills in an empty params object when none was set, then requires a URL: a null url
         * throws IllegalArgumentException and no request is created. The new request copies the
         * protobuf settings at this moment.
         */
        public ProtoNetRequest<T> buildProtoRequest() {
            long startTime = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }

            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[0], new byte[0]));

                long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1702374548667L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
                throw exception;
            } else {
                ProtoNetRequest request = new ProtoNetRequest<>(this);
                long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1702374548667L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return request;
            }
        }

        /**
         * One-way switch, since no method here clears it. With it on, the envelope's code check is
         * skipped and any body is parsed as T.
         */
        public ProtoRequestBuilder<T> enableRawBytes() {
            long startTime = System.currentTimeMillis();
            this.rawBytes = true;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }
    }

    /**
     * Volley request that keeps the network result as raw bytes and parses it into T only at
     * delivery. Protobuf failures therefore surface through deliverError, not as a Volley
     * Response.error from parseNetworkResponse.
     */
    public static class ProtoByteRequest<T extends Message> extends Request<byte[]> {
        /**
         * Same value as Volley's Request.Method.GET.
         */
        public static final int METHOD_GET = 0;
        private final String authToken;
        private final MessageLite requestBody;
        private final RequestCallbacks.SuccessCallback<T> successListener;
        /**
         * Serves only as a factory: newBuilderForType gives an empty builder of T for each
         * response.
         */
        private final T responsePrototype;
        // Guards reads of the success listener
        private final Object lock = new Object();
        private final boolean rawBytes;

        /**
         * errorListener goes to Volley's Request, which calls it from deliverError;
         * successListener stays here and is called from parseBody.
         */
        public ProtoByteRequest(int method, String url, String authToken, MessageLite requestBody, T responsePrototype, boolean rawBytes, RequestCallbacks.SuccessCallback<T> successListener, @Nullable RequestCallbacks.ErrorCallback errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestBody = requestBody;
            this.successListener = successListener;
            this.responsePrototype = responsePrototype;
            this.rawBytes = rawBytes;
        }

        // Headers: the auth token under a single key when one is set, otherwise the defaults
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();

            // TextUtils.isEmpty treats null and "" alike, and both fall through to the inherited
            // headers, an empty map in Volley's base Request.
            if (!TextUtils.isEmpty(this.authToken)) {
                // A fresh map holding only the token, so this request sends no other custom
                // headers.
                HashMap map = new HashMap();
                map.put(StringDecoder.decode(new byte[0], new byte[0]), this.authToken);
                long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1702374548667L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return map;
            }
            Map<String, String> map = super.getHeaders();
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return map;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            // Volley sends this string as the Content-Type header whenever a body is written.
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        /**
         * Builds a new T from the bytes with the prototype's builder. mergeFrom throws
         * InvalidProtocolBufferException on malformed data, which handleResponseBytes turns into a
         * ParseError. With no success listener the bytes are not parsed at all.
         */
        private void parseBody(ByteString s) throws InvalidProtocolBufferException {
            long startTime = System.currentTimeMillis();
            if (this.successListener != null) {
                RequestCallbacks.SuccessCallback listener;
                // The listener is read under the lock, but the callback runs after the lock is
                // released, so a slow listener never holds it.
                synchronized (this.lock) {
                    listener = this.successListener;
                }
                listener.onSuccess(this.responsePrototype.newBuilderForType().mergeFrom(s).build());
            }
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        // Hands the delivered bytes to handleResponseBytes
        @Override
        public void deliverResponse(byte[] response) {
            // Volley calls this on its delivery thread after parseNetworkResponse succeeds, so
            // parsing and the success callback run there.
            long startTime = System.currentTimeMillis();
            this.handleResponseBytes(response);
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        /**
         * Two paths: with rawBytes the whole body is the message; otherwise the body is a
         * NetProtobuf.Response whose code chooses between parsing its data and reporting a server
         * error. Only InvalidProtocolBufferException is caught, so other runtime exceptions,
         * including those thrown by the success listener, leave this method.
         */
        public void handleResponseBytes(byte[] bytes) {
            long startTime = System.currentTimeMillis();
            try {
                if (this.rawBytes) {
                    this.parseBody(ByteString.copyFrom(bytes));
                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(bytes);
                    if (Logger.isEnabled()) {
                        // Data size in whole thousands of bytes, rounded down: 7999 bytes gives 7
                        // and the full envelope is logged as JSON, while 8000 bytes gives 8 and
                        // only that count is logged.
                        int length = response.getData().size() / 1000;
                        if (length <= 7) {
                            Logger.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + JsonFormat.printToString(response));
                        } else {
                            Logger.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + length + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // Code 0 means success and the data field is parsed as T. Any other code
                    // becomes a YGServerError carrying the server's code and msg, passed through
                    // Volley's deliverError to the error listener.
                    if (response.getCode() == 0) {
                        this.parseBody(response.getData());
                    } else {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        this.deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // The stack trace prints only when logging is on; the error is delivered either
                // way.
                if (Logger.isEnabled()) {
                    exception.printStackTrace();
                }

                // Copies the protobuf exception's stack trace onto the ParseError so traces point
                // at the parser, not at this line.
                ParseError parseError = new ParseError(exception);
                parseError.setStackTrace(exception.getStackTrace());
                this.deliverError(parseError);
            }
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        // Wraps the raw response body with its cache entry, or a ParseError on failure
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse netResponse) {
            long startTime = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                // No protobuf parsing happens here; malformed payloads are caught later in
                // handleResponseBytes at delivery time.
                result = Response.success(netResponse.data, HttpHeaderParser.parseCacheHeaders(netResponse));
                long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1702374548667L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
            } catch (Exception exception) {
                ParseError parseError = new ParseError(exception);
                result = Response.error(parseError);
                long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1702374548667L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
            return result;

        }

        // Request body: the serialized request message, or null without one
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            // When this returns null Volley writes no body, and for Method.GET Volley's stack does
            // not read the body at all.
            if (this.requestBody != null) {
                byte[] byteArray = this.requestBody.toByteArray();
                long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1702374548667L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return byteArray;
            }
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1702374548667L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;

        }
    }
}
