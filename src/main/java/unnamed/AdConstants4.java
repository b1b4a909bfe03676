/*
 * Holds application-wide constants in static fields of one class: keys and position ids produced
 * by StringDecoder.decode from byte arrays, plus a long run of settings copied from the config
 * object that AppContextProvider2.getInstance().getConfig() returns. The copying happens once,
 * during class initialization, so each config-derived field keeps the value the config held at
 * that moment and later config changes are not seen here. A few int fields are compile-time
 * constants and follow different rules from the rest. The nested Defaults class reads its own two
 * settings on its own schedule.
 */
package unnamed;

/**
 * The static initializers run in textual order on the first access to any field that is not a
 * compile-time constant. If decode or any config getter throws during that run, the class fails to
 * initialize and every later access fails as well, so whatever the getters return at that first
 * access is what the fields keep.
 */
public class AdConstants4 {
    /**
     * Each key is decoded from its pair of inline byte arrays at class initialization, and only
     * the decoded string is kept.
     */
    public static final String adTypeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPositionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adSourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adStyleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adSceneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adGroupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPriorityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each of these fields calls getInstance().getConfig() anew, so the config is fetched once per
     * field. All of these calls happen inside the single class-initialization run, which the JVM
     * performs on one thread while other threads wait.
     */
    public static final int sdkVersionCode = AppContextProvider2.getInstance().getConfig().getSdkVersionCode();
    public static final String sdkVersionName = AppContextProvider2.getInstance().getConfig().getSdkVersionName();
    public static final String appId = AppContextProvider2.getInstance().getConfig().getAppId();
    public static final String appName = AppContextProvider2.getInstance().getConfig().getAppName();
    public static final String productId = AppContextProvider2.getInstance().getConfig().getProductId();
    public static final String channelId = AppContextProvider2.getInstance().getConfig().getChannelId();
    public static final String packageName = AppContextProvider2.getInstance().getConfig().getPackageName();
    public static final String serverHost = AppContextProvider2.getInstance().getConfig().getServerHost();
    public static final String testServerHost = AppContextProvider2.getInstance().getConfig().getTestServerHost();
    public static final String commonPath = AppContextProvider2.getInstance().getConfig().getCommonPath();
    public static final String configPath = AppContextProvider2.getInstance().getConfig().getConfigPath();
    public static final String positionPath = AppContextProvider2.getInstance().getConfig().getPositionPath();
    public static final String reportPath = AppContextProvider2.getInstance().getConfig().getReportPath();
    public static final String eventPath = AppContextProvider2.getInstance().getConfig().getEventPath();
    public static final String strategyPath = AppContextProvider2.getInstance().getConfig().getStrategyPath();
    public static final String userPath = AppContextProvider2.getInstance().getConfig().getUserPath();
    public static final String accountPath = AppContextProvider2.getInstance().getConfig().getAccountPath();
    public static final String walletPath = AppContextProvider2.getInstance().getConfig().getWalletPath();
    public static final String taskPath = AppContextProvider2.getInstance().getConfig().getTaskPath();
    public static final String rewardPath = AppContextProvider2.getInstance().getConfig().getRewardPath();
    public static final String activityPath = AppContextProvider2.getInstance().getConfig().getActivityPath();
    public static final String noticePath = AppContextProvider2.getInstance().getConfig().getNoticePath();
    public static final String feedbackPath = AppContextProvider2.getInstance().getConfig().getFeedbackPath();
    public static final String updatePath = AppContextProvider2.getInstance().getConfig().getUpdatePath();
    public static final String loginPath = AppContextProvider2.getInstance().getConfig().getLoginPath();
    public static final String logoutPath = AppContextProvider2.getInstance().getConfig().getLogoutPath();
    public static final long requestTimeoutMillis = AppContextProvider2.getInstance().getConfig().getRequestTimeoutMillis();
    public static final String statisticsKey = AppContextProvider2.getInstance().getConfig().getStatisticsKey();
    public static final String statisticsChannel = AppContextProvider2.getInstance().getConfig().getStatisticsChannel();
    public static final String pushKey = AppContextProvider2.getInstance().getConfig().getPushKey();
    public static final String pushChannel = AppContextProvider2.getInstance().getConfig().getPushChannel();
    public static final String cdnHost = AppContextProvider2.getInstance().getConfig().getCdnHost();
    public static final String imageHost = AppContextProvider2.getInstance().getConfig().getImageHost();
    public static final String webHost = AppContextProvider2.getInstance().getConfig().getWebHost();
    /**
     * Like sdkVersionCode, requestTimeoutMillis and maxCacheSize, this is stored in the getter's
     * own numeric type, so no conversion happens when it is copied.
     */
    public static final int maxRetryCount = AppContextProvider2.getInstance().getConfig().getMaxRetryCount();
    public static final String privacyUrl = AppContextProvider2.getInstance().getConfig().getPrivacyUrl();
    public static final String agreementUrl = AppContextProvider2.getInstance().getConfig().getAgreementUrl();
    public static final String helpUrl = AppContextProvider2.getInstance().getConfig().getHelpUrl();
    public static final String aboutUrl = AppContextProvider2.getInstance().getConfig().getAboutUrl();
    public static final String customerServiceUrl = AppContextProvider2.getInstance().getConfig().getCustomerServiceUrl();
    public static final String withdrawUrl = AppContextProvider2.getInstance().getConfig().getWithdrawUrl();
    public static final String inviteUrl = AppContextProvider2.getInstance().getConfig().getInviteUrl();
    public static final String rulesUrl = AppContextProvider2.getInstance().getConfig().getRulesUrl();
    public static final String cancelAccountUrl = AppContextProvider2.getInstance().getConfig().getCancelAccountUrl();
    public static final String permissionUrl = AppContextProvider2.getInstance().getConfig().getPermissionUrl();
    public static final String thirdPartyListUrl = AppContextProvider2.getInstance().getConfig().getThirdPartyListUrl();
    public static final String personalInfoUrl = AppContextProvider2.getInstance().getConfig().getPersonalInfoUrl();
    public static final String childrenPrivacyUrl = AppContextProvider2.getInstance().getConfig().getChildrenPrivacyUrl();
    public static final String logoUrl = AppContextProvider2.getInstance().getConfig().getLogoUrl();
    public static final String iconUrl = AppContextProvider2.getInstance().getConfig().getIconUrl();
    public static final String splashUrl = AppContextProvider2.getInstance().getConfig().getSplashUrl();
    public static final String bannerUrl = AppContextProvider2.getInstance().getConfig().getBannerUrl();
    public static final String feedUrl = AppContextProvider2.getInstance().getConfig().getFeedUrl();
    public static final String videoUrl = AppContextProvider2.getInstance().getConfig().getVideoUrl();
    public static final String gameUrl = AppContextProvider2.getInstance().getConfig().getGameUrl();
    public static final String mallUrl = AppContextProvider2.getInstance().getConfig().getMallUrl();
    public static final String signInUrl = AppContextProvider2.getInstance().getConfig().getSignInUrl();
    public static final String lotteryUrl = AppContextProvider2.getInstance().getConfig().getLotteryUrl();
    public static final int maxCacheSize = AppContextProvider2.getInstance().getConfig().getMaxCacheSize();
    /**
     * Last config-derived field. Everything from sdkVersionCode down to here is fixed once
     * initialization finishes, because static final fields cannot be reassigned.
     */
    public static final String defaultTag = AppContextProvider2.getInstance().getConfig().getDefaultTag();

    // 构建时确定的应用与广告位配置
    public static final String configBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These build-time strings come from decode rather than literals, so, unlike
     * configVersionCode, they are not compile-time constants. Reading any of them initializes the
     * whole class, including every config read above.
     */
    public static final String configVendor = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configWeight = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configGate = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configProductId = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 与清单的 versionCode 一致
    public static final int configVersionCode = 1;
    /**
     * Also a compile-time constant, equal to configVersionCode and therefore 1, so it follows the
     * same inlining rule, as does configLimit with 0. This int is a separate field from the String
     * Defaults.defaultKey below and must not be confused with it.
     */
    public static final int defaultKey = configVersionCode;
    // 默认渠道号
    public static final int configLimit = 0;
    public static final String VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PLATFORM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DOMAIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Eight position ids follow, one per placement kind named in the field. Each is decoded
     * independently, so editing one pair of arrays changes only that id.
     */
    public static final String SPLASH_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REWARD_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INTERSTITIAL_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FEED_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BANNER_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FULL_VIDEO_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NATIVE_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DRAW_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nested static class with its own initialization. Its two fields are read from the config
     * only when Defaults is first used, which can be later than, and independent of, the outer
     * class's initialization. They can therefore reflect a config state different from the one the
     * outer fields captured.
     */
    public static class Defaults {
        /**
         * Comes from getDefaultKey() as a String. Callers must qualify the name as
         * Defaults.defaultKey to get this field rather than the outer int one.
         */
        public static final String defaultKey = AppContextProvider2.getInstance().getConfig().getDefaultKey();
        public static final int defaultLimit = AppContextProvider2.getInstance().getConfig().getDefaultLimit();
    }
}
