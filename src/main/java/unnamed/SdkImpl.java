/*
 * Host-side implementation of SdkConfig2 that draws its answers from three places. AppBootstrap2
 * gives the channel, splash mode, debug flag and event forwarder class. DeviceInfo3 gives device
 * and network facts, mostly read through the application object from AppContextProvider3. The rest
 * are fixed values. Events are passed unchanged to the shared SensorsDataAPI instance.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 应用给统计SDK的配置：版本、渠道和上报服务取自启动配置，事件交给神策；
 * 设备信息由 DeviceInfo3 采集；设备ID和覆盖值应用不另外提供（返回空）
 */
public class SdkImpl extends AppContextProvider3 implements SdkConfig2 {

    @Override
    public String getSdkVersion() {
        // The version name is just the numeric code as text: a code of 120 gives "120".
        return String.valueOf(AdConstants3.SDK_VERSION_CODE);
    }

    @Override
    public int getSDKVersionCode() {
        return AdConstants3.SDK_VERSION_CODE;
    }

    @Override
    public String getAiType() {
        // Returns null, because the host supplies none of these identifiers.
        return null;
    }

    @Override
    public String getAltId() {
        return null;
    }

    @Override
    public String getOverrideId() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getCachedDeviceId() {
        return null;
    }

    @Override
    public String getAndroidId() {
        // Each device query goes to DeviceInfo3 on every call, and nothing is cached here.
        return DeviceInfo3.getAndroidId(getApplication());
    }

    @Override
    public String getImei() {
        return DeviceInfo3.getImei(getApplication());
    }

    @Override
    public String getMacAddress() {
        return DeviceInfo3.getMacAddress(getApplication());
    }

    @Override
    public String getWifiMacAddress() {
        return DeviceInfo3.getWifiMacAddress(getApplication());
    }

    @Override
    public String getMacFromShell() {
        return DeviceInfo3.getMacFromShell();
    }

    @Override
    public String getNetworkType() {
        return DeviceInfo3.getNetworkType(getApplication());
    }

    @Override
    public String getUserAgent() {
        return DeviceInfo3.getWebUserAgentValue();
    }

    @Override
    public String getChannel() {
        return AppBootstrap2.getChannel();
    }

    @Override
    public boolean isWifiConnected() {
        return DeviceInfo3.isWifiConnected(getApplication());
    }

    @Override
    public boolean isSimCardReady() {
        return DeviceInfo3.isSimCardReady();
    }

    @Override
    public boolean isLocationEnabled() {
        return DeviceInfo3.isLocationEnabled(getApplication());
    }

    @Override
    public int getMode() {
        // Mirrors the app's splash mode, where 0 is the default mode.
        return AppBootstrap2.getSplashMode();
    }

    @Override
    public int getStatus() {
        // Status is fixed at 0.
        return 0;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getSecret() {
        return null;
    }

    @Override
    public List<String> getWhitelist() {
        // Returns an immutable empty list, so callers cannot add entries to it.
        return Collections.emptyList();
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isUseDefault() {
        // Because this is false, the built-in upload service is used only when getServiceClass
        // returns null.
        return false;
    }

    @Override
    public Class<? extends AdManagerService> getServiceClass() {
        // A missing config or a missing forwarder class gives null.
        AdConfig2 config = AppBootstrap2.getAppConfig();
        Class<?> forwarder = config == null ? null : config.getEventForwarderClass();
        // asSubclass throws ClassCastException if the configured class does not extend
        // AdManagerService, so a mismatched class fails here.
        return forwarder == null ? null : forwarder.asSubclass(AdManagerService.class);
    }

    @Override
    public boolean shouldCacheEvents() {
        return false;
    }

    @Override
    public void trackEvent(String eventName, JSONObject properties) {
        // Forwards the name and properties unchanged to the shared SensorsDataAPI instance.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public String getCustomDeviceId() {
        // Returns null, so the host never forces a device ID.
        return null;
    }

    @Override
    public boolean isDebug() {
        return AppBootstrap2.isDebug();
    }

    @Override
    public String getDeviceIdKey() {
        // The key for the debug device ID is held in a hidden string.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isImeiCollectionDisabled() {
        // Both flags are false, so the host switches off neither IMEI nor Android ID collection.
        return false;
    }

    @Override
    public boolean isAndroidIdDisabled() {
        return false;
    }
}
