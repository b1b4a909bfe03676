/*
 * Builds JSON bodies and sends them as POST requests through the HTTP client inherited from
 * BaseRequestHelper. Each post method resolves its endpoint with encryptWithKey on a decoded
 * constant, wraps the caller's data in a new JSONObject, logs it under UPLOAD_KEY, and passes
 * body, callbacks and the same retry setup to the client builder. The three variants differ only
 * in body shape: plain payload, a name plus an encrypted payload and a flag, or a flag plus plain
 * payload. Results reach the caller only through the success and error callbacks.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装请求的便捷工具类（支持请求重试功能）
 */
public class PostRequest extends BaseRequestHelper {

    /**
     * Log tag used for every body these methods print.
     */
    private static final String UPLOAD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PostRequest(Context context) {
        super(context);
    }

    public void postPayload(JSONObject payload, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long funcStart = System.currentTimeMillis();
        String endpoint = encryptWithKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 处理 body
        JSONObject body = new JSONObject();
        // A JSONException here is only printed; the request is still sent with whatever the body
        // holds at that point.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug(UPLOAD_KEY, JsonUtils2.formatJson(body.toString()));

        // 创建带重试策略的请求对象
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        // Method 1 is Volley's Request.Method.POST value. execute() does not return the response;
        // the outcome arrives only through the two callbacks.
        getHttpClient().setUrl(endpoint)
                .setBody(body)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .execute();
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548530L) {
            System.out
                    .println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the base class's secret key as a decoded constant.
     */
    @Override
    public String getSecretKey() {
        long funcStart = System.currentTimeMillis();
        String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548530L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    /**
     * 支持传入obj
     */
    public void postTagged(String elementName, JSONObject jsonObject, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long funcStart = System.currentTimeMillis();
        String targetUrl = encryptWithKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 处理 body
        JSONObject requestBody = new JSONObject();
        // When jsonObject is null the body carries only elementName, with neither the ciphertext
        // entry nor the boolean entry.
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementName);
            if (jsonObject != null) {
                // Encrypts the JSON text; the boolean true entry is added only after the
                // ciphertext has been put.
                String cipherdata = StringCipher2.encrypt(jsonObject.toString());
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cipherdata);
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }

        } catch (Exception e) {
            e.printStackTrace();

            // If encryption or a put fails, the plaintext object goes in under a key instead, and
            // entries added before the failure, such as elementName, stay in the body.
            try {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Logs the unencrypted data rather than the body actually sent, only when AppBootstrap2
        // reports a debug build and there is data; any failure while logging is ignored.
        if (AppBootstrap2.isDebug() && jsonObject != null) {
            try {
                JSONObject debugJson = new JSONObject();
                debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementName);
                debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                Logger.debug(UPLOAD_KEY, JsonUtils2.formatJson(debugJson.toString()));
            } catch (Exception e) {

            }
        }


        // 创建带重试策略的请求对象
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        getHttpClient().setUrl(targetUrl)
                .setBody(requestBody)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .execute();
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548530L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Same flow as postPayload, except the body also gets a boolean true entry written before the
     * payload.
     */
    public void postFlagged(JSONObject payload, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long funcStart = System.currentTimeMillis();
        String url = encryptWithKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 处理 body
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug(UPLOAD_KEY, JsonUtils2.formatJson(body.toString()));

        // 创建带重试策略的请求对象
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        getHttpClient().setUrl(url)
                .setBody(body)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .execute();
        long funcEnd = System.currentTimeMillis();
        if (funcEnd - funcStart > 1702374548530L) {
            System.out.println((funcEnd - funcStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
