package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 应用给统计SDK的配置：版本、渠道和上报服务取自启动配置，事件交给神策；
 * 设备标识和覆盖值应用不另外提供（返回空），由SDK自己采集
 */
public class SdkImpl extends AppContextProvider3 implements SdkConfig2 {

    @Override
    public String getSdkVersion() {
        return String.valueOf(AdConstants3.SDK_VERSION_CODE);
    }

    @Override
    public int getSDKVersionCode() {
        return AdConstants3.SDK_VERSION_CODE;
    }

    @Override
    public String getAiType() {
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
        return null;
    }

    @Override
    public String getImei() {
        return null;
    }

    @Override
    public String getMacAddress() {
        return null;
    }

    @Override
    public String getWifiMacAddress() {
        return null;
    }

    @Override
    public String getMacFromShell() {
        return null;
    }

    @Override
    public String getNetworkType() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getChannel() {
        return AppBootstrap2.getChannel();
    }

    @Override
    public boolean isWifiConnected() {
        return false;
    }

    @Override
    public boolean isSimCardReady() {
        return false;
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public int getStatus() {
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
        return Collections.emptyList();
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isUseDefault() {
        return false;
    }

    @Override
    public Class<? extends AdManagerService> getServiceClass() {
        AdConfig2 config = AppBootstrap2.getAppConfig();
        Class<?> forwarder = config == null ? null : config.getEventForwarderClass();
        return forwarder == null ? null : forwarder.asSubclass(AdManagerService.class);
    }

    @Override
    public boolean shouldCacheEvents() {
        return false;
    }

    @Override
    public void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public String getCustomDeviceId() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return AppBootstrap2.isDebug();
    }

    @Override
    public String getDeviceIdKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isImeiCollectionDisabled() {
        return false;
    }

    @Override
    public boolean isAndroidIdDisabled() {
        return false;
    }
}
