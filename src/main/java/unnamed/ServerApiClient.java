/*
 * Posts JSON with OkHttp and turns each reply into a success or error callback. postJson
 * optionally encodes the body with GZEncodeUtils and enqueues it on a lazily built shared client.
 * The async callback decodes the reply and reads a nested status object. Parse failures, transport
 * failures and empty bodies go to errorCallback. Status STATUS_SUCCESS with error code 0 goes to
 * successCallback; any other status goes to errorCallback through createServerError. Callbacks run
 * on OkHttp's background thread, not the caller's. Both logging helpers return at once unless
 * DebugFlags.isDebug() is true.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApiClient {
    /**
     * Counts as success only together with an error code of 0.
     */
    public static final int STATUS_SUCCESS = 1;

    /**
     * Shared by every request and created on the first getHttpClient call.
     */
    private static OkHttpClient httpClient;

    public static final String fallbackText = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static void logSuccess(Call call, JSONObject postData, JSONObject response) {
        logRequestAndResponse(call, postData, response);
    }


    /**
     * Skipped outside debug mode. A null response is concatenated as the text "null".
     */
    private static void logRequestAndResponse(@NonNull Call call, JSONObject postData, JSONObject response) {
        if (!DebugFlags.isDebug()) {
            return;
        }
        // The log lines are only built here; nothing is printed.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = call.request();
        String method = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        String params = StringDecoder.decode(new byte[]{}, new byte[]{}) + (postData == null ? "" : postData.toString());
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + response;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    public static void logFailure(Call call, JSONObject postData, Exception exception) {
        logFailureDetails(call, postData, exception);
    }


    /**
     * Builds the client once: 10-second connect timeout, with retries on connection failure; later
     * calls return the same instance.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }


    private static void logFailureDetails(@NonNull Call call, JSONObject postData, Exception exception) {
        if (!DebugFlags.isDebug()) {
            return;
        }
        // The log lines are only built here; nothing is printed.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = call.request();
        String method = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        String params = StringDecoder.decode(new byte[]{}, new byte[]{}) + (postData == null ? "" : postData.toString());
        // getMessage may be null, which is concatenated as "null".
        String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage();
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * encodeRequest controls both the request encoding and how the reply is decoded. With null
     * jsonData, no body is attached and OkHttp sends its default GET. The Call returns immediately
     * so the caller can cancel it.
     */
    public static Call postJson(boolean encodeRequest, String url, final JSONObject jsonData, final RequestCallbacks.SuccessCallback<JSONObject> successCallback, final RequestCallbacks.ErrorCallback errorCallback) {
        Request.Builder requestBuilder = new Request.Builder().url(url);

        if (jsonData != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody requestBody;
            if (encodeRequest) {
                // The encoded text replaces the raw JSON as the body, under the same media type.
                String encodedBody = GZEncodeUtils.aEn3(jsonData.toString());
                requestBody = RequestBody.create(mediaType, encodedBody);
            } else {
                requestBody = RequestBody.create(mediaType, jsonData.toString());
            }
            requestBuilder.post(requestBody);
        }

        Call call = getHttpClient().newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                logFailure(call, jsonData, e);
                if (errorCallback != null) {
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorCallback.onError(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody responseBody = response.body();
                // A null body skips parsing and reports a fixed error message below.
                if (responseBody != null) {
                    CommonServerError serverError = null;
                    JSONObject responseJson = null;
                    JSONObject replyJson = null;
                    int replyCode = 0;
                    int errorCode = 0;

                    try {
                        // string() consumes the body and can throw IOException; the catch below
                        // turns that into a serverError.
                        String responseString = responseBody.string();

                        if (encodeRequest) {
                            // In encoded mode, a reply that starts and ends with the two marker
                            // strings is taken as plain JSON. Any other reply is first decoded
                            // with aDe3. If that decoding does not yield valid JSON, the raw text
                            // is parsed instead.
                            if (responseString.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && responseString.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                responseJson = new JSONObject(responseString);
                            } else {
                                try {
                                    responseJson = new JSONObject(GZEncodeUtils.aDe3(responseString));
                                } catch (JSONException e) {
                                    responseJson = new JSONObject(responseString);
                                }
                            }
                        } else {
                            responseJson = new JSONObject(responseString);
                        }

                        // getJSONObject throws when the nested object is missing, so such a reply
                        // becomes an error. A missing reply code defaults to 0, which is never
                        // success.
                        replyJson = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        replyCode = replyJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorCode = replyJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        serverError = new CommonServerError();
                        // If the top-level JSON parsed but the nested object was missing, the
                        // whole JSON is the message; otherwise the exception message is used.
                        if (responseJson != null) {
                            serverError.setMessage(responseJson.toString());
                        } else {
                            serverError.setMessage(e.getMessage());
                        }
                    }

                    if (serverError != null) {
                        logFailure(call, jsonData, serverError);
                        if (errorCallback != null) {
                            errorCallback.onError(serverError);
                        }
                    } else if (replyCode == STATUS_SUCCESS && errorCode == 0) {
                        logSuccess(call, jsonData, responseJson);
                        if (successCallback != null) {
                            successCallback.onSuccess(responseJson);
                        }
                    } else {
                        // Non-success replies are logged with the success logger, since the HTTP
                        // exchange itself completed.
                        logSuccess(call, jsonData, responseJson);
                        if (errorCallback != null) {
                            // replyJson is non-null here: serverError is null only when
                            // getJSONObject succeeded.
                            CommonServerError error = createServerError(replyJson, responseJson.toString(), replyCode);
                            errorCallback.onError(error);
                        }
                    }
                } else {
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, jsonData, error);
                    if (errorCallback != null) {
                        errorCallback.onError(error);
                    }
                }
            }
        });
        return call;
    }



    /**
     * Always uses encoded mode, so both the body and the reply go through GZEncodeUtils.
     */
    public static Call postEncodedJson(String url, JSONObject jsonData, final RequestCallbacks.SuccessCallback<JSONObject> successCallback, final RequestCallbacks.ErrorCallback errorCallback) {
        return postJson(true, url, jsonData, successCallback, errorCallback);
    }


    public static CommonServerError createServerError(JSONObject errorJson, String response, int statusCode) {
        return buildErrorFromJson(errorJson, response, statusCode);
    }


    /**
     * errorJson must be non-null. The error code defaults to 0 and the message to an empty string
     * when absent. statusCode is the reply code from the response, not an HTTP status.
     */
    private static CommonServerError buildErrorFromJson(JSONObject errorJson, String response, int statusCode) {

        int code = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = errorJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The constructor text is a fixed prefix plus the nested JSON; setMessage then sets the
        // server's message separately.
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorJson);
        error.setStatus(statusCode);
        error.setErrorCode(code);
        error.setMessage(msg);
        error.setResponse(response);

        return error;
    }

}
