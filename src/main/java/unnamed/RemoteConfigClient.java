/*
 * Sends two configuration requests. postDeviceInfo posts a JSON body; requestGlobalConfig posts a
 * protobuf request and converts the response into AdConfig4 for the success callback. Both build
 * their URL by passing an encoded path through decryptWithSecret, which combines
 * DeviceReportBuilder's public key with getSecretKey. Both send the supported group packages from
 * AppBootstrap2's app config and the operation count from SyncStateStore. Results reach the caller
 * only through the callbacks it passes in.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.yao.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告网络请求类
 */
public class RemoteConfigClient extends BaseRequestHelper {

    private static final String debugTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RemoteConfigClient(Context context) {
        super(context);
    }

    public void postDeviceInfo(RequestCallbacks.SuccessCallback<JSONObject> successListener, RequestCallbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        String url = decryptWithSecret(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // If a put fails, the exception is swallowed and the request still goes out with a body
        // holding only the fields added before the failure.
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppConfig().getSupportGroupPackages());
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), SyncStateStore.getInstance().getCount());
        } catch (JSONException ignore) {
        }

        // Volley's DefaultRetryPolicy here means a 10-second initial timeout, one retry, and a
        // backoff multiplier of 1, so the retry also waits 10 seconds.
        JsonRequestBuilder.newBuilder(AppBootstrap2.getApplication())
                          .setUrl(url)
                          .setBody(params)
                          .setSuccessListener(successListener)
                          .setErrorListener(errorListener)
                          .setMethod(1)
                          .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f))
                          .build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548273L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        String secret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548273L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return secret;
    }

    @Override
    public String decryptWithSecret(String val) {
        long startTime = System.currentTimeMillis();
        // The URL comes from three inputs: the public key, the secret from getSecretKey, and the
        // encoded value passed in.
        String result = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getPublicKey(), getSecretKey(), val);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548273L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void requestGlobalConfig(RequestCallbacks.SuccessCallback<AdConfig4> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = decryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}));
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder()
                                                                       .setOperationCount((int) SyncStateStore.getInstance().getCount())
                                                                       .setSupportGroupPackages(AppBootstrap2.getAppConfig().getSupportGroupPackages());
        GlobalConfigBeanPb.Req data = builder.build();

        // The default Resp instance tells ProtoNetRequest which message type to parse, which is
        // why resp can be cast to GlobalConfigBeanPb.Resp below.
        ProtoNetRequest.newBuilder(AppBootstrap2.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                       .setRequestMessage(data)
                       .setUrl(url)
                       .setMethod(1)
                       .setSuccessListener(resp -> {
                           long callbackStart = System.currentTimeMillis();
                           // With a null success callback, the response is still received but is
                           // not converted; the error callback is passed on as given, even if
                           // null.
                           if (successCallback != null) {
                               successCallback.onSuccess(AdConfigConverter.toAppConfigBundle((GlobalConfigBeanPb.Resp) resp));
                           }
                           long callbackElapsed = System.currentTimeMillis() - callbackStart;
                           if (callbackElapsed > 1702374548273L)
                               System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       })
                       .setErrorListener(errorCallback)
                       .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f))
                       .build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548273L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
