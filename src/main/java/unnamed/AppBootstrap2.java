/*
 * Static SDK-wide state set by init: the Application and the AdConfig2. The getters derive debug
 * mode, app key, environment and channel from them, each falling back to false, null or 0 before
 * init. It also keeps a DeviceIdCache filled by pushCache and useCache, and one shared
 * DataProcessor. reportJson passes the stored Application on, so it depends on init having run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * 广告SDK的全局状态：启动时交给它的 Application 和配置
 */
public class AppBootstrap2 {

    private static Application application;
    private static AdConfig2 appConfig;

    public static void init(Application app, AdConfig2 config) {
        application = app;
        appConfig = config;
    }

    public static Application getApplication() {
        return application;
    }

    public static AdConfig2 getAppConfig() {
        return appConfig;
    }

    /**
     * Readiness depends only on the config, not on the Application.
     */
    public static boolean isInitialized() {
        return appConfig != null;
    }

    /** 启动配置已交给SDK */
    public static boolean isSdkReady() {
        return isInitialized();
    }

    public static boolean isDebug() {
        return appConfig != null && appConfig.isDebugMode();
    }

    public static String getAppKey() {
        return appConfig == null ? null : appConfig.getAppKey();
    }

    /** 接口环境：配置里的 netMode，0 为正式环境 */
    public static int getSplashMode() {
        // Returns the config's getPriority value as the environment; 0 before init.
        return appConfig == null ? 0 : appConfig.getPriority();
    }

    public static String getChannel() {
        return appConfig == null ? null : appConfig.getChannel();
    }

    /** 安装包里写的渠道号 */
    public static String getChannelName() {
        // Reads the channel from the installed package through ChannelHelper, whereas getChannel
        // reads it from the config.
        return application == null ? null : ChannelHelper.getChannel(application);
    }

    /** 设备的唯一标识 */
    public static String getUuid(Context context) {
        return DeviceReportBuilder.getDeviceId(context);
    }

    /** 经统计服务上报一个事件 */
    public static void reportJson(String eventName, JSONObject data) {
        StatsReporter.getInstance(application).reportJson(eventName, data);
    }

    /**
     * One cache per process; each push or use call overwrites the previous value.
     */
    private static final DeviceIdCache cache = new DeviceIdCache();

    /** 保存取到的设备标识（OAID 或数盟ID） */
    public static void pushCache(String deviceId) {
        cache.oaid = deviceId;
    }

    /** 保存数盟查询ID */
    public static void useCache(String queryId) {
        cache.token = queryId;
    }

    public static DeviceIdCache getCache() {
        return cache;
    }

    /** 启动后取到的设备标识 */
    public static class DeviceIdCache {
        /**
         * Volatile, so an identifier set on one thread is visible to readers on other threads.
         */
        private volatile String oaid;
        private volatile String token;

        public String getOaid() {
            return oaid;
        }

        public String getCachedToken() {
            return token;
        }
    }

    private static final DataProcessor dataProcessor = new DataProcessor();

    public static DataProcessor getDataProcessor() {
        return dataProcessor;
    }

    /** 缓存数据的处理器：数据原样交给成功回调 */
    public static class DataProcessor {
        /**
         * failure is never called, and a null success listener drops the data.
         */
        public void processData(String data, SuccessListener success, FailureListener failure) {
            if (success != null) {
                success.onSuccess(data);
            }
        }
    }
}
