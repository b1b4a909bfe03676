/*
 * Keeps the app's ad configuration in one shared instance: a product-ID-to-position-ID mapping,
 * plus fields copied from a remote config object that drive sampling, allow lists, price ratios,
 * per-ad-type expiry settings and retry limits. The mapping is first filled from the persisted
 * cache or a bundled asset JSON, then merged with the server mapping, and both maps are read and
 * written under a read-write lock. Remote config arrives through fetchRemoteConfig, whose success
 * path applies and persists it, while refresh reuses a cached copy younger than thirty minutes. A
 * separate strategy document is fetched through requestConfigFetch, which an atomic flag limits to
 * one request in flight; refreshIfStale, shouldTrigger, requestPosition and refreshOnSchedule
 * decide when to call it. init should run before lookups, and runPendingInit resumes the server
 * mapping load that init deferred.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.yao.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager3 {
    /**
     * Private so that the only instance is the one built by SingletonHolder.
     */
    private AdConfigManager3() {
    }

    // 定数
    private static final long CACHE_TIMEOUT_MS = 300000;
    /**
     * Guards remotePositionMap and assetPositionMap; readers take the read lock, and the server
     * and asset loaders take the write lock while they insert entries.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock(); // 缓存锁

    // 缓存数据
    private final Map<String, String> remotePositionMap = new HashMap<>();
    /**
     * Fallback mapping, filled from the persisted map or the bundled asset file; it is cleared as
     * soon as the server mapping has entries.
     */
    private final Map<String, String> assetPositionMap = new HashMap<>();
    /**
     * Per-ad-type settings keyed by adType, added or overwritten by applyConfig; entries are never
     * removed, so a type dropped from a later config keeps its old entry.
     */
    private final Map<Integer, AdConfig4.ExpiryConfig> sourceById = new HashMap<>();
    // 上次同步和拉取的时间
    private long lastSyncElapsed = -1L;
    /**
     * Same scheme for the strategy document: -1 means refreshIfStale never fetches on its own, 0
     * (set after a load error) makes the next refreshIfStale fetch at once, and a positive stamp
     * ages against TWELVE_HOURS_MS.
     */
    private long lastFetchElapsed = -1L;
    // 常量（毫秒）
    private static final long TWELVE_HOURS_MS = 12 * 60 * 60 * 1000L;
    // 防止同一个 key 重复上报
    private static final Set<String> reportedKeys = new HashSet<>();
    //** 远程配置拉取状态 */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set true on entry to refresh and reset to false on both of its exit paths.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Parsed from config.wiPrice in applyConfig and lazily defaulted to 1 by getPrimaryRatio; a
     * parse failure keeps whatever value was there before.
     */
    private BigDecimal primaryRatio;
    private BigDecimal secondaryRatio;
    /**
     * Positions listed in config.uploadMissPosition; shouldTrigger returns true for these without
     * sampling. Reset to an empty list when a null config is applied.
     */
    public List<String> positionAllowList;
    /**
     * Percentage threshold compared in shouldTrigger against a random value from 0 to 98; falls
     * back to 100 when the config gives none.
     */
    public int sampleRate = 100;
    //** 单例模式 */

    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialised, so the JVM's class-initialisation lock
         * makes creation lazy and happen once even with concurrent callers.
         */
        private static final AdConfigManager3 INSTANCE = new AdConfigManager3();

        private SingletonHolder() {
        }

        public static AdConfigManager3 getInstance() {
            long startTime = System.currentTimeMillis();
            AdConfigManager3 instance = INSTANCE;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public static AdConfigManager3 getInstance() {
        long startTime = System.currentTimeMillis();
        // Delegates to the holder, so both getInstance methods return the same object.
        AdConfigManager3 adConfigManager3 = SingletonHolder.getInstance();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigManager3;
    }

    /**
     * Overwritten by config.bidCacheLimit in applyConfig; a value below 1 is not rejected here but
     * is mapped to 3 by getMaxRetries.
     */
    public int maxRetries = 3;

    /**
     * Copied from adReqFreqConfigDto.clientBid; stays false until a config with that section is
     * applied.
     */
    private boolean enabledFlag;

    /**
     * Copied from config.projectId; null until the first non-null config is applied.
     */
    private String configKey;

    /**
     * One-way switch: once markForceBypass sets it, isFeatureEnabled returns true regardless of
     * the cached config, and nothing shown resets it.
     */
    private boolean forceBypass;

    /**
     * Requests the server product-to-position mapping and records how long the round trip took in
     * an ItemRecord that is reported on both success and error.
     */
    private void loadRemoteConfig() {
        long startTime = System.currentTimeMillis();

        ItemRecord recordItem = new ItemRecord();
        // Uptime is captured before the request is issued so the end minus start spans the whole
        // network call.
        recordItem.setStartTime(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(AppBootstrap2.getApplication()).requestProdIdMapping(new BidCallback<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> value) {
                long startTime = System.currentTimeMillis();
                handleProdIdList(value);
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548401L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void handleProdIdList(List<AdProdID2PosAdIDBean> value) {
                long startTime = System.currentTimeMillis();
                // An empty response returns before reporting or touching either map, so the cached
                // or asset mapping stays in use.
                if (value.isEmpty()) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1702374548401L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                recordItem.setEndTime(SystemClock.uptimeMillis());
                // A retry limit of 0 marks the report as a success; the error path uses -1 to tell
                // the two outcomes apart.
                recordItem.setRetryLimit(0);
                EventReporter4.reportItem(recordItem);
                try {
                    cacheLock.writeLock().lock();
                    // Entries are merged into the existing map rather than replacing it: keys from
                    // earlier loads survive, and for a repeated productID the later item wins.
                    for (int i = 0; i < value.size(); i++) {
                        AdProdID2PosAdIDBean item = value.get(i);
                        remotePositionMap.put(item.productID, item.positionId);
                    }
                    // Clearing the asset map makes lookups rely only on server data, and saving
                    // the merged map lets the next loadAssetConfig restore it from the cache
                    // instead of the asset file.
                    if (!remotePositionMap.isEmpty()) {
                        assetPositionMap.clear();
                        AdConfigCache.saveStringMap(remotePositionMap);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1702374548401L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                long startTime = System.currentTimeMillis();
                // -1 tags this report as a failed request; the maps are left unchanged, so lookups
                // keep using whatever was loaded before.
                recordItem.setRetryLimit(-1);
                recordItem.setEndTime(SystemClock.uptimeMillis());
                EventReporter4.reportItem(recordItem);
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548401L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the persisted map, which holds the last server mapping; only when none is stored
     * does it read the bundled asset on a background thread, and until that finishes getPositionId
     * returns product IDs unchanged.
     */
    private void loadAssetConfig() {
        long startTime = System.currentTimeMillis();

        Map<String, String> stringMap = AdConfigCache.getStringMap();
        if (stringMap == null || stringMap.isEmpty()) {
            TaskExecutor3.executeInBackground(AdConfigManager3.this::loadAssetProducts);
        } else {
            assetPositionMap.putAll(stringMap);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resolves a product ID to a position ID, falling back to the product ID itself. Example: with
     * an empty server map and asset map {a: p1, c: ""}, "a" gives "p1", "b" gives "b", and "c"
     * gives "c" because an empty mapped value is treated as missing.
     */
    public String getPositionId(String productID) {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> activeMap =
                    (remotePositionMap == null || remotePositionMap.isEmpty()) ? assetPositionMap : remotePositionMap;

            if (activeMap != null && activeMap.containsKey(productID)) {
                String position = activeMap.get(productID);
                if (!TextUtils.isEmpty(position)) {
                    return position;
                }
            }
            return productID;
        } finally {
            cacheLock.readLock().unlock();
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: with lastFetchElapsed at 1,000,000 and elapsed realtime at 44,300,000, the gap of
     * 43,300,000 exceeds 43,200,000 and a fetch starts; at the initial -1 neither branch matches
     * and nothing happens.
     */
    private void refreshIfStale() {
        long startTime = System.currentTimeMillis();
        if (lastFetchElapsed == 0 ||
                (lastFetchElapsed > 0 && (SystemClock.elapsedRealtime() - lastFetchElapsed) > TWELVE_HOURS_MS)) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestConfigFetch();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //** 配置状态 */

    public boolean isGlobalSwitchOn() {
        // Reads the persisted config on every call rather than a field; returns false when no
        // config is cached or it has no frequency section.
        long startTime = System.currentTimeMillis();
        AdConfig4 config = AdConfigCache.loadShowRecord();
        if (config != null && config.adReqFreqConfigDto != null) {
            boolean mergeStatus = config.adReqFreqConfigDto.mergeStatus;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mergeStatus;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public BigDecimal getPrimaryRatio() {
        // Lazily defaults to 1 so callers never see null even before any config has been applied.
        long startTime = System.currentTimeMillis();
        if (primaryRatio == null) {
            primaryRatio = BigDecimal.valueOf(1L);
        }
        BigDecimal result = primaryRatio;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BigDecimal getSecondaryRatio() {
        // Same lazy default of 1 as getPrimaryRatio, backed by config.faPrice.
        long startTime = System.currentTimeMillis();
        if (secondaryRatio == null) {
            secondaryRatio = BigDecimal.valueOf(1L);
        }
        BigDecimal ratio = secondaryRatio;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        // Returns the config's ip field from the persisted copy, or an empty string when nothing
        // is cached.
        AdConfig4 config = AdConfigCache.loadShowRecord();
        String ip = config != null ? config.ip : "";
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ip;
    }

    public String getConfigKey() {
        long startTime = System.currentTimeMillis();
        String result = configKey;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getConfigTag() {
        long startTime = System.currentTimeMillis();
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // Empty string rather than null when no config is cached, so callers can use
        // TextUtils.isEmpty without a null check.
        String tag = config != null ? config.ksMediaId : "";
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public AdConfig4.ExtraConfig getExtraConfig() {
        long startTime = System.currentTimeMillis();
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // Null both when no config is cached and when the cached config carries no extra section.
        AdConfig4.ExtraConfig extraConfig = config != null ? config.extraConfig : null;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraConfig;
    }

    // 小于 1 时使用默认值 3
    public int getMaxRetries() {
        long startTime = System.currentTimeMillis();
        // Example: a config with bidCacheLimit 0 stores 0 here and this returns 3; a limit of 5
        // returns 5.
        int retries = this.maxRetries;
        if (retries < 1) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retries;
    }

    public int getBidType() {
        long startTime = System.currentTimeMillis();
        // A null bidType is looked up again on each call until a source config is found; until
        // then the result is 1.
        if (bidType == null) {
            loadBidType();
        }
        int type = (bidType != null) ? bidType.intValue() : 1;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Filled by loadBidType, which applyConfig also calls after reloading source configs; when no
     * source config is found the previous value is kept.
     */
    private Integer bidType;

    private void loadBidType() {
        long startTime = System.currentTimeMillis();
        AdSourceIDConfig gdtIdConfig = AdSourceConfigManager.getInstance()
                .getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (gdtIdConfig != null) {
            bidType = gdtIdConfig.bidType;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only for a non-empty ID present in the non-empty allowList taken from
     * unusedSharePoolPositionList; an unset or empty list makes every ID false.
     */
    public boolean isInAllowList(String positionId) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(positionId)) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // allowList is only replaced when a config with a frequency section is applied, so an
        // older list stays in force otherwise.
        if (allowList != null && allowList.size() > 0) {
            boolean contains = allowList.contains(positionId);
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + contains);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contains;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the stored entry when the ad type is a key, even if it maps to null; otherwise the
     * default settings are used.
     */
    public AdConfig4.ExpiryConfig getSourceById(int sourceId) {
        long startTime = System.currentTimeMillis();
        if (sourceById.containsKey(sourceId)) {
            AdConfig4.ExpiryConfig cfg = sourceById.get(sourceId);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cfg;
        }
        // 如果没有配置，则返回默认配置
        AdConfig4.ExpiryConfig result = ((AdConfig4.ExpiryConfig) null).createDefault();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized so the checks on reportedKeys and the add that follows happen as one step for
     * concurrent callers.
     */
    public synchronized void requestPosition(String ksProdId) {
        long startTime = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ksProdId)) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 若已经上报过，直接返回
        if (reportedKeys.contains(ksProdId)) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 如果远程配置正在加载，则先返回
        if (loading.get()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Offline calls also return before marking, so the same ID can retry once the network is
        // back.
        if (!DeviceInfo3.isNetworkConnected(AppBootstrap2.getApplication())) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ksProdId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ksProdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 标记为已上报，防止重复上报
        reportedKeys.add(ksProdId);
        // 执行远程配置拉取
        requestConfigFetch();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same map choice as getPositionId but only checks the key, so a product mapped to an
     * empty value counts as present here even though getPositionId returns the product ID for it.
     */
    public boolean containsPosition(String productID) {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> activeMap =
                    (remotePositionMap == null || remotePositionMap.isEmpty()) ? assetPositionMap : remotePositionMap;

            if (activeMap == null) {
                return false;
            }

            return activeMap.containsKey(productID);
        } finally {
            cacheLock.readLock().unlock();
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs on a background thread. Missing content or a parse failure leaves assetPositionMap
     * untouched. If it finishes after the server mapping has arrived, its entries land in
     * assetPositionMap but are ignored while remotePositionMap is non-empty.
     */
    private void loadAssetProducts() {
        long startTime = System.currentTimeMillis();
        String jsonContent = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonContent != null) {
            List<AdProdID2PosAdIDBean> productList = null;
            try {
                productList = JSON.parseArray(jsonContent, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (productList != null) {
                try {
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < productList.size(); i++) {
                        AdProdID2PosAdIDBean item = productList.get(i);
                        assetPositionMap.put(item.productID, item.positionId);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets loading so the next requestConfigFetch can start a new request, and sets
     * lastFetchElapsed to 0 so the next refreshIfStale retries at once.
     */
    private void handleLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        loading.set(false);
        lastFetchElapsed = 0;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reuses the cached config without a network call when it is younger than 30 minutes
     * (1,800,000 ms of wall-clock time) and the app is not in debug mode. Example: saved 10
     * minutes ago gives the cached path; 40 minutes ago, no cache, or debug mode goes to
     * fetchRemoteConfig.
     */
    public void refresh() {
        long startTime = System.currentTimeMillis();
        refreshing.set(true);
        AdConfig4 adConfig = AdConfigCache.loadShowRecord();
        if (adConfig != null && !AppBootstrap2.isDebug()) {
            long lastUpdateTime = AdConfigCache.getLastUpdateTime();
            if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < 30 * 60 * 1000) {
                refreshing.set(false);
                applyConfig(adConfig);
                // Stamping the sync time here makes shouldTrigger wait another twelve hours even
                // though no network fetch took place.
                lastSyncElapsed = SystemClock.elapsedRealtime();
                Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548401L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        refreshing.set(false);
        fetchRemoteConfig();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabledFlag;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Order matters: source configs are reloaded and the local mapping is loaded first so lookups
     * work at once, then the server mapping is requested after a 3,000 ms delay on the main
     * thread. When the app config is not ready, neither the request nor pendingInit happens.
     */
    public void init() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager.reload();
        loadAssetConfig();
        if (AppBootstrap2.getAppConfig().isConfigReady()) {
            if (!DeviceInfo3.isNetworkConnected(AppBootstrap2.getApplication()) || AppBootstrap2.getAppConfig().stopReport()) {
                // Offline or with reporting stopped, the load is deferred until runPendingInit is
                // called.
                pendingInit = true;
            } else {
                ThreadPoster.postDelayedMain(() -> loadRemoteConfig(), 3000L);
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set only by init when the server mapping load had to wait; runPendingInit consumes it.
     */
    private boolean pendingInit = false;

    public void runPendingInit() {
        long startTime = System.currentTimeMillis();
        // The flag is cleared before posting, so a second call does not post another load.
        if (pendingInit) {
            pendingInit = false;
            ThreadPoster.postToMainThread(() -> {
                long startTime1 = System.currentTimeMillis();
                loadRemoteConfig();
                long timeCost = System.currentTimeMillis() - startTime1;
                if (timeCost > 1702374548400L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call issues a request, with no in-flight check. Success applies, persists and stamps
     * the new config; failure falls back to the persisted copy and sets lastSyncElapsed to 0.
     */
    public void fetchRemoteConfig() {
        long startTime = System.currentTimeMillis();
        RemoteJsonLoader.getInstance(AppBootstrap2.getApplication()).loadRaw(new BidCallback<AdConfig4>() {
            @Override
            public void onSuccess(AdConfig4 config) {
                long startTime = System.currentTimeMillis();
                handleConfigResponse(config);
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548400L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void handleConfigResponse(AdConfig4 config) {
                long startTime = System.currentTimeMillis();
                // Applied before saving so in-memory fields and subscribers of the posted event
                // see the new values first; the persisted copy is then what the other getters
                // read.
                applyConfig(config);
                AdConfigCache.saveShowRecord(config);
                lastSyncElapsed = SystemClock.elapsedRealtime();
                // Frequency settings are forwarded only when the config carries that section;
                // otherwise earlier forwarded values are left alone.
                if (config.adReqFreqConfigDto != null) {
                    ManagerFacade.forwardBatch(config.adReqFreqConfigDto.freqTime,
                            config.adReqFreqConfigDto.freqAdIdCeil,
                            config.adReqFreqConfigDto.fillSkipRate,
                            config.adReqFreqConfigDto.fillAudience);
                }
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548400L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long startTime = System.currentTimeMillis();
                // The persisted copy may be null, in which case applyConfig only resets the allow
                // list and sample rate and still posts its event.
                AdConfig4 config = AdConfigCache.loadShowRecord();
                applyConfig(config);
                // 0 rather than -1 keeps shouldTrigger checking: once the device has been up more
                // than twelve hours it will refetch on the next call.
                lastSyncElapsed = 0;
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1702374548400L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestConfigFetch() {
        long startTime = System.currentTimeMillis();
        // Compare-and-set lets exactly one caller start a load; others return silently until
        // onConfigLoaded or handleLoadError sets the flag back to false.
        if (loading.compareAndSet(false, true)) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            StrategyManager.getInstance()
                    .loadFromNetwork(
                            this::onConfigLoaded,
                            this::handleLoadError
                    );
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears loading before caching the document, then stamps lastFetchElapsed so refreshIfStale
     * waits twelve hours before asking again.
     */
    private void onConfigLoaded(Document doc) {
        long startTime = System.currentTimeMillis();
        if (Logger.isEnabled()) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AutoStrategyParser.describeStrategy(doc));
        }
        loading.set(false);
        AdConfigCache.putAdConfig(doc);
        lastFetchElapsed = SystemClock.elapsedRealtime();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies config fields into this object, persists and reloads source configs when the config
     * carries them, and posts a BidResponseChecker event carrying the config, which may be null.
     * Fields not named in a branch keep their earlier values.
     */
    private void applyConfig(AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        if (config != null) {
            positionAllowList = config.uploadMissPosition;
            sampleRate = config.uploadRate != null ? config.uploadRate : 100;
            // allowList and enabledFlag change only when the frequency section exists; without it
            // their previous values stay.
            if (config.adReqFreqConfigDto != null) {
                allowList = config.adReqFreqConfigDto.unusedSharePoolPositionList;
                enabledFlag = config.adReqFreqConfigDto.clientBid;
            }
            // Exceptions are swallowed so one bad price value does not stop the rest of the config
            // from applying; if wiPrice fails, faPrice is not parsed either and both ratios keep
            // old values.
            try {
                primaryRatio = new BigDecimal(config.wiPrice);
                secondaryRatio = new BigDecimal(config.faPrice);
            } catch (Exception e) {
            }
            String appSourceConfig = config.appSourceConfig;
            configKey = config.projectId;
            // A non-empty source config is saved, the old source configs are dropped and rebuilt,
            // and bidType is recomputed from the new set; a failure there is swallowed so the ad
            // type and retry settings below are still applied.
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdConfigCache.saveEncryptedString(appSourceConfig);
                AdSourceConfigManager.clearConfigs();
                try {
                    AdSourceManager.getInstance().loadConfiguredSources();
                    loadBidType();
                } catch (Exception ex) {
                }
            }
            if (config.positionAdTypeConfigs != null && !config.positionAdTypeConfigs.isEmpty()) {
                // Entries are merged by adType into sourceById; a duplicate adType in the list
                // keeps the last one.
                for (AdConfig4.ExpiryConfig cfg : config.positionAdTypeConfigs) {
                    sourceById.put(cfg.adType, cfg);
                }
            }
            AdLoadCache.updateConfigs(config);
            // Copied without a range check; getMaxRetries substitutes 3 for values below 1.
            maxRetries = config.bidCacheLimit;
        } else {
            // With no config, only the allow list and sample rate are reset; ratios, retries and
            // other fields keep their values.
            positionAllowList = new ArrayList<>();
            sampleRate = 100;
        }
        EventBus.getDefault().post(new BidResponseChecker(config));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before deciding, it refetches the remote config when the last sync is more than twelve hours
     * old and lets refreshIfStale refetch the strategy document. A position in positionAllowList
     * always passes; otherwise it is sampled.
     */
    public boolean shouldTrigger(String posFromBid) {
        long startTime = System.currentTimeMillis();
        // lastSyncElapsed of -1 skips this check; 0 (after a failed fetch) passes it once elapsed
        // realtime exceeds twelve hours.
        if (lastSyncElapsed >= 0 && (SystemClock.elapsedRealtime() - lastSyncElapsed) > TWELVE_HOURS_MS) {
            fetchRemoteConfig();
        }
        refreshIfStale();
        if (positionAllowList != null && positionAllowList.contains(posFromBid)) {
            Logger.debug(EventReporter4.baseTag, posFromBid + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 按采样率随机决定
        Random rand = new Random();
        // nextInt(99) yields 0 to 98. Example: with sampleRate 30, values 0 to 29 pass, 30 of 99
        // outcomes; a rate of 100 or more always passes and 0 or less never does.
        int val = rand.nextInt(99);
        System.out.println(val);
        Logger.debug(EventReporter4.baseTag, posFromBid + StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRate);
        if (val < sampleRate) {
            Logger.debug(EventReporter4.baseTag, posFromBid + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        Logger.debug(EventReporter4.baseTag, posFromBid + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Makes every later isFeatureEnabled call return true for the life of this instance.
     */
    public void markForceBypass() {
        long startTime = System.currentTimeMillis();
        forceBypass = true;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static and stateless: reads shareStatus from the persisted config each time, false when
     * there is no config or no frequency section.
     */
    public static boolean isStrategyEnabled() {
        long startTime = System.currentTimeMillis();

        AdConfig4 adConfig = AdConfigCache.loadShowRecord();
        if (adConfig != null && adConfig.adReqFreqConfigDto != null) {
            boolean shareStatus = adConfig.adReqFreqConfigDto.shareStatus;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return shareStatus;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Returns null both when no config is cached and when shareEcpm itself is null, so callers
     * must handle null.
     */
    public static Double getFloorPrice() {
        long startTime = System.currentTimeMillis();

        AdConfig4 adConfig = AdConfigCache.loadShowRecord();
        if (adConfig != null && adConfig.adReqFreqConfigDto != null) {
            Double shareEcpm = adConfig.adReqFreqConfigDto.shareEcpm;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return shareEcpm;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * forceBypass wins over the config; otherwise bidCacheStatus from the persisted config
     * decides, and without a config the answer is false.
     */
    public boolean isFeatureEnabled() {
        long startTime = System.currentTimeMillis();
        if (forceBypass) {
            Logger.info(EventReporter4.baseTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdConfig4 config = AdConfigCache.loadShowRecord();
        if (config != null && config.adReqFreqConfigDto != null) {
            boolean featureEnabled = config.adReqFreqConfigDto.bidCacheStatus;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1702374548401L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return featureEnabled;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Skips the strategy fetch when a cached config exists outside debug mode and either the
     * device is on Wi-Fi between 00:00 and 00:10 local time or the stored update time is less than
     * two hours (7,200,000 ms) old. Example: last update 90 minutes ago skips; 3 hours ago
     * fetches.
     */
    public void refreshOnSchedule() {
        long startTime = System.currentTimeMillis();
        boolean shouldFetchRemote = true;
        if (AdConfigCache.hasAdConfig() && !AppBootstrap2.isDebug()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (DeviceInfo3.isWifiConnected(AppBootstrap2.getApplication()) &&
                    hour == 0 &&
                    minute >= 0 &&
                    minute <= 10) {
                shouldFetchRemote = false;
                Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                long lastUpdate = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A stored value of 0 or less counts as no recorded update, so the fetch goes
                // ahead.
                if (lastUpdate > 0) {
                    if (System.currentTimeMillis() - lastUpdate < 2 * 60 * 60 * 1000) {
                        shouldFetchRemote = false;
                        Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        if (shouldFetchRemote) {
            requestConfigFetch();
        } else {
            // Stamping now when the fetch is skipped makes refreshIfStale treat the cached
            // document as fresh for the next twelve hours.
            lastFetchElapsed = SystemClock.elapsedRealtime();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548401L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Positions from unusedSharePoolPositionList, consulted by isInAllowList; null until a config
     * with a frequency section is applied.
     */
    private List<String> allowList;

    public AdStrategy.ThresholdSettings getAdStrategy() {
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // Null when no config is cached.
        return config != null ? config.riskShowEcpm : null;
    }

    public BigDecimal getEcpmOffset() {
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // An offset of 0 is used when no config is cached.
        return BigDecimal.valueOf(config != null ? config.ecpmOffset : 0);
    }

    public boolean isVideoModeEnabled() {
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // Any videoMode above 0 counts as enabled; no cached config means disabled.
        return config != null && config.videoMode > 0;
    }

    public boolean isCustomBidEnabled() {
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // False when no config is cached.
        return config != null && config.customBid;
    }

    public boolean isPrimeRitEnabled() {
        AdConfig4 config = AdConfigCache.loadShowRecord();
        // False when no config is cached.
        return config != null && config.primeRit;
    }
}
