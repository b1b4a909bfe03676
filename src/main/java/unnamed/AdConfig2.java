/*
 * Holds the SDK settings as private fields with getters. The nested Builder writes straight into
 * one instance and build returns that same instance, with no copy and no validation step.
 * getValues is the one getter with logic: it prefers ids stored in sourceIds and otherwise looks
 * up the cached server config for the platform under its upper-cased name. Outside the builder,
 * setSessionToken is the only method that changes a field.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.yao.guang.base.log.LogConfigE;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * SDK 配置：AdConfigManager2 用 builder 构建，各广告平台、上报和登录模块读取
 */
public class AdConfig2 {

    private String appKey;
    /**
     * Set by Builder.netMode and read back through getPriority; 0 when unset.
     */
    private int netMode;
    private String productId;
    private String platform;
    private String versionName;
    private String sdkVersionName;
    private String buildTag;
    private int versionCode;
    private String channel;
    private String shareAppId;
    private String shareAppKey;
    private String appCode;
    private String appName;
    private Supplier<?> userIdSupplier;
    private String domain;
    private Supplier<?> deviceInfoSupplier;
    private String splashPositionId;
    private String rewardPositionId;
    private String interstitialPositionId;
    private String feedPositionId;
    private String bannerPositionId;
    private String fullVideoPositionId;
    private String nativePositionId;
    private String metaChannel;
    private String drawPositionId;
    private String defaultTag;
    private String startSource;
    /**
     * False unless Builder.debug(true) is called; read through isDebugMode.
     */
    private boolean debug;
    /**
     * False by default, so isEnabled reports false until the builder turns it on.
     */
    private boolean enabled;
    private Class<?> eventForwarderClass;
    /** 启动后进入的页面 */
    private Class<?> launchActivity;
    private boolean region;
    private int regionFlag;
    private int launchMode;
    private List<String> regionCode;
    /**
     * Set by Builder.configFetcher and returned by getUserId.
     */
    private AdStrategy2 configFetcher;
    private int environment;
    private int environmentType;
    private LogConfigE[] logConfigs;
    // 各平台的 ID 和开关，builder 不设置，为空时由服务端下发的广告源配置补充
    private String hasFlag;
    private String mediaId;
    private String mediaKey;
    private String appWebKey;
    private String adStrategyValue;
    private String splashKey;
    private String retryCountValue;
    private String rewardKey;
    private String adKey;
    private String baiduAppId;
    private String adUnit;
    private String legacyFlag;
    private String nativeKey;
    private String placementKey;
    /**
     * Read by both isShowFlag and getShowFlag, which return the same string.
     */
    private String showFlag;
    private String nativeKeyValue;
    private String interstitialKey;
    private String cacheKey;
    private String primaryChannel;
    private String secondaryChannel;
    private String shuzilmApiKey;
    private String deviceIdConfig;
    private String splashClass;
    /**
     * Plain int, 0 by default, returned as is by getExtraMap.
     */
    private int extraMap;
    private List<String> preloadConfig;
    private boolean autoLoad;
    private boolean logEnabled;
    private boolean loginDeferred;
    private boolean secureMode;
    private boolean toastEnabled;
    private String sessionToken;
    private boolean configReady;
    private boolean stopReport;
    private boolean supportGroupPackages;
    private SdkListener listener;
    private AdListener2 sourceList;
    /**
     * Maps a platform name to its id list. It starts empty and is keyed exactly as given, unlike
     * the upper-cased config lookup in getValues.
     */
    private final Map<String, List<String>> sourceIds = new HashMap<>();

    /**
     * Each call gives a new Builder with its own fresh config.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null until Builder.appKey is called.
     */
    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return netMode;
    }

    /**
     * Returns the value passed to Builder.buildTag.
     */
    public String getPackageTag() {
        return buildTag;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the value passed to Builder.domain.
     */
    public String getHost() {
        return domain;
    }

    /**
     * Returns the productId from Builder.productId, not appKey or appCode.
     */
    public String getAppId() {
        return productId;
    }

    /**
     * Returns the AdStrategy2 given to Builder.configFetcher rather than a user id string; null
     * when unset.
     */
    public AdStrategy2 getUserId() {
        return configFetcher;
    }

    /**
     * Plain getter with no side effects: it returns the shareAppId given to the builder.
     */
    public String startSync() {
        return shareAppId;
    }

    /**
     * Returns the baiduAppId field.
     */
    public String getExpressId() {
        return baiduAppId;
    }

    /**
     * This getter and the platform key getters after it return null until their fields are
     * written.
     */
    public String getHasFlag() {
        return hasFlag;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getAppWebKey() {
        return appWebKey;
    }

    public String getAdStrategyValue() {
        return adStrategyValue;
    }

    public String getSplashKey() {
        return splashKey;
    }

    public String getRetryCountValue() {
        return retryCountValue;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdUnit() {
        return adUnit;
    }

    /**
     * Returns the legacyFlag string itself, not a boolean; null when unset.
     */
    public String isLegacyFlag() {
        return legacyFlag;
    }

    public String getNativeKey() {
        return nativeKey;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    /**
     * Same field as getShowFlag: a string, not a boolean.
     */
    public String isShowFlag() {
        return showFlag;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public String getNativeKeyValue() {
        return nativeKeyValue;
    }

    public String getInterstitialKey() {
        return interstitialKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getPrimaryChannel() {
        return primaryChannel;
    }

    public String getSecondaryChannel() {
        return secondaryChannel;
    }

    public String getShuzilmApiKey() {
        return shuzilmApiKey;
    }

    public String getDeviceIdConfig() {
        return deviceIdConfig;
    }

    public String getSplashClass() {
        return splashClass;
    }

    public int getExtraMap() {
        return extraMap;
    }

    /**
     * Returns the stored list reference, or null when none was set.
     */
    public List<String> getPreloadConfig() {
        return preloadConfig;
    }

    public Class<?> getEventForwarderClass() {
        return eventForwarderClass;
    }

    public Class<?> getLaunchActivity() {
        return launchActivity;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isLoginDeferred() {
        return loginDeferred;
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    /** 某个平台的 ID 列表；没有另给时取服务端下发、已缓存的该平台应用 id */
    public List<String> getValues(String platform) {
        List<String> ids = sourceIds.get(platform);
        // Consulted only when no ids are stored for the platform, and a null platform skips it.
        // The cache is keyed by upper-cased names, so "abc" is looked up as "ABC".
        AdSourceIDConfig config = ids == null && platform != null ? AdConfigCache.loadAdSourceConfigs().get(platform.toUpperCase()) : null;
        // Example: no stored ids and a cached config with appId "7" give the one-element immutable
        // list ["7"]. No config, or a null appId, returns the stored ids, which here are null.
        // Stored ids are returned as the map holds them, without a copy.
        return config != null && config.appId != null ? Collections.singletonList(config.appId) : ids;
    }

    public boolean isConfigReady() {
        return configReady;
    }

    /**
     * Named like an action but only returns the stored flag; calling it changes nothing.
     */
    public boolean stopReport() {
        return stopReport;
    }

    public boolean getSupportGroupPackages() {
        return supportGroupPackages;
    }

    /**
     * 数盟设备查询结果的监听
     */
    public AdListener2 getSourceList() {
        return sourceList;
    }

    /**
     * Returns the SdkListener given to Builder.listener, or null if none was given.
     */
    public SdkListener getAdListener() {
        return listener;
    }

    /**
     * Changes the config in place, even after it has been built and handed out.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public static class Builder {
        /**
         * The one instance that every setter writes into and that build hands out.
         */
        private final AdConfig2 config = new AdConfig2();

        /**
         * Each setter stores its argument as is, with no null or range check, and returns this for
         * chaining.
         */
        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder netMode(int netMode) {
            config.netMode = netMode;
            return this;
        }

        public Builder productId(String productId) {
            config.productId = productId;
            return this;
        }

        public Builder platform(String platform) {
            config.platform = platform;
            return this;
        }

        public Builder versionName(String versionName) {
            config.versionName = versionName;
            return this;
        }

        public Builder sdkVersionName(String sdkVersionName) {
            config.sdkVersionName = sdkVersionName;
            return this;
        }

        public Builder buildTag(String buildTag) {
            config.buildTag = buildTag;
            return this;
        }

        public Builder versionCode(int versionCode) {
            config.versionCode = versionCode;
            return this;
        }

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder shareAppId(String shareAppId) {
            config.shareAppId = shareAppId;
            return this;
        }

        public Builder shareAppKey(String shareAppKey) {
            config.shareAppKey = shareAppKey;
            return this;
        }

        public Builder appCode(String appCode) {
            config.appCode = appCode;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * Stored as a Supplier, so its value is produced only when something calls get.
         */
        public Builder userIdSupplier(Supplier<?> userIdSupplier) {
            config.userIdSupplier = userIdSupplier;
            return this;
        }

        public Builder domain(String domain) {
            config.domain = domain;
            return this;
        }

        public Builder deviceInfoSupplier(Supplier<?> deviceInfoSupplier) {
            config.deviceInfoSupplier = deviceInfoSupplier;
            return this;
        }

        public Builder splashPositionId(String splashPositionId) {
            config.splashPositionId = splashPositionId;
            return this;
        }

        public Builder rewardPositionId(String rewardPositionId) {
            config.rewardPositionId = rewardPositionId;
            return this;
        }

        public Builder interstitialPositionId(String interstitialPositionId) {
            config.interstitialPositionId = interstitialPositionId;
            return this;
        }

        public Builder feedPositionId(String feedPositionId) {
            config.feedPositionId = feedPositionId;
            return this;
        }

        public Builder bannerPositionId(String bannerPositionId) {
            config.bannerPositionId = bannerPositionId;
            return this;
        }

        public Builder fullVideoPositionId(String fullVideoPositionId) {
            config.fullVideoPositionId = fullVideoPositionId;
            return this;
        }

        public Builder nativePositionId(String nativePositionId) {
            config.nativePositionId = nativePositionId;
            return this;
        }

        public Builder metaChannel(String metaChannel) {
            config.metaChannel = metaChannel;
            return this;
        }

        public Builder drawPositionId(String drawPositionId) {
            config.drawPositionId = drawPositionId;
            return this;
        }

        public Builder defaultTag(String defaultTag) {
            config.defaultTag = defaultTag;
            return this;
        }

        public Builder startSource(String startSource) {
            config.startSource = startSource;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        /**
         * Takes a Class object, not an instance; getEventForwarderClass hands back the same Class.
         */
        public Builder eventForwarderClass(Class<?> eventForwarderClass) {
            config.eventForwarderClass = eventForwarderClass;
            return this;
        }

        public Builder launchActivity(Class<?> launchActivity) {
            config.launchActivity = launchActivity;
            return this;
        }

        public Builder region(boolean region) {
            config.region = region;
            return this;
        }

        public Builder regionFlag(int regionFlag) {
            config.regionFlag = regionFlag;
            return this;
        }

        public Builder launchMode(int launchMode) {
            config.launchMode = launchMode;
            return this;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list show up here.
         */
        public Builder regionCode(List<String> regionCode) {
            config.regionCode = regionCode;
            return this;
        }

        public Builder configFetcher(AdStrategy2 configFetcher) {
            config.configFetcher = configFetcher;
            return this;
        }

        public Builder environment(int environment) {
            config.environment = environment;
            return this;
        }

        public Builder environmentType(int environmentType) {
            config.environmentType = environmentType;
            return this;
        }

        /**
         * The array reference is stored, so later changes to its elements show through.
         */
        public Builder logConfigs(LogConfigE[] logConfigs) {
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder listener(SdkListener listener) {
            config.listener = listener;
            return this;
        }

        /**
         * Returns the same object each time, not a copy. Setters called after build still change a
         * config already handed out, and two builds share one instance.
         */
        public AdConfig2 build() {
            return config;
        }
    }

    /**
     * 宿主接收 SDK 事件的监听
     */
    public interface SdkListener {
        /**
         * Single callback; the configured listener is read back through getAdListener.
         */
        void onPrivacyRevoked();
    }
}
