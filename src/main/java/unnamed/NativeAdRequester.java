/*
 * Builds and sends JSON requests to seven fixed endpoints and hands each response to
 * caller-supplied success and error callbacks. Every request method runs the same steps: it passes
 * one of the static endpoint strings through the inherited encryptWithSecret, builds a JSONObject
 * payload from its arguments, then drives the client from getHttpClient through url, body, both
 * listeners and a retry count of 1 before execute. The two overrides at the end implement base
 * class hooks for a secret key and an app key. Each method also times itself and prints only when
 * the elapsed time passes a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdRequester extends BaseRequestHelper {

    /**
     * Each endpoint string is decoded once, when the class is initialized, and is shared by every
     * instance; encryptWithSecret is applied again on each call rather than cached.
     */
    private static final String singleParamEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String multiParamEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String optionalParamEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String tokenOnlyEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String quadParamEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String bareEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String requiredParamEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The context goes only to the base class; apart from the static endpoints, this class keeps
     * no state of its own.
     */
    public NativeAdRequester(Context context) {
        super(context);
    }

    /**
     * 上传一个可选字段、一个必填字段、一个数值以及固定值1
     *
     * @param optionalValue  可选字段，为空时不上传
     * @param secondRequired 必填字段
     * @param count          数值字段
     */
    public void requestDetailed(String optionalValue, String secondRequired, int count,
                                RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                                RequestCallbacks.ErrorCallback errorCallback) {
        long nanoStart = System.currentTimeMillis();
        String endpoint = encryptWithSecret(quadParamEndpoint);
        // 构造JSON请求体
        JSONObject payload = new JSONObject();
        // TextUtils.isEmpty is true for both null and "", so either one skips the optional key. A
        // null secondRequired is not rejected: org.json removes the key when put receives a null
        // value, so the body then lacks it. A JSONException is swallowed, which leaves whatever
        // keys were already added, and the request still goes out.
        try {
            if (!TextUtils.isEmpty(optionalValue)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalValue);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondRequired);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            // This entry is the same constant on every call; only the other three vary. Example:
            // optionalValue "", secondRequired "x" and count 3 yield three keys holding "x", 3 and
            // 1.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException e) {
        }

        // The callbacks are passed straight through and the method returns nothing, so success or
        // failure reaches the caller only through them.
        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        // The elapsed time covers the encryption, the payload building and the execute call; the
        // print branch runs only when it exceeds the constant.
        long nanoDuration = System.currentTimeMillis() - nanoStart;
        if (nanoDuration > 1702374548053L) {
            System.out.println(nanoDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传两个可选字段、一个必填字段和两个数值
     *
     * @param optionalValue    可选字段，为空时不上传
     * @param secondRequired   必填字段
     * @param count            数值字段
     * @param secondaryCount   第二个数值字段
     * @param tagString        可选字段，为空时不上传
     * @param successCallback  成功后回调
     * @param errorCallback    失败后回调
     */
    public void requestWithTagsAndCounts(String optionalValue, String secondRequired, int count,
                                         int secondaryCount, String tagString,
                                         RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                                         RequestCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        String endpoint = encryptWithSecret(multiParamEndpoint);
        // 构造JSON请求体
        JSONObject payload = new JSONObject();
        // Up to five keys are written: both optional strings are dropped when null or empty, while
        // the two counts are always written, zero included. Example: optionalValue null,
        // secondRequired "x", count 0, secondaryCount 2 and tagString "" send three keys holding
        // "x", 0 and 2.
        try {
            if (!TextUtils.isEmpty(optionalValue)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalValue);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondRequired);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryCount);

            if (!TextUtils.isEmpty(tagString)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tagString);
            }
        } catch (JSONException e) {
        }

        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 不带额外字段上传的请求接口，空包
     */
    public void requestDefault(RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                               RequestCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        // The body is always an empty JSONObject, not null, unlike requestWithOptionalParam and
        // requestWithOptionalValue, which pass null when they have nothing to send.
        String endpoint = encryptWithSecret(bareEndpoint);
        // 构造JSON请求体
        JSONObject payload = new JSONObject();
        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 只涉及一个可选值，为空时上传空包
     */
    public void requestWithOptionalToken(String token,
                                         RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                                         RequestCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        String endpoint = encryptWithSecret(tokenOnlyEndpoint);
        JSONObject payload = new JSONObject();
        // A null or empty token still leaves payload as an empty object, so in that case setBody
        // receives an empty object rather than null.
        try {
            if (!TextUtils.isEmpty(token)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
        } catch (JSONException e) {
        }
        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 涉及一个非必须传的值
     *
     * @param optionalValue 可选值，如果非空才放到 JSON 里，为空时不带请求体
     */
    public void requestWithOptionalParam(String optionalValue,
                                         RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                                         RequestCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        String endpoint = encryptWithSecret(optionalParamEndpoint);

        // payload stays null unless optionalValue is non-empty, and that null is passed to setBody
        // unchanged; the client decides how to treat a null body.
        JSONObject payload = null;
        if (!TextUtils.isEmpty(optionalValue)) {
            payload = new JSONObject();
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalValue);
            } catch (JSONException e) {
            }
        }

        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求网络接口，传递一个必须传的参数
     *
     * @param requiredValue 放到 JSON 里
     */
    public void requestWithParam(String requiredValue,
                                 RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                                 RequestCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        String endpoint = encryptWithSecret(requiredParamEndpoint);

        // Unlike the optional variants, the key is written without an emptiness check, so "" is
        // sent as is; a null value makes org.json's put remove the key, which leaves an empty
        // object.
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requiredValue);
        } catch (JSONException e) {
        }

        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 可选值非空时才放到 JSON 里，为空时不带请求体
     */
    public void requestWithOptionalValue(String optionalValue,
                                         RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                                         RequestCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        // Follows the same flow as requestWithOptionalParam, including a null body when the value
        // is empty, but targets singleParamEndpoint.
        String endpoint = encryptWithSecret(singleParamEndpoint);
        JSONObject payload = null;
        if (!TextUtils.isEmpty(optionalValue)) {
            payload = new JSONObject();
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        optionalValue);
            } catch (JSONException e) {
            }
        }

        getHttpClient()
                .setUrl(endpoint)
                .setBody(payload)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setRetryCount(1)
                .build()
                .execute();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a freshly decoded string on every call rather than a cached field.
     */
    @Override
    public String getSecretKey() {
        long start = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * The app key is not stored here; each call fetches it again from
     * DeviceReportBuilder.getAuthKey, so a change there is seen on the next call.
     */
    @Override
    public String getAppKey() {
        long start = System.currentTimeMillis();
        String authKey = DeviceReportBuilder.getAuthKey();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return authKey;
    }
}
