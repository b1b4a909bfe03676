/*
 * Keeps one process-wide registry of ad loader objects keyed by a string, built from an AdConfig2
 * when init first creates the instance. The constructor calls reloadSources, which fills adSources
 * through registerSource, resolveSource and registerSourceInstance, records accepted keys in upper
 * case in loadedKeys, and then loads everything through loadAllSources if canLoadSources allows
 * it. Later, loadConfiguredSources adds platforms from AdSourceConfigManager, and loadSource,
 * releaseSource and loadAllSources start loading on individual loaders. init must run before
 * getInstance, which otherwise throws. Each method wraps its body in a try/finally that measures
 * the elapsed milliseconds and prints them when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告源管理器，采用延迟初始化和缓存机制。
 */
public class AdSourceManager {

    /**
     * Single shared instance, assigned only inside init while holding the class lock; getInstance
     * reads it without taking that lock.
     */
    private static AdSourceManager instance;

    // Key: 广告平台名称；Value: 该平台对应的 AdLoader Class
    private static final Map<String, Class<? extends AbstractAdLoader>> CLASS_MAP = new HashMap<>();

    // Key: 平台配置自身的标识；Value: 该平台对应的配置
    private static final Map<String, AdPlatformConfig> CONFIG_MAP = new HashMap<>();

    /**
     * Keys walked by loadAllSources; each is looked up in adSources through getSource, and keys
     * that find no loader are skipped.
     */
    private final String[] methodNames = {};

    /**
     * Loaders by key, created in reloadSources and cleared there on any later call, so earlier
     * entries are dropped. registerSourceInstance stores under the given key, while
     * instantiateSource and createAndRegister store under the loader's own getAdId().
     */
    private Map<String, AbstractAdLoader> adSources;
    /**
     * Supplies the credential values that reloadSources passes to registerSource; captured once in
     * the constructor.
     */
    private AdConfig2 configProvider;
    /**
     * Upper-cased keys of accepted platforms, exposed read-only by getRegisteredKeys.
     * loadConfiguredSources compares config keys against it as they stand, so a key "abc" stored
     * here as "ABC" does not match a config key "abc".
     */
    private Set<String> loadedKeys;

    /**
     * Set only at the end of loadAllSources; once true, later calls to loadAllSources return at
     * once, and nothing in this class sets it back to false.
     */
    private boolean allLoaded = false;

    /**
     * loadedKeys must be created before reloadSources runs, because registerSource adds to it
     * during that call and would otherwise hit a null set.
     */
    private AdSourceManager(AdConfig2 configProvider) {
        this.configProvider = configProvider;
        this.loadedKeys = new HashSet<>();
        this.reloadSources();
    }

    /**
     * A null callback is ignored; otherwise the result is passed through unchanged on the calling
     * thread.
     */
    private void notifyCallback(final DataCallback callback, final boolean success, final String msg) {
        long startTime = System.currentTimeMillis();
        try {
            if (callback == null) {
                return;
            }
            callback.onResult(success, msg);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Throws a RuntimeException instead of returning null when init has not run yet.
     */
    public static AdSourceManager getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                throw new RuntimeException(EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The first call wins: an instance is built from apiService only when none exists, and later
     * calls return the existing instance and ignore their argument.
     */
    public static AdSourceManager init(AdConfig2 apiService) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                // 双重检查锁以确保线程安全
                synchronized (AdSourceManager.class) {
                    if (instance == null) {
                        instance = new AdSourceManager(apiService);
                    }
                }
            }
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Looks up a platform config stored by putConfig under its container value; returns null for
     * unknown names.
     */
    @Nullable
    public static AdPlatformConfig getConfig(String platform) {
        long startTime = System.currentTimeMillis();
        try {
            return CONFIG_MAP.get(platform);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Gate for the constructor's automatic load: false when AppBootstrap2 has no app config or
     * when UserSessionManager reports a logged-in user, and true otherwise.
     */
    private boolean canLoadSources() {
        long startTime = System.currentTimeMillis();
        try {
            AdConfig2 config = AppBootstrap2.getAppConfig();
            if (config == null)
                return false;

            if (UserSessionManager.getInstance().isLoggedIn())
                return false;

            return true;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge used by the anonymous callback in loadSource to reach the private
     * notifyCallback of the given instance; a null instance throws NullPointerException.
     */
    public static void dispatchCallback(AdSourceManager instance, DataCallback callback, boolean success, String msg) {
        long startTime = System.currentTimeMillis();
        try {
            {
                instance.notifyCallback(callback, success, msg);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns false without touching adSources when any credential is empty. Otherwise it stores
     * whatever resolveSource returns for key and returns true only if that is a real loader rather
     * than a DebugTextItem placeholder. The key joins loadedKeys only when that holds and
     * checkVersion passes; checkVersion throws rather than returning false.
     */
    private boolean registerSource(String key, String... credentials) {
        long startTime = System.currentTimeMillis();
        try {
            // A null or zero-length credentials array counts as not empty, so a call with no
            // credentials still registers.
            if (anyEmpty(credentials))
                return false;
            boolean loaded = registerSourceInstance(key);
            if (loaded) {
                if (checkVersion(key)) {
                    loadedKeys.add(key.toUpperCase());
                }
            }
            return loaded;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Entries without a container are dropped; a second config with the same container replaces
     * the first.
     */
    public static void putConfig(AdPlatformConfig platformConfig) {
        long startTime = System.currentTimeMillis();
        try {
            if (platformConfig == null || TextUtils.isEmpty(platformConfig.container))
                return;

            CONFIG_MAP.put(platformConfig.container, platformConfig);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Outside debug builds every platform passes. In debug builds the loaded platform's target
     * code is compared with the registry's: a loaded code of 3 against a required 5 throws a
     * RuntimeException naming the platform and the required version name, and a platform with no
     * loaded info passes.
     */
    private boolean checkVersion(String platform) {
        long startTime = System.currentTimeMillis();
        try {
            if (!AppBootstrap2.isDebug())
                return true;

            AdPlatformRegistry.PlatformInfo loadedVersion = AdPlatformRegistry.loadPlatformInfo(platform);
            AdPlatformRegistry.PlatformInfo targetVersion = AdPlatformRegistry.getPlatformInfoOrEmpty(platform);
            if (loadedVersion != null && loadedVersion.getTargetCode() < targetVersion.getTargetCode()) {
                throw new RuntimeException(EncodeUtils.decode(new byte[]{}, new byte[]{}) + platform
                        + EncodeUtils.decode(new byte[]{}, new byte[]{}) + targetVersion.getTargetName());
            }
            return true;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The result is stored under key even when it is a DebugTextItem placeholder, so
     * getSource(key) afterwards returns the placeholder, not null.
     */
    private boolean registerSourceInstance(String key) {
        long startTime = System.currentTimeMillis();
        try {
            AbstractAdLoader source = resolveSource(key);
            adSources.put(key, source);
            return !(source instanceof DebugTextItem);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True only when at least one entry is null or empty; a null or zero-length array gives false.
     * For example ("a", "") gives true and ("a", "b") gives false.
     */
    private boolean anyEmpty(String... credentials) {
        long startTime = System.currentTimeMillis();
        try {
            {
                if (credentials == null || credentials.length == 0) {
                    return false;
                }
                for (String cred : credentials) {
                    if (TextUtils.isEmpty(cred)) {
                        return true;
                    }
                }
                return false;
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Creates a loader through its no-argument constructor, stores it under its own getAdId() and
     * records key in upper case; if construction throws, the stack trace is printed and nothing is
     * stored.
     */
    private void instantiateSource(String key, Class<? extends AbstractAdLoader> clz) {
        long startTime = System.currentTimeMillis();
        try {
            AbstractAdLoader source = null;
            try {
                source = clz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (source != null) {
                adSources.put(source.getAdId(), source);
                loadedKeys.add(key.toUpperCase());
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Rebuilds adSources from configProvider. Each registerSource call pairs a platform key with
     * the credential getters that platform needs, and platforms with an empty credential are
     * skipped. loadedKeys is not cleared here, so keys from earlier registrations remain.
     */
    private void reloadSources() {
        long startTime = System.currentTimeMillis();
        try {
            if (adSources == null) {
                adSources = new HashMap<>();
            } else {
                adSources.clear();
            }
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getHasFlag());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getMediaId());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getMediaKey());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getAdStrategyValue(), configProvider.getSplashKey());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getRetryCountValue());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getRewardKey(), configProvider.getAdKey());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getExpressId());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getAdUnit());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.isLegacyFlag());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getAppKey(), configProvider.getNativeKey());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getPlacementKey());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.isShowFlag());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), EncodeUtils.decode(new byte[]{}, new byte[]{}));
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getNativeKeyValue());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getInterstitialKey());
            registerSource(EncodeUtils.decode(new byte[]{}, new byte[]{}), configProvider.getCacheKey(), configProvider.getShowFlag());
            // Runs only after all registrations, so loadAllSources sees the complete map.
            if (canLoadSources()) {
                loadAllSources();
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike registerSource, the loader comes from CLASS_MAP and is built by reflection, and an
     * unknown key throws IllegalArgumentException before the credentials are checked. With an
     * empty credential it only logs a warning and registers nothing. A constructor failure is
     * logged and likewise leaves adSources unchanged.
     */
    private void createAndRegister(String key, String... credentials) {
        long startTime = System.currentTimeMillis();
        try {
            final Class<? extends AbstractAdLoader> clz = CLASS_MAP.get(key);
            if (clz == null)
                throw new IllegalArgumentException(EncodeUtils.decode(new byte[]{}, new byte[]{}));

            AbstractAdLoader source = null;
            if (!anyEmpty(credentials)) {
                try {
                    source = clz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn(null, clz.getSimpleName() + EncodeUtils.decode(new byte[]{}, new byte[]{}));
                }
                if (source != null) {
                    // Stored under getAdId() rather than key, so getSource(key) finds this loader
                    // only when the two strings are equal.
                    adSources.put(source.getAdId(), source);
                    loadedKeys.add(key.toUpperCase());
                    Logger.info(null, EncodeUtils.decode(new byte[]{}, new byte[]{}) + source.getClass().getSimpleName());
                }
            } else {
                Logger.warn(null, EncodeUtils.decode(new byte[]{}, new byte[]{}) + clz.getSimpleName()
                        + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns a new list, so callers can change it without affecting adSources; the loader objects
     * themselves are shared.
     */
    public List<AbstractAdLoader> getSources() {
        long startTime = System.currentTimeMillis();
        try {
            return new ArrayList<>(adSources.values());
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Read-only view backed by loadedKeys, so later registrations show up through it.
     */
    public Set<String> getRegisteredKeys() {
        long startTime = System.currentTimeMillis();
        try {
            return Collections.unmodifiableSet(loadedKeys);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Calls logStatus(enabled) on each registered loader; before adSources exists it only logs a
     * warning.
     */
    public void setAllSourcesEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        try {
            if (adSources == null) {
                Logger.warn(null, EncodeUtils.decode(new byte[]{}, new byte[]{}));
                return;
            }

            for (AbstractAdLoader source : adSources.values()) {
                source.logStatus(enabled);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Makes at most one full pass per instance. For each key it skips loaders that are missing or
     * already loaded, then rechecks isLoaded and isBlocked under a lock on the key string before
     * calling doLoad with the application context and app config. allLoaded is set even when some
     * loaders were skipped.
     */
    public void loadAllSources() {
        long startTime = System.currentTimeMillis();
        try {
            if (allLoaded)
                return;

            for (String key : this.methodNames) {
                AbstractAdLoader source = getSource(key);
                if (source == null || source.isLoaded()) {
                    continue;
                }
                // The second isLoaded check inside the lock covers a loader that another thread
                // finished loading between the outer check and acquiring the lock.
                synchronized (key) {
                    if (!source.isLoaded() && !source.isBlocked()) {
                        Context context = AppBootstrap2.getApplication();
                        AdConfig2 config = AppBootstrap2.getAppConfig();
                        source.doLoad(context, config);
                    }
                }
            }
            allLoaded = true;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null for an unregistered key, and the DebugTextItem placeholder for a key whose
     * platform resolveSource could not find.
     */
    public AbstractAdLoader getSource(String key) {
        long startTime = System.currentTimeMillis();
        try {
            return adSources.get(key);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Walks the remote platform configs and skips null entries and keys already in loadedKeys.
     * Non-empty appId, appKey and appSecret become the credentials in that order, so absent fields
     * shrink the array instead of failing anyEmpty. Keys known to CLASS_MAP are built by
     * reflection through createAndRegister, others through registerSource, and each entry is then
     * loaded with loadSource and no callback.
     */
    public void loadConfiguredSources() {
        long startTime = System.currentTimeMillis();
        try {
            final Map<String, AdSourceIDConfig> configMap = AdSourceConfigManager.getInstance().getConfigMap();
            for (String key : configMap.keySet()) {
                final AdSourceIDConfig platformConfig = configMap.get(key);
                if (loadedKeys.contains(key) || platformConfig == null) {
                    Logger.debug(EncodeUtils.decode(new byte[]{}, new byte[]{}),
                            EncodeUtils.decode(new byte[]{}, new byte[]{}) + key + EncodeUtils.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // Example: appId "x", empty appKey and appSecret "y" give credentials [x, y]; all
                // three empty give an empty array, which anyEmpty accepts.
                List<String> credentials = new ArrayList<>();
                if (!TextUtils.isEmpty(platformConfig.appId)) {
                    credentials.add(platformConfig.appId);
                }
                if (!TextUtils.isEmpty(platformConfig.appKey)) {
                    credentials.add(platformConfig.appKey);
                }
                if (!TextUtils.isEmpty(platformConfig.appSecret)) {
                    credentials.add(platformConfig.appSecret);
                }
                String[] creds = credentials.toArray(new String[0]);

                if (AppBootstrap2.isDebug()) {
                    Logger.debug(EncodeUtils.decode(new byte[]{}, new byte[]{}),
                            EncodeUtils.decode(new byte[]{}, new byte[]{}) + key + " " + platformConfig.toString());
                    // 只输出凭据个数，不输出凭据内容
                    Logger.debug(EncodeUtils.decode(new byte[]{}, new byte[]{}),
                            EncodeUtils.decode(new byte[]{}, new byte[]{}) + key + " " + creds.length);
                }

                // The lookup uses the config key, but registration uses platformConfig.platform;
                // createAndRegister throws if that platform is not itself a CLASS_MAP key.
                if (CLASS_MAP.containsKey(key)) {
                    Logger.debug(EncodeUtils.decode(new byte[]{}, new byte[]{}), EncodeUtils.decode(new byte[]{}, new byte[]{}));
                    createAndRegister(platformConfig.platform, creds);
                } else {
                    Logger.debug(EncodeUtils.decode(new byte[]{}, new byte[]{}), EncodeUtils.decode(new byte[]{}, new byte[]{}));
                    registerSource(platformConfig.platform, creds);
                }
                // Runs for every entry that was not skipped, even when registration stored
                // nothing; loadSource then reports failure to a null callback, which does nothing.
                loadSource(platformConfig.platform, null);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports through callback: false when no loader is registered, true at once when it is
     * already loaded, and otherwise the loader's own result from loadAd. The isLoaded check is
     * repeated after taking a lock on key, and a caller that finds the loader loaded by then gets
     * success without calling loadAd.
     */
    public void loadSource(String key, final DataCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            AbstractAdLoader source = getSource(key);
            if (source == null) {
                notifyCallback(callback, false, EncodeUtils.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (!source.isLoaded()) {
                synchronized (key) {
                    if (!source.isLoaded()) {
                        Context context = AppBootstrap2.getApplication();
                        AdConfig2 config = AppBootstrap2.getAppConfig();
                        // The result arrives through dispatchCallback, on whatever thread the
                        // loader uses for its callback.
                        source.loadAd(context, config, new AbstractAdLoader.LoadCallback() {
                            @Override
                            public void onResult(boolean success, String msg) {
                                long startTime = System.currentTimeMillis();
                                try {
                                    AdSourceManager.dispatchCallback(AdSourceManager.this, callback, success, msg);
                                } finally {
                                    long duration = System.currentTimeMillis() - startTime;
                                    if (duration > 1702374548420L) {
                                        System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        });
                    } else {
                        notifyCallback(callback, true, "");
                    }
                }
            } else {
                notifyCallback(callback, true, "");
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Calls doLoad on a registered loader that is not yet loaded, rechecking isLoaded under a lock
     * on key; missing or already loaded loaders are left alone.
     */
    public void releaseSource(String key) {
        long startTime = System.currentTimeMillis();
        try {
            final AbstractAdLoader source = getSource(key);
            if (source == null || source.isLoaded()) {
                return;
            }
            synchronized (key) {
                if (!source.isLoaded()) {
                    Context context = AppBootstrap2.getApplication();
                    AdConfig2 config = AppBootstrap2.getAppConfig();
                    source.doLoad(context, config);
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548421L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Asks AdLoaderFactory for the platform's loader. When none exists it logs an error and
     * returns a DebugTextItem for key instead of null, and registerSourceInstance counts that as a
     * failed registration.
     */
    public AbstractAdLoader resolveSource(String key) {
        long startTime = System.currentTimeMillis();
        try {
            AbstractAdLoader loader = AdLoaderFactory.getPlatform(key);
            if (loader != null) {
                Logger.info(EncodeUtils.decode(new byte[]{}, new byte[]{}),
                        EncodeUtils.decode(new byte[]{}, new byte[]{}) + key);
                return loader;
            } else {
                Logger.error(EncodeUtils.decode(new byte[]{}, new byte[]{}),
                        EncodeUtils.decode(new byte[]{}, new byte[]{}) + key + EncodeUtils.decode(new byte[]{}, new byte[]{})
                                + key + EncodeUtils.decode(new byte[]{}, new byte[]{}) + key + EncodeUtils.decode(new byte[]{}, new byte[]{}));
                return new DebugTextItem(key);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548420L) {
                System.out.println(duration + EncodeUtils.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
