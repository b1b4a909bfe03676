/*
 * Sends POST requests to a configuration backend through Volley and hands the results to the
 * caller's callbacks. Each request method first picks one of two encoded endpoints, depending on
 * whether the app config reports secure mode. It then resolves the endpoint into a URL with
 * decryptWithSecret, which combines DeviceReportBuilder's public key with the secret from
 * getSecretKey. Four methods post JSON bodies, while requestAdConfig posts a protobuf
 * AdConfigRequest and converts the protobuf reply into a PositionConfigBean. Bodies draw on state
 * held outside the class: the operation count in SyncStateStore, the stored strategy id per
 * position in AdConfigCache, and platform info from AdPlatformRegistry.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * Overrides getSecretKey and decryptWithSecret from BaseRequestHelper, so URL resolution for every
 * request here goes through these two overrides.
 */
public class ConfigRequester extends BaseRequestHelper {

    /**
     * Decoded once through StringDecoder when the class is loaded, unlike the other encoded
     * strings, which are decoded again on each call.
     */
    private static final String ENCODED_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public ConfigRequester(Context context) {
        super(context);
    }

    /**
     * Posts an empty JSON object to the endpoint chosen by secure mode, and passes both callbacks
     * straight to the request builder unchanged.
     */
    public void fetchConfig(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url;
        // Secure mode only changes which encoded endpoint is decoded, and both branches still pass
        // through decryptWithSecret.
        if (AppBootstrap2.getAppConfig().isSecureMode()) {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        JSONObject jsonObject = new JSONObject();
        // Volley's DefaultRetryPolicy(15000, 3, 1.0f) grows the timeout by timeout times the
        // multiplier on each retry. With a multiplier of 1.0 the timeouts double, running 15 s, 30
        // s, 60 s and 120 s over the first try and three retries.
        JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build()
                .execute();
        // The timing is printed to standard output rather than through Logger, and only when the
        // elapsed milliseconds exceed the fixed threshold. The same pattern closes every method in
        // this class.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }

    @Override
    public String getSecretKey() {
        // Decodes the secret again on every call. Because decryptWithSecret calls this each time
        // it resolves a URL, every request repeats the decode.
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
        return result;
    }

    @Override
    public String decryptWithSecret(String encryptedKey) {
        long startTime = System.currentTimeMillis();
        // Combines the public key, the secret and the encoded endpoint into the string that every
        // request method here uses as its URL.
        String result = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getPublicKey(), getSecretKey(), encryptedKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
        return result;
    }

    /**
     * Builds a JSON body from the position (location), the ad id, the network type description and
     * the operation count. It also adds the cached strategy id when AdConfigCache knows the
     * position, and a flag when the platform's targetCode is 220 or more.
     */
    public void requestWithParams(String location, String adId, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url;
        if (AppBootstrap2.getAppConfig().isSecureMode()) {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), location);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), adId);
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), NetworkTypeHelper.describeNetworkType(AppBootstrap2.getApplication()));
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), SyncStateStore.getInstance().getCount());
            // When the position is not cached, the strategy key is left out of the body entirely
            // rather than sent empty, and a debug line naming the position is logged instead.
            if (AdConfigCache.containsPositionId(location)) {
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), AdConfigCache.getStgId(location));
            } else {
                String message = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + location;
                String detail = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + location + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                Logger.debug(message, detail);
            }
            // A null lookup result skips the flag. For example, a targetCode of 219 also leaves it
            // out, while 220 adds it as true.
            AdPlatformRegistry.PlatformInfo platformInfo = AdPlatformRegistry.loadPlatformInfo(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            if (platformInfo != null && platformInfo.targetCode >= 220) {
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), true);
            }
            JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build()
                    .execute();
        } catch (Exception e) {
            // Any exception raised while building or sending, such as a JSONException from put,
            // reaches errorCallback wrapped in a VolleyError. errorCallback is called directly
            // here, so it must not be null.
            errorCallback.onError(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }

    /**
     * Posts an empty JSON body to the endpoint chosen by secure mode, the same steps as
     * fetchConfig.
     */
    public void requestSimple(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url;
        if (AppBootstrap2.getAppConfig().isSecureMode()) {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        JSONObject jsonObject = new JSONObject();
        JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }

    /**
     * Posts only the operation count from SyncStateStore. A failure from put or from building the
     * request reaches errorCallback wrapped in a VolleyError.
     */
    public void requestWithOperationCount(RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url;
        if (AppBootstrap2.getAppConfig().isSecureMode()) {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), SyncStateStore.getInstance().getCount());
            JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build()
                    .execute();
        } catch (Exception e) {
            errorCallback.onError(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }

    /**
     * Maps settings2 onto the protobuf request: the key becomes the position, the title becomes
     * the session id, and the state becomes the real-time bid type. Null strings are turned into
     * empty ones first, because protobuf string setters throw on null.
     */
    public void requestAdConfig(Settings2 settings2, RequestCallbacks.SuccessCallback<PositionConfigBean> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url;
        if (AppBootstrap2.getAppConfig().isSecureMode()) {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            url = decryptWithSecret(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        // The int cast narrows the long count, so a count of 2147483648 would be sent as
        // -2147483648.
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringUtils.nullToEmpty(settings2.getKey()))
                .setSessionId(StringUtils.nullToEmpty(settings2.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtils.nullToEmpty(NetworkTypeHelper.describeNetworkType(AppBootstrap2.getApplication())))
                .setOperationCount((int) SyncStateStore.getInstance().getCount())
                .setRealTimeBidType(settings2.getState());
        // As in requestWithParams, an unknown position leaves preStgId unset and logs the position
        // at debug level instead.
        if (AdConfigCache.containsPositionId(settings2.getKey())) {
            requestBuilder.setPreStgId(StringUtils.nullToEmpty(AdConfigCache.getStgId(settings2.getKey())));
        } else {
            String message = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + settings2.getKey();
            String detail = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + settings2.getKey() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            Logger.debug(message, detail);
        }
        AdPlatformRegistry.PlatformInfo platformInfo = AdPlatformRegistry.loadPlatformInfo(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Bid support is set only for a non-null platform whose targetCode is at least 220. For
        // example, 219 leaves the proto default of false.
        if (platformInfo != null && platformInfo.targetCode >= 220) {
            requestBuilder.setBidSupport(true);
        }
        // Only a positive count sets stgType, so 0 or a negative value leaves the proto default.
        if (settings2.getCount() > 0) {
            requestBuilder.setStgType(settings2.getCount());
        }
        // Score and values are optional: a null score leaves cachePrice unset, and null values
        // leave the bid map empty.
        if (settings2.getScore() != null) {
            requestBuilder.setCachePrice(settings2.getScore());
        }
        if (settings2.getValues() != null) {
            requestBuilder.putAllMaxBidEcpmMap(settings2.getValues());
        }
        // The default AdConfigResp instance is handed to ProtoNetRequest together with the request
        // message, and the success listener below casts each response to AdConfigResp.
        ProtoNetRequest.newBuilder(AppBootstrap2.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(requestBuilder.build())
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // successCallback may be null here, and the response is converted to a
                    // PositionConfigBean only when there is a callback to receive it.
                    if (successCallback != null) {
                        successCallback.onSuccess(AdConfigConverter.toPositionConfigBean((AdConfigProto.AdConfigResp) response));
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548275L) {
                        String message = callbackElapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        System.out.println(message);
                    }
                })
                .setErrorListener(errorCallback)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548275L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }
}
