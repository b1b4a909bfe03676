/*
 * Implements FunctionInnerBuy: membership state (expire time, cached token, last check time and
 * last user identifier) is loaded from an MMKV store at construction, and queryMemberInfo answers
 * from it before falling back to a request through NativeAdRequester. Product, order, token-check
 * and payment calls go to that same client and report only through the caller's callbacks. Payment
 * hands the server response to PayResponseHandler, whose result handlers call back into
 * updateExpireTime and reportEventTimed here. The three membership fields are shared state, read
 * by queryMemberInfo and verifyToken and written by the network callbacks and persistExpireTime.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.yao.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买管理实现
 * 负责购买状态检查与支付接口调用
 */
public class InnerBuyManager implements FunctionInnerBuy {

    /**
     * Name of the MMKV store that clearCache wipes and persistExpireTime writes to.
     */
    private static final String cacheStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key under which persistExpireTime stores the expire time.
     */
    private static final String expireTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String spareKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key under which persistExpireTime stores the computed user identifier next to the expire
     * time.
     */
    private static final String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application application;
    private NativeAdRequester apiClient;
    /**
     * Membership expire time; any value above zero lets queryMemberInfo answer from memory without
     * a request.
     */
    private long expireTime;
    /**
     * Millisecond timestamp of the last successful membership request; zero means none yet or
     * reset.
     */
    private long checkTime;
    /**
     * Token from the last membership response or a token accepted by verifyToken; while it is
     * empty, verifyToken asks the server.
     */
    private String cachedToken;
    /**
     * Identifier read from the store at construction and compared with computeUserId to detect a
     * changed device or app identity; it comes back null when nothing was stored, which
     * TextUtils.isEmpty treats as nothing to compare.
     */
    private String lastUserId;
    /**
     * Caller-supplied id, sent with order, pay and app-pay requests; it is held only in memory and
     * is separate from the computed identifier.
     */
    private String userId;

    /**
     * Restores the cached membership state so that the first queryMemberInfo can answer without a
     * request; a missing expire time or check time reads as 0 and a missing token as an empty
     * string.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        apiClient = new NativeAdRequester(application);
        MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        expireTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        checkTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedToken = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        lastUserId = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wipes every entry in the cache store; the in-memory fields are reset separately by the
     * caller.
     */
    private void clearCache() {
        MmkvHelper2.openStore(cacheStoreName).clearAll();
    }

    /**
     * Reached through updateExpireTime after a successful payment; it stores the current computed
     * identifier beside the expire time so that a later identity change can be detected.
     */
    private void persistExpireTime(long expireTime) {
        this.expireTime = expireTime;
        MMKV store = MmkvHelper2.openStore(cacheStoreName);
        store.encode(expireTimeKey, expireTime);
        store.encode(userIdKey, computeUserId());
    }

    // 由设备信息与应用配置拼出的用户标识
    private String computeUserId() {
        // Concatenates one device-report field, the app key and the channel with no separator, for
        // example "d1", "k2" and "c3" give "d1k2c3".
        JSONObject device = DeviceReportBuilder.buildDeviceJson(application);
        String deviceField = device.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceField + AppBootstrap2.getAppKey() + AppBootstrap2.getAppConfig().getChannel();
    }

    /**
     * Resolves membership in a fixed order: reset on identity change, then the in-memory expire
     * time, then the same-day check, then the network.
     */
    @Override
    public void queryMemberInfo(ResultCallback3<FunctionInnerBuy.MemberInfo> callback) {
        // 用户标识变化后清除本地缓存
        if (!TextUtils.isEmpty(lastUserId) && !computeUserId().equals(lastUserId)) {
            // All three fields are cleared together so that none of the shortcuts below can answer
            // from the previous identity's data.
            clearCache();
            expireTime = 0;
            cachedToken = "";
            checkTime = 0;
        }

        // Any positive expire time answers immediately; it is not compared with the current time
        // here.
        if (expireTime > 0) {
            FunctionInnerBuy.MemberInfo ret = new FunctionInnerBuy.MemberInfo();
            ret.setExpireTime(expireTime);
            ret.setToken(cachedToken);
            callback.onSuccess(ret);
            return;
        }

        // Only reached with expireTime at 0, so a non-member answer is repeated from memory,
        // without a request, for the rest of the day as judged by DateUtils3.isSameDay.
        if (checkTime > 0 && DateUtils3.isSameDay(System.currentTimeMillis(), checkTime)) {
            FunctionInnerBuy.MemberInfo ret = new FunctionInnerBuy.MemberInfo();
            ret.setExpireTime(expireTime);
            ret.setToken(cachedToken);
            callback.onSuccess(ret);
            return;
        }

        apiClient.requestDefault(new RequestCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A token equal to the decoded marker string is replaced with an empty one, which
                // later sends verifyToken to the server.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                    token = "";
                }

                FunctionInnerBuy.MemberInfo ret = new FunctionInnerBuy.MemberInfo();
                ret.setExpireTime(expireTime);
                ret.setToken(token);
                // Memory and store are both updated before the callback runs, so a queryMemberInfo
                // made from inside the callback already sees the new state.
                setExpireTime(InnerBuyManager.this, expireTime);
                setCachedToken(InnerBuyManager.this, token);
                setCheckTime(InnerBuyManager.this, System.currentTimeMillis());
                MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTime);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), getCheckTime(InnerBuyManager.this));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), readUserId(InnerBuyManager.this));
                callback.onSuccess(ret);
            }
        }, new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                // A failed request is still reported as a success, with expire time 0 and an empty
                // token, and nothing is cached, so the next call retries the request.
                FunctionInnerBuy.MemberInfo ret = new FunctionInnerBuy.MemberInfo();
                ret.setExpireTime(0);
                ret.setToken("");
                callback.onSuccess(ret);
            }
        });
    }

    /**
     * Static accessors let the anonymous callbacks and the separate handler classes reach private
     * state; each setter returns the value it assigned.
     */
    public static long setExpireTime(InnerBuyManager manager, long expireTime2) {
        return manager.expireTime = expireTime2;
    }

    public static String setCachedToken(InnerBuyManager manager, String cachedToken2) {
        return manager.cachedToken = cachedToken2;
    }

    public static long setCheckTime(InnerBuyManager manager, long checkTime2) {
        return manager.checkTime = checkTime2;
    }

    public static long getCheckTime(InnerBuyManager manager) {
        return manager.checkTime;
    }

    /**
     * Recomputes the identifier on every call rather than reading a stored value.
     */
    public static String readUserId(InnerBuyManager manager) {
        return manager.computeUserId();
    }

    public static Application getApplication(InnerBuyManager manager) {
        return manager.application;
    }

    /**
     * Entry point for PayCallbackHandler and ProductCallbackHandler once a payment succeeds.
     */
    public static void updateExpireTime(InnerBuyManager manager, long expireTime) {
        manager.persistExpireTime(expireTime);
    }

    /**
     * Sends the token to the client, or null when called from queryDefaultProductList, and passes
     * on the array under the decoded key; a response without that array becomes error code -1.
     */
    @Override
    public void queryProductList(String token, ResultCallback3<JSONArray> callback, ErrorCallback errorCallback) {
        apiClient.requestWithOptionalValue(token, response -> {
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                callback.onSuccess(array);
            } else {
                errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            // Transport errors are converted by ApiError.fromVolleyError and passed on unchanged.
            ApiError apiError = ApiError.fromVolleyError(error);
            errorCallback.onError(apiError);
        });
    }

    @Override
    public void verifyToken(String token, ResultCallback3<String> success, ErrorCallback failure) {
        // An empty or null token fails with code -1 and no request is made.
        if (TextUtils.isEmpty(token)) {
            if (failure != null) {
                failure.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // With a cached token the answer is purely local: a matching token succeeds and any other
        // fails with code 2.
        if (!TextUtils.isEmpty(cachedToken)) {
            if (cachedToken.equals(token)) {
                success.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                failure.onError(new ApiError(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        apiClient.requestWithParam(token, new RequestCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject resp) {
                int code = resp.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Server code 1 accepts the token and caches it in memory and in the store, 2 and
                // 3 become errors with the same code, and any other value, including a missing
                // field that optInt reads as 0, becomes error code 0.
                switch (code) {
                    case 1: {
                        setCachedToken(InnerBuyManager.this, token);
                        MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                        success.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    case 2: {
                        failure.onError(new ApiError(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    }
                    case 3: {
                        failure.onError(new ApiError(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    }
                    default: {
                        failure.onError(new ApiError(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }

            }
        }, new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                // Transport failures use code 500 with the Volley message, which may be null.
                failure.onError(new ApiError(500, error.getMessage()));
            }
        });
    }

    /**
     * Must be set before queryOrderList, pay or payWithApp, since each of them sends it.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void queryOrderList(ResultCallback3<JSONArray> callback, ErrorCallback errorCallback) {
        // Same array-or-code -1 handling as queryProductList, keyed on the caller-set userId.
        apiClient.requestWithOptionalToken(userId, response -> {
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                callback.onSuccess(array);
            } else {
                errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            ApiError apiError = ApiError.fromVolleyError(error);
            errorCallback.onError(apiError);
        });
    }

    @Override
    public void pay(Activity activity, final int mode, FunctionInnerBuy.ProductInfo product, final ResultCallback3<FunctionInnerBuy.PayResult> callback, final ErrorCallback errorCallback) {
        // Only modes 0, 1 and 2 are accepted; any other value fails with code -1 before a request
        // is made.
        if (mode != 0 && mode != 1 && mode != 2) {
            errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // 模式 0 按模式 1 处理
        final int mode2 = (mode == 0) ? 1 : mode;
        // The server response goes to a PayResponseHandler that carries this manager, the mapped
        // mode and both callbacks, and it starts the payment flow.
        apiClient.requestWithTagsAndCounts(userId, product.getProductId(), product.getProductType(), mode2, product.getExtra(),
                new PayResponseHandler(this, errorCallback, mode2, callback, activity), error -> {
            ApiError apiError = ApiError.fromVolleyError(error);
            // Request failures are sent to AdEventReporter2 with a decoded prefix before the
            // message, then passed to errorCallback.
            AdEventReporter2.reportCode(apiError.getCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + apiError.getMessage());
            errorCallback.onError(apiError);
        });
    }

    @Override
    public void queryDefaultProductList(ResultCallback3<JSONArray> callback, ErrorCallback errorCallback) {
        // Same as queryProductList with a null token.
        queryProductList(null, callback, errorCallback);
    }

    @Override
    public void payWithTopActivity(FunctionInnerBuy.ProductInfo product, ResultCallback3<FunctionInnerBuy.PayResult> callback, ErrorCallback errorCallback) {
        // Always uses mode 1, whose path in PayResponseHandler pays through the application rather
        // than the top activity.
        pay(ActivityUtils.getTopActivity(), 1, product, callback, errorCallback);
    }

    @Override
    public void payWithApp(FunctionInnerBuy.ProductInfo product, ResultCallback3<FunctionInnerBuy.PayResult> callback, ErrorCallback errorCallback) {
        // The decoded package must be installed; otherwise the call fails with code -1 and no
        // request is made.
        if (!PackageUtils.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // The order details are requested with mode fixed at 2.
        apiClient.requestDetailed(userId, product.getProductId(), 2, new RequestCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response == null) {
                    errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }

                String orderInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Resetting checkTime means that, while no expire time is held, the next
                // queryMemberInfo skips the same-day shortcut and asks the server, because this
                // path does not update expireTime.
                setCheckTime(InnerBuyManager.this, 0);

                // The callback succeeds as soon as the decoded order info has been handed to
                // AuthPlugin.openUri, not when the payment completes; any exception while decoding
                // or opening becomes code -1.
                try {
                    String orderInfoPayload = PayInfoDecoder.decode(orderInfo);
                    ModuleRegistry.getInstance(AuthPlugin.class).openUri(AppBootstrap2.getApplication(), orderInfoPayload);
                    FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
                    result.setOrderId(orderId);
                    callback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, error -> {
            ApiError apiError = ApiError.fromVolleyError(error);
            errorCallback.onError(apiError);
        });
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback3<FunctionInnerBuy.OrderStatus> callback, ErrorCallback errorCallback) {
        // Maps the whole response JSON onto OrderStatus with fastjson; a null parse result fails
        // with code -1.
        apiClient.requestWithOptionalParam(orderId, new RequestCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                FunctionInnerBuy.OrderStatus status = JSON.parseObject(response.toString(), FunctionInnerBuy.OrderStatus.class);
                if (status != null) {
                    callback.onSuccess(status);
                } else {
                    errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, error -> {
            ApiError apiError = ApiError.fromVolleyError(error);
            errorCallback.onError(apiError);
        });
    }

    /**
     * Used by the payment result handlers to send the result event; it times reportEvent and
     * prints only when the elapsed time exceeds the fixed threshold.
     */
    public static void reportEventTimed(InnerBuyManager manager, String orderId, int mode, int code, String message) {
        long start = System.currentTimeMillis();
        manager.reportEvent(orderId, mode, code, message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548056L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds properties of order id, mode, code and message and sends them through
     * SdkConfig2.trackEvent; a JSONException while filling them is printed and the event is still
     * sent with the properties already set.
     */
    private void reportEvent(String orderId, int mode, int code, String message) {
        long start = System.currentTimeMillis();
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleRegistry.getInstance(SdkConfig2.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
