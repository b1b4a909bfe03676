/*
 * Keeps ad caches for high-eCPM positions filled, both through a bulk preload queue and through
 * per-position refills with growing delays. startLoading fetches or reuses the high-eCPM config,
 * stores its items in pendingItems and starts up to a limit of loads with fillPoolItem. Each
 * load's callback calls finishIfIdle, which starts the next pending item; once the queue is empty
 * and no load is in flight, running is cleared and AdPreloadManager.startPushing is called. After
 * a load, fillPool posts retryFill to the main thread with a delay from computeRetryDelay, and
 * retryFill goes through loadPool and loadPoolItem to load again until hasEnoughCache holds.
 * requestPool and reloadPool start a refill for one position type from outside, and listeners
 * added with addListener hear of every successful load; in-flight loads, scheduled retries and
 * retry counts are tracked per position-type string in loadedPoolIds, loadingPoolIds and
 * poolCounts.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class HighEcpmPositionManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Time in milliseconds of the last successful network config fetch, written only from the
     * onBeanLoaded callbacks. It starts at 0, so isConfigExpired reports expired until the first
     * successful fetch in this process, even when a config is already stored in AdConfigCache.
     */
    private long configTime;
    /**
     * Set at the start of every loadConfig and refreshConfig call, before any result arrives, and
     * handed to each ad request through setConfig together with localCacheTime.
     */
    private long lastRefreshTime;
    /**
     * Set whenever a config result is taken into use: after a network success, after a network
     * error that falls back to the cached config, after a network error with no cache, and when
     * the unexpired cache is used directly.
     */
    private long localCacheTime;

    /**
     * Bulk preload queue. Items are always taken from index 0, and each fillPoolItem call removes
     * the item it was given on both of its branches, so the next get(0) is the following item.
     * setItems replaces the whole list; loadItemsUpTo accepts null here, while fillPoolItem and
     * finishIfIdle are only reached once it is known to be non-empty.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Despite the name, the entries are position-type strings, not pool ids, for ad requests
     * currently in flight. An entry is added after a request is issued and removed in both the
     * loaded and failed callbacks. While a type is present, fillPoolItem and loadPoolItem issue no
     * second request for it, and finishIfIdle does not end the run until the set is empty. Guarded
     * by lock.
     */
    private final Set<String> loadedPoolIds = new HashSet<>();

    /**
     * Retry attempt count per position type. incrementCount reads it, setCount stores the attempt
     * that retryFill is running, and markLoading resets it to 0. This is a plain HashMap with no
     * lock, unlike the two sets next to it.
     */
    private final Map<String, Integer> poolCounts = new HashMap<>();
    /**
     * Position types that have a delayed retryFill posted but not yet run. While a type is here,
     * fillPool schedules no second retry and requestPool does nothing for it. retryFill removes
     * the entry on both of its paths. The set is wrapped with Collections.synchronizedSet.
     */
    private final Set<String> loadingPoolIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Used only around loadedPoolIds: addLoaded and removeLoadedPoolId take the write lock,
     * hasLoaded and isLoaded take the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Plain ArrayList with no locking. dispatchToListeners walks it directly, so it must not be
     * changed while a notification is running.
     */
    private final List<ResultCallback2<AdLoadResult>> listeners = new ArrayList<>();
    /**
     * 是否正常执行加载任务
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Lazy holder for the singleton. The nested class, and so the instance, is initialised on the
     * first getInstance call, and JVM class initialisation runs that only once even when several
     * threads call at the same time.
     */
    public static class InstanceHolder {
        private static final HighEcpmPositionManager instance = new HighEcpmPositionManager();

        public static HighEcpmPositionManager getInstance() {
            long startTime = System.currentTimeMillis();
            HighEcpmPositionManager highEcpmPositionManager = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return highEcpmPositionManager;
        }
    }

    /**
     * Returns the one shared manager from InstanceHolder. requestPool calls reloadPool through
     * this method, which reaches the same object as this.
     */
    public static HighEcpmPositionManager getInstance() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionManager instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Static access to running for the anonymous callback in startLoading, which uses it to clear
     * the flag when loading the config fails.
     */
    public static AtomicBoolean getRunning(HighEcpmPositionManager highEcpmPositionManager) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = highEcpmPositionManager.running;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return atomicBoolean;
    }

    /**
     * Assigns the given list itself as the new pending queue and returns it. From then on the
     * queue methods remove entries from that same list in place.
     */
    public static List setItems(HighEcpmPositionManager highEcpmPositionManager, List list) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.pendingItems = list;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Builds a new AdLoadResult for each listener from the loaded ad's info and position type, and
     * calls onResult on it. Iteration runs over the live ArrayList, so a listener that calls
     * addListener or removeListener from inside onResult makes the iterator throw
     * ConcurrentModificationException.
     */
    private void dispatchToListeners(AdInfo2 adInfo2, int adPositionType) {
        long startTime = System.currentTimeMillis();
        Iterator<ResultCallback2<AdLoadResult>> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onResult(new AdLoadResult(adInfo2, 2, adPositionType));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the ad-load callbacks reach the private fillPool. loaded is true
     * after a success, which resets the retry count, and false after a failure.
     */
    public static void fillPoolFor(HighEcpmPositionManager highEcpmPositionManager, boolean loaded, String str, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.fillPool(loaded, str, highEcpmPositionConfigItem);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by both load callbacks to pass a successful load on to the registered
     * listeners.
     */
    public static void notifyListeners(HighEcpmPositionManager highEcpmPositionManager, AdInfo2 adInfo2, int adPositionType) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.dispatchToListeners(adInfo2, adPositionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the load callbacks to take a position type out of the in-flight set
     * before anything else runs in them.
     */
    public static void removeLoaded(HighEcpmPositionManager highEcpmPositionManager, String str) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.removeLoadedPoolId(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when the bean is null or more than 43200000 ms (12 hours) have passed since
     * configTime. For example, a fetch 11 hours ago gives 39600000, which is not expired; a fetch
     * 13 hours ago is expired; exactly 12 hours is still fresh. Because configTime starts at 0,
     * every call before the first successful fetch returns true.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long startTime = System.currentTimeMillis();
        boolean expired = true;
        if (System.currentTimeMillis() - configTime <= 43200000 && highEcpmPositionConfigBean != null) {
            expired = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Static bridge to hasEnoughCache, used by the item callbacks in loadPool and reloadPool to
     * decide whether a load is needed.
     */
    public static boolean isCacheSufficient(HighEcpmPositionManager highEcpmPositionManager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        boolean enoughCache = highEcpmPositionManager.hasEnoughCache(highEcpmPositionConfigItem);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enoughCache;
    }

    /**
     * Runs one step of the bulk queue for one item. If a request for its position type is already
     * in flight, the item is dropped from the queue without a load. Otherwise it issues a request
     * and marks the type as in flight. Each completion then calls finishIfIdle, which advances the
     * queue, so about as many loads run at once as loadItemsUpTo started.
     */
    private void fillPoolItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        final String positionType = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        final String adPoolId = highEcpmPositionConfigItem.getAdPoolId();
        // The item is removed and not queued again. finishIfIdle then starts the next pending item
        // straight away, so this branch can work through several queued items in one call.
        if (isLoaded(positionType)) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
            this.pendingItems.remove(highEcpmPositionConfigItem);
            finishIfIdle();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The request is built from the item's pool id and a new AdViewModel. The item's full
        // config is attached afterwards with setConfig.
        TextHolder adRequestTask = new TextHolder(adPoolId);
        AdViewModel adContainerHolder = new AdViewModel();
        final AdLoadManager2 adRequest = new AdLoadManager2(AppBootstrap2.getApplication(), adRequestTask, adContainerHolder);
        adRequest.loadAd(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                // The type leaves the in-flight set before checkFinish, so finishIfIdle sees the
                // set empty when this was the last load. The next queued item starts before
                // listeners are told, and fillPoolFor with true then resets the retry count and
                // schedules a refill if the cache is still short.
                HighEcpmPositionManager.removeLoaded(HighEcpmPositionManager.this, positionType);
                HighEcpmPositionManager.checkFinish(HighEcpmPositionManager.this);
                HighEcpmPositionManager.notifyListeners(HighEcpmPositionManager.this, adRequest.getLoaderInfo(), highEcpmPositionConfigItem.getAdPositionType());
                HighEcpmPositionManager.fillPoolFor(HighEcpmPositionManager.this, true, positionType, highEcpmPositionConfigItem);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long callbackStart = System.currentTimeMillis();
                Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                // Failure handling advances the queue in the same way as success, but listeners
                // are not told.
                HighEcpmPositionManager.removeLoaded(HighEcpmPositionManager.this, positionType);
                HighEcpmPositionManager.checkFinish(HighEcpmPositionManager.this);
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = highEcpmPositionConfigItem.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = highEcpmPositionConfigItem.getBidConfigs();
                // A retry is scheduled only when the item has at least one adConfig or bidConfigs
                // entry. With both lists null or empty, nothing more is done for this position
                // type until something outside triggers it.
                if ((adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                    HighEcpmPositionManager.fillPoolFor(HighEcpmPositionManager.this, false, positionType, highEcpmPositionConfigItem);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
        adRequest.setSessionKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
        // Passes the item and the two config timestamps to the request; loadPoolItem passes the
        // same three values.
        adRequest.setConfig(highEcpmPositionConfigItem, this.lastRefreshTime, this.localCacheTime);
        // The item leaves the queue and its type enters the in-flight set only after the request
        // has been set up. Removing it here is what lets loadItemsUpTo and finishIfIdle keep
        // taking get(0).
        this.pendingItems.remove(highEcpmPositionConfigItem);
        addLoaded(positionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter used by the onBeanLoaded callbacks; it returns the value it stored.
     */
    public static long setConfigTime(HighEcpmPositionManager highEcpmPositionManager, long time) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.configTime = time;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Static setter used by the config callbacks on success and on error; it returns the value it
     * stored.
     */
    public static long setLocalCacheTime(HighEcpmPositionManager highEcpmPositionManager, long time) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.localCacheTime = time;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Makes sure the key maps to a non-null Integer, inserting 0 when the key is missing or mapped
     * to null, and leaves any existing count as it is. incrementCount relies on this so that its
     * intValue call never unboxes null.
     */
    private void ensureCount(String str) {
        long startTime = System.currentTimeMillis();
        if (poolCounts.containsKey(str)) {
            if (poolCounts.get(str) == null) {
                poolCounts.put(str, 0);
            }
        } else {
            poolCounts.put(str, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the attempt number in retryFill. This is the only place a count grows, so the delays
     * step up one attempt per retry that actually loads.
     */
    private void setCount(String str, int count) {
        long startTime = System.currentTimeMillis();
        poolCounts.put(str, count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up the config item for one position-type string, using the cached config only while
     * isConfigExpired says it is fresh. It returns the first item whose type, as a string, equals
     * str, searching poolConfigs before errorPoolConfigs. Before the first network fetch in the
     * process it always returns null, which makes requestPool reload.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String str) {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        if (!isConfigExpired(config)) {
            Iterator<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> it = collectItems(config).iterator();
            while (it.hasNext()) {
                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = it.next();
                String positionType = String.valueOf(item.getAdPositionType());
                if (positionType.equals(str)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548365L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Marks a position type as in flight under the write lock. The set ignores duplicates, so a
     * second add for the same type changes nothing.
     */
    private void addLoaded(String str) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadedPoolIds.add(str);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clears a position type from the in-flight set under the write lock. Removing a type that is
     * not present has no effect.
     */
    private void removeLoadedPoolId(String str) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadedPoolIds.remove(str);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True while any request is in flight. The value is computed inside the try, and the read lock
     * is released in finally before it is returned.
     */
    private boolean hasLoaded() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loadedPoolIds.size() > 0;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Read-locked check used by fillPoolItem and loadPoolItem to avoid a second concurrent request
     * for the same position type.
     */
    private boolean isLoaded(String str) {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loadedPoolIds.contains(str);
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Linear backoff in seconds, returned in milliseconds. Attempt 1 waits minDuration, and each
     * later attempt adds (maxDuration − minDuration) / max(1, stepCount − 1) using integer
     * division, capped at maxDuration. Example: min 2, max 10, stepCount 5 gives a step of 2, so
     * attempt 1 is 2000 ms, attempt 3 is 6000 ms and attempt 6 would be 12 s, capped to 10000 ms.
     * With a stepCount of 0, 1 or 2 the step is the whole range.
     */
    public static int computeRetryDelay(int attempt, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        int steps = Math.max(1, highEcpmPositionConfigItem.stepCount - 1);
        int maxDuration = highEcpmPositionConfigItem.maxDuration;
        int minDuration = highEcpmPositionConfigItem.minDuration;
        int stepDuration = (maxDuration - minDuration) / steps;
        int delay = Math.min(minDuration + ((attempt - 1) * stepDuration), maxDuration);
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + stepDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Converts to milliseconds in int arithmetic.
        int delayMillis = 1000 * delay;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delayMillis;
    }

    /**
     * Compares the number of loaders AdLoaderCache2 reports for this position type with the item's
     * minCacheCount. Example: 1 loader against a minCacheCount of 2 is not enough; 2 or more is
     * enough. A minCacheCount of 0 or less is always enough.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        String positionType = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        int loaderCount = AdLoaderCache2.getDefaultEventLogger().countLoaders(positionType, true);
        boolean enough = loaderCount >= highEcpmPositionConfigItem.minCacheCount;
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.minCacheCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enough;
    }

    /**
     * Decides after a load whether another one is needed and, if so, schedules it after the
     * backoff delay. At most one retry per position type is pending at a time. The chain ends once
     * hasEnoughCache holds, either here or when retryFill runs.
     */
    private void fillPool(final boolean loaded, final String str, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        // After a success the count goes back to 0, so the next retry is attempt 1 and waits
        // minDuration. After a failure the count is kept, so the delays keep growing.
        if (loaded) {
            markLoading(str);
        }
        // The cache is already full, so no retry is scheduled. loadingPoolIds is not changed here.
        if (hasEnoughCache(highEcpmPositionConfigItem)) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A retry for this type is already waiting, so no second one is queued.
        if (loadingPoolIds.contains(str)) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // incrementCount returns the stored count without changing it, so the attempt is one
        // higher. Example: after two retries that loaded and then failed, the stored count is 2
        // and this is attempt 3.
        int attempt = incrementCount(str) + 1;
        final int retryDelay = computeRetryDelay(attempt, highEcpmPositionConfigItem);
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryDelay + StringDecoder.decode(new byte[]{}, new byte[]{}) + attempt);
        // The lambda captures this attempt number, and retryFill stores it with setCount when it
        // runs. The type is marked as waiting right after posting, so later fillPool and
        // requestPool calls see it until retryFill removes it.
        ThreadPoster.postDelayedMain(() -> retryFill(highEcpmPositionConfigItem, str, attempt), retryDelay);
        loadingPoolIds.add(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Runs after the retry delay: stops if the cache is already full, otherwise stores the attempt count and loads again.
    private void retryFill(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem, String str, int attempt) {
        long startTime = System.currentTimeMillis();
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cache filled up during the delay, so the count is reset and the waiting marker
        // cleared without loading.
        if (hasEnoughCache(highEcpmPositionConfigItem)) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markLoading(str);
            loadingPoolIds.remove(str);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The attempt is recorded and the marker cleared before loadPool, so a fillPool reached
        // from that load's callback can schedule the next retry.
        setCount(str, attempt);
        loadingPoolIds.remove(str);
        loadPool(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the startLoading callback to begin working through the queue it has
     * just set.
     */
    public static void loadItems(HighEcpmPositionManager highEcpmPositionManager, int limit) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.loadItemsUpTo(limit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by fillPoolItem's callbacks to advance the bulk queue after each load.
     */
    public static void checkFinish(HighEcpmPositionManager highEcpmPositionManager) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.finishIfIdle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the loadPool and reloadPool callbacks to start a single load outside
     * the queue.
     */
    public static void loadItem(HighEcpmPositionManager highEcpmPositionManager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        highEcpmPositionManager.loadPoolItem(highEcpmPositionConfigItem);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the anonymous config callbacks to turn a config bean into its item
     * list.
     */
    public static List collectItemsFor(HighEcpmPositionManager highEcpmPositionManager, HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = highEcpmPositionManager.collectItems(highEcpmPositionConfigBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Only resets the retry count for the type to 0 and logs; it changes neither loadingPoolIds
     * nor loadedPoolIds.
     */
    private void markLoading(String str) {
        long startTime = System.currentTimeMillis();
        poolCounts.put(str, 0);
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a position is allowed, returning true unless it is listed explicitly. The
     * PoolConfig list from AdConfigCache.loadShowRecord is searched for the first entry whose
     * adType equals the bean's ad position type. Only that entry's positionIds can block str.
     */
    public boolean isAllowed(String str, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        AdConfig4 strategy = AdConfigCache.loadShowRecord();
        // Missing input or missing strategy means allowed.
        if (positionConfigBean == null || strategy == null) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        List<AdConfig4.PoolConfig> list = strategy.highPoolConfigList;
        // No pool configs at all also means allowed.
        if (list == null || list.size() == 0) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // In debug builds the whole pool list is written to the log. This has no effect on the
        // result.
        if (AppBootstrap2.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig4.PoolConfig poolConfig : strategy.highPoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(poolConfig.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<String> positionIds = poolConfig.positionIds;
                if (positionIds != null) {
                    Iterator<String> idIterator = positionIds.iterator();
                    while (idIterator.hasNext()) {
                        String positionId = idIterator.next();
                        sb.append(positionId);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.debug(TAG, sb.toString());
        }
        int adPositionType = positionConfigBean.getAdPositionType();
        Iterator<AdConfig4.PoolConfig> configIterator = strategy.highPoolConfigList.iterator();
        while (configIterator.hasNext()) {
            AdConfig4.PoolConfig config = configIterator.next();
            // Only the first entry with a matching adType counts; later entries with the same
            // adType are never looked at.
            if (adPositionType == config.adType) {
                List<String> positionIds = config.positionIds;
                if (positionIds != null && !positionIds.isEmpty()) {
                    // Example: adType 3 with positionIds ["a","b"] gives false for str "a" and
                    // true for "c".
                    boolean allowed = !config.positionIds.contains(str);
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548365L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return allowed;
                }
                // A matching entry with null or empty positionIds blocks nothing.
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548365L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // No entry for this ad position type, so the position is allowed.
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always requests the config from the network, unlike loadConfig, which reuses an unexpired
     * cache. On success the callback gets the fresh items. On error it gets the items from the
     * config that was cached when the call began, if there was one, and otherwise the error
     * message.
     */
    public void refreshConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> bidRequestCallback) {
        long startTime = System.currentTimeMillis();
        lastRefreshTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();
        PositionConfigManager.getInstance(AppBootstrap2.getApplication()).requestHighEcpmConfig(new BidRequestCallback<HighEcpmPositionConfigBean>() {
            public void onBeanLoaded(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                long callbackStart = System.currentTimeMillis();
                // Success refreshes both timestamps. This makes isConfigExpired report the cache
                // as fresh for the next 12 hours, so later loadConfig and findItem calls use the
                // cache.
                HighEcpmPositionManager.setConfigTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                HighEcpmPositionManager.setLocalCacheTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                BottomAdPoolManager.getInstance().updateHighEcpmConfig(highEcpmPositionConfigBean);
                bidRequestCallback.onSuccess(HighEcpmPositionManager.collectItemsFor(HighEcpmPositionManager.this, highEcpmPositionConfigBean));
                // The bean is saved to AdConfigCache only after the caller's callback has run.
                AdConfigCache.saveHighEcpmConfig(highEcpmPositionConfigBean);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548364L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String message) {
                long callbackStart = System.currentTimeMillis();
                // configTime stays unchanged on error, so the cached config remains expired and
                // the next loadConfig asks the network again.
                HighEcpmPositionManager.setLocalCacheTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                errorInfo.message = message;
                // The failure is reported through EventReporter4 before falling back.
                EventReporter4.uploadBean(errorInfo);
                // cachedConfig was read before the request was sent, so the fallback is the config
                // that was stored at that moment.
                if (cachedConfig != null) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BottomAdPoolManager.getInstance().updateHighEcpmConfig(cachedConfig);
                    bidRequestCallback.onSuccess(HighEcpmPositionManager.collectItemsFor(HighEcpmPositionManager.this, cachedConfig));
                } else {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bidRequestCallback.onError(message);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548364L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                long callbackStart = System.currentTimeMillis();
                onBeanLoaded(highEcpmPositionConfigBean);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548364L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current stored count for the type, creating a 0 entry if needed, and does not
     * change it; fillPool adds 1 to get the attempt number.
     */
    private int incrementCount(String str) {
        long startTime = System.currentTimeMillis();
        ensureCount(str);
        int count = poolCounts.get(str).intValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Second half of a retry: gets the config, finds the item for this position type and loads it
     * if its cache is still short. Nothing is done unless AdPreloadManager reports that it is
     * loading. In that case the retry chain for this type stops, because retryFill has already
     * cleared its waiting marker.
     */
    public void loadPool(final String str) {
        long startTime = System.currentTimeMillis();
        if (!AdPreloadManager.getInstance().isLoading()) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        // loadConfig uses the cache when it is fresh and otherwise asks the network. The callback
        // may run before loadConfig returns.
        loadConfig(new BidRequestCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long callbackStart = System.currentTimeMillis();
                if (list == null || list.isEmpty()) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548363L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first item for this type is used. If its cache is already enough, no
                // load is issued and the chain ends.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : list) {
                    if (str.equals(String.valueOf(highEcpmPositionConfigItem.getAdPositionType()))) {
                        if (!HighEcpmPositionManager.isCacheSufficient(HighEcpmPositionManager.this, highEcpmPositionConfigItem)) {
                            HighEcpmPositionManager.loadItem(HighEcpmPositionManager.this, highEcpmPositionConfigItem);
                        } else {
                            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548363L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                }
                // The config has no item for this type, so nothing more is scheduled for it.
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A config failure is only logged; no further retry is scheduled from here.
            @Override
            public void onError(String message) {
                long callbackStart = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long callbackStart = System.currentTimeMillis();
                onItemsLoaded(list);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the bulk queue. Items whose cache is already enough are dropped first, then up to
     * limit fillPoolItem calls start loads, and the load callbacks keep things going through
     * finishIfIdle. If nothing is left to load, the run ends at once: running is cleared and
     * AdPreloadManager.startPushing is called.
     */
    private void loadItemsUpTo(int limit) {
        long startTime = System.currentTimeMillis();
        if (pendingItems == null || pendingItems.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloadManager.getInstance().startPushing();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        List arrayList = new ArrayList();
        // Items are collected first and removed afterwards with removeAll, because removing from
        // pendingItems inside the for-each loop would make its iterator throw.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : pendingItems) {
            if (hasEnoughCache(highEcpmPositionConfigItem)) {
                arrayList.add(highEcpmPositionConfigItem);
            }
        }
        pendingItems.removeAll(arrayList);
        if (pendingItems.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPreloadManager.getInstance().startPushing();
            running.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The limit is clamped to the queue size. Example: limit 3 with 5 items left starts 3
        // loads; with 2 items left it starts 2.
        if (pendingItems.size() < limit) {
            limit = pendingItems.size();
        }
        for (int index = 0; index < limit; index++) {
            // Needed because fillPoolItem's already-in-flight branch calls finishIfIdle, which can
            // use up further queued items within a single iteration.
            if (pendingItems.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548364L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // Always index 0, because every fillPoolItem call removes the item it was given.
            fillPoolItem(pendingItems.get(0));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after each bulk load finishes. If items are still queued, the next one starts. If the
     * queue is empty and nothing is in flight, the run ends. If the queue is empty but loads are
     * still in flight, nothing happens, and the completion of the last of those loads ends the
     * run.
     */
    private void finishIfIdle() {
        long startTime = System.currentTimeMillis();
        if (pendingItems.isEmpty()) {
            if (!hasLoaded()) {
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                running.compareAndSet(true, false);
                AdPreloadManager.getInstance().startPushing();
            }
        } else {
            fillPoolItem(pendingItems.get(0));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads a single item outside the bulk queue, for retries and reloads. Unlike fillPoolItem, it
     * does not touch pendingItems, does not call finishIfIdle, sets no session key and passes no
     * AdViewModel. A request already in flight for the type makes it return without loading.
     */
    private void loadPoolItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long startTime = System.currentTimeMillis();
        final String positionType = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        final String adPoolId = highEcpmPositionConfigItem.getAdPoolId();
        // The TextHolder is built before the in-flight check, so it is created even on the
        // early-return path.
        TextHolder adRequestTask = new TextHolder(adPoolId);
        if (isLoaded(positionType)) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        final AdLoadManager2 adRequest = new AdLoadManager2(AppBootstrap2.getApplication(), adRequestTask, null);
        adRequest.loadAd(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                // The type leaves the in-flight set before listeners are told. fillPoolFor with
                // true then resets the count and may schedule another refill.
                HighEcpmPositionManager.removeLoaded(HighEcpmPositionManager.this, positionType);
                HighEcpmPositionManager.notifyListeners(HighEcpmPositionManager.this, adRequest.getLoaderInfo(), highEcpmPositionConfigItem.getAdPositionType());
                HighEcpmPositionManager.fillPoolFor(HighEcpmPositionManager.this, true, positionType, highEcpmPositionConfigItem);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long callbackStart = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                HighEcpmPositionManager.removeLoaded(HighEcpmPositionManager.this, positionType);
                // Unlike fillPoolItem, every failure here schedules a retry, so the delays grow
                // until the cache is full or loadPool stops the chain.
                HighEcpmPositionManager.fillPoolFor(HighEcpmPositionManager.this, false, positionType, highEcpmPositionConfigItem);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
        adRequest.setConfig(highEcpmPositionConfigItem, this.lastRefreshTime, this.localCacheTime);
        // The type is marked as in flight after the request has been set up, as in fillPoolItem.
        addLoaded(positionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the callback the item list, using the cached config when isConfigExpired says it is
     * fresh and the network otherwise. The network path has the same success and fallback handling
     * as refreshConfig.
     */
    private void loadConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> bidRequestCallback) {
        long startTime = System.currentTimeMillis();
        lastRefreshTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();
        // Also true when nothing is cached, because isConfigExpired treats a null bean as expired.
        if (isConfigExpired(cachedConfig)) {
            PositionConfigManager.getInstance(AppBootstrap2.getApplication()).requestHighEcpmConfig(new BidRequestCallback<HighEcpmPositionConfigBean>() {
                public void onBeanLoaded(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                    long callbackStart = System.currentTimeMillis();
                    HighEcpmPositionManager.setConfigTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    HighEcpmPositionManager.setLocalCacheTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    BottomAdPoolManager.getInstance().updateHighEcpmConfig(highEcpmPositionConfigBean);
                    bidRequestCallback.onSuccess(HighEcpmPositionManager.collectItemsFor(HighEcpmPositionManager.this, highEcpmPositionConfigBean));
                    AdConfigCache.saveHighEcpmConfig(highEcpmPositionConfigBean);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548364L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String message) {
                    long callbackStart = System.currentTimeMillis();
                    HighEcpmPositionManager.setLocalCacheTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorInfo.message = message;
                    EventReporter4.uploadBean(errorInfo);
                    // On network failure the cached bean read at the start is used even though it
                    // counts as expired. Only when there is none does the caller get onError.
                    if (cachedConfig != null) {
                        BottomAdPoolManager.getInstance().updateHighEcpmConfig(cachedConfig);
                        bidRequestCallback.onSuccess(HighEcpmPositionManager.collectItemsFor(HighEcpmPositionManager.this, cachedConfig));
                    } else {
                        bidRequestCallback.onError(message);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548364L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                    long callbackStart = System.currentTimeMillis();
                    onBeanLoaded(highEcpmPositionConfigBean);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548364L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // The cache is fresh. BottomAdPoolManager is updated and the callback runs
            // synchronously, before loadConfig returns, so callers must not rely on their own
            // state being set up after the call. configTime is left as it is.
            localCacheTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateHighEcpmConfig(cachedConfig);
            bidRequestCallback.onSuccess(collectItems(cachedConfig));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ArrayList.remove(Object) removes only the first equal entry and reports whether one was
     * found, so a listener added twice must be removed twice.
     */
    public boolean removeListener(ResultCallback2<AdLoadResult> adLoadListener) {
        long startTime = System.currentTimeMillis();
        boolean removed = listeners.remove(adLoadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }

    /**
     * Duplicates are not checked, so a listener added twice receives each result twice.
     */
    public void addListener(ResultCallback2<AdLoadResult> adLoadListener) {
        long startTime = System.currentTimeMillis();
        listeners.add(adLoadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a bulk preload. compareAndSet sets running when it is false and does nothing when a
     * run is already marked, but the load below goes ahead in both cases. While running is true,
     * requestPool ignores every request.
     */
    public void startLoading(final int limit) {
        long startTime = System.currentTimeMillis();
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        running.compareAndSet(false, true);
        loadConfig(new BidRequestCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long callbackStart = System.currentTimeMillis();
                // The new config items replace whatever was still queued; loadItems then starts up
                // to limit of them.
                HighEcpmPositionManager.setItems(HighEcpmPositionManager.this, list);
                HighEcpmPositionManager.loadItems(HighEcpmPositionManager.this, limit);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String message) {
                long callbackStart = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // With no config, no queue can be built, so the run is marked finished here;
                // startPushing is not called on this path.
                HighEcpmPositionManager.getRunning(HighEcpmPositionManager.this).compareAndSet(true, false);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long callbackStart = System.currentTimeMillis();
                onItemsLoaded(list);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refill request for one position type from outside this class; description appears only in
     * the log. Nothing is done while a bulk preload is running or a retry for the type is already
     * waiting. Otherwise a reload starts when the fresh cached config has no item for the type or
     * its cache is short.
     */
    public void requestPool(String str, String description) {
        long startTime = System.currentTimeMillis();
        if (running.get()) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (loadingPoolIds.contains(str)) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // findItem returns null when the cached config is expired or has no item for this type; in
        // both cases a reload is started.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(str);
        if (item == null || !hasEnoughCache(item)) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getInstance().reloadPool(str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the config from the network through refreshConfig and loads the first item for the
     * type when its cache is short. Unlike loadPool, it does not check AdPreloadManager.isLoading.
     * Config errors and missing items are only logged.
     */
    public void reloadPool(final String str) {
        long startTime = System.currentTimeMillis();
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        refreshConfig(new BidRequestCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long callbackStart = System.currentTimeMillis();
                if (list == null || list.isEmpty()) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548363L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // The same first-match rule as in loadPool: only one item per type is ever loaded
                // here.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : list) {
                    if (str.equals(String.valueOf(highEcpmPositionConfigItem.getAdPositionType()))) {
                        if (!HighEcpmPositionManager.isCacheSufficient(HighEcpmPositionManager.this, highEcpmPositionConfigItem)) {
                            HighEcpmPositionManager.loadItem(HighEcpmPositionManager.this, highEcpmPositionConfigItem);
                        } else {
                            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548363L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                }
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String message) {
                long callbackStart = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long callbackStart = System.currentTimeMillis();
                onItemsLoaded(list);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548363L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins the bean's poolConfigs and errorPoolConfigs, in that order, into a new list; null or
     * empty lists are skipped. Both kinds of entry go into the same untyped list that the callers
     * use as config items. The bean itself must not be null; every caller passes either a callback
     * bean or a cached bean already checked for null. A bean with neither list gives an empty
     * list, which loadItemsUpTo treats as nothing to load.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long startTime = System.currentTimeMillis();
        List arrayList = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> poolConfigs = highEcpmPositionConfigBean.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            arrayList.addAll(poolConfigs);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = highEcpmPositionConfigBean.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            arrayList.addAll(errorPoolConfigs);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }
}
