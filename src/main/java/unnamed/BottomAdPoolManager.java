/*
 * Keeps background ad pools topped up so that each configured ad position type holds at least its
 * minimum number of cached ads. refresh() first renews the high-eCPM config when the cached copy
 * is judged expired, then preload() builds one shared list of pool items and hands it to
 * tryLoadNext(), which works through it one load at a time until loadPools() finds it empty. At
 * that point scheduleIfNeeded() checks every position type against its minimum and may post a
 * delayed call back into refresh(), limited by maxRetries. A per-type counter, guarded by a
 * read/write lock, stops more loads from starting for a type than its minimum cache count.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Eagerly created singleton; every field is shared state across refresh cycles, the delayed
 * main-thread retry and the ad listener callbacks.
 */
public class BottomAdPoolManager {
    private static final String LOG_TAG =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Wait of 30 seconds between the end of one load pass and the next refresh() when some type is
     * still short.
     */
    private static final int RETRY_DELAY_MS = 30000;

    public static final int DEFAULT_CACHE_SIZE = 2;

    /**
     * Starting value for maxRetries; updateHighEcpmConfig can raise it but nothing shown lowers
     * it.
     */
    private static final int MAX_RETRY_COUNT = 2;

    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    /**
     * Current pool config, replaced wholesale by updateConfig or updateHighEcpmConfig; preload
     * does nothing while it is null.
     */
    private BottomAdPoolConfig bottomAdPoolConfig;

    /**
     * Set by scheduleRetry and cleared by resetAndLoad, so preload calls made while a retry is
     * waiting return early.
     */
    private boolean retryPending;
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Types taken only from the success pool items and rebuilt on each config update;
     * scheduleIfNeeded checks only these types.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    private int maxRetries = MAX_RETRY_COUNT;
    /**
     * Keyed by the position type as a string: incremented when a load starts and decremented when
     * its listener reports success or failure, so it counts loads still in flight for that type.
     */
    private final Map<String, Integer> failureCounts = new HashMap<>();
    /**
     * True from the start of a load chain until loadPools sees the list empty; preload refuses to
     * start a second chain while it is set.
     */
    private final AtomicBoolean hasPools = new AtomicBoolean(false);

    private BottomAdPoolManager() {
        this.retryPending = false;
    }

    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns what isConfigExpired reports for the cached high-eCPM config, so true means
     * refresh() must fetch a new one before preloading.
     */
    private boolean isHighEcpmEnabled() {
        HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        return HighEcpmPositionManager.getInstance().isConfigExpired(config);
    }

    /**
     * 入口：必要时先刷新高价配置，然后预加载底部广告池
     */
    public void refresh() {
        // Both branches end in preload(); on the refresh path it runs from the callback whether
        // the fetch succeeds or fails.
        if (isHighEcpmEnabled()) {
            Logger.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionManager.getInstance()
                    .refreshConfig(new BidCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The raw result is cast to a list of high-eCPM items only to reach
                            // onItemsLoaded, which ignores the items and just preloads.
                            onItemsLoaded((List) result);
                        }

                        public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                            preload();
                        }

                        @Override
                        public void onError(String err) {
                            preload();
                        }
                    });
        } else {
            preload();
        }
    }

    /**
     * 检查指定广告位是否在当前展示配置中允许对应池子
     */
    public boolean isPositionAllowed(String adPositionId, PositionConfigBean position) {
        AdConfig4 cfg = AdConfigCache.loadShowRecord();
        // With no position or no base pool config, the position is allowed by default.
        if (position == null || cfg == null || cfg.basePoolConfigList == null || cfg.basePoolConfigList.size() == 0) {
            Logger.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Builds and logs a dump of every pool config's ad type and position ids, only in debug
        // builds.
        if (AppBootstrap2.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig4.PoolConfig pc : cfg.basePoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(pc.adType)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pc.positionIds != null) {
                    for (String id : pc.positionIds) {
                        sb.append(id).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.debug(LOG_TAG, sb.toString());
        }

        int type = position.getAdPositionType();
        // Only the first pool config whose adType matches the position's type decides the answer.
        for (AdConfig4.PoolConfig pc : cfg.basePoolConfigList) {
            if (type == pc.adType) {
                // A matching pool with no position ids places no restriction on any position of
                // that type.
                if (pc.positionIds == null || pc.positionIds.isEmpty()) {
                    Logger.debug(LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                // The id list excludes positions: for type 3 with ids ["a","b"], id "a" gives
                // false and "c" gives true. A type with no matching pool is allowed.
                boolean allowed = !pc.positionIds.contains(adPositionId);
                Logger.debug(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                return allowed;
            }
        }
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 从高价配置项中更新 BottomAdPoolConfig
     */
    public void updateHighEcpmConfig(HighEcpmPositionConfigBean data) {
        if (data == null) return;
        // Wraps the high-eCPM data's bottom and error pool lists in a new config, then rebuilds
        // positionTypes from it.
        bottomAdPoolConfig = new BottomAdPoolConfig(
                data.bottomAdPoolConfigs,
                data.errorBottomAdPoolConfigs
        );
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadPositionTypes(bottomAdPoolConfig);
        // Raises maxRetries to at least each type's minimum plus 2: from 2, types with minimums 1
        // and 3 give max(2,3)=3, then max(3,5)=5.
        for (Integer type : positionTypes) {
            int n = getMinCacheCount(type) + 2;
            maxRetries = Math.max(maxRetries, n);
        }
    }

    /**
     * 直接更新广告池配置
     */
    public void updateConfig(BottomAdPoolConfig config) {
        if (config == null) return;
        // Unlike updateHighEcpmConfig, this path leaves maxRetries unchanged.
        bottomAdPoolConfig = config;
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadPositionTypes(config);
    }

    /**
     * 预加载所有配置的底部广告池
     */
    public void preload() {
        if (bottomAdPoolConfig == null) {
            Logger.warn(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Skips when a chain is already walking a list or a retry is already queued, so at most
        // one pass runs at a time.
        if (hasPoolConfigs()) {
            Logger.warn(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (isRetryPending()) {
            Logger.warn(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Success items come first, so they are loaded before error items; the list is consumed by
        // tryLoadNext.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectPoolItems(bottomAdPoolConfig);
        if (!items.isEmpty()) {
            loadPools(items);
        } else {
            Logger.warn(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasPoolConfigs() {
        return hasPools.get();
    }

    private boolean isRetryPending() {
        return retryPending;
    }

    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectPoolItems(BottomAdPoolConfig config) {
        // A new mutable list is needed because tryLoadNext removes entries as it goes.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> success = config.poolConfigs;
        if (success != null && !success.isEmpty()) {
            items.addAll(success);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> err = config.errorPoolConfigs;
        if (err != null && !err.isEmpty()) {
            items.addAll(err);
        }
        return items;
    }

    private void loadPools(List<BottomAdPoolConfig.BottomAdPoolConfigItem> pools) {
        // An empty list marks the end of a pass: the chain flag is cleared and shortfalls are
        // checked for a retry.
        if (pools == null || pools.isEmpty()) {
            hasPools.set(false);
            Logger.debug(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            scheduleIfNeeded();
            return;
        }
        hasPools.set(true);
        // Each completed or skipped load calls back into loadPools with the same list, which
        // drives the chain forward.
        tryLoadNext(pools);
    }

    private void loadPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> pools = config.poolConfigs;
        // Cleared first so types from a previous config do not linger; error pool items are never
        // added.
        positionTypes.clear();
        if (pools != null) {
            for (PositionConfigBean item : pools) {
                int t = item.getAdPositionType();
                positionTypes.add(t);
                Logger.debug(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            }
        }
    }

    private void scheduleIfNeeded() {
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean need = false;
        // The loop does not stop at the first short type, so needsLoad is evaluated and logged for
        // every type.
        for (Integer t : positionTypes) {
            if (needsLoad(t)) {
                need = true;
            }
        }
        if (!need) {
            Logger.info(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When nothing is short the retry counter restarts, so a later shortfall gets the full
            // retry allowance again.
            retryCount.set(0);
        } else {
            tryRetry();
        }
    }

    private void tryRetry() {
        // Counts consecutive short passes: with maxRetries 2, the first shortfall (c=1) schedules
        // a retry and the second (c=2) gives up and resets to 0.
        int c = retryCount.incrementAndGet();
        if (c >= maxRetries) {
            Logger.warn(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetries
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryCount.set(0);
            return;
        }
        scheduleRetry(RETRY_DELAY_MS);
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + c
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetries);
    }

    private boolean needsLoad(int adPositionType) {
        int needType = getAdCountLimit(adPositionType);
        int tot = getMinCacheCount(adPositionType);
        // Short when the tracker count is below the minimum: count 1 with minimum 2 gives true. A
        // minimum of 0 gives false for any non-negative count.
        boolean ret = needType < tot;
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + needType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + tot
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
        return ret;
    }

    private int getMinCacheCount(int adPositionType) {
        // Success items are searched first and the first match's minCacheAdCount wins.
        if (bottomAdPoolConfig != null && bottomAdPoolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item
                    : bottomAdPoolConfig.poolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    int cnt = item.minCacheAdCount;
                    Logger.debug(LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cnt);
                    return cnt;
                }
            }
        }
        // A type found only among error items, or not found at all, gets a minimum of 0, so it is
        // never treated as short.
        if (bottomAdPoolConfig != null && bottomAdPoolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item
                    : bottomAdPoolConfig.errorPoolConfigs) {
                if (adPositionType == item.getAdPositionType()) {
                    Logger.warn(LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return 0;
                }
            }
        }
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    private void scheduleRetry(long delayMs) {
        retryPending = true;
        // The retry runs on the main thread after the delay and re-enters through refresh(), so an
        // expired high-eCPM config is renewed again first.
        ThreadPoster.postDelayedMain(()->{
                resetAndLoad();
            },delayMs);
        // The delay is logged in whole seconds, 30000 ms giving 30.
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (delayMs / 1000)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void resetAndLoad() {
        // Cleared before refresh() so that the preload it triggers is not blocked by its own retry
        // flag.
        retryPending = false;
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        refresh();
    }

    private int getAdCountLimit(int adPositionType) {
        // Reads the tracker's current count for the type, keyed by the type as a string; needsLoad
        // compares this to the minimum.
        return AdLoaderCache2.getTracker()
                .getCount(String.valueOf(adPositionType), false);
    }

    // Loads the first pool of the list; the rest follow once it finishes or is skipped
    private void tryLoadNext(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int type = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        Logger.debug(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        String failKey = String.valueOf(type);
        // An item is skipped when its type already has enough ads or already has as many loads in
        // flight as its minimum.
        boolean ok = needsLoad(type);
        if (!ok || isFailureLimitReached(failKey, type)) {
            String reason = !ok
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            // Skipped items are removed and the chain continues synchronously with the rest of the
            // list.
            items.remove(item);
            loadPools(items);
            return;
        }
        // Counted before the load starts, so the next item of the same type sees this load as in
        // flight.
        recordFailure(failKey);
        TextHolder cfg = new TextHolder(adPoolId);
        AdLoadManager2 loader = new AdLoadManager2(
                AppBootstrap2.getApplication(),
                cfg,
                new AdViewModel(),
                new EmptyAdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Success and failure both release the in-flight count and continue the
                        // chain, so one failed pool does not stop the others.
                        decrementFailure(failKey);
                        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                        loadPools(items);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        super.onAdFailed(reason);
                        decrementFailure(failKey);
                        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                        loadPools(items);
                    }
                }
        );
        BottomAdPoolHolder poolHolder = new BottomAdPoolHolder(item);
        loader.startLoad(poolHolder);
        // The started item is removed from the shared list, so the listener's loadPools call
        // resumes from the following entry.
        items.remove(item);
        Logger.info(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
    }

    private void recordFailure(String key) {
        lock.writeLock().lock();
        try {
            // A type with no entry starts at 1.
            Integer old = failureCounts.get(key);
            int v = old != null ? old + 1 : 1;
            failureCounts.put(key, v);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void decrementFailure(String key) {
        lock.writeLock().lock();
        try {
            Integer old = failureCounts.get(key);
            // Clamped at 0 so the count never goes negative.
            int v = Math.max(0, old - 1);
            failureCounts.put(key, v);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isFailureLimitReached(String key, int adPositionType){
        boolean b;
        try {
            lock.readLock().lock();
            Integer fc = failureCounts.get(key);
            int cnt = fc != null ? fc : 0;
            // With a minimum of 0, any count meets the limit, so every type found only in error
            // items or missing from the config is always at its limit.
            b  = cnt >= getMinCacheCount(adPositionType);
        } finally {
            lock.readLock().unlock();
        }
        return b;
    }

}
