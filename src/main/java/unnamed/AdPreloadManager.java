/*
 * Preloads ad positions listed in a server-supplied PreLoadBean through a bounded in-flight queue,
 * hands off to a high-eCPM loader once that queue drains, and also reloads single ad chains on
 * demand. runPreload asks PositionConfigManager for the bean. handlePreLoadBean then starts up to
 * loadQueueSize position loads. Each finished load, whether it succeeds or fails, takes the next
 * entry off the same list and rechecks whether pendingConfigs has emptied. loadingIds is a
 * lock-guarded set of keys with a load in flight, shared by the queue path and requestAd so that a
 * key already loading is skipped. Three AtomicBoolean flags keep runPreload, startLoading and
 * startPushing to a single run, and a failed preload request reopens runPreload.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.data.PreLoadBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keys with a load in flight: the virtual position id or position id for queue loads, and the
     * channel for requestAd loads. They are read and written only under loadingLock, and each
     * entry is removed when its load reports success or failure.
     */
    private final Set<String> loadingIds = new HashSet<>();
    /**
     * Configs whose queue load has started but not finished. Copy-on-write means toString and size
     * can run while listener callbacks add or remove entries without a
     * ConcurrentModificationException.
     */
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    /**
     * Guards loadingIds: lookups take the read lock, and add and remove take the write lock.
     */
    private final ReadWriteLock loadingLock = new ReentrantReadWriteLock();
    /**
     * Set by the first startLoading call. Nothing in this class sets it back to false, so
     * isLoading stays true after the first hand-off.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Keeps runPreload to a single request. Only the request's onError resets it to false, which
     * allows a retry.
     */
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);
    /**
     * Keeps startPushing to a single bottom-pool preload per instance.
     */
    private final AtomicBoolean pushStarted = new AtomicBoolean(false);
    /**
     * Maximum number of position loads the queue starts at once. It defaults to 3 until a
     * PreLoadBean overwrites it, and it is also passed to the high-eCPM loader in startLoading.
     */
    private int loadQueueSize = 3;

    /**
     * Releases a finished load's key so a later request for it is no longer treated as in flight.
     * Every load listener in this class calls it on both success and failure.
     */
    public static void onLoadFinished(AdPreloadManager manager, String loadingId) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.removeLoadingId(loadingId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Write-locked removal. Removing a key that is not present leaves the HashSet unchanged.
     */
    private void removeLoadingId(String loadingId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loadingLock.writeLock().lock();
        try {
            this.loadingIds.remove(loadingId);
        } finally {
            this.loadingLock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decides whether the preload queue has drained. Only when autoStart is set and pendingConfigs
     * is empty does it call startLoading, whose own flag limits the hand-off to one run. With
     * autoStart false it only logs, so the second stage then begins only through startLoad or a
     * later pass with autoStart.
     */
    private void checkQueueFinished(boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        if (autoStart && this.pendingConfigs.isEmpty()) {
            startLoading();
        } else if (!autoStart) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the preloadStarted flag so the anonymous request callback can reset it on error.
     */
    public static AtomicBoolean getPreloadStarted(AdPreloadManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = manager.preloadStarted;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return atomicBoolean;
    }

    /**
     * Takes one config off the shared list and either skips it or starts its load. The key is
     * vAdPosId when that is non-empty, otherwise adPosId; with vAdPosId null or empty, the key is
     * adPosId. A key already backed by a cached loader, or already in loadingIds, is dropped, and
     * the next head is tried at once through loadNext, so one call can consume several entries.
     */
    private void loadAdConfig(final List<PreLoadBean.AdConfigBean> list, final PreLoadBean.AdConfigBean adConfigBean, final boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        final String adPosId = adConfigBean.adPosId;
        final String vAdPosId = adConfigBean.vAdPosId;
        final String loadingKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        // Already cached, so no load is needed: this entry is dropped and its queue slot goes to
        // the next entry.
        if (AdLoaderCache2.getReporter().hasCachedLoader(loadingKey)) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            list.remove(adConfigBean);
            loadNext(list, autoStart);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Another load for the same key is in flight, so this entry is skipped instead of starting
        // a duplicate.
        if (containsLoadingId(loadingKey)) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            list.remove(adConfigBean);
            loadNext(list, autoStart);
        } else {
            // The key is reserved before the load starts so that later queue or requestAd calls
            // see it as in flight.
            addLoadingId(loadingKey);
            TextHolder textHolder = new TextHolder(adPosId);
            AdLoadManager2 adLoadManager2 = new AdLoadManager2(AppBootstrap2.getApplication(), textHolder, new AdViewModel(), new EmptyAdListener() {
                // Failure and success run the same steps: release the key, drop the config from
                // pendingConfigs, pull the next list entry into the freed slot, then run the drain
                // check. continueLoading comes before onQueueProgress so the next entry is already
                // in pendingConfigs when its emptiness is tested; in the other order the hand-off
                // could fire while entries remain.
                @Override
                public void onAdFailed(String msg) {
                    long startTime = System.currentTimeMillis();
                    super.onAdFailed(msg);
                    AdPreloadManager.onLoadFinished(AdPreloadManager.this, loadingKey);
                    AdPreloadManager.getPendingConfigs(AdPreloadManager.this).remove(adConfigBean);
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloadManager.getPendingConfigs(AdPreloadManager.this).size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloadManager.getPendingConfigs(AdPreloadManager.this).toString());
                    AdPreloadManager.continueLoading(AdPreloadManager.this, list, autoStart);
                    AdPreloadManager.onQueueProgress(AdPreloadManager.this, autoStart);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548377L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Same steps as onAdFailed, so a loaded position frees its queue slot exactly as a
                // failed one does.
                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    AdPreloadManager.onLoadFinished(AdPreloadManager.this, loadingKey);
                    AdPreloadManager.getPendingConfigs(AdPreloadManager.this).remove(adConfigBean);
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloadManager.getPendingConfigs(AdPreloadManager.this).size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloadManager.getPendingConfigs(AdPreloadManager.this).toString());
                    AdPreloadManager.continueLoading(AdPreloadManager.this, list, autoStart);
                    AdPreloadManager.onQueueProgress(AdPreloadManager.this, autoStart);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548377L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // A non-empty virtual position id selects the virtual-position load. Otherwise the
            // plain position is loaded, using the adPosId that built the TextHolder above.
            if (!TextUtils.isEmpty(vAdPosId)) {
                adLoadManager2.loadVirtualPosition();
            } else {
                adLoadManager2.loadPosition();
            }
            // The list is the PreLoadBean's own positionList, so removing the entry here shortens
            // it both for handlePreLoadBean's loop and for later continueLoading calls from
            // listeners.
            list.remove(adConfigBean);
            this.pendingConfigs.add(adConfigBean);
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingConfigs.size()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingConfigs.toString());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the current head of the list, if there is one. An empty list ends the chain quietly,
     * and the drain check is left to onQueueProgress.
     */
    private void loadNext(List<PreLoadBean.AdConfigBean> list, boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!list.isEmpty()) {
            loadAdConfig(list, list.get(0), autoStart);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Write-locked insert. Adding a key that is already present leaves the set unchanged.
     */
    private void addLoadingId(String loadingId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loadingLock.writeLock().lock();
        try {
            this.loadingIds.add(loadingId);
        } finally {
            this.loadingLock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Read-locked membership test. The finally block releases the lock even though the value is
     * returned from inside try.
     */
    private boolean containsLoadingId(String loadingId) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.loadingLock.readLock().lock();
            return this.loadingIds.contains(loadingId);
        } finally {
            this.loadingLock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Bridge from the preload request callback to handlePreLoadBean.
     */
    public static void onPreloadResult(AdPreloadManager manager, PreLoadBean preLoadBean, boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.handlePreLoadBean(preLoadBean, autoStart);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bridge the load listeners use to advance the list they captured when the load started.
     */
    public static void continueLoading(AdPreloadManager manager, List list, boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.loadNext(list, autoStart);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bridge the load listeners use to run the drain check.
     */
    public static void onQueueProgress(AdPreloadManager manager, boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.checkQueueFinished(autoStart);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Seeds the preload queue from the server bean. Nothing happens before the app bootstrap is
     * initialized, and preloadStarted stays true in that case. loadQueueSize is overwritten from
     * the bean first, so the later hand-off to the high-eCPM loader uses the server's value.
     */
    private void handlePreLoadBean(PreLoadBean preLoadBean, boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppBootstrap2.isInitialized()) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adLoadQueueSize = preLoadBean.adLoadQueueSize;
        this.loadQueueSize = adLoadQueueSize;
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadQueueSize);
        List positionList = preLoadBean.positionList;
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionList.toString());
        // An empty position list leaves nothing to preload, so the drain check runs straight away.
        // With autoStart set and nothing pending, that starts the second stage immediately.
        if (positionList.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkQueueFinished(autoStart);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The number of slots to open is the smaller of the list size and the queue size. With 5
        // positions and a size of 3, three loads start and two entries wait for callbacks. With 2
        // positions and a size of 3, only two iterations run. A size of zero or less opens none.
        if (positionList.size() < this.loadQueueSize) {
            adLoadQueueSize = positionList.size();
        }
        for (int i = 0; i < adLoadQueueSize; i++) {
            // Skipped entries are consumed inside loadAdConfig through loadNext, so the list can
            // run out before the loop count does. With 3 slots and a 3-entry list whose first two
            // heads are cached, the first call removes both and loads the third, and the second
            // iteration finds the list empty.
            if (positionList.isEmpty()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548378L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            loadAdConfig(positionList, (PreLoadBean.AdConfigBean) positionList.get(0), autoStart);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands off to the high-eCPM position loader with the current queue size. The compareAndSet
     * lets only the first caller through, whether that call comes from the drain check or from
     * startLoad.
     */
    private void startLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loading.compareAndSet(false, true)) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionManager.getInstance().startLoading(this.loadQueueSize);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared instance kept by InstanceHolder; class initialization makes its creation
     * thread-safe.
     */
    public static AdPreloadManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPreloadManager instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Exposes the in-flight config list to the load listeners, which remove entries from it and
     * read its size and contents.
     */
    public static List getPendingConfigs(AdPreloadManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        List<PreLoadBean.AdConfigBean> configs = manager.pendingConfigs;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * Attaches a record of an already cached loader to a copy of the given manager, for positions
     * whose config reports isCacheNotEmptyAutoBidding. The config provider's lookup by retry
     * count, position id and override id is tried first, then the reporter's cache by position
     * key. If neither lookup returns a loader, or the position has no config, nothing is attached.
     */
    public void fillFromCache(AdLoadManager2 adLoadManager2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoadManager2 == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String positionId = adLoadManager2.getPositionId();
        PositionConfigBean findPositionConfig = AdConfigCache.findPositionConfig(positionId);
        if (findPositionConfig != null) {
            if (findPositionConfig.isCacheNotEmptyAutoBidding()) {
                AdLoader cachedLoader = null;
                AdLoader configLoader = AdLoaderCache2.getConfigProvider().findLoader(adLoadManager2.getRetryCount(), adLoadManager2.getPositionId(), adLoadManager2.getOverrideId(), false);
                if (configLoader != null) {
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedLoader = configLoader;
                } else {
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoader keyLoader = AdLoaderCache2.getReporter().getCachedLoader(adLoadManager2.getPositionKey());
                    if (keyLoader != null) {
                        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        cachedLoader = keyLoader;
                    } else {
                        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (cachedLoader == null) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548378L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getSource().getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoaderName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPrice());
                // The record goes to a copy made by copyManager, not to the caller's manager. Its
                // fields come from the chosen loader's name, source name, price, source info and
                // creation time.
                AdLoadManager2 copyManager = AdLoadManager2.copyManager(adLoadManager2);
                AdRecord adRecord = new AdRecord();
                adRecord.setName(cachedLoader.getLoaderName());
                adRecord.setAdId(cachedLoader.getSource().getName());
                adRecord.setPrice(cachedLoader.getPrice());
                adRecord.setSource(cachedLoader.getSourceInfo().getSourceName());
                adRecord.setTimestamp(cachedLoader.getCreateTime());
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPrice());
                copyManager.setStatusListener(adRecord);
            } else {
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reloads one ad chain, keyed in loadingIds by its channel. Without push it always gets past
     * the config checks. With push it continues only when the chain's type has no position config,
     * or when the config reports isCacheEmptyAutoPush and the chain is empty; a configured type
     * whose chain still holds ads returns early.
     */
    public void requestAd(AdLoaderChain2 adLoaderChain2, boolean push) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoaderChain2 == null) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548378L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String adType = adLoaderChain2.getAdType();
        final String channel = adLoaderChain2.channel;
        if (push) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                    adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionConfigBean findPositionConfig = AdConfigCache.findPositionConfig(adType);
            if (findPositionConfig != null) {
                if (!findPositionConfig.isCacheEmptyAutoPush()) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                            adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548378L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                        adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!adLoaderChain2.isEmpty()) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                            adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548378L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                        adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                    adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A channel already in flight is only logged. Otherwise the channel is reserved before the
        // copy starts loading, and both listener outcomes release it.
        if (containsLoadingId(channel)) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                    adLoaderChain2.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            addLoadingId(channel);
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderChain2.placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Loading runs on a copy of the chain's manager, while the flag check below reads the
            // original adSource.
            AdLoadManager2 adSource = adLoaderChain2.getAdSource();
            AdLoadManager2 copyManager = AdLoadManager2.copyManager(adSource);
            copyManager.loadAd(new EmptyAdListener() {
                @Override
                public void onAdFailed(String msg) {
                    long startTime = System.currentTimeMillis();
                    super.onAdFailed(msg);
                    AdPreloadManager.onLoadFinished(AdPreloadManager.this, channel);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548377L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    AdPreloadManager.onLoadFinished(AdPreloadManager.this, channel);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548377L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The start mode depends on adSource.isFlagSet8() and push. Flag and push call
            // resetFlagsAndState, flag alone calls resetState, push alone calls resetWithFlags,
            // and neither calls reloadBasic.
            if (adSource.isFlagSet8()) {
                if (push) {
                    copyManager.resetFlagsAndState();
                } else {
                    copyManager.resetState();
                }
            } else if (push) {
                copyManager.resetWithFlags();
            } else {
                copyManager.reloadBasic();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as requestAd with push set, so the position-config and emptiness checks apply.
     */
    public void requestAdWithPush(AdLoaderChain2 adLoaderChain2) {
        long currentTimeMillis = System.currentTimeMillis();
        requestAd(adLoaderChain2, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Triggers the bottom ad pool preload at most once per instance, because this class never
     * resets pushStarted.
     */
    public void startPushing() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.pushStarted.compareAndSet(false, true)) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolManager.getInstance().preload();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once startLoading has handed off. It does not reflect whether queue loads are still in
     * flight.
     */
    public boolean isLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isLoading = this.loading.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoading;
    }

    /**
     * Runs the preload with autoStart set, so the high-eCPM stage starts by itself when the queue
     * drains.
     */
    public void preloadAll() {
        long currentTimeMillis = System.currentTimeMillis();
        runPreload(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the high-eCPM stage directly, without waiting for pendingConfigs to drain. It does
     * nothing after the first start.
     */
    public void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        startLoading();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the PreLoadBean once. A second call while the flag is set only logs a warning.
     * autoStart is captured by the callback and carried through every queue step to the drain
     * check.
     */
    public void runPreload(final boolean autoStart) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.preloadStarted.compareAndSet(false, true)) {
            AdEventReporter2.logDefaultEvent();
            PositionConfigManager.getInstance(AppBootstrap2.getApplication()).requestPreLoad(new BidCallback() {
                public void handlePreload(PreLoadBean preLoadBean) {
                    long startTime = System.currentTimeMillis();
                    AdPreloadManager.onPreloadResult(AdPreloadManager.this, preLoadBean, autoStart);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548376L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Clearing the flag on error lets a later runPreload or preloadAll call send the
                // request again.
                @Override
                public void onError(String msg) {
                    long startTime = System.currentTimeMillis();
                    AdPreloadManager.getPreloadStarted(AdPreloadManager.this).set(false);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548376L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The result arrives untyped and is cast to PreLoadBean, so any other type throws
                // ClassCastException here.
                @Override
                public void onSuccess(Object obj) {
                    long startTime = System.currentTimeMillis();
                    handlePreload((PreLoadBean) obj);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548377L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether a preload request has been sent and has not failed.
     */
    public boolean isPreloadStarted() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isStarted = this.preloadStarted.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548378L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isStarted;
    }

    // Lazily initialized singleton holder.
    public static class InstanceHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();

        private InstanceHolder() {
        }

        public static AdPreloadManager getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdPreloadManager instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548377L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
