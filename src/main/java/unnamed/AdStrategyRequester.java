/*
 * Sends three kinds of ad strategy requests to a server and passes each reply to success and error
 * callbacks supplied by the caller. Each request method picks a decoded address from
 * getStrategyBaseUrl or getStrategyPath and passes it to decryptWithSecret. That method combines
 * it with getAppKey and getSecretKey through DeviceReportBuilder.buildSignedKey, and the result
 * becomes the request URL. Two methods send protobuf messages through ProtoNetRequest and the
 * third sends a JSON body through JsonRequestBuilder, all with method code 1. Every method also
 * times itself and prints the elapsed milliseconds only past a fixed threshold, which never
 * changes its result.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * 广告策略请求器。
 * 负责向服务端请求广告策略配置。
 */
public class AdStrategyRequester extends BaseRequestHelper {

    /**
     * The context goes only to the base class; the requests themselves are built with
     * AppBootstrap2.getApplication().
     */
    public AdStrategyRequester(Context context) {
        super(context);
    }

    /**
     * 请求广告策略。
     * 该方法会构建一个请求对象并发送出去。
     * @param adAutoStrategyResponseProtoISuccessCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void requestAdStrategy(RequestCallbacks.SuccessCallback<AdAutoStrategyProto.AdAutoStrategyResponse>
            adAutoStrategyResponseProtoISuccessCallback,
                                  RequestCallbacks.ErrorCallback errorCallback) {
        // startTime feeds the elapsed-time check at the end, which prints only when elapsed
        // exceeds the fixed threshold and leaves the request untouched.
        long startTime = System.currentTimeMillis();
        // The base address comes from getStrategyBaseUrl(true) and becomes the final URL through
        // decryptWithSecret, so the app key, secret key and address must all resolve before the
        // request is built.
        final String absoluteUrl = decryptWithSecret(getStrategyBaseUrl(true));
        // No fields are set on the builder, so the request sends a default AdAutoStrategyRequest.
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        // The response default instance is passed as the prototype for the reply type, and method
        // code 1 equals Volley's Request.Method.POST value.
        final ProtoNetRequest request1 =
                (ProtoNetRequest) ProtoNetRequest.newBuilder(AppBootstrap2.getApplication(),
                         AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(absoluteUrl)
                .setMethod(1)
                .setSuccessListener(adAutoStrategyResponseProtoISuccessCallback)
                .setErrorListener(errorCallback)
                .build();
        // Success or failure is reported only through the two listeners set on the builder, not
        // through a return value.
        request1.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548271L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重写父类方法，获取secretKey
     *
     * @return secretKey
     */
    @Override
    public String getSecretKey() {
        // The key is decoded again on every call rather than cached, so each signed URL triggers a
        // fresh decode.
        long startTime = System.currentTimeMillis();
        String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548271L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    /**
     * 重写父类方法，获取appKey
     *
     * @return appKey
     */
    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        // A SdkConfig2 status of 0 selects the first decoded app key and any other status selects
        // the second, so signing follows the status at call time.
        if (ModuleRegistry.getInstance(SdkConfig2.class).getStatus() == 0) {
            String appKey = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548271L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appKey;
        } else {
            String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548271L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appKey;
        }
    }

    @Override
    public String decryptWithSecret(String baseUrl) {
        long startTime = System.currentTimeMillis();
        // The address is not decrypted here: it goes with getAppKey() and getSecretKey() into
        // DeviceReportBuilder.buildSignedKey, and that result is what each request method uses as
        // its URL.
        String signed = DeviceReportBuilder.buildSignedKey(getAppKey(), getSecretKey(), baseUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548271L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signed;
    }

    /**
     * true returns the first decoded path, used by requestAdStrategyFile, and false returns the
     * second, used by requestStrategyJson.
     */
    private String getStrategyPath(boolean isAbsolutePath) {
        long startTime = System.currentTimeMillis();
        if (isAbsolutePath) {
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548271L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        } else {
            String path = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548271L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
    }

    /**
     * requestAdStrategy calls this with true; the flag chooses between two decoded base addresses.
     */
    private String getStrategyBaseUrl(boolean isProtobuf) {
        long startTime = System.currentTimeMillis();
        if (isProtobuf) {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548271L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        } else {
            String url = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548271L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
    }

    /**
     * 请求广告策略文件。
     * @param callback 成功回调
     * @param errorCallback 失败回调
     */
    public void requestAdStrategyFile(RequestCallbacks.SuccessCallback<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> callback,
                                      RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // This follows the same flow as requestAdStrategy, but with getStrategyPath(true) as the
        // address and the strategy-file request and response message types.
        final String absoluteUrl = decryptWithSecret(getStrategyPath(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        final ProtoNetRequest request =
                (ProtoNetRequest) ProtoNetRequest.newBuilder(AppBootstrap2.getApplication(),
                                AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                        .setRequestMessage(builder.build())
                        .setUrl(absoluteUrl)
                        .setMethod(1)
                        .setSuccessListener(callback)
                        .setErrorListener(errorCallback)
                        .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548271L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestStrategyJson(RequestCallbacks.SuccessCallback<JSONObject> callback,
                                    RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // The JSON variant signs getStrategyPath(false) and sends an empty JSONObject as the body.
        final String absoluteUrl = decryptWithSecret(getStrategyPath(false));
        //创建自定义请求
        JSONObject requestBody = new JSONObject();
        // DefaultRetryPolicy(30000, 3, 1f) allows up to three retries, and Volley adds timeout ×
        // multiplier to the timeout on each retry, so the attempts wait about 30, 60, 120 and 240
        // seconds; caching is switched off for this request.
        final JsonRequestBuilder customRequestBuilder = (JsonRequestBuilder) JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                .setUrl(absoluteUrl)
                .setBody(requestBody)
                .setSuccessListener(callback)
                .setShouldCache(false)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1f))
                .build();
        // As with the protobuf calls, the reply or failure reaches only callback or errorCallback.
        customRequestBuilder.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548271L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
