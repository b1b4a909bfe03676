/*
 * Singleton that exposes the build configuration through one Config object, and the URL prefix and
 * suffix constants through getProvider. getInstance returns the same eagerly created instance, and
 * getConfig always returns the same Config, so all callers share one set of values. Outside code
 * can only read Config, since it has getters and no setters.
 */
package unnamed;

/**
 * 应用的构建配置（产品、服务地址、页面地址与各项默认值），由 AdConstants4 读取
 */
public class AppContextProvider2 {
    private static final AppContextProvider2 instance = new AppContextProvider2();
    /**
     * Final and created with the instance, so getConfig never returns null.
     */
    private final Config config = new Config();

    public static AppContextProvider2 getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** 接口地址的前后缀 */
    public UrlConstants getProvider() {
        // Returns the shared UrlConstants.INSTANCE, not a field of this object.
        return UrlConstants.INSTANCE;
    }

    /**
     * Read-only bundle of build settings: product identity, server hosts, per-feature path
     * segments, timeout and retry limits, third-party keys, page URLs and default values.
     */
    public static class Config {
        /**
         * Paired with sdkVersionName as the SDK's number and name.
         */
        private int sdkVersionCode;
        private String sdkVersionName;
        private String appId;
        private String appName;
        private String productId;
        private String channelId;
        private String packageName;
        private String serverHost;
        private String testServerHost;
        /**
         * Path segments, one per feature area, from commonPath through logoutPath.
         */
        private String commonPath;
        private String configPath;
        private String positionPath;
        private String reportPath;
        private String eventPath;
        private String strategyPath;
        private String userPath;
        private String accountPath;
        private String walletPath;
        private String taskPath;
        private String rewardPath;
        private String activityPath;
        private String noticePath;
        private String feedbackPath;
        private String updatePath;
        private String loginPath;
        private String logoutPath;
        /**
         * Timeout in milliseconds, kept as a long.
         */
        private long requestTimeoutMillis;
        private String statisticsKey;
        private String statisticsChannel;
        private String pushKey;
        private String pushChannel;
        private String cdnHost;
        private String imageHost;
        private String webHost;
        private int maxRetryCount;
        /**
         * Page addresses, from privacyUrl through lotteryUrl.
         */
        private String privacyUrl;
        private String agreementUrl;
        private String helpUrl;
        private String aboutUrl;
        private String customerServiceUrl;
        private String withdrawUrl;
        private String inviteUrl;
        private String rulesUrl;
        private String cancelAccountUrl;
        private String permissionUrl;
        private String thirdPartyListUrl;
        private String personalInfoUrl;
        private String childrenPrivacyUrl;
        private String logoUrl;
        private String iconUrl;
        private String splashUrl;
        private String bannerUrl;
        private String feedUrl;
        private String videoUrl;
        private String gameUrl;
        private String mallUrl;
        private String signInUrl;
        private String lotteryUrl;
        /**
         * Cache size limit as a count; defaultTag, defaultKey and defaultLimit follow as fallback
         * values.
         */
        private int maxCacheSize;
        private String defaultTag;
        private String defaultKey;
        private int defaultLimit;

        public int getSdkVersionCode() {
            return sdkVersionCode;
        }

        public String getSdkVersionName() {
            return sdkVersionName;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getProductId() {
            return productId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServerHost() {
            return serverHost;
        }

        public String getTestServerHost() {
            return testServerHost;
        }

        public String getCommonPath() {
            return commonPath;
        }

        public String getConfigPath() {
            return configPath;
        }

        public String getPositionPath() {
            return positionPath;
        }

        public String getReportPath() {
            return reportPath;
        }

        public String getEventPath() {
            return eventPath;
        }

        public String getStrategyPath() {
            return strategyPath;
        }

        public String getUserPath() {
            return userPath;
        }

        public String getAccountPath() {
            return accountPath;
        }

        public String getWalletPath() {
            return walletPath;
        }

        public String getTaskPath() {
            return taskPath;
        }

        public String getRewardPath() {
            return rewardPath;
        }

        public String getActivityPath() {
            return activityPath;
        }

        public String getNoticePath() {
            return noticePath;
        }

        public String getFeedbackPath() {
            return feedbackPath;
        }

        public String getUpdatePath() {
            return updatePath;
        }

        public String getLoginPath() {
            return loginPath;
        }

        public String getLogoutPath() {
            return logoutPath;
        }

        public long getRequestTimeoutMillis() {
            return requestTimeoutMillis;
        }

        public String getStatisticsKey() {
            return statisticsKey;
        }

        public String getStatisticsChannel() {
            return statisticsChannel;
        }

        public String getPushKey() {
            return pushKey;
        }

        public String getPushChannel() {
            return pushChannel;
        }

        public String getCdnHost() {
            return cdnHost;
        }

        public String getImageHost() {
            return imageHost;
        }

        public String getWebHost() {
            return webHost;
        }

        public int getMaxRetryCount() {
            return maxRetryCount;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getAboutUrl() {
            return aboutUrl;
        }

        public String getCustomerServiceUrl() {
            return customerServiceUrl;
        }

        public String getWithdrawUrl() {
            return withdrawUrl;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public String getRulesUrl() {
            return rulesUrl;
        }

        public String getCancelAccountUrl() {
            return cancelAccountUrl;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }

        public String getThirdPartyListUrl() {
            return thirdPartyListUrl;
        }

        public String getPersonalInfoUrl() {
            return personalInfoUrl;
        }

        public String getChildrenPrivacyUrl() {
            return childrenPrivacyUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSplashUrl() {
            return splashUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getFeedUrl() {
            return feedUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public String getMallUrl() {
            return mallUrl;
        }

        public String getSignInUrl() {
            return signInUrl;
        }

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public int getMaxCacheSize() {
            return maxCacheSize;
        }

        public String getDefaultTag() {
            return defaultTag;
        }

        public String getDefaultKey() {
            return defaultKey;
        }

        public int getDefaultLimit() {
            return defaultLimit;
        }

    }
}
