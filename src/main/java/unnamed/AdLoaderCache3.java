/*
 * Keeps one loaded ad loader per slot id, with its load time, and serves it until it expires,
 * which is expireMillis after loading (45 minutes unless setCacheMinutes changes it). All loading
 * goes through startLoad. It skips slots that are fresh or already loading, queues the request
 * once five are active, and otherwise starts an AdLoadManager2. That manager's listener stores the
 * loader, frees the active slot, starts the next queued request and may reload stale entries.
 * getLoader only peeks at a fresh loader, while takeLoader removes it. The active set is guarded
 * by a read-write lock; the other state uses concurrent collections.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告缓存
 */
public class AdLoaderCache3 {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AdLoaderCache3 instance;
    /**
     * Upper bound on requests in activeRequests; startLoad queues a new request once the set holds
     * this many.
     */
    private static final int MAX_LOADING = 5;
    /**
     * Static and shared by all entries; expiry is computed from it at check time, so
     * setCacheMinutes also changes the lifetime of loaders already cached.
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);
    // 广告加载器缓存
    private ConcurrentMap<String, AdLoader> adLoaders = new ConcurrentHashMap<>();
    // 加载时间缓存
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 当前请求集合
    private volatile Set<TextHolder> activeRequests = new HashSet<>();
    // 读写锁
    private ReadWriteLock rwLock = new ReentrantReadWriteLock();
    // 等待队列
    private Queue<TextHolder> waitingQueue = new LinkedBlockingQueue<>();
    // 最后清理时间
    private volatile long lastCleanupTime;

    private AdLoaderCache3() {
        // 私有构造函数
    }

    /**
     * Matches by the holder's text only, so two distinct holders for the same slot id count as the
     * same in-flight request. The read lock lets several checks run at once but waits for any add
     * or remove holding the write lock.
     */
    private boolean containsRequest(TextHolder textHolder) {
        long startTime = System.currentTimeMillis();

        rwLock.readLock().lock();
        try {
            for (TextHolder holder : activeRequests) {
                if (holder.getText().equals(textHolder.getText())) {
                    return true;
                }
            }
            return false;
        } finally {
            rwLock.readLock().unlock();

            long executionTime = System.currentTimeMillis() - startTime;
            // Every method follows this timing pattern: it measures its own elapsed milliseconds
            // and prints them only when they exceed this fixed threshold.
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A slot with no recorded time counts as expired. The comparison is inclusive: with 45 minutes
     * (2,700,000 ms), a loader stored at time t is expired when checked at exactly t + 2,700,000.
     */
    private boolean isCacheExpired(String slotId) {
        long startTime = System.currentTimeMillis();

        Long loadTime = loadTimes.get(slotId);
        boolean isExpired = loadTime == null || System.currentTimeMillis() - loadTime >= expireMillis;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isExpired;
    }

    /**
     * Starts at most one queued request per call. Without a top activity nothing is polled, so the
     * request stays queued; a polled holder with empty text is dropped without loading.
     */
    private void loadNextFromQueue() {
        long startTime = System.currentTimeMillis();

        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            TextHolder textHolder = waitingQueue.poll();
            if (textHolder != null && !TextUtils.isEmpty(textHolder.getText())) {
                loadAd(topActivity, textHolder);
            }
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the write lock because activeRequests is a plain HashSet shared with the readers in
     * containsRequest.
     */
    private void addActiveRequest(TextHolder textHolder) {
        long startTime = System.currentTimeMillis();

        rwLock.writeLock().lock();
        try {
            activeRequests.add(textHolder);
        } finally {
            rwLock.writeLock().unlock();

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * No duplicate check here; startLoad runs containsRequest before queuing, but only against
     * active requests, so the same slot id can be queued more than once.
     */
    private void enqueueRequest(TextHolder textHolder) {
        long startTime = System.currentTimeMillis();

        waitingQueue.add(textHolder);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes every active holder whose text equals the slot id, not just one instance, which
     * pairs with the text-based matching in containsRequest.
     */
    private void removeRequests(String text) {
        long startTime = System.currentTimeMillis();

        rwLock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from a
            // HashSet while iterating it would throw ConcurrentModificationException.
            List<TextHolder> toRemove = new ArrayList<>();
            for (TextHolder holder : activeRequests) {
                if (holder.getText().equals(text)) {
                    toRemove.add(holder);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            rwLock.writeLock().unlock();

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reloads stale slots, but only when nothing is loading or queued and at least expireMillis
     * has passed since the last run. lastCleanupTime starts at zero, so the first idle call always
     * passes the time check.
     */
    private void reloadExpired() {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        // The sizes are read without the lock; they only decide whether to run and are not used
        // afterwards.
        if (currentTime - lastCleanupTime >= expireMillis && activeRequests.size() == 0 && waitingQueue.size() == 0) {
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastCleanupTime = currentTime;

            // Fresh entries are skipped; for the rest, the loader's own request is passed back
            // through loadAd, where startLoad sees the expired time and loads it again.
            for (String slotId : adLoaders.keySet()) {
                if (adLoaders.get(slotId) != null && !isCacheExpired(slotId)) {
                    continue;
                }

                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity != null) {
                    AdLoader loader = adLoaders.get(slotId);
                    if (loader != null) {
                        loadAd(topActivity, loader.getRequest());
                    }
                }
            }
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-only lookup: an expired loader is returned as null but stays in the map until it is
     * reloaded, taken or removed.
     */
    public AdLoader getLoader(String slotId) {
        long startTime = System.currentTimeMillis();

        AdLoader loader = adLoaders.get(slotId);
        if (loader == null || isCacheExpired(slotId)) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }

    /**
     * Takes effect immediately for every cached entry, because isCacheExpired reads the shared
     * value on each check.
     */
    public void setCacheMinutes(int cacheMinutes) {
        long startTime = System.currentTimeMillis();

        expireMillis = TimeUnit.MINUTES.toMillis(cacheMinutes);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty list does nothing; each slot id gets a new holder and goes through the usual
     * startLoad checks.
     */
    public void preload(Activity activity, List<String> slotIds) {
        long startTime = System.currentTimeMillis();

        if (slotIds != null && !slotIds.isEmpty()) {
            Iterator<String> itSlot = slotIds.iterator();

            while(itSlot.hasNext()) {
                String slotId = itSlot.next();
                loadAd(activity, new TextHolder(slotId));
            }
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares by identity, so the entry is removed only if it still maps to this exact loader and
     * not to one stored later for the same slot.
     */
    public void removeLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (adLoaders.get(slotId) == loader) {
            adLoaders.remove(slotId);
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the loader to the caller and deletes it from the cache, so the next startLoad for this
     * slot loads a new one; the load time is left in loadTimes.
     */
    public AdLoader takeLoader(String slotId) {
        long startTime = System.currentTimeMillis();

        if (slotId == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader loader = getLoader(slotId);
        if (loader != null) {
            // The value from remove is returned rather than the one from getLoader, so a
            // concurrent take of the same slot yields null here.
            loader = adLoaders.remove(slotId);

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return loader;
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Loads for caching only: it passes false as the showAd flag.
     */
    public void loadAd(Activity activity, TextHolder textHolder) {
        long startTime = System.currentTimeMillis();

        startLoad(activity, textHolder, false);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in order: a usable activity, then no fresh cached loader, then no active request
     * for the slot, then free capacity. Only a request that passes all four starts loading; one
     * that fails the capacity check is queued.
     */
    public void startLoad(Activity activity, TextHolder textHolder, boolean showAd) {
        long startTime = System.currentTimeMillis();

        if (activity == null || activity.getApplicationContext() == null) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        String slotId = textHolder.getText();
        // A fresh cached loader makes the call a no-op; an expired one falls through and is loaded
        // again.
        if (adLoaders.get(slotId) != null && !isCacheExpired(slotId)) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (containsRequest(textHolder)) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Example: with five active requests the sixth is queued and started later by
        // loadNextFromQueue when one finishes.
        if (activeRequests.size() >= MAX_LOADING) {
            enqueueRequest(textHolder);
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1702374548260L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        AdViewModel viewModel = new AdViewModel();
        viewModel.setVisible(true);
        // The showAd argument goes into the view model's loaded flag; the view model is always
        // made visible.
        viewModel.setLoaded(showAd);

        AdLoadManager2 loadManager = new AdLoadManager2(activity, textHolder, viewModel);
        loadManager.loadAd(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();

                // The cache stores the result of toCacheLoader on the manager's active loader, and
                // the time is stamped now, which starts its expiry window.
                AdLoader currentLoader = loadManager.getActiveLoader();
                if (currentLoader != null) {
                    adLoaders.put(slotId, currentLoader.toCacheLoader());
                    loadTimes.put(slotId, System.currentTimeMillis());
                    Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                    // Freeing the slot before loadNextFromQueue keeps the active count below
                    // MAX_LOADING, so the dequeued request is started instead of being queued
                    // again.
                    removeRequests(slotId);
                    loadNextFromQueue();
                    reloadExpired();
                }

                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1702374548260L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On failure nothing is cached, but the slot is still freed and the queue advanced, so
            // one failing slot does not block the queued requests.
            @Override
            public void onAdFailed(String errId) {
                long startTime = System.currentTimeMillis();

                removeRequests(slotId);
                loadNextFromQueue();
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                reloadExpired();

                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1702374548260L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The request is registered before loading starts, so removeRequests in the listener finds
        // it even if a result arrives right away.
        addActiveRequest(textHolder);
        loadManager.startLoad();

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static AdLoaderCache3 getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (AdLoaderCache3.class) {
                if (instance == null) {
                    instance = new AdLoaderCache3();

                }
            }
        }

        AdLoaderCache3 result = instance;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548260L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}
