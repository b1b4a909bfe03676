/*
 * Sends POST requests through JsonRequestBuilder, each to a URL made by passing a decoded path
 * through encryptWithSecret. encryptWithSecret hands DeviceReportBuilder's secret key, this
 * class's getSecretKey value and the URL to DeviceReportBuilder.buildSignedKey, overriding hooks
 * from BaseRequestHelper. Each post method builds a JSON body, configures the builder with method
 * code 1 and the caller's callbacks, then calls execute. Results reach the caller only through
 * those callbacks, never as return values. Every method is wrapped in the same elapsed-time check
 * that prints only above a fixed constant.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester extends BaseRequestHelper {

    /**
     * BaseRequestHelper keeps this context; the post methods read it back as appContext when
     * creating builders.
     */
    public HttpRequester(Context appContext) {
        super(appContext);
    }

    @Override
    public String encryptWithSecret(String url) {
        long startTime = System.currentTimeMillis();

        // Two keys feed the signature: the static one from DeviceReportBuilder and the value of
        // getSecretKey, which a subclass may override.
        String encrytedUrl = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getSecretKey(), getSecretKey(), url);

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548467L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }

        return encrytedUrl;
    }

    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();

        // The key is rebuilt through StringDecoder.decode on every call, not cached.
        String secretKey = StringDecoder.decode(new byte[] {}, new byte[] {});

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548467L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }

        return secretKey;
    }

    public void postWithIdList(String value, List<String> idList,
            RequestCallbacks.SuccessCallback<JSONObject> successCallback,
            RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();

        // The path is signed before the body is built, so the URL does not depend on the
        // parameters sent.
        String requestUrl = encryptWithSecret(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject params = new JSONObject();

        try {
            // 添加参数
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);

            // 如果idList不为空，则作为数组参数添加
            if (idList != null && idList.size() > 0) {
                // The ids become a JSON array in list order, with duplicates kept.
                JSONArray paramsArray = new JSONArray(idList);
                params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramsArray);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the request still goes out with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }

        ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(appContext)
                .setUrl(requestUrl)
                .setBody(params)
                .setMethod(1)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .build())
                .execute();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548467L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    public void postForString(RequestCallbacks.SuccessCallback<String> successCallback,
            RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();

        // This request's body is an empty JSON object and its path differs from the other methods'
        // only by its decoded value.
        String requestUrl = encryptWithSecret(StringDecoder.decode(new byte[] {}, new byte[] {}));

        ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(appContext)
                .setUrl(requestUrl)
                .setBody(new JSONObject())
                .setSuccessListener(response -> {
                    // toString turns whatever response object the builder delivers into text, so
                    // the caller's String callback can receive it.
                    long callbackStartTime = System.currentTimeMillis();

                    successCallback.onSuccess(response.toString());

                    long callbackEndTime = System.currentTimeMillis() - callbackStartTime;
                    if (callbackEndTime > 1702374548467L) {
                        System.out.println(callbackEndTime + StringDecoder.decode(new byte[] {},
                                new byte[] {}));
                    }
                })
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548467L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    public void postWithParam(String value,
            RequestCallbacks.SuccessCallback<JSONObject> successCallback,
            RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();

        // Same flow as postWithIdList, but the body carries only the single value and no array.
        String requestUrl = encryptWithSecret(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with the body as it
            // stands.
            e.printStackTrace();
        }

        ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(appContext)
                .setUrl(requestUrl)
                .setBody(params)
                .setMethod(1)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .build())
                .execute();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548467L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }
}
