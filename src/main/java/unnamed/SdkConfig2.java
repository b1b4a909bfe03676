/*
 * Contract through which the statistics module asks its host for configuration and device data. It
 * covers version, identifiers, network and SIM state, channel, mode, the upload service class, the
 * whitelist, debug and collection flags, and a trackEvent hook for forwarding events. It extends
 * AdModule, so each implementation is also a module.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * 统计SDK向宿主应用要的配置和设备信息（由 ModuleRegistry 创建的模块）
 */
public interface SdkConfig2 extends AdModule {

    /**
     * String form of the version, next to the int returned by getSDKVersionCode.
     */
    String getSdkVersion();

    int getSDKVersionCode();

    String getAiType();

    String getAltId();

    String getOverrideId();

    String getDeviceId();

    String getCachedDeviceId();

    String getAndroidId();

    String getImei();

    String getMacAddress();

    String getWifiMacAddress();

    String getMacFromShell();

    String getNetworkType();

    String getUserAgent();

    String getChannel();

    boolean isWifiConnected();

    boolean isSimCardReady();

    boolean isLocationEnabled();

    /** 0 为默认模式 */
    int getMode();

    int getStatus();

    String getToken();

    String getSecret();

    List<String> getWhitelist();

    boolean isDisabled();

    /** 为 true 或没有指定上报服务类时用内置的上报服务 */
    boolean isUseDefault();

    /**
     * Upload service class supplied by the host, which isUseDefault decides whether to use.
     */
    Class<? extends AdManagerService> getServiceClass();

    /**
     * Tells the module whether to keep events for a later upload.
     */
    boolean shouldCacheEvents();

    void trackEvent(String eventName, JSONObject properties);

    /** 宿主指定的设备ID，非空时直接使用 */
    String getCustomDeviceId();

    boolean isDebug();

    /** 调试包里存放设备ID的键 */
    String getDeviceIdKey();

    boolean isImeiCollectionDisabled();

    boolean isAndroidIdDisabled();
}
