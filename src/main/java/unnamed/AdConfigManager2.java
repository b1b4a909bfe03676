/*
 * Holds one process-wide ad configuration and builds it on the first request. A caller passes an
 * AdSlotRequest to getAdController. The first call copies the request's app key, start source,
 * launch activity, listener and log flags into an AdConfig2 builder, together with fixed constants
 * and values read from the application, region checks and environment checks, and caches the
 * result. Later calls return that cached object unchanged. resolveLogConfigs turns the request's
 * feature flags into the array of log categories the builder receives.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.yao.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class AdConfigManager2 {

    /**
     * Cached configuration. It is null until the first getAdController call and is then kept for
     * the life of the singleton.
     */
    private AdConfig2 adInstance;


    /**
     * Taken from the nested holder, so both static references name the same single object, created
     * when the holder class initializes.
     */
    private static final AdConfigManager2 instance = SingletonHolder.getInstance();

    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return instance;
    }

    /**
     * Builds the ad configuration once from the given request and returns the cached instance afterwards.
     */
    public AdConfig2 getAdController(@NonNull AdSlotRequest adConfigClassful) {
        // Only the first request is used. On later calls the argument is ignored, so a different
        // app key, listener or launch activity passed afterwards has no effect.
        if (adInstance == null) {
            // netMode is 0 when isRegionMatch holds, otherwise 2 when isRegionMatchAlt holds,
            // otherwise 1. For example, a device that fails the first check but passes the second
            // gets 2. The user id and device info are given as lambdas, so their values are read
            // each time the built config invokes them, not fixed here. The device info call passes
            // true as its last argument when the privacy policy has not been agreed.
            adInstance = AdConfig2.builder()
                    .appKey(adConfigClassful.appKey)
                    .netMode(DeviceInfoJson.isRegionMatch() ? 0 : (DeviceInfoJson.isRegionMatchAlt() ? 2 : 1))
                    .productId(AdConstants4.configProductId)
                    .platform(AdConstants4.PLATFORM)
                    .versionName(AdConstants4.VERSION_NAME)
                    .sdkVersionName(AdConstants4.VERSION_NAME)
                    .buildTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .versionCode(AdConstants4.configVersionCode)
                    .channel(ChannelHelper.getChannel(AppActionUtils.getApplication()))
                    .shareAppId(AdConstants4.SHARE_APP_ID).shareAppKey(AdConstants4.SHARE_APP_KEY).appCode(AdConstants4.APP_CODE)
                    .appName(AppActionUtils.getApplication().getResources().getString(R.string.app_name))
                    .userIdSupplier(() -> {
                        return ComponentManager.Companion.getInstance().getAccountProvider().getUserId();
                    })
                    .domain(AdConstants4.DOMAIN)
                    .deviceInfoSupplier(() -> {
                        return DeviceInfoJson.buildDeviceInfo(AppActionUtils.getApplication(), false, !PrivacyPolicyManager.getInstance().isAgreed());
                    })
                    .splashPositionId(AdConstants4.SPLASH_POSITION_ID)
                    .rewardPositionId(AdConstants4.REWARD_POSITION_ID)
                    .interstitialPositionId(AdConstants4.INTERSTITIAL_POSITION_ID)
                    .feedPositionId(AdConstants4.FEED_POSITION_ID)
                    .bannerPositionId(AdConstants4.BANNER_POSITION_ID)
                    .fullVideoPositionId(AdConstants4.FULL_VIDEO_POSITION_ID)
                    .nativePositionId(AdConstants4.NATIVE_POSITION_ID)
                    .metaChannel(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .drawPositionId(AdConstants4.DRAW_POSITION_ID)
                    .defaultTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .startSource(adConfigClassful.startSource)
                    .debug(DebugFlags.isDebug())
                    .enabled(true)
                    .eventForwarderClass(EventForwarder.class)
                    .launchActivity(adConfigClassful.targetActivity)
                    .region(RegionChecks.isNotExcluded())
                    .regionFlag((RegionChecks.isSpecialRegion()) ? 1 : 0)
                    .launchMode(0)
                    .regionCode(RegionChecks.getBlockedKeywords())
                    .configFetcher(new ConfigFetcher())
                    .listener(adConfigClassful.listener)
                    .environment(EnvironmentChecker.getEnvironment(AppActionUtils.getApplication()))
                    .environmentType(EnvironmentChecker.getEnvironmentType())
                    .logConfigs(resolveLogConfigs(adConfigClassful.logFlags))
                    .build();
        }
        return adInstance;
    }

    /**
     * Nested holder whose static field creates the single manager instance; its private
     * constructor prevents instantiation of the holder itself.
     */
    public static class SingletonHolder {
        private static final AdConfigManager2 instance = new AdConfigManager2();

        private SingletonHolder() {
        }

        public static AdConfigManager2 getInstance() {
            return instance;
        }
    }

    /**
     * Each true flag adds one log category, appended in the order of the checks below, so the
     * array order is fixed whichever flags are set. A null argument gives the default {AD_LOAD,
     * AD_SOURCE}. A non-null object with every flag false gives an empty array, not the default.
     * Archived and dirty alone yield the same two entries as the null case.
     */
    private LogConfigE[] resolveLogConfigs(FeatureFlags featureFlags) {
        if (featureFlags == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }
        List<LogConfigE> tempList = new ArrayList<>();
        if (featureFlags.getEnabled()) {
            tempList.add(LogConfigE.USER_TAG);
        }
        if (featureFlags.getVisible()) {
            tempList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (featureFlags.getLocked()) {
            tempList.add(LogConfigE.AD_STATIST_LOG);
        }
        if (featureFlags.getMuted()) {
            tempList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (featureFlags.getArchived()) {
            tempList.add(LogConfigE.AD_LOAD);
        }
        if (featureFlags.getPinned()) {
            tempList.add(LogConfigE.HIGH_ECPM);
        }
        if (featureFlags.getHidden()) {
            tempList.add(LogConfigE.NET_REQUEST);
        }
        if (featureFlags.getStarred()) {
            tempList.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (featureFlags.getSelected()) {
            tempList.add(LogConfigE.WIND_CONTROL);
        }
        if (featureFlags.getExpanded()) {
            tempList.add(LogConfigE.BEHAVIOR);
        }
        if (featureFlags.getDirty()) {
            tempList.add(LogConfigE.AD_SOURCE);
        }
        if (featureFlags.getReady()) {
            tempList.add(LogConfigE.PUSH);
        }
        if (featureFlags.getActive()) {
            tempList.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        // The zero-length array argument only fixes the element type; toArray sizes the result to
        // match the list.
        return tempList.toArray(new LogConfigE[0]);
    }
}
