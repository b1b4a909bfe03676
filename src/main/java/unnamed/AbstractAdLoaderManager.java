/*
 * Runs a chain of ad loaders on top of AdCoordinator and hands ordering, retry and per-loader load
 * calls to an AdLoadManager kept in dispatcher. clearListeners resets dispatcher and loadManager
 * through finishLoading. It then either stops, when hasPendingLoaders is true or when the
 * subclass's isQueueEmpty cancels, or asks loadManager for candidates asynchronously. The callback
 * stores them in loaderList, passes them to dispatcher and calls startLoading2, which cancels on
 * an empty chain and otherwise retries through dispatcher and makes headLoader the primary
 * selection. beginLoad and onLoadComplete wrap the superclass step in dispatcher calls, and
 * release tears dispatcher down and drops loaderList.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AbstractAdLoaderManager extends AdCoordinator {
    public static final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public and never assigned here, so it must be set before clearListeners or finishLoading
     * run; both call it without a null check.
     */
    public AdListProvider loadManager;
    public String cacheKey;
    /**
     * Candidates from the latest requestAds callback. It is null before the first delivery and
     * again after release, and isChainEmpty treats null the same as an empty list.
     */
    public List<AdCandidate> loaderList;
    /**
     * Created once in the constructor and bound to this manager; it is destroyed in release and
     * never replaced.
     */
    public final AdLoadCallback dispatcher;

    /**
     * Builds dispatcher here so every override that delegates to it has an instance. The config
     * bean is not stored.
     */
    public AbstractAdLoaderManager(MenuItem adEventListener, PositionConfigBean aConfigInfoBean) {
        super(adEventListener);
        enabled = true;
        dispatcher = new AdLoadManager(this);
    }

    /**
     * The list is stored before dispatcher gets it and before startLoading2 runs, because
     * startLoading2 calls isChainEmpty, which reads loaderList.
     */
    private void handleLoaders(List loaderList) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loaderList = loaderList;
        dispatcher.setLoaderItems(loaderList);
        startLoading2();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the static logTag2, not the inherited logTag field that other log calls in this
     * class use.
     */
    public String getLogTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = logTag2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    @Override
    public void releaseAll(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadNextAd() {
        AdLoader adLoader;
        long currentTimeMillis = System.currentTimeMillis();
        if (canUseCache()) {
            Logger.debug(getLogTag(), placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader adLoader2 = headLoader;
            while (adLoader2 != null) {
                String describeLoader = dispatcher.describeLoader(adLoader2);
                String logTag = getLogTag();
                StringBuilder sb = new StringBuilder();
                sb.append(placementId);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adLoader = adLoader2;
                sb.append(adLoader2.getSourceName());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(adLoader2.positionId);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(describeLoader);
                Logger.debug(logTag, sb.toString());
                adLoader2 = adLoader.getNext();
            }
            AdLoader adLoader3 = currentLoader;
            if (adLoader3 != null) {
                Logger.info(getLogTag(), placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getStatusInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.debug(getLogTag(), placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.loadNextAd();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always false here, so clearListeners never returns early on this check unless a subclass
     * overrides it.
     */
    public boolean hasPendingLoaders() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void scheduleLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called by clearListeners just before onCancel when the queue is empty; it does nothing
     * here.
     */
    public void prepareRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isChainEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        if (!super.isChainEmpty()) {
            List<AdCandidate> list = loaderList;
            if (list != null && list.size() != 0) {
                z = false;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Does nothing once released. Otherwise it clears pendingLoaders before the emptiness check,
     * so even the cancel path leaves no pending entries.
     */
    public void startLoading2() {
        long currentTimeMillis = System.currentTimeMillis();
        if (released) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548362L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        pendingLoaders.clear();
        // An empty chain cancels the round through onCancel instead of retrying.
        if (isChainEmpty()) {
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onCancel();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1702374548362L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        log.append(cacheKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The retry is issued before headLoader is recorded as selection.primary, so the selection
        // points at the chain head as it stands after the retry call.
        dispatcher.retryLoad();
        selection.primary = headLoader;
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1702374548362L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canInsertAfter(AdLoader aInfoBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean tryLoadNext = dispatcher.tryLoadNext(aInfoBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tryLoadNext;
    }

    /**
     * Clears dispatcher first, then configures it with the inherited logTag, placementId and
     * getLogTag(), then initialises loadManager. clearListeners calls this first, so each round
     * starts from a cleared dispatcher.
     */
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        dispatcher.clearAll();
        dispatcher.configure(logTag, placementId, getLogTag());
        loadManager.init(getLogTag(), placementId);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns only Logger.isEnabled(), so it gates the chain dump in loadNextAd and nothing else
     * here.
     */
    public boolean canUseCache() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEnabled = Logger.isEnabled();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    @Override
    public boolean isCountChanged() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        if (dispatcher.isStopped() && floorCache > 1) {
            z = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public boolean isLoaderFinished(AdLoader aInfoBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // A loader counts as finished if either the superclass or the loader itself says so.
        boolean z = super.isLoaderFinished(aInfoBean) || aInfoBean.isFinished();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void checkLimit(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adConfig.getFilledCount() < floorCache && getEnabled()) {
            Logger.infoBlock(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatcher.onAdFailed(adLoader, adConfig.getFilledCount());
        } else if (getEnabled() && floorCache > 1 && adConfig.getFilledCount() >= floorCache) {
            Logger.infoBlock(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (getEnabled() && floorCache <= 1) {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void beginLoad(AdLoader aInfoBean) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatcher.resetLoader(aInfoBean, true);
        super.beginLoad(aInfoBean);
        dispatcher.loadAd(aInfoBean, true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        super.release();
        dispatcher.destroy();
        loaderList = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resetTiming() {
        long currentTimeMillis = System.currentTimeMillis();
        dispatcher.stop();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadComplete(AdLoader aInfoBean) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatcher.resetLoader(aInfoBean, false);
        super.onLoadComplete(aInfoBean);
        dispatcher.loadAd(aInfoBean, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isHigherPrice(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isHigherPriority = dispatcher.isHigherPriority(adLoader, adLoader2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548362L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isHigherPriority;
    }

    @Override
    public void clearListeners() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishLoading();
        if (hasPendingLoaders()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548362L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A subclass reporting an empty queue ends the round with a warning, prepareRetry and
        // onCancel, and no ads are requested.
        if (isQueueEmpty()) {
            Logger.warn(logTag, cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            prepareRetry();
            onCancel();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1702374548362L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // loaders arrive asynchronously and are handed to handleLoaders
        loadManager.requestAds(list -> handleLoaders(list));
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1702374548362L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared for subclasses; this class never calls it.
     */
    public abstract boolean shouldSkipLoad();

    /**
     * Read by clearListeners; returning true cancels the round instead of calling
     * loadManager.requestAds.
     */
    public abstract boolean isQueueEmpty();
}
