/*
 * Holds one process-wide registry whose providers answer other modules about the user, app
 * settings, device, main business, reporting and ads, plus a static Services tree used at startup.
 * Providers are created once with the registry and every getter returns a field, so several
 * getters alias one provider. Startup code goes through Services.getCore(): the Router sets up the
 * ad SDK and registers its ad sources, while Config, Account, AppController and EventBus forward
 * to the user service module, the stats reporter or the ad config manager. Many provider methods
 * return fixed values or do nothing.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;

import com.syvetor.answer.debug.AnswerDebug;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.AbstractAdLoader;
import unnamed.ActivityTracker;
import unnamed.AdBase;
import unnamed.AdConfig2;
import unnamed.AdConfig3;
import unnamed.AdConfigManager2;
import unnamed.AdConfigManager3;
import unnamed.AdContainer;
import unnamed.AdEventListener2;
import unnamed.AdFrequencyManager;
import unnamed.AdLoaderCreator;
import unnamed.AdLoaderFactory4;
import unnamed.AdLoaderFactory5;
import unnamed.AdLoaderProvider;
import unnamed.AdPlatformConfig;
import unnamed.AdSdkInitializer;
import unnamed.AdSourceManager;
import unnamed.AdSlotRequest;
import unnamed.AppBootstrap2;
import unnamed.AppConstants4;
import unnamed.BaseAdInitializer;
import unnamed.DefaultAdLoaderProvider;
import unnamed.DeviceIdManager;
import unnamed.GdtSdkProvider;
import unnamed.ModuleRegistry;
import unnamed.PangleAdapter;
import unnamed.PrivacyPolicyManager;
import unnamed.ReportScheduler;
import unnamed.StatsReporter;
import unnamed.ThreadPoster;
import unnamed.UserService;

/**
 * 组件提供者中心：各模块通过它取到用户、应用、设备、广告、主业务等服务。
 * Java 里用 {@code ComponentManager.Companion.getInstance()}，Kotlin 里用 {@code ComponentManager.getInstance()}。
 */
public class ComponentManager {

    /**
     * Lets call sites write ComponentManager.Companion.getInstance(); it returns the same object
     * as the static getInstance.
     */
    public static final Companion Companion = new Companion();

    /** 应用启动用到的核心服务 */
    public static final Services instance = new Services();

    /**
     * Built during class initialization, so it exists before any getter runs; the nested Config,
     * Account and AdProvider classes reach the providers through it.
     */
    private static final ComponentManager manager = new ComponentManager();

    /**
     * Final and built with the registry, so callers may keep references across calls.
     */
    private final UserProvider user = new UserProvider();
    private final AppProvider app = new AppProvider();
    private final DeviceProvider device = new DeviceProvider();
    private final MainProvider main = new MainProvider();
    private final ReportProvider report = new ReportProvider();
    private final AdPolicy adPolicy = new AdPolicy();
    private final AdProvider ad = new AdProvider();

    public static ComponentManager getInstance() {
        return manager;
    }

    public static final class Companion {
        private Companion() {
        }

        public ComponentManager getInstance() {
            return manager;
        }
    }

    // 用户与账号
    public UserProvider getUserService() {
        return user;
    }

    /**
     * All four user getters return the same UserProvider.
     */
    public UserProvider getUserProvider() {
        return user;
    }

    public UserProvider getAccountService() {
        return user;
    }

    public UserProvider getAccountProvider() {
        return user;
    }

    // 应用
    public AppProvider getAppProvider() {
        return app;
    }

    /**
     * All four app getters return the same AppProvider.
     */
    public AppProvider getAppComponent() {
        return app;
    }

    public AppProvider getBasisProvider() {
        return app;
    }

    public AppProvider getProvider() {
        return app;
    }

    public DeviceProvider getDeviceComponent() {
        return device;
    }

    // 主业务
    public MainProvider getMainService() {
        return main;
    }

    /**
     * All three main getters return the same MainProvider.
     */
    public MainProvider getMainProvider() {
        return main;
    }

    public MainProvider getComponentProvider() {
        return main;
    }

    // 上报
    public ReportProvider getReportService() {
        return report;
    }

    /**
     * Both report getters return the same ReportProvider.
     */
    public ReportProvider getEventProvider() {
        return report;
    }

    public AdPolicy getAdPolicy() {
        return adPolicy;
    }

    // 广告位
    public AdProvider getAdComponent() {
        return ad;
    }

    /**
     * Both ad getters return the same AdProvider.
     */
    public AdProvider getAdService() {
        return ad;
    }

    /**
     * Services wraps a single Core, and Core builds its eight helpers once, so repeated lookups
     * share state such as the Router's privacy flag and the EventBus reporter.
     */
    public static final class Services {
        private final Core core = new Core();

        public Core getCore() {
            return core;
        }
    }

    public static final class Core {
        private final Router router = new Router();
        private final Config config = new Config();
        private final AppController appController = new AppController();
        private final Lifecycle lifecycle = new Lifecycle();
        private final EventBus eventBus = new EventBus();
        private final PushHelper pushHelper = new PushHelper();
        private final Account account = new Account();
        private final Updater updater = new Updater();

        public Router getRouter() {
            return router;
        }

        public Config getConfig() {
            return config;
        }

        public AppController getAppController() {
            return appController;
        }

        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        public EventBus getEventBus() {
            return eventBus;
        }

        public PushHelper getPushHelper() {
            return pushHelper;
        }

        public Account getAccount() {
            return account;
        }

        public Updater getUpdater() {
            return updater;
        }
    }

    /** 广告SDK入口：隐私同意状态、启动配置、设备id */
    public static class Router {
        /** 隐私模式（用户同意前为 true），SDK初始化后交给隐私政策管理 */
        private boolean privacyMode;

        /**
         * Always stores the flag, but forwards it to the privacy policy manager only once the
         * bootstrap is initialized; registerLauncher replays the stored value right after init.
         */
        public void setPrivacyAccepted(Application application, boolean accepted) {
            privacyMode = accepted;
            if (AppBootstrap2.isInitialized()) {
                PrivacyPolicyManager.getInstance().setAgreed(accepted, true);
            }
        }

        /** SDK初始化：由启动配置生成SDK配置，建出各模块，监听页面，准备广告源，载入广告配置 */
        public void registerLauncher(Application application, AdSlotRequest config) {
            // One SDK config is derived from the launch request and feeds the bootstrap, the
            // activity tracker and the ad source manager alike.
            AdConfig2 adConfig = AdConfigManager2.getInstance().getAdController(config);
            AppBootstrap2.init(application, adConfig);
            // Must follow AppBootstrap2.init, because only then does setPrivacyAccepted forward a
            // flag stored by earlier calls.
            setPrivacyAccepted(application, privacyMode);
            ModuleRegistry.initInstances(application);
            // Each registerLauncher call registers one more activity tracker on the application.
            application.registerActivityLifecycleCallbacks(new ActivityTracker(adConfig));
            // 四家广告源：启动类和加载器工厂，按启动类的广告源名登记
            registerSource(new BaseAdInitializer(), DefaultAdLoaderProvider.class);
            registerSource(new GdtSdkProvider(), AdLoaderCreator.class);
            registerSource(new PangleAdapter(), AdLoaderFactory4.class);
            registerSource(new AdSdkInitializer(), AdLoaderFactory5.class);
            // Runs after all four source entries are put in, and the ad config manager is
            // initialized last.
            AdSourceManager.init(adConfig);
            AdConfigManager3.getInstance().init();
        }

        /**
         * Builds one platform entry keyed by the starter's ad id, pairing the starter's class with
         * the loader factory class; the factory is passed as a class, not an instance.
         */
        private static void registerSource(AbstractAdLoader start, Class<? extends AdLoaderProvider> loaderCreator) {
            AdPlatformConfig config = new AdPlatformConfig();
            config.container = start.getAdId();
            config.platformClass = start.getClass();
            config.loaderCreatorClass = loaderCreator;
            AdSourceManager.putConfig(config);
        }

        /** 用户同意后：取设备标识，开始定时上报状态 */
        public void updateLauncher(Application application, AdSlotRequest config) {
            // Reads device identifiers first, then starts the periodic status report scheduler.
            DeviceIdManager.init(application);
            ReportScheduler.start();
        }

        public void setDeviceId(String deviceId) {
        }

        public int getSDKVersionCode() {
            return AppConstants4.VERSION_CODE;
        }

        public String getSdkChannel() {
            return AppBootstrap2.getChannel();
        }
    }

    public static class Config {
        public String getUserId() {
            // Delegates to the user provider, so it is null while no user info is available.
            return manager.user.getUserId();
        }

        /** 服务端下发的渠道，没有时为空 */
        public String getChannelName() {
            // AppProvider.getChannel returns null, so this does as well.
            return manager.app.getChannel();
        }

        /** 刷新广告SDK的全局配置（在主线程，SDK初始化之后） */
        public void refresh() {
            // Posts rather than runs inline, so it may be called from any thread; the refresh
            // happens later on the main thread.
            ThreadPoster.postToMainThread(() -> AdConfigManager3.getInstance().refresh());
        }
    }

    public static class AppController {
        public void openApp() {
        }

        /** 上报会话开始 */
        public void startSession() {
            // Session start goes to the stats reporter for the application held by the bootstrap.
            StatsReporter.getInstance(AppBootstrap2.getApplication()).reportSessionStart();
        }
    }

    public static class Lifecycle {
        public void markReady() {
        }
    }

    /** 事件上报通道 */
    public static class EventBus {
        /**
         * Null until bindContext runs; flush dereferences it, so bindContext must come first.
         */
        private StatsReporter reporter;

        public void bindContext(Application application) {
            reporter = StatsReporter.getInstance(application);
        }

        /** 发出暂存的事件并刷新上报队列 */
        public void flush() {
            reporter.flush2(false);
        }
    }

    public static class PushHelper {
        public void initPush(Application application) {
        }
    }

    public static class Account {
        public void refreshAccount() {
            // Goes through the shared registry, so it refreshes the same user state other modules
            // read.
            manager.user.refresh();
        }
    }

    public static class Updater {
        public void checkUpdate(Context context) {
        }
    }

    /** 当前登录用户；未登录时用户id为空 */
    public static class UserProvider {
        private String pendingCode;

        /** 用户服务模块里用户信息的用户id */
        public String getUserId() {
            // Null when the user service module or its user info is missing.
            UserInfo info = getUserInfo();
            return info != null ? info.getUserId() : null;
        }

        /** 待提交的邀请码 */
        public String getPendingCode() {
            return pendingCode;
        }

        /** 用户服务模块里的用户信息（注册时间等），模块未建时为 null */
        public UserInfo getUserInfo() {
            // Looks the module up on every call, so it finds it once ModuleRegistry.initInstances
            // has built it.
            UserService service = ModuleRegistry.getInstance(UserService.class);
            return service != null ? service.getUserInfo() : null;
        }

        /** 让用户服务模块刷新用户信息 */
        public void refresh() {
            UserService service = ModuleRegistry.getInstance(UserService.class);
            if (service != null) {
                // No-op when the module is not registered; both arguments are passed as null.
                service.requestRefresh(null, null);
            }
        }

        /**
         * Clears the pending code, then runs onDone synchronously on the caller's thread; a null
         * onDone is allowed.
         */
        public void logout(Context context, Runnable onDone) {
            pendingCode = null;
            if (onDone != null) {
                onDone.run();
            }
        }
    }

    /** 应用级开关与状态；null 表示没有远端覆盖值，调用方按本地规则处理 */
    public static class AppProvider {
        public void onAppForeground() {
        }

        public void onAppBackground() {
        }

        /**
         * Fixed answers: navigation is never blocked, both override flags are null, the channel
         * and version name are null and the instruction is an empty string.
         */
        public boolean isNavigationBlocked() {
            return false;
        }

        public Boolean getSpecialRegionFlag() {
            return null;
        }

        public Boolean getFeatureEnabledOverride() {
            return null;
        }

        public String getChannel() {
            return null;
        }

        public String getIntegratedInstruction() {
            return "";
        }

        public String getSdkVersionName() {
            return null;
        }
    }

    public static class DeviceProvider {
        /**
         * Returns the id exactly as given.
         */
        public String encryptDeviceId(String deviceId) {
            return deviceId;
        }

        /** 已取到的 OAID，还没有时为 null */
        public MdidInfoBean getMdidInfo() {
            // A null or empty OAID yields null, so callers need only a null check; the CDID is
            // always null on this path.
            String oaid = AppBootstrap2.getCache().getOaid();
            return oaid == null || oaid.isEmpty() ? null : new MdidInfoBean(oaid, null);
        }
    }

    public static class MainProvider {
        /** 不计入页面栈的页面类名 */
        public String getUntrackedActivityName() {
            return null;
        }

        public void onFlowFinished() {
        }

        public void onFlowResult(boolean attempted, boolean success) {
        }

        /** 主业务模块在调试菜单里的一组调试项（调试开关） */
        public DebugModel getDebugModel() {
            // Debug items are supplied by AnswerDebug.
            return AnswerDebug.createDebugModel();
        }
    }

    public static class ReportProvider {
        public void onStatusChanged() {
        }

        public void dispatchEvent(String eventName, JSONObject eventData) {
        }
    }

    /** 广告位屏蔽规则 */
    public static class AdPolicy {
        /**
         * Blocks nothing: every placement passes this check.
         */
        public boolean isBlocked(String placementId) {
            return false;
        }
    }

    /** 广告服务：按请求发出广告位对象 */
    public static class AdProvider {
        public AdBase createAd(AdConfig3 config, AdEventListener2 listener) {
            // The listener is set on the config before wrapping so it travels with the config into
            // the container; createFeedAd skips this and keeps whatever listener the config
            // already has.
            config.setListener(listener);
            return new AdContainer(config);
        }

        public AdBase createFeedAd(AdConfig3 config) {
            return new AdContainer(config);
        }

        /** 广告位当前是否可展示广告 */
        public boolean isAdAvailable(String adId) {
            return !getInstance().getAdPolicy().isBlocked(adId) && !AdFrequencyManager.getInstance().canDisplay(adId);
        }
    }
}
