/*
 * AppBootstrap is a singleton that runs app startup in two calls: init() pre-configures
 * UMConfigure, the ad SDK and lifecycle tracking, and start(config) stores the launch config, sets
 * up images, Sensors analytics and components, then checks a stored preference. The heavy
 * reporting path, reportLaunch, runs either at once from start or later from enableDataCollection,
 * with the static started flag recording that it has run. initComponents and trackAppOpen both
 * write to launchConfig, so start must have set it before either runs. The full UMConfigure.init
 * happens inside reportLaunch, after the preInit done in init().
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动初始化辅助
 */
public class AppBootstrap {

    /**
     * Taken from InstanceHolder, so both fields hold one object, and
     * AppActionUtils.getApplication() must already return the application when this class is first
     * loaded.
     */
    private static final AppBootstrap instance = InstanceHolder.getInstance();
    /**
     * Static, and set to true by start or enableDataCollection just before each calls
     * reportLaunch; enableDataCollection returns early once it is true.
     */
    private static boolean started = false;
    private final Application application;
    /**
     * Null until start assigns it; the caller's object is then changed in place by initComponents
     * and trackAppOpen.
     */
    private AdSlotRequest launchConfig;

    public static AppBootstrap getInstance() {
        return instance;
    }

    private AppBootstrap() {
        application = AppActionUtils.getApplication();
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(DebugFlags.isDebugEnabled());
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelHelper.getChannel(application));
        // Only pre-initialises; full initialisation with the same manifest key lookup happens in
        // initUmengAnalytics.
        UMConfigure.preInit(application, umengKey, channel);
        //页面统计配置
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initComponents() {
        ComponentManager.Services manager = ComponentManager.instance;
        // Privacy is marked accepted and the launcher registered here; trackAppOpen later sets it
        // back to false and calls updateLauncher with the same config, so these calls must keep
        // this order.
        manager.getCore().getRouter().setPrivacyAccepted(application, true);
        FeatureFlags logFlags = new FeatureFlags();
        logFlags.enableCore();
        launchConfig.logFlags = logFlags;
        launchConfig.targetActivity = MainActivity.class ;
        manager.getCore().getRouter().registerLauncher(application, launchConfig);

        // 调试包下上报设备id
        if (DebugFlags.isDebugEnabled()) {
            String deviceId = DeviceInfoJson.getDeviceId(application);
            manager.getCore().getRouter().setDeviceId(deviceId);
        }

        manager.getCore().getEventBus().bindContext(application);
    }

    private void reportLaunch() {
        trackAppOpen();

        initUmengAnalytics();       //初始化友盟统计

        ComponentManager.Services manager = ComponentManager.instance;
        // A session starts only when a user id is present and the date-based expiry check fails;
        // openApp below runs either way.
        if(!TextUtils.isEmpty(manager.getCore().getConfig().getUserId())){
            if(!PrefsHelper.getInstance().isExpiredByDate()){
                manager.getCore().getAppController().startSession();
            }
        }
        manager.getCore().getAppController().openApp();
        ComponentManager.instance.getCore().getLifecycle().markReady();

        String did = DeviceInfoJson.getDeviceId(AppActionUtils.getApplication());
        // The identity is the brand, a decoded piece and the device id, built the same way as in
        // enableDataCollection so both calls produce one identity.
        SensorsDataAPI.sharedInstance().identify(AdConstants4.configBrand+StringDecoder.decode(new byte[]{}, new byte[]{}) + did);

        try {
            JSONObject object = new JSONObject();
            // TextUtils.isEmpty also covers a null id; in that case only the manufacturer entry is
            // sent.
            if (!TextUtils.isEmpty(did)) {
                // 取设备id的最后一个字符（小写）
                char lastChar = Character.toLowerCase(did.charAt(did.length() - 1));
                int v = TokenCodec.charToMod8(lastChar);
                int n = TokenCodec.parseChecksum(did);

                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), n);
            }

            String manufacturerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            object.put(manufacturerKey, Build.MANUFACTURER);

            AnalyticsHelper.sendProfile(object, true);
        } catch (Exception ignored) {
        }

        // Runs even if building or sending the profile threw, because that exception is swallowed
        // above.
        ComponentManager.instance.getCore().getPushHelper().initPush(application);
    }

    private void initAdSdk() {
        // The config is built with enabled false, zero retries and a timeout of 7; shouldRetry
        // below returns true only in debug builds.
        SdkConfig config = SdkConfig.create()
                .setEnabled(false)
                .setRetries(0)
                .setTimeout(7)
                .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        AdRegistry.register(new AdLoadCallback3(config) {
            @Override
            public boolean shouldRetry(int errorCode, @Nullable String errorMessage) {
                return DebugFlags.isDebugEnabled();
            }
        });
    }

    private void initPushService() {
        // Only refreshes the account through the core component; no push call is made here.
        ComponentManager.instance.getCore().getAccount().refreshAccount();
    }

    private void initUmengAnalytics() {
        String channel = String.valueOf(ChannelHelper.getChannel(AppActionUtils.getApplication()));

        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppActionUtils.getApplication(), AppActionUtils.getApplication().getPackageName()));
        String verName = AppUtils2.getVersionName(AppActionUtils.getApplication(), AppActionUtils.getApplication().getPackageName());

        // 调试包使用缓存的值，否则使用配置的版本号
        String crashVersionName = Integer.toString(DebugFlags.isDebugEnabled() ? PrefsHelper.getInstance().getCachedIntValue() : AdConstants4.configVersionCode);

        String APPID = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));

        UMConfigure.init(AppActionUtils.getApplication(), APPID, channel, UMConfigure.DEVICE_TYPE_PHONE, AdConstants4.configGate);

        UMCrash.setAppVersion(verName, crashVersionName, versionCode);

        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{})+crashVersionName;
            }
        });

        LogWriter.getInstance().reportLog(channel,verName,crashVersionName);
    }

    private void trackAppOpen() {
        ComponentManager.Services manager = ComponentManager.instance;
        String otherChannel = manager.getCore().getConfig().getChannelName();
        // An empty or null channel from the config falls back to ChannelHelper, so a config
        // channel of "" reports the build channel instead.
        String finalChannel = (TextUtils.isEmpty(otherChannel)) ? ChannelHelper.getChannel(AppActionUtils.getApplication())  : otherChannel;
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), finalChannel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reverses the privacy flag set in initComponents and re-applies launchConfig, which start
        // must already have set.
        manager.getCore().getRouter().setPrivacyAccepted(application, false);
        launchConfig.targetActivity = MainActivity.class ;
        manager.getCore().getRouter().updateLauncher(application, launchConfig);

        manager.getCore().getUpdater().checkUpdate(AppActionUtils.getApplication());

        flushEvents();
    }

    public void start(AdSlotRequest config) {
        this.launchConfig = config;
        ComponentManager.Services manager = ComponentManager.instance;
        manager.getCore().getAppController().openApp();
        // The launch count rises on every start call, before the preference check that decides
        // whether reportLaunch runs.
        PrefsHelper.incrementLaunchCount();

        ImageUtils.ensureInitialized(application);
        ImageCacheInitializer.initImageLoader(application);
        AnalyticsHelper.initSensors(application);

        // Config refresh and prefs setup run off the calling thread, so initComponents and the
        // checks below do not wait for them.
        ThreadHelper.runAsync(() -> {
            ThreadHelper.runIoTask(() -> ComponentManager.instance.getCore().getConfig().refresh());
            PreferenceStore2.initPrefs();
        });
        initComponents();
        try {
            JSONObject superObj = new JSONObject();
            superObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),manager.getCore().getRouter().getSDKVersionCode());    //sdk内部版本号
            superObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),manager.getCore().getRouter().getSdkChannel());
            // Super properties are attached by the Sensors SDK to every later event, so they are
            // registered before any tracking in reportLaunch.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superObj);
        } catch (JSONException jsonException) {
        }

        // When this check fails, reportLaunch is deferred until enableDataCollection is called.
        if (PrefsHelper.getInstance().isStoredFalse()) {
            started = true;
            reportLaunch();
        }
        // Runs whether or not reportLaunch ran above.
        initPushService();
    }


    public void enableDataCollection() {
        if (started) {
            return;
        }
        started = true;
        // The preference is stored first, then reportLaunch runs, and only after that is Sensors
        // collection enabled and the identity set again.
        PrefsHelper.getInstance().markTrue();
        reportLaunch();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        String didIdentify = AdConstants4.configBrand+StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoJson.getDeviceId(AppActionUtils.getApplication());
        SensorsDataAPI.sharedInstance().identify(didIdentify);
    }

    public void flushEvents() {
        ComponentManager.instance.getCore().getEventBus().flush();
    }

    /**
     * Does not touch launchConfig, so it can run before start.
     */
    public void init() {
        InitManager.getInstance().init();
        initUmeng();
        initAdSdk();

        AppForegroundTracker.getInstance().registerLifecycleCallbacks(application);
    }


    /**
     * Holds the singleton instance.
     */
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialised, which the JVM does once even with
         * several threads.
         */
        private static final AppBootstrap instance = new AppBootstrap();

        private InstanceHolder() {}

        public static AppBootstrap getInstance() {
            return instance;
        }
    }
}
