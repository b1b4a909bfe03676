/*
 * Sends JSON requests through one lazily built OkHttp client and hands each outcome to caller
 * callbacks on the main thread. postAsync builds a device JSON object, adds the current time and a
 * signature from Convert.sign, and sends it as a single header. It wraps any payload in an outer
 * object and encodes it with Convert.encode, then enqueues the call. The asynchronous callback
 * passes the body through Convert.decode and reads an integer code: zero goes to the success
 * callback, while a non-zero code, a missing body, a transport failure or any exception goes to
 * the error callback. Each posted callback first logs the request and outcome through logResponse
 * or logFailure, which write only when Logger is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.yao.guang.base.net.YGServerError;
import com.yao.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {

    /**
     * Stays null until the first getHttpClient call builds it, then is reused for every request
     * that method serves.
     */
    private static OkHttpClient sharedClient;

    /**
     * Tag passed to every Logger.verbose call in this class.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        // The client is built on first use with a 30-second connect timeout, the
        // RequestTimingListener event listener factory and retries on connection failure enabled.
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(RequestTimingListener.get
                    ()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient client = sharedClient;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1702374548667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    /**
     * Logging entry for a call whose body was decoded into JSON, whether its code was zero or not;
     * it delegates to writeRequestLog.
     */
    public static void logResponse(Call responseCall, String requestUrl, JSONObject payload, JSONObject response) {
        long startTime = System.currentTimeMillis();
        writeRequestLog(responseCall, requestUrl, payload, response);
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1702374548667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logging entry for a transport failure, a missing body or a parsing exception; it delegates
     * to writeFailureLog.
     */
    public static void logFailure(Call responseCall, String requestUrl, JSONObject payload, Exception error) {
        long startTime = System.currentTimeMillis();
        writeFailureLog(responseCall, requestUrl, payload, error);
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1702374548667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void writeRequestLog(@NonNull Call responseCall, String requestUrl, JSONObject payload, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // Nothing is written unless logging is enabled. Otherwise it writes two leading lines,
        // then one line each for the method, URL, payload, the requestUrl argument and the
        // response, then a closing line.
        if (Logger.isEnabled()) {
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Method and URL are read from the Call's own request, so they show what was actually
            // sent. postAsync passes the header value, not the URL, as requestUrl.
            Request httpRequest = responseCall.request();
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + httpRequest.method());
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + httpRequest.url());
            // A null payload is logged as an empty suffix instead of the text null.
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + (payload == null ? "" : payload.toString()));
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + requestUrl);
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1702374548667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Either callback may be null. In that case the matching outcome is parsed but neither
     * delivered nor logged, because logging happens only inside the posted lambdas.
     */
    public static void postAsync(Context requestContext, String requestUrl, JSONObject payload, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        JSONObject deviceJson = DeviceReportBuilder.buildDeviceJson(requestContext);

        // Stamp the device info with the current time, then add its signature
        try {
            // The timestamp is added before Convert.sign, so the signature covers it. The
            // signature field is added afterwards and is not part of the signed object. A
            // JSONException is swallowed, and the header is sent with whatever fields were already
            // set.
            deviceJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            String signature = Convert.sign(deviceJson);
            deviceJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), signature);
        } catch (JSONException ignored) {
        }

        // This string is captured by every callback lambda below and passed to the log methods as
        // their requestUrl argument.
        String headerValue = deviceJson.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header carry non-ASCII characters from the device JSON, which
        // Headers.Builder.add would reject.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{},
                new byte[]{}), headerValue);
        Request.Builder requestBuilder = new Request.Builder().url(requestUrl).headers(headersBuilder.build());

        // With a null payload no body is set, so the request keeps Request.Builder's default GET
        // method.
        if (payload != null) {
            JSONObject wrapper = new JSONObject();

            // The payload is nested under a single key. If the put throws, the stack trace is
            // printed and the empty wrapper is still encoded and sent.
            try {
                wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is the Convert.encode output of the wrapper's JSON text, using a media type
            // parsed from a decoded string.
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{})), Convert.encode(wrapper.toString())));
        }
        Request request = requestBuilder.build();

        // enqueue returns at once, and OkHttp runs the callback on its own dispatcher threads.
        // That is why every caller callback is posted through ThreadPoster.postToMainThread.
        HttpRequestHelper.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call responseCall, @NonNull IOException error) {
                long callStart = System.currentTimeMillis();

                // An IOException, such as a connection failure or timeout, reaches the caller as a
                // VolleyError that keeps only the exception's message.
                if (errorCallback != null) {
                    ThreadPoster.postToMainThread(() -> {
                        long postStart = System.currentTimeMillis();
                        HttpRequestHelper.logFailure(responseCall, headerValue, payload, error);
                        errorCallback.onError(new VolleyError(error.getMessage()));
                        long postElapsed = System.currentTimeMillis() - postStart;

                        if (postElapsed > 1702374548666L) {
                            System.out.println(postElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    });
                }
                long callElapsed = System.currentTimeMillis() - callStart;

                if (callElapsed > 1702374548666L) {
                    System.out.println(callElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call responseCall, @NonNull Response httpResponse) {
                long callStart = System.currentTimeMillis();

                try {
                    ResponseBody body = httpResponse.body();

                    if (body != null) {
                        // body.string() reads the whole body and can be called only once. If
                        // decoding or JSON parsing fails, control goes to the catch below.
                        JSONObject result = new JSONObject(Convert.decode(body.string()));
                        // optInt returns 0 when the key is missing or not numeric. For example, a
                        // decoded object without this field gives code 0 and takes the success
                        // branch.
                        int code = result.optInt(StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                        if (code == 0) {
                            if (successCallback != null) {
                                ThreadPoster.postToMainThread(() -> {
                                    long postStart = System.currentTimeMillis();
                                    HttpRequestHelper.logResponse(responseCall, headerValue, payload, result);
                                    // optJSONObject returns null when the field is absent or not
                                    // an object, so the success callback can receive null.
                                    successCallback.onSuccess(result.optJSONObject(StringDecoder.decode(new byte[]{},
                                            new byte[]{})));
                                    long postElapsed = System.currentTimeMillis() - postStart;

                                    if (postElapsed > 1702374548666L) {
                                        System.out.println(postElapsed + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // optString yields an empty string when the field is missing. For
                            // example, code 5 with a message produces a YGServerError with error
                            // code 5 and that message.
                            String message = result.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            YGServerError serverError = new YGServerError();

                            serverError.setErrorCode(code);
                            serverError.setMessage(message);
                            if (errorCallback != null) {
                                ThreadPoster.postToMainThread(() -> {
                                    long postStart = System.currentTimeMillis();
                                    HttpRequestHelper.logResponse(responseCall, headerValue, payload, result);
                                    errorCallback.onError(serverError);
                                    long postElapsed = System.currentTimeMillis() - postStart;

                                    if (postElapsed > 1702374548666L) {
                                        System.out.println(postElapsed + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported the same way as a parse failure: a ParseError
                        // wrapping a NullPointerException.
                        NullPointerException nullBodyError = new NullPointerException(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        VolleyError wrappedError = new ParseError(nullBodyError);

                        // The wrapper takes the inner exception's stack trace, so the reported
                        // frames are those of the original exception.
                        wrappedError.setStackTrace(nullBodyError.getStackTrace());
                        if (errorCallback != null) {
                            ThreadPoster.postToMainThread(() -> {
                                long postStart = System.currentTimeMillis();
                                HttpRequestHelper.logFailure(responseCall, headerValue, payload, nullBodyError);
                                errorCallback.onError(wrappedError);
                                long postElapsed = System.currentTimeMillis() - postStart;

                                if (postElapsed > 1702374548666L) {
                                    System.out.println(postElapsed + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception parseException) {
                    // This catches any exception from the try, including errors from
                    // body.string(), Convert.decode or JSON parsing. The stack trace is printed
                    // only when logging is enabled.
                    if (Logger.isEnabled()) {
                        parseException.printStackTrace();
                    }
                    VolleyError wrappedError = new ParseError(parseException);

                    // Copying the stack trace makes the ParseError point to where parsing failed
                    // instead of where the wrapper was created.
                    wrappedError.setStackTrace(parseException.getStackTrace());
                    if (errorCallback != null) {
                        ThreadPoster.postToMainThread(() -> {
                            long postStart = System.currentTimeMillis();
                            HttpRequestHelper.logFailure(responseCall, headerValue, payload, parseException);
                            errorCallback.onError(wrappedError);
                            long postElapsed = System.currentTimeMillis() - postStart;

                            if (postElapsed > 1702374548666L) {
                                System.out.println(postElapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        });
                    }
                }
                long callElapsed = System.currentTimeMillis() - callStart;

                if (callElapsed > 1702374548666L) {
                    System.out.println(callElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1702374548667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This mirrors writeRequestLog line for line, except that the last detail line shows the
     * error's message instead of a response. A null message is logged as the text null.
     */
    private static void writeFailureLog(@NonNull Call responseCall, String requestUrl, JSONObject payload, Exception error) {
        long startTime = System.currentTimeMillis();
        if (Logger.isEnabled()) {
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Request httpRequest = responseCall.request();
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + httpRequest.method());
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + httpRequest.url());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (payload == null ? "" : payload.toString()));
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + requestUrl);
            Logger.verbose(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + error.getMessage());
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1702374548667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
