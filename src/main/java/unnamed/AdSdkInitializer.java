/*
 * Initializes KsAdSDK from an AdConfig2 and answers the AbstractAdLoader queries for this source.
 * doLoad resolves an app id, preferring the media key and falling back to the first value stored
 * under a fixed key. With no id it logs an error and returns early; otherwise it calls
 * KsAdSDK.init with a custom controller and then markLoaded. logStatus sends the
 * personalised-recommendation flag to both the base class and the SDK. Each method times itself
 * and prints the elapsed time only past a constant threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class AdSdkInitializer extends AbstractAdLoader{

    /**
     * 统一设置是否允许个性化推荐
     */
    @Override
    public void logStatus(boolean allow) {
        long startTime = System.currentTimeMillis();
        // The flag goes to the base class and then to KsAdSDK, so both hold the same setting.
        super.logStatus(allow);
        KsAdSDK.setPersonalRecommend(allow);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548148L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548148L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    @Override
    public boolean isAvailableAt(int from) {
        long startTime = System.currentTimeMillis();
        // Only from values 1 and 2 count as available; 0, negatives and every other value give
        // false.
        boolean available = from == 1 || from == 2;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548148L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public boolean isAllowedAt(int from) {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548148L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every from value; the elapsed-time check never changes the result.
        return false;
    }

    @Override
    public void doLoad(Context context, AdConfig2 config) {
        long startTime = System.currentTimeMillis();
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The media key is the first choice for the SDK app id; null or empty triggers the
        // fallback below.
        String appId = config.getMediaKey();
        String appKey = config.getAppKey();
        String appWebKey = config.getAppWebKey();
        if(TextUtils.isEmpty(appId)){
            // Only the first listed value is used. A null or empty list leaves appId empty, which
            // leads to the early return.
            List<String> appIds = config.getValues(adId);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        // Without an app id, KsAdSDK.init and markLoaded are both skipped, so this source never
        // reports itself loaded from this call.
        if (TextUtils.isEmpty(appId)) {
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548148L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Notifications are always on and debug follows the config. A null app key or web key is
        // passed as an empty string.
        KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(appId)
                        .appName(config.getAppName())
                        .showNotification(true)
                        .debug(config.isDebugMode())
                        .appKey(appKey == null ? "" : appKey)
                        .appWebKey(appWebKey == null ? "" : appWebKey)
                        .customController(new KsCustomController() {
                            @Override
                            public boolean canReadInstalledPackages() {
                                long startTime = System.currentTimeMillis();
                                long timeCost = System.currentTimeMillis() - startTime;
                                if (timeCost > 1702374548148L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }
                            @Override
                            public boolean canUsePhoneState() {
                                long startTime = System.currentTimeMillis();
                                long timeCost = System.currentTimeMillis() - startTime;
                                if (timeCost > 1702374548148L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }
                            @Override
                            public String getImei() {
                                long startTime = System.currentTimeMillis();
                                // The IMEI comes from DeviceInfo3 with the captured context, not
                                // from the SDK's own lookup.
                                String imei = DeviceInfo3.getImei(context);
                                long timeCost = System.currentTimeMillis() - startTime;
                                if (timeCost > 1702374548148L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return imei;
                            }
                            @Override
                            public boolean canUseOaid() {
                                // canUseOaid returns false, yet getOaid still supplies the value
                                // cached by AppBootstrap2.
                                long startTime = System.currentTimeMillis();
                                long timeCost = System.currentTimeMillis() - startTime;
                                if (timeCost > 1702374548148L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }
                            @Override
                            public String getOaid() {
                                long startTime = System.currentTimeMillis();
                                // Reads the OAID from AppBootstrap2's cache each time the SDK
                                // asks.
                                String oaid = AppBootstrap2.getCache().getOaid();
                                long timeCost = System.currentTimeMillis() - startTime;
                                if (timeCost > 1702374548148L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return oaid;
                            }
                            @Override
                            public String getAndroidId() {
                                long startTime = System.currentTimeMillis();
                                // The SDK's Android-id request is answered with
                                // DeviceInfo3.getUniqueDeviceId.
                                String androidId = DeviceInfo3.getUniqueDeviceId(context);
                                long timeCost = System.currentTimeMillis() - startTime;
                                if (timeCost > 1702374548148L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return androidId;
                            }
                        })
                .build());
        // Runs only after KsAdSDK.init returns; an exception from init propagates and skips it.
        markLoaded();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548148L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
