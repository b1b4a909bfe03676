/*
 * Builds and sends signed, gzip JSON requests through one shared instance, using the context and
 * request queue it inherits from BaseApi. Every request method takes the same path: build a signed
 * URL, start the parameters from DeviceInfoJson.buildDeviceInfoWrapped(context), add its own
 * fields, wrap the body with the debug flag, set the alternate-URL flag, enqueue the request, then
 * return HttpCall.execute on that same request. The first five methods build the URL from
 * getApiPath() with buildPrefixedSignedToken. The last three build it from a network tag, a
 * decoded path and getServiceName() with buildSignedString.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API请求服务
 * 通过此服务方便地发起各种网络请求
 */
public class ApiService extends BaseApi {

    /**
     * Lazily created shared instance, assigned only inside the synchronized getInstance.
     */
    private static ApiService instance;

    /**
     * The constructor is public, so other instances can exist beside the shared one; each is bound
     * to the application context.
     */
    public ApiService() {
        super(AppActionUtils.getApplication());
    }

    /**
     * Synchronized so that two threads making the first call concurrently still end up with a
     * single shared instance.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Supplies the path part of the URL for requestSimple, requestWithParams, requestAlipayAuth,
     * requestWithUserId and requestDefault.
     */
    public String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 发送简单请求
     *
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestSimple(
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        // The URL is derived from a decoded prefix, getApiPath() and the current debug flag, and
        // is rebuilt on every call.
        String url = DeviceInfoJson.buildPrefixedSignedToken(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), DebugFlags.isDebug());
        // Device information is the base object, and method-specific fields are put on top of it,
        // so a field with the same key would replace the device value.
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);

        // The body sent is the parameter object wrapped together with the debug flag, while both
        // callbacks go to the request unchanged.
        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        // Every request built in this class sets the alternate-URL flag before it is queued.
        request.setUseAltUrl(true);
        // The request is added to the queue first, and the returned HttpCall is created from that
        // same request object.
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 发送带参数的请求
     *
     * @param userInfo 用户信息
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestWithParams(
            AuthUserInfo userInfo,
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        String url = DeviceInfoJson.buildPrefixedSignedToken(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);
        // Seven user fields are copied one by one; with org.json, putting a null value removes the
        // key instead of storing it, so an absent field is simply not sent.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                userInfo.openId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.nickName);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.avatarUrl);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.gender);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.unionId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.accessToken);

        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 请求支付宝授权
     *
     * @param alipayData 支付宝授权数据
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestAlipayAuth(
            AlipayAuthBean alipayData,
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        String url = DeviceInfoJson.buildPrefixedSignedToken(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);
        // Only the two Alipay identifiers are added to the device parameters.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayData.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayData.aliUserId);

        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 根据用户ID请求
     *
     * @param userInfo 用户信息（包含用户ID）
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestWithUserId(
            AuthUserInfo userInfo,
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        String url = DeviceInfoJson.buildPrefixedSignedToken(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);
        // Sends only the user ID from the user info, unlike requestWithParams, which sends seven
        // fields.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userId);

        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 发送默认请求
     *
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestDefault(
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        // Builds exactly the same URL and body as requestSimple.
        String url = DeviceInfoJson.buildPrefixedSignedToken(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);

        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 发送带签名的请求
     *
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestWithSign(
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        // The network tag is read once, and the same value feeds the URL builder here and, in
        // requestWithUserInfo, the response.
        String networkTag = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug());
        String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The signed URL combines the network tag, a decoded path, the inherited service name and
        // the debug flag.
        String url = DeviceInfoJson.buildSignedString(networkTag, apiPath, getServiceName(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);

        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 发送请求，并在返回结果中附带网络标识
     *
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestWithUserInfo(
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        String networkTag = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug());
        String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoJson.buildSignedString(networkTag, apiPath, getServiceName(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);

        // The stored count is sent only when positive, so 0 or a negative value leaves the key out
        // of the body.
        int launchCount = PrefsHelper.getInstance().getStoredInt();
        if (launchCount > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        }
        // TextUtils.isEmpty covers both null and "", so the pending code is added only when it has
        // at least one character.
        String pendingCode = ComponentManager.Companion.getInstance().getAccountProvider().getPendingCode();
        if (!TextUtils.isEmpty(pendingCode)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingCode);
        }
        // This preference flag is always added, whether it is true or false.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsHelper.getInstance().isFlagSetInPrefs());

        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), response -> {
            try {
                // A JSONException here is ignored, so the listener is still called and gets the
                // response without the tag.
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTag);
            } catch (JSONException ignored) {}
            listener.onSuccess(response);
        }, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    /**
     * 发送带整型参数的请求
     *
     * @param code 请求参数
     * @param listener 成功回调
     * @param errListener 错误回调
     */
    public HttpCall requestWithCode(
            int code,
            RequestCallbacks.SuccessCallback<JSONObject> listener,
            RequestCallbacks.ErrorCallback errListener) throws Exception {
        String networkTag = DeviceInfoJson.getNetworkTag(DebugFlags.isDebug());
        String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoJson.buildSignedString(networkTag, apiPath, getServiceName(), DebugFlags.isDebug());
        JSONObject params = DeviceInfoJson.buildDeviceInfoWrapped(context);
        // The integer code goes into the body as a number, next to the device fields.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        
        GzipJsonRequest request = new GzipJsonRequest(url, 
                DeviceInfoJson.wrapJsonWithFlag(params, DebugFlags.isDebug()), listener, errListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return HttpCall.execute(request);
    }
}
