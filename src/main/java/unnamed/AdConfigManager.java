/*
 * Loads a per-user configuration from the network, keeps it in memory and in MMKV, and lets every
 * caller that asks while a request is running share that one request. loadConfig posts
 * requestConfig through ThreadHelper. Network success and failure are both re-posted to the UI
 * thread, where onLoadSuccess or a failure path clears the loading flag and drains
 * pendingCallbacks. A separate remote configuration is fetched on demand, stored under a
 * device-ID-derived key and read back lazily. The class also forwards loginByWeixin and
 * loginByAlipay results unchanged, and records user ID changes with SensorsDataAPI before saving
 * the ID to cache preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 配置管理器
 * 负责用户配置与远程配置的加载、缓存，以及登录和用户ID的保存与上报
 */
public class AdConfigManager {
    
    // 单例实例
    private static volatile AdConfigManager instance;
    
    // 缓存的用户配置
    private UserConfig cachedConfig;
    
    // 远程配置对象
    private RemoteConfig remoteConfig;
    
    // 待处理的配置回调列表
    private List<UserConfigCallback> pendingCallbacks = new ArrayList<>();
    
    // 加载状态标识（线程安全）
    private AtomicBoolean loading = new AtomicBoolean(false);
    
    // 推送服务实例
    private final ComponentManager.PushHelper pushService = ComponentManager.instance.getCore().getPushHelper();
    
    // 私有构造函数，防止外部实例化
    private AdConfigManager() {
    }
    
    // 通知配置加载失败
    private void notifyFailure(VolleyError error) {
        // The loading flag is cleared before notifying, so the next requestConfig can start a
        // fresh request. Each queued callback receives the VolleyError message, and the queue is
        // then emptied so no callback is told twice.
        loading.set(false);
        for (UserConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(error.getMessage());
            }
        }
        pendingCallbacks.clear();
    }
    
    // 在UI线程中通知配置加载失败
    private void postFailure(VolleyError error) {
        // Moves the network failure onto the UI thread, where onLoadSuccess and notifyLoadFailed
        // also touch pendingCallbacks and the loading flag.
        ThreadHelper.runOnUi(() -> notifyFailure(error));
    }
    
    // 保存配置到本地存储
    private void saveConfig(String config, UserConfig result) {
        // The in-memory copy is set first, so a requestConfig arriving after this returns it
        // without another network call.
        cachedConfig = result;
        AnalyticsHelper.reportProfileOnce(result.userId);
        
        MMKV sdkMMKV = InitManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(result).toString();
        
        // 使用设备ID或自定义配置作为键
        config = TextUtils.isEmpty(config) ? DeviceInfoJson.getDeviceId(DebugFlags.getContext()) : config;
        // The key is a decoded prefix plus the MD5 hex of the response's custom value, or of the
        // device ID when that value is empty. For example, an empty value with device ID "abc"
        // stores the JSON under prefix + md5Hex("abc"), which is the first key getCachedConfig
        // reads back; getCachedConfig only looks up device-ID-derived keys.
        sdkMMKV.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + FileHashUtil.md5Hex(config), json);
    }
    
    // 重置单例实例
    public static synchronized void reset() {
        if (instance != null) {
            // After this, the next getInstance builds a fresh manager with no cached configs and
            // an empty queue, while any caller still holding the old instance keeps using it.
            instance = null;
        }
    }
    
    // 获取单例实例（双重检查锁定）
    public static AdConfigManager getInstance() {
        // The unlocked check skips synchronization once the instance exists, and the volatile
        // field makes a thread that sees it non-null also see it fully constructed.
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }
    
    // 处理配置请求响应
    private void handleResponse(RemoteConfigCallback callback, JSONObject response) {
        // Reads the decoded field as JSON text and maps it onto RemoteConfig. When parsing yields
        // null, the caller gets a decoded failure message on the UI thread. Otherwise the config
        // is persisted before onSuccess is posted, so getRemoteConfig already returns it inside
        // the callback.
        String dataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RemoteConfig config = JSON.parseObject(dataStr, RemoteConfig.class);
        
        if (config == null) {
            if (callback != null) {
                ThreadHelper.runOnUi(() -> 
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
            }
        } else {
            saveRemoteConfig(config);
            if (callback != null) {
                ThreadHelper.runOnUi(() -> callback.onSuccess(config));
            }
        }
    }
    
    // 通知配置加载失败
    private void notifyLoadFailed() {
        // Drains the queue the same way as notifyFailure but with a decoded fixed message. It is
        // used when the response cannot be parsed or when starting the request throws.
        loading.set(false);
        for (UserConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }
    
    // 处理配置加载成功
    private void onLoadSuccess(JSONObject jsonObject) {
        // Parses the decoded data field; a null result is reported as a load failure instead of
        // being cached.
        String dataStr = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserConfig result = JSON.parseObject(dataStr, UserConfig.class);
        if (result == null) {
            notifyLoadFailed();
            return;
        }
        // This second decoded field, defaulting to "", chooses the storage key in saveConfig.
        String customConfig = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        saveConfig(customConfig, result);
        
        // loading is cleared only after saveConfig has set cachedConfig. Every queued callback
        // then receives the same UserConfig instance.
        loading.set(false);
        for (UserConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
        pendingCallbacks.clear();
    }
    
    // 同步状态
    private void syncPushState() {
        AnalyticsHelper.warmUp();
        ComponentManager.Companion.getInstance().getUserService().refresh();
    }
    
    // 保存远程配置
    private void saveRemoteConfig(RemoteConfig data) {
        // Updates both memory and storage. The key is a decoded prefix plus the device ID's
        // String.hashCode, the same key getRemoteConfig reads, so a saved value outlives a reset
        // of the manager.
        remoteConfig = data;
        MMKV sdkMMKV = InitManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(remoteConfig).toString();
        String deviceId = DeviceInfoJson.getDeviceId(DebugFlags.getContext());
        sdkMMKV.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), json);
    }
    
    // 请求配置数据
    private void requestConfig(UserConfigCallback callback) {
        // 如果已有缓存配置，直接返回
        if (cachedConfig != null) {
            // A cached hit is delivered synchronously on whatever thread requestConfig runs on,
            // not posted to the UI thread as network results are.
            if (callback != null) {
                callback.onSuccess(cachedConfig);
            }
            return;
        }
        
        // 添加回调到待处理列表
        if (callback != null) {
            // A null callback is not queued, but it can still trigger a request that then only
            // fills the cache.
            pendingCallbacks.add(callback);
        }
        
        // 如果正在加载，直接返回
        if (!loading.compareAndSet(false, true)) {
            // Only the caller that flips loading from false to true starts the request. For
            // example, if calls A then B arrive before the response, both are queued, only A
            // issues the request, and each is notified once when it completes.
            return;
        }
        
        // If starting the request throws, the whole queue is failed on the UI thread and loading
        // is reset, so waiting callbacks are not left pending.
        try {
            // 发起网络请求
            ApiService.getInstance().requestWithUserInfo(
                jsonObject -> postSuccess(jsonObject),
                error -> postFailure(error)
            );
        } catch (Exception e) {
            ThreadHelper.runOnUi(() -> {
                notifyLoadFailed();
            });
        }
    }
    
    // 在UI线程中处理配置加载成功
    private void postSuccess(JSONObject jsonObject) {
        ThreadHelper.runOnUi(() -> this.onLoadSuccess(jsonObject));
    }
    
    // 开始登录
    public void startLogin(Context context, ResultCallback callback) {
        // Each of the three events is forwarded unchanged; callback must be non-null, or the
        // forwarded event throws NullPointerException.
        LoginFacade.getInstance().loginByWeixin(context, new ResultCallback() {
            @Override
            public void onResult(LoginResult result) {
                callback.onResult(result);
            }
            
            @Override
            public void onCancel() {
                callback.onCancel();
            }
            
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
    
    // 设置用户ID并上报到神策数据
    public void setUserId(String userId) {
        // null is ignored, but an empty string passes this check: tracking is skipped for it, yet
        // it is still written to the preferences.
        if (userId == null) {
            return;
        }
        
        // 获取当前用户ID
        String oldUserId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        
        // 如果用户ID有变化，上报到神策数据
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldUserId)) {
            try {
                // The event is sent only when the ID differs from the account service's current
                // ID. Errors building or sending it are caught, so the ID is still saved.
                JSONObject property = new JSONObject();
                property.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    property
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // 保存用户ID到本地
        PreferenceStore2 store = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        // The ID is saved whether or not it changed.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        store.commitSync();
    }
    
    // 开始支付宝登录
    public void startAlipayLogin(Context context, AuthCallback2 callback) {
        // Does the same forwarding as startLogin, for the flow that returns an AlipayAuthBean.
        LoginFacade.getInstance().loginByAlipay(context, new AuthCallback2() {
            @Override
            public void onResult(AlipayAuthBean result) {
                callback.onResult(result);
            }
            
            @Override
            public void onCancel() {
                callback.onCancel();
            }
            
            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
    
    // 请求远程配置
    public void fetchRemoteConfig(RemoteConfigCallback callback) {
        // Always issues a network request and does not consult the in-memory remoteConfig;
        // getRemoteConfig returns the cached value.
        try {
            ApiService.getInstance().requestSimple(
                jsonObject -> this.handleResponse(callback, jsonObject),
                error -> {
                    // Network errors reach the callback on the UI thread with the VolleyError
                    // message.
                    if (callback != null) {
                        ThreadHelper.runOnUi(() -> 
                            callback.onFailure(error.getMessage())
                        );
                    }
                }
            );
        } catch (Exception e) {
            e.printStackTrace();
            // When starting the request throws, onFailure runs directly on the current thread
            // instead of being posted to the UI thread.
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    // 获取缓存的配置
    public UserConfig getCachedConfig() {
        // Restores the cache on first use. It tries prefix + md5Hex(device ID), the key saveConfig
        // writes when the response has no custom value, then prefix + the device ID's hashCode.
        // null is returned when neither key yields a config.
        if (cachedConfig == null) {
            String firstId = DeviceInfoJson.getDeviceId(DebugFlags.getContext());
            MMKV mmkv = InitManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String value = mmkv.getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + FileHashUtil.md5Hex(firstId), 
                null
            );
            cachedConfig = JSON.parseObject(value, UserConfig.class);
            
            // 尝试备用key
            if (cachedConfig == null) {
                value = mmkv.getString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + firstId.hashCode(), 
                    null
                );
                cachedConfig = JSON.parseObject(value, UserConfig.class);
            }
        }
        return cachedConfig;
    }
    
    // 加载配置（带回调）
    public void loadConfig(UserConfigCallback callback) {
        // Returns at once; the cache check, queueing and request start all happen inside the
        // posted task.
        ThreadHelper.post(() -> this.requestConfig(callback), false);
    }
    
    // 获取远程配置
    public RemoteConfig getRemoteConfig() {
        // Storage is read only while the field is null; afterwards the in-memory value is returned
        // until fetchRemoteConfig replaces it.
        if (remoteConfig == null) {
            String deviceId = DeviceInfoJson.getDeviceId(DebugFlags.getContext());
            MMKV mmkv = InitManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String value = mmkv.getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), 
                null
            );
            remoteConfig = JSON.parseObject(value, RemoteConfig.class);
        }
        return remoteConfig;
    }
    
    // 带重试机制加载配置
    public void loadConfigWithRetry() {
        // Reads a decoded session preference. If it is empty, the preference is read once more
        // after 2000 ms and that result goes to onConfigLoaded even if it is still null or empty,
        // so there is a single retry.
        try {
            // 从缓存中读取配置
            String cachedConfig = PreferenceStore2.getSessionPrefs(AppActionUtils.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            
            // 如果没有缓存配置，延迟重试
            if (TextUtils.isEmpty(cachedConfig)) {
                ThreadHelper.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 重试读取配置
                        String retryConfig = PreferenceStore2.getSessionPrefs(AppActionUtils.getApplication())
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        // 配置加载完成回调
                        onConfigLoaded(retryConfig);
                    }
                }, 2000L); // 延迟2秒重试
            } else {
                // 直接使用缓存配置
                onConfigLoaded(cachedConfig);
            }
        } catch (Exception e) {
            // Exceptions thrown before the delayed task is scheduled are printed and swallowed,
            // and onConfigLoaded is then not called.
            e.printStackTrace();
        }
    }

    // 配置读取完成后的回调，当前为空实现
    public void onConfigLoaded(String config) {
    }
}
