/*
 * Runs ad-loader selection for one placement. As each loader in the chain reports back, it waits,
 * sets a late loader aside, or moves the highest-ecpm finished loader to the head of the chain. It
 * then hands that loader to the channel pool and reports on the main thread. The preloadEnabled
 * flag picks one of two paths: dispatchLoader then postRefresh runs processLoadResult, or
 * onLoaderUpdate then postRefresh2 runs runAdCycle. Both paths compare the local winner against a
 * coordinator chain (adConfig2, currentLoader), the delegate's cached sources (parentManager) or a
 * floor price from update. Shared flags (isAdPending, loaded, isPaused, autoRefill2,
 * fallbackPending, bidReady, isDestroyed) carry state between these calls, and loaderStates with
 * loadHandler track parallel bidding loaders whose timeout can fire before their result arrives.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes AdEntry notifications through update and leaves bindLoaders abstract, so each subclass
 * decides how a chosen loader is linked with the coordinator head before it is handed out.
 */
public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    /**
     * Message code that loadHandler acts on; sendDelayedLoad posts the same value under the name
     * MSG_RELOAD, so a delayed timeout for a loader arrives here and marks that loader's
     * loaderStates entry TRUE.
     */
    public static final int MSG_LOAD_DONE = 1;
    public static final int INVALID_VALUE = -1;
    /**
     * Caps the number of nodes that findBestAd and isAllLoaded visit at 25; when a walk uses up
     * the cap with logging enabled, a Throwable is logged so the long chain can be traced.
     */
    private static final int RETRY_LIMIT = 25;

    /**
     * Main-looper handler for the expireTime timeouts (handleLoadedAd, startLoading and the
     * listener's timer task). Success paths call removeCallbacksAndMessages(null) on it, which
     * cancels every pending timeout at once, not just the one for the current loader.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoaderChain2 parentChain;
    /**
     * Coordinator response stored by handleResponse; loadNextAd and tryDispatchShow check its
     * reportEnabled flag and validateChain before asking the ad source for more ads.
     */
    public AdCoordinator adConfig2;
    /**
     * Set by startLoading and handleLoadedAd when a pending load times out. After that,
     * dispatchLoader ignores every result, and onLoaderUpdate parks a late result for cachedLoader
     * in pendingLoaders instead of using it.
     */
    public boolean isDestroyed;
    /**
     * While true, dispatchLoader and onLoaderUpdate only record or report a result and never
     * select, showAd zeroes the loader's ecpm, and the selection cycles may proceed without
     * waiting for every loader to finish.
     */
    public boolean isPaused;
    /**
     * Set once an ad has been handed out or a server bid load is in flight; only processLoaded
     * clears it. While it is set, runAdCycle and processLoadResult skip selection and
     * showAdAtPrice ignores incoming prices.
     */
    private boolean isAdPending;
    /**
     * Becomes true only in handleResponse. Until then, runAdCycle requires the local winner to
     * beat the delegate's cached sources, and processLoadResult requires it to reach floorPrice2,
     * before it may be used.
     */
    public boolean autoRefill2;
    public boolean isLoading;
    public boolean isReady;
    private boolean isShown;
    /**
     * Head of the coordinator chain, set in handleResponse. It is the price the local winner must
     * beat, and it is the loader moved to the head when the local winner loses or none exists.
     */
    public AdLoader currentLoader;

    
    /**
     * Only passes the placement info to the chain base; the handlers and maps are ready from their
     * field initializers before any callback can arrive.
     */
    public AdLoadManager3(MenuItem adInfo2) {
        super(adInfo2);
    }

    /**
     * Receives the delayed timeout that sendDelayedLoad posts for a parallel bidding loader; there
     * is no separate case for a reload code, because both constants equal 1.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_LOAD_DONE: // 加载完成
                    AdLoader loader = (AdLoader) msg.obj;
                    // A TRUE entry means the loader's wait has run out: dispatchLoader then sends
                    // a later success straight to the channel pool instead of letting it compete,
                    // and isAllLoaded counts a cached loader with this mark as done.
                    getLoaderStates(AdLoadManager3.this).put(loader, true);
                    Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{},new byte[]{})
                            + loader.getSourceInfo().getSourceType()
                            + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{},new byte[]{}), bidding);
                    break;

                default:
                    break;
            }
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1702374548356L){
                System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    };
    /**
     * State of each parallel bidding loader. No entry means it has not been dispatched yet; FALSE
     * means its load is running with a timeout armed; TRUE means that timeout has fired.
     * dispatchLoader removes the entry once the result is processed.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();


    /**
     * Floor price from the last handleResult call. The value -1 means no price has been received;
     * processLoadResult then never lets the local winner pass the floor while autoRefill2 is
     * false.
     */
    private double floorPrice2 = -1.0;
    public boolean hasBid = false;

    /**
     * 从链表头开始遍历（跳过传入的 loader），查找价格更高的可用加载者
     */
    private AdLoader findBestLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader currentLoader = headLoader;
        AdLoader bestLoader = null;
        if (currentLoader == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1702374548357L){
                System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }

        // Walks the chain with getNextLoader and skips the excluded loader. It stops early on the
        // first loaded, valid node that has an ecpm while nothing is recorded yet, or whose ecpm
        // beats the recorded one, and returns that node. Otherwise it records the highest-ecpm
        // node that finished successfully and returns it at the end of the chain. Example: two
        // finished nodes priced 3 and 5, neither reporting hasLoaded, give the node priced 5.
        while (true) {
            if (currentLoader == null) {
                // 遍历结束，返回记录下的最优加载者
                currentLoader = bestLoader;
                break;
            }
            // 确保不比较传入的 loader 自身
            if (currentLoader != loader) {
                if (currentLoader.hasLoaded() && currentLoader.isValid()) {
                    // 价格高于当前记录者时直接返回该节点
                    if (bestLoader == null && currentLoader.ecpm != null) {
                        break;
                    }
                    Double ecpm = currentLoader.ecpm;
                    if (ecpm != null && ecpm > bestLoader.ecpm) {
                        break;
                    }
                }
                if (currentLoader.loadFinished && currentLoader.loadSucceeded) {
                    // 如果没有 bestLoader 或者当前的价格更高，则更新 bestLoader
                    if (bestLoader != null || currentLoader.ecpm == null) {
                        Double ecpm = currentLoader.ecpm;
                        if (ecpm != null && ecpm > bestLoader.ecpm) {
                            bestLoader = currentLoader;
                        }
                    } else {
                        bestLoader = currentLoader;
                    }
                }
            }
            // 移动到下一个 AdLoader
            currentLoader = currentLoader.getNextLoader();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1702374548357L){
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return currentLoader;
    }


    /**
     * Returns true only when every node finished loading without success and no node is loaded,
     * valid and showable. A ready node, a finished success or a node still loading gives false; an
     * empty chain gives true. onLoaderUpdate treats true as total failure, then releases the chain
     * and cancels.
     */
    private boolean canLoadNext() {
        long startTime = System.currentTimeMillis();
        AdLoader currentNode = headLoader;
        //判断加载链表上的加载者
        while (currentNode != null) {
            if (currentNode.hasLoaded() && currentNode.isValid() && currentNode.isShowable()) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1702374548357L){
                    System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            // 只有加载结束且未成功的节点才继续向后检查
            if (currentNode.loadFinished) {
                if (currentNode.loadSucceeded) {
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1702374548357L){
                        System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
            } else {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1702374548357L){
                    System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            currentNode = currentNode.getNextLoader();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1702374548357L){
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Set in runAdCycle when the winner is a server bidding loader. It makes runAdCycle start the
     * cached ad's own load before handing it out, and it makes loadNextAd either re-request while
     * an ad is pending or wait for bidReady.
     */
    private boolean needsRefresh = false;
    /**
     * Server bidding loader whose load was started by runAdCycle or kept by processLoadResult.
     * onLoaderUpdate matches incoming results against it, and startLoading passes it to
     * processLoaded when its timeout fires.
     */
    private AdLoader cachedLoader;

    /**
     * Server bidding loader that lost to the coordinator but still cleared the bid limit.
     * runAdCycle starts its load, and when its result arrives onLoaderUpdate puts a usable one
     * into the channel pool.
     */
    private AdLoader currentLoader2;

    /**
     * Timeout callback posted by runAdCycle. It sets isDestroyed first, so a later result for
     * cachedLoader is parked rather than used, and then processLoaded detaches the loader and
     * starts a new selection.
     */
    private void startLoading() {
        long startTime = System.currentTimeMillis();
        isDestroyed = true;
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{},new byte[]{}), bidding);
        processLoaded(cachedLoader);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1702374548357L){
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    private static final int DEFAULT_THRESHOLD = 25;
    /**
     * Delegate chain set by setDelegate. runAdCycle reads its primary and fallback sources to
     * decide whether the local winner may replace them, and release() releases it as well.
     */
    public AdLoaderChain2 parentManager;
    /**
     * True when the coordinator response has no head loader, or there is no response. If no local
     * winner exists, runAdCycle and processLoadResult then call loadAd instead of falling back to
     * currentLoader.
     */
    public boolean fallbackPending;
    /**
     * Set by processLoaded after a timeout. From then on runAdCycle skips the search for a local
     * winner, and the needsRefresh gate in loadNextAd opens.
     */
    private boolean bidReady;
    private AdLoader refreshLoader;

    /**
     * Selection cycle for the non-preload path, scheduled by postRefresh2. The steps run in order:
     * return while an ad is pending; continue only when paused, destroyed or the chain validates;
     * pick the best finished loader; compare it with the delegate's cache and the coordinator
     * head; move the chosen loader to the head; settle bids in dispatchToChain; then either start
     * a server bid load and wait, or hand the head out and report.
     */
    private void runAdCycle() {
        long startTime = System.currentTimeMillis();
        //监测是否继续加载
        if (isAdPending) {

            // 当前加载器与缓存中取出的加载器相同时直接返回
            if (currentLoader != null) {
                AdLoader taken = takeLoader();
                if (taken != null && taken == currentLoader) {
                    long dl = System.currentTimeMillis() - startTime;
                    if (dl > 1702374548357L)
                        System.out.println(dl + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (currentLoader.getOwner() != null) {
                    currentLoader.getOwner().putLoader(channel, currentLoader);
                    if (currentLoader.getAdLoadManager() != null) {
                        currentLoader.getAdLoadManager().saveConfig(channel);
                    }
                }
            }

            long dl2 = System.currentTimeMillis() - startTime;
            if (dl2 > 1702374548357L)
                System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Selection needs the manager to be paused or destroyed, or the chain to validate;
        // otherwise the cycle only logs and returns without changing any state.
        if ((isPaused || isDestroyed) || validateChain()) {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            long dl2 = System.currentTimeMillis() - startTime;
            if (dl2 > 1702374548357L)
                System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 查找出价最大的广告
        AdLoader bestLoader = null;
        // Once bidReady is set, no local winner is searched, so bestLoader stays null and the
        // cycle ends in the no-winner branch (loadAd, or currentLoader moved to the head).
        if (!bidReady) {
            bestLoader = findBestLoader();
        }

        if (bestLoader == null) {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm());
        }

        boolean isCacheHigher = false;
        AdLoader cachedLoader = null;

        // Without a coordinator response, the local winner has to beat the delegate's cache. A
        // price equal to or above the primary wins. A higher-priced primary that has not loaded
        // lets the fallback be tried instead, and a higher-priced loaded primary blocks the
        // winner. Example: winner 10 against a loaded primary 12 returns; against an unloaded
        // primary 12 with fallback 8, the winner is used and cachedLoader becomes that fallback.
        if (!autoRefill2) {

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            if (bestLoader != null && this.parentManager != null) {
                isCacheHigher = false;
                AdLoaderPair sourceInfo = parentManager.getSourceInfo();
                AdLoader primaryLoader = sourceInfo.primary;
                cachedLoader = sourceInfo.fallback;

                // 比较新加载器与已缓存加载器的出价
                double bestPrice = bestLoader.getBidEcpm();

                if (primaryLoader != null) {

                    double primaryPrice = primaryLoader.getBidEcpm();
                    Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + primaryLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryPrice);
                    if (bestPrice >= primaryPrice) {
                        Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        isCacheHigher = true;
                    } else if (!primaryLoader.loadSucceeded) {
                        // With no fallback, the unloaded higher-priced primary is ignored and the
                        // local winner is taken with no beaten source kept.
                        if (cachedLoader == null) {
                            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            primaryLoader = null;
                            isCacheHigher = true;
                        } else {
                            double backupPrice = cachedLoader.getBidEcpm();
                            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + cachedLoader.getSourceId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + backupPrice);
                            if (bestPrice >= backupPrice) {
                                Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                primaryLoader = cachedLoader;
                                isCacheHigher = true;
                            } else {
                                primaryLoader = null;
                                isCacheHigher = false;
                            }
                        }
                    } else {
                        primaryLoader = null;
                        isCacheHigher = false;
                    }
                    // cachedLoader ends up as the source the winner beat, or null. The
                    // isCacheHigher branch below considers it as the winner's fallback.
                    cachedLoader = primaryLoader;

                } else if (cachedLoader != null) {
                    double backupPrice = cachedLoader.getBidEcpm();
                    Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + cachedLoader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + backupPrice);

                    if (bestPrice >= backupPrice) {
                        Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        isCacheHigher = true;
                    } else {
                        cachedLoader = null;
                        isCacheHigher = false;
                    }
                } else {
                    cachedLoader = null;
                    isCacheHigher = false;
                }

            } else {
                cachedLoader = null;
                isCacheHigher = false;
            }

            // 新加载器没有胜过缓存时直接返回
            if (!isCacheHigher) {
                long dl2 = System.currentTimeMillis() - startTime;
                if (dl2 > 1702374548357L)
                    System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // 将新加载器放入加载链
        if (bestLoader != null) {

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

            // shouldCompare starts true when no bid limit is set. With a limit, it becomes true
            // only if the limit is null or the winner's ecpm reaches it.
            boolean shouldCompare = false;
            if (!this.adSource.isClosedFlagSet()) {
                shouldCompare = true;
            }

            boolean hasBidLimit = this.adSource.isClosedFlagSet();
            Double maxBidPrice = this.adSource.getBidLimitEcpm();
            // 设置了出价上限时，ecpm 低于上限则放弃本轮竞价
            if (hasBidLimit) {
                // Winner below the bid limit, for example ecpm 15 against a limit of 20. Each
                // bidding loader from the winner onward gets the result: a server bid always, a
                // client bid only if it started and succeeded. Then releaseAll(false) runs, loaded
                // is set, and currentLoader, detached from its owner, becomes the head.
                if (maxBidPrice != null && bestLoader.getEcpm() < maxBidPrice) {
                    Logger.infoWithFile(
                            logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.adSource.getBidLimitEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bidding);

                    AdLoader chainLoader = bestLoader;
                    while (chainLoader != null) {
                        if (chainLoader.isBidding()) {
                            if (chainLoader.isServerBid()) {
                                chainLoader.notifyBidResult(bestLoader);
                            } else if (chainLoader.loadStarted && chainLoader.loadSucceeded) {
                                chainLoader.notifyBidResult(bestLoader);
                            }
                        }
                        chainLoader = chainLoader.getNext();
                    }

                    releaseAll(false);

                    loaded = true;
                    needsRefresh = false;
                    if (currentLoader != null) {
                        AdLoaderChain2 owner = currentLoader.getOwner();
                        if (owner != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            owner.removeLoaderEntry(currentLoader, false);
                        }
                        moveToHead(currentLoader);
                    }
                } else {
                    Logger.infoWithFile(
                            logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.adSource.getBidLimitEcpm(),
                            bidding);
                    shouldCompare = true;
                }
            }

            if (shouldCompare) {

                // With isCacheHigher false, control gets here only when autoRefill2 is set,
                // because the cycle returned earlier otherwise. So this compares the winner with
                // the coordinator head, which handleResponse guarantees is present when
                // fallbackPending is false.
                if (!isCacheHigher && (!autoRefill2 || !fallbackPending)) {

                    Logger.infoWithFile(logTag,
                            placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + bestLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.currentLoader.getEcpm(),
                            bidding);

                    // Example: winner 10 against a head priced 8 takes the head, with the better
                    // of the head and the runner-up as its fallback. Winner 6 against 8 leaves the
                    // head to currentLoader.
                    if (bestLoader.getEcpm() >= currentLoader.getEcpm()) {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bidding);
                        // findBestLoader(bestLoader) finds the runner-up; it replaces
                        // currentLoader as the fallback only if its ecpm is strictly higher.
                        AdLoader find = findBestLoader(bestLoader);

                        if (find == null || !(find.getEcpm() > currentLoader.getEcpm())) {
                            find = currentLoader;
                        }

                        bestLoader.setFallbackLoader(find);

                        // A server bidding winner sets needsRefresh, so after dispatchToChain the
                        // cycle starts that winner's own load instead of handing it out at once.
                        if (bestLoader.isBidding() && bestLoader.isServerBid()) {
                            needsRefresh = true;
                        }
                        moveToHead(bestLoader);
                    } else {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bidding);
                        // The winner lost to the coordinator. If it still reaches the bid limit,
                        // it is removed from this chain. A server bid that has not loaded is
                        // started, with a handleLoadedAd timeout after expireTime, and kept as
                        // currentLoader2; a client bid that has loaded goes straight into the
                        // channel pool.
                        loaded = true;
                        if (adSource.isClosedFlagSet() && adSource.getBidLimitEcpm() != null && bestLoader.getBidEcpm() >= adSource.getBidLimitEcpm()) {
                            Logger.infoWithFile(logTag,
                                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + this.adSource.getBidLimitEcpm(),
                                    bidding);
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            removeLoaderEntry(bestLoader, false);
                            bestLoader.setFallbackLoader(null);

                            if (bestLoader.isServerBid()) {

                                if (!bestLoader.loadSucceeded) {
                                    isAdPending = true;
                                    this.currentLoader2 = bestLoader;

                                    AdLoader pendingLoader = bestLoader;
                                    // If no result for this loader cancels mainHandler first, the
                                    // timeout runs handleLoadedAd, which detaches the loader and
                                    // starts a new selection.
                                    mainHandler.postDelayed(() -> handleLoadedAd(pendingLoader), expireTime);
                                    ((AbstractPriceAdLoader) bestLoader).dispatchLoad();
                                }
                            } else if (bestLoader.loadSucceeded) {

                                Logger.infoWithFile(logTag,
                                        placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        bidding);
                                putLoader(channel, bestLoader);
                                fillFromPool(bestLoader);
                            }
                        }

                        // currentLoader is removed from its owning chain's entries before
                        // moveToHead makes it this chain's head.
                        if (currentLoader != null) {
                            AdLoaderChain2 owner = currentLoader.getOwner();
                            if (owner != null) {
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                owner.removeLoaderEntry(currentLoader, false);
                            }
                        }

                        moveToHead(currentLoader);
                    }
                } else {
                    // The winner beat the delegate, or the coordinator has no head. The winner
                    // takes the head, and its fallback is the runner-up unless the beaten cached
                    // source has loaded and is priced higher. Example: runner-up 7 and a loaded
                    // cached source at 9 give a fallback of 9.
                    if (isCacheHigher) {
                        Logger.infoWithFile(logTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bidding);
                    }
                    if (autoRefill2 && fallbackPending) {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                    }

                    AdLoader find = findBestLoader(bestLoader);

                    // 已加载完成且出价更高的缓存加载器作为后备
                    if (cachedLoader != null && cachedLoader.loadStarted && cachedLoader.loadSucceeded
                            && (find == null || cachedLoader.getEcpm() > find.getEcpm())) {
                        find = cachedLoader;
                    }

                    bestLoader.setFallbackLoader(find);

                    if (bestLoader.isBidding() && bestLoader.isServerBid()) {
                        needsRefresh = true;
                    }
                    moveToHead(bestLoader);
                }
            }

            // 若 bestLoader 为空，则进行 加载 - load 广告
        } else {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            // No local winner. With no coordinator head, loadAd requests a fresh load and reports
            // at once; otherwise currentLoader becomes the head and loaded is set.
            if (this.fallbackPending) {

                loadAd();
                long dl2 = System.currentTimeMillis() - startTime;
                if (dl2 > 1702374548357L)
                    System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaded, bidding);
            loaded = true;
            if (currentLoader != null) {
                AdLoaderChain2 owner = currentLoader.getOwner();
                if (owner != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    owner.removeLoaderEntry(currentLoader, false);
                }
            }
            moveToHead(currentLoader);
        }

        // Settles the bidding results against the chosen head and releases the other loaders;
        // chainDone makes this happen only once per manager.
        dispatchToChain();

        // 需要进行刷新填充广告
        if (needsRefresh) {

            Logger.infoWithFile(logTag,
                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bidding);
            AdLoader cachedAd = getCachedAd();
            if (cachedAd == null) {
                // The warning is logged only when loaded is false, which is the case where
                // getCachedAd always returns null.
                if (!loaded) {
                    Logger.warn(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                cachedAd.onSelected();
            }
            if ((cachedAd instanceof AbstractPriceAdLoader)) {
                AbstractPriceAdLoader priceLoader = (AbstractPriceAdLoader) cachedAd;
                if (priceLoader.isBidding() && priceLoader.isServerBid() && !priceLoader.loadSucceeded) {

                    Logger.infoWithFile(logTag,
                            placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bidding);
                    cachedLoader = cachedAd;
                    isAdPending = true;
                    mainHandler.postDelayed(() -> startLoading(), expireTime);
                    ((AbstractPriceAdLoader) cachedLoader).dispatchLoad();
                    cachedLoader.getStatistics().setStartTime(SystemClock.uptimeMillis());
                    long dl2 = System.currentTimeMillis() - startTime;
                    if (dl2 > 1702374548357L)
                        System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }

        // Hand-out: the head is bound to currentLoader when it bids or is reusable, then marked
        // selected. Next, more ads are requested and fillFromPool refills from the taken loader,
        // and reportLoaded is posted to the main thread.
        AdLoader takenLoader = takeLoader();

        if (takenLoader != null) {
            if (takenLoader.isBidding() || takenLoader.isReusable()) {
                bindLoaders(takenLoader, this.currentLoader);
            }
            takenLoader.onSelected();
        }

        loadNextAd();

        String content = "";
        if (takenLoader != null) {
            content = StringDecoder.decode(new byte[]{}, new byte[]{}) + takenLoader.getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + takenLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + takenLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + content, bidding);

        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

        fillFromPool(takenLoader);
        AdLoader nextLoader = takeLoader();

        content = "";
        if (nextLoader != null) {
            content = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nextLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        Logger.infoWithFile(logTag,
                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + content,
                bidding);

        ThreadPoster.postToMainThread(() -> {
            this.reportLoaded();
        });

        // Marks the placement as served; later cycles and processLoadResult return early until
        // processLoaded clears the flag.
        isAdPending = true;
        if (adSource != null) {
            this.adSource.saveConfig(channel);
        }

        // 计算时间差
        long dl2 = System.currentTimeMillis() - startTime;
        if (dl2 > 1702374548357L)
            System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Has the same value as MSG_LOAD_DONE, so loadHandler treats the delayed message as an expired
     * timeout for that loader; dispatchLoader cancels it with removeMessages(1, loader).
     */
    private static final int MSG_RELOAD = 1;
    /**
     * Set by processLoadResult when the chosen loader bids and is valid. It makes the method
     * recompute loaded and possibly keep the cache head as cachedLoader before refreshAdDisplay
     * runs.
     */
    private boolean shouldReload;

    /**
     * Arms the per-loader timeout for a parallel bid; the loader travels as msg.obj so that
     * loadHandler knows which loaderStates entry to mark.
     */
    private void sendDelayedLoad(AdLoader loader){

        long start = System.currentTimeMillis();
        Message message = Message.obtain(loadHandler, MSG_RELOAD, loader);
        loadHandler.sendMessageDelayed(message, expireTime);

        long cost = System.currentTimeMillis() - start;
        if(cost > 1702374548357L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Selection for the preload path, scheduled by postRefresh. It waits until the manager is
     * paused or every loader has finished, then takes findBestAd's winner. It chooses by the floor
     * price when no coordinator response exists, prefers the coordinator head when the head's
     * floor is above the winner, and otherwise compares prices with currentLoader;
     * refreshAdDisplay then hands the head out.
     */
    private void processLoadResult(){

        long start = System.currentTimeMillis();
        // While an ad is pending, the method only asks the ad source to request again for adKey.
        if(isAdPending){
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(getAdSource() != null) getAdSource().requestAd(this.adKey);

            long cost = System.currentTimeMillis() - start;
            if(cost > 1702374548357L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Not paused while some loader is still running: the method returns and waits for another
        // result to trigger it.
        if(!isPaused && !isAllFinished()){
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

            long cost = System.currentTimeMillis() - start;
            if(cost > 1702374548357L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdLoader bestLoader = findBestLoader();
        AdLoader lowestLoader = findBestAd();

        if (lowestLoader != null) {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestLoader.getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestLoader.getPrice());
        } else {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean canLoad = false;
        boolean preferCurrent = false;
        if(!autoRefill2){
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            double price;
            // Example: floor 5 and a winner priced 6 set canLoad. A floor of -1 (nothing received)
            // or a winner priced 4 returns without choosing a loader.
            if(floorPrice2 >= 0 && lowestLoader != null && ((price = lowestLoader.getPrice()) >= floorPrice2)){
                Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPrice2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                canLoad = true;

            }

            if (!canLoad) {
                Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long cost = System.currentTimeMillis() - start;
                if(cost > 1702374548357L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }else if(bestLoader != null && !fallbackPending && currentLoader.getFloorPrice() > bestLoader.getPrice()){
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getFloorPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            preferCurrent = true;
        } else if (bestLoader == null) {
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if(preferCurrent){
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getFloorPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            loaded = true;

            AdLoaderChain2 parent = currentLoader.getParentNode();
            if(parent != null){
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                parent.removeLoaderEntry(currentLoader, false);
            }
            moveToHead(currentLoader);

        }else if(canLoad){

            if(lowestLoader.isBidding() && lowestLoader.isValid()){
                shouldReload = true;
            }

            moveToHead(lowestLoader);

        }else {

            // Control reaches this branch only with autoRefill2 set, because the other path
            // returned unless canLoad was true; the early wait check is repeated before choosing.
            if(!isAllFinished() && !isPaused){
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                long cost = System.currentTimeMillis() - start;
                if(cost > 1702374548357L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if(lowestLoader != null) {
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                // With no coordinator head, the local winner is taken outright. Otherwise it must
                // price at least the head: 6 against 5 wins, while 4 against 5 moves currentLoader
                // to the head.
                if(autoRefill2 && fallbackPending){
                    Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                    if (lowestLoader.isBidding() && lowestLoader.isValid()) {
                        shouldReload = true;
                    }

                    moveToHead(lowestLoader);

                }else{
                    Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestLoader.getPrice()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getPrice(), bidding);

                    if (lowestLoader.getPrice() >= this.currentLoader.getPrice()) {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                        if (lowestLoader.isBidding() && lowestLoader.isValid()) {
                            shouldReload = true;
                        }

                        moveToHead(lowestLoader);

                    } else {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                        loaded = true;

                        if(currentLoader != null){
                            AdLoaderChain2 parent = currentLoader.getParentNode();
                            if(parent != null){
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                parent.removeLoaderEntry(currentLoader, false);
                            }
                        }
                        moveToHead(currentLoader);

                    }
                }


            }else{
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

                // Nothing finished locally and no coordinator head: loadAd requests and reports
                // right away.
                if(fallbackPending){
                    loadAd();

                    long cost = System.currentTimeMillis() - start;
                    if(cost > 1702374548357L){
                        System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})+RETRY_LIMIT, bidding);

                loaded = true;

                if(currentLoader != null){
                    AdLoaderChain2 parent = currentLoader.getParentNode();
                    if(parent != null){
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        parent.removeLoaderEntry(currentLoader, false);
                    }
                }
                moveToHead(currentLoader);
            }
        }


        // loaded follows whether any finished loader exists. A bidding, valid price loader at the
        // cache head becomes cachedLoader, so onLoaderUpdate can match its later result.
        if(shouldReload){
            loaded = findBestAd() != null;

            AdLoader bestLoader2 = getCachedAd();
            if(bestLoader2 instanceof AbstractPriceAdLoader && bestLoader2.isBidding() && bestLoader2.isValid()){
                cachedLoader = bestLoader2;
            }
        }

        refreshAdDisplay();

        long cost = System.currentTimeMillis() - start;
        if(cost > 1702374548357L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set by dispatchToChain after it settles bids, so later calls return without notifying or
     * releasing again.
     */
    private boolean chainDone = false;

    private void handleLoadedAd(AdLoader sender) {
        // Expire-time callback for the currentLoader2 load started in runAdCycle. It takes the
        // same steps as startLoading but for the given loader: set isDestroyed, then
        // processLoaded.
        long startTime = System.currentTimeMillis();

        this.isDestroyed = true;

        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{},
                new byte[]{}), this.bidding);

        this.processLoaded(sender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 加载器锁定相关 ====================

    private void activateLoader(AdLoader coin) {
        // Marks the loader selected; showAd calls it before dispatching and beginLoad calls it
        // after.
        long startTime = System.currentTimeMillis();

        coin.setSelected(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录加载失败并通知回调
     */
    private void reportFailure() {
        // Posted to the main thread by loadAd when no loader could be taken. Each step runs only
        // if its target exists: the ad source log first, then the reporter's failure callback.
        long startTime = System.currentTimeMillis();
        if (this.adSource != null) {
            this.adSource.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{},
                new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdFailed(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 广告链管理 ====================

    private void reportLoaded() {
        // Posted after the hand-out in runAdCycle. It writes the taken loader's source, priority,
        // weight, paused flag and ad id to the ad source log and notifies the reporter; a null
        // loader logs an empty key and still notifies.
        long startTime = System.currentTimeMillis();
        AdLoader result = this.takeLoader();
        if (this.adSource != null && result != null) {
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + result.getSource().getSourceName());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + result.getPriority());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + result.getWeight());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + this.adSource.getPaused()); // 记录执行日志
            this.adSource.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + result.getAdId());
        }
        String currKey = result != null ? result.getAdId() : "";
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{})
                + currKey + StringCipher.decode(new byte[]{}, new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 满足条件时向广告源发起请求
     */
    private void tryDispatchShow() {
        // Request gate for the preload path, called from loadNextAd. It requests from the ad
        // source only when the manager is paused or every loader has finished, and also one of
        // these holds: no delegate is set, autoRefill2 has no coordinator, or the coordinator
        // validates or has reporting enabled.
        long startTime = System.currentTimeMillis();
        Logger.debug(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));

        // 是否暂停状态
        boolean paused = this.isPaused || this.isAllLoaded();

        // 父广告位缺失？
        boolean parentMissing = this.parentManager == null;
        // 子广告位缺失？
        boolean childMissing = this.autoRefill2 && this.adConfig2 == null;
        boolean chainValidateFailed = this.adConfig2 != null && (this.adConfig2.validateChain() || this.adConfig2.reportEnabled);
        boolean missingParent = parentMissing || childMissing || chainValidateFailed;

        Logger.debug(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}) + paused
                + StringCipher.decode(new byte[]{}, new byte[]{}) + missingParent);
        // Both conditions must hold. Example: all loaders finished with a delegate set and no
        // coordinator response leaves missingParent false, so nothing is requested.
        if (paused && missingParent) {
            this.getAdSource().requestAd(this.adKey);
            Logger.debug(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void processLoaded(AdLoader coin) {
        // Resets after a timeout. It detaches the timed-out loader, clears isAdPending and loaded,
        // and sets bidReady so the next cycle skips the local search. It then starts selection
        // again on the path that preloadEnabled selects.
        long startTime = System.currentTimeMillis();
        if (coin != null) {
            this.log.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            this.detachLoader(coin);
        }

        //重置正在加载状态和加载状态
        this.isAdPending = false;
        this.loaded = false;
        this.bidReady = true;

        if (this.preloadEnabled) {
            this.postRefresh();
        } else {
            this.postRefresh2();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 验证广告链是否有效
     */
    private boolean validateChain2() {
        // Returns true when the first (up to 25) nodes have all finished without success; a node
        // still running or a success gives false, and an empty chain gives true. Using up the cap
        // leaves valid true and logs a Throwable. dispatchLoader treats true as total failure and
        // calls listener.onFinished.
        long startTime = System.currentTimeMillis();
        AdLoader coin = this.headLoader;
        int counter = 25; // 最多遍历25次
        boolean valid = true; // 默认有效

        while (coin != null) {
            if (counter <= 0) {
                break; // 遍历次数超过限制，退出循环
            }
            if (coin.loadFinished) {
                if (coin.loadSucceeded) {
                    valid = false;
                    break;
                }
            } else {
                valid = false;
                break;
            }
            counter--;
            coin = coin.getNext();
        }

        if (counter == 0 && Logger.isEnabled()) {
            Logger.debugWithThrowable(this.logTag, this.placementId + StringCipher.decode(new byte[]{},
                    new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    private void notifyAdLoaded(AdLoader adLoader) {
        // Posted to the main thread by loadAd when a loader could be taken; it logs that loader's
        // ad id and notifies the reporter.
        long startTime = System.currentTimeMillis();
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{})
                + adLoader.getAdId() + StringCipher.decode(new byte[]{}, new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResult(AdEntry bundle) {
        // Main-thread handler for a price notification from update; the entry's bidPrice becomes
        // the floor that showAdAtPrice checks.
        long startTime = System.currentTimeMillis();
        this.showAdAtPrice(bundle.bidPrice);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadedWithTracking() {
        // Does the same logging and reporter call as reportLoaded; refreshAdDisplay posts it for
        // the preload path.
        long startTime = System.currentTimeMillis();
        AdLoader coin = this.takeLoader();
        if (this.adSource != null && coin != null) {
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + coin.getSource().getSourceName());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + coin.getPriority());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + coin.getWeight());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + this.adSource.getPaused());
            this.adSource.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + coin.getAdId());
        }
        String currKey = coin != null ? coin.getAdId() : "";
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{})
                + currKey + StringCipher.decode(new byte[]{}, new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdLoaded(); // 通知加载成功
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以缓存中的广告为准处理链上其余加载器，并将其移到链首（只执行一次）
     */
    private void dispatchToChain() {
        long startTime = System.currentTimeMillis();
        if (this.chainDone) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return; // 已经处理过，直接返回
        }
        Logger.info(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));

        if (this.headLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return; // 链表是空的
        }
        // getCachedAd returns null unless loaded is set, so settlement waits, with chainDone still
        // false, until a head has been chosen.
        AdLoader newHead = this.getCachedAd();
        if (newHead == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each bidding loader other than the new head is told it lost: always when
        // alwaysNotifyLoss is true, otherwise only if it finished successfully. Loaders that are
        // still running or that failed get no notice.
        AdLoader coin = this.headLoader;
        while (coin != null) {
            if (coin != newHead) {
                if (coin.isBidding()) {
                    if (coin.alwaysNotifyLoss()) {
                        coin.onBidLoss(newHead);
                    } else if (coin.loadFinished) {
                        if (coin.loadSucceeded) {
                            coin.onBidLoss(newHead);
                        }
                    }
                }
            }
            coin = coin.getNext(); // 移动到下一个节点
        }
        this.releaseAll(false);
        this.moveToHead(newHead);
        Logger.info(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));
        this.chainDone = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 处理加载器的加载结果（根据加载器状态、竞价结果进行决策）
     *
     * @param adLoader 待处理的加载器实例
     */
    public void dispatchLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // After a timeout has set isDestroyed, every result is ignored here.
        if (isDestroyed) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 获取加载器状态（可能为null）
        Boolean state = this.loaderStates.get(adLoader);
        
        // A success skips selection in two cases: a parallel loader whose timeout already fired
        // (state TRUE), or a bidding or cache-hit loader while paused. Such a loader is detached
        // and put straight into the channel pool, and saveConfig is called on the ad source if an
        // ad is pending.
        if (adLoader.loadSucceeded) {
            boolean shouldHandle;
            if (adLoader.isParallel() && Boolean.TRUE.equals(state)) {
                shouldHandle = true;
                this.loaderStates.remove(adLoader);
            } 
            else if ((adLoader.isBidding() || adLoader.isCacheHit()) && this.isPaused) {
                shouldHandle = true;
            } 
            else {
                shouldHandle = false;
            }
            
            if (shouldHandle) {
                Logger.warn(this.logTag, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(adLoader);
                putLoader(this.channel, adLoader);
                if (this.isAdPending) {
                    AdLoadManager2 adLoadManager2 = this.adSource;
                    if (adLoadManager2 != null) {
                        adLoadManager2.saveConfig(this.channel);
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        // Paused: a parallel loader that is still loading and was never dispatched gets its finish
        // and bid finish times stamped and an event reported with code 500. In every paused case
        // ensureFilled is called and no loader is selected.
        if (this.isPaused) { 
            if (adLoader.isParallel() && adLoader.isLoading() && !this.loaderStates.containsKey(adLoader)) {
                long uptime = SystemClock.uptimeMillis();
                adLoader.getStatistics().setFinishTime(uptime);
                if (adLoader.isParallel()) {
                    adLoader.getStatistics().setBidFinishTime(uptime);
                }
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                EventReporter4.report(adLoader.getStatistics(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            ensureFilled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // ecpm低于竞价下限的加载器标记为失败
        if (this.adSource.isClosedFlagSet() && adLoader.isBidding() && this.adSource.getBidLimitEcpm() != null) {
            double doubleValue = this.adSource.getBidLimitEcpm().doubleValue();
            if (adLoader.getEcpm() < doubleValue) {
                adLoader.belowFloor = true;
                adLoader.loadSucceeded = false;
                adLoader.loadFailed = true;
            }
        }
        
        // When the chain validates, all mainHandler timeouts are dropped and the listener is told
        // it is ready; processing still continues below.
        if (validateChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            listener.onReady();
        }
        
        // 首次处理仍在加载中的竞价加载器：发起加载并记录开始时间
        if (!loaderStates.containsKey(adLoader)&&adLoader instanceof AbstractPriceAdLoader&&adLoader.isBidding()
                && adLoader.isParallel() && !adLoader.loadSucceeded && !adLoader.loadFailed) { 
            // First sight of a parallel price bid that is still running: record FALSE, arm the
            // expireTime timeout, start its load and stamp the start time. Its result later comes
            // back through this method.
            loaderStates.put(adLoader, false); 
            sendDelayedLoad(adLoader);
            
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            ((AbstractPriceAdLoader) adLoader).dispatchLoad();
            adLoader.getStatistics().setStartTime(SystemClock.uptimeMillis());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
       
        // A processed result cancels its own pending timeout and drops its state, so a later
        // success is not taken for a late one.
        loadHandler.removeMessages(1, adLoader);
        loaderStates.remove(adLoader);
        
        // 验证当前加载器是否有效
        boolean isValid = isLoaderFinished(adLoader);
        if(isValid){
            if (adLoader.loadSucceeded) {
                removeCachedLoader(adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoaderEntry(adLoader, false);
                putLoader(this.channel, adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(adLoader);
            }
            AdLoader adLoaderFindBestAd = findBestAd();
            if (adLoaderFindBestAd != null) {
                // setManager(this) ties the winner to this manager whether or not it is moved to
                // the head.
                adLoaderFindBestAd.setManager(this);
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getEcpm(), this.bidding);
                if (!this.isAdPending) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoaderEntry(adLoaderFindBestAd, false);
                    moveToHead(adLoaderFindBestAd);
                }
            }
            if (isAllLoaded()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (adLoaderFindBestAd != null) {
                    this.loaded = true;
                    Logger.infoWithFile(this.logTag, this.placementId + adLoaderFindBestAd.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getStatInfo().getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getDescription(), this.bidding);
                }
                postRefresh();
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Even for an unfinished loader, selection runs when everything else is done and some
        // loader finished successfully.
        if (isAllLoaded() && findBestAd() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            this.loaded = true;
            postRefresh();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every loader finished without success: timeouts are dropped and the listener is told the
        // chain is finished.
        if (validateChain2()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            listener.onFinished();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载下一条广告
     * 包含前置条件校验、逻辑链验证和广告请求流程
     */
    @Override
    public void loadNextAd() {
        long startTime = System.currentTimeMillis();
        
        // The preload path hands the whole request decision to tryDispatchShow.
        if (this.preloadEnabled) {
            tryDispatchShow();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // With a coordinator, nothing is requested until handleResponse has set autoRefill2, nor
        // while the coordinator neither reports nor validates. Without one, an unpaused manager
        // waits unless autoRefill2 is set.
        AdLoaderChain2 adLoaderChain2 = this.adConfig2;
        if (adLoaderChain2 != null) {
            if (!this.autoRefill2) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            if (!adLoaderChain2.reportEnabled && !adLoaderChain2.validateChain()) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else if (!this.autoRefill2 && !this.isPaused) {
            Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // During a server bid refresh, a pending ad re-requests right away; otherwise the request
        // waits until processLoaded sets bidReady.
        if (this.needsRefresh) {
            if (this.isAdPending && getAdSource() != null) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdSource().requestAd(this.adKey);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!this.bidReady) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        // Final gate: an unpaused manager requests only once its own chain validates.
        if (!this.isPaused && !validateChain()) {
            Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 状态正常，执行请求
        Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getAdSource().requestAd(this.adKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 通过 ThreadPoster 投递执行 processLoadResult
     */
    public void postRefresh() {
        // Schedules processLoadResult through ThreadPoster; every preload-path trigger for
        // selection goes through here.
        long startTime = System.currentTimeMillis();
        ThreadPoster.postOrRun(() -> processLoadResult(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private AdListener listener;
    public void setDelegate(AdLoaderChain2 delegate) {
        long start = System.currentTimeMillis();
        this.parentManager = delegate;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used when there is no local winner and no coordinator head. It requests more ads, refills
     * the pool, and reports success or failure on the main thread depending on whether a loader
     * can be taken. isAdPending is set either way, so selection stops until processLoaded.
     */
    public void loadAd() {
        long start = System.currentTimeMillis();
        loadNextAd();
        fillFromPool(null);
        AdLoader loader = takeLoader();
        if (loader != null) {
            this.started = true;
            Logger.infoWithFile(logTag, placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            ThreadPoster.postToMainThread(() -> notifyAdLoaded(loader));
        } else {
            Logger.infoWithFile(logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.log, this.bidding);
            Logger.infoWithFile(logTag, this.placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            ThreadPoster.postToMainThread(() -> reportFailure());
        }
        this.isAdPending = true;
        AdLoadManager2 configManager = this.adSource;
        if (configManager != null) {
            configManager.saveConfig(this.channel);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * True when some finished loader has a non-null ecpm; onLoaderUpdate uses it to decide whether
     * an unfinished result may still trigger selection.
     */
    public boolean hasAvailableAd() {
        long start = System.currentTimeMillis();
        boolean result = findBestLoader() != null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Forwards cancellation to the listener; setListener must have supplied a listener before this
     * runs.
     */
    @Override
    public void onCancel() {
        long start = System.currentTimeMillis();
        this.listener.cancel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns the highest-ecpm loader among the first 25 nodes that isLoaderFinished accepts and
     * that also finished successfully. A null ecpm never wins, ties keep the earlier node, and an
     * empty chain gives null. Example: finished nodes priced 4, null and 7 give 7.
     */
    public AdLoader findBestAd() {
        long start = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader bestAd = null;
        int remainingCount = RETRY_LIMIT;
        AdLoader current = loader;
        while (current != null && remainingCount > 0) {
            if (isLoaderFinished(current)) {
                boolean isVideo = current.loadFinished;
                boolean isOnline = current.loadSucceeded;
                if (isVideo && isOnline) {
                    if (bestAd == null && current.ecpm != null) {
                        bestAd = current;
                    } else {
                        Double currentPrice = current.ecpm;
                        if (currentPrice != null && currentPrice > bestAd.ecpm) {
                            bestAd = current;
                        }
                    }
                }
            }
            current = current.getNext();
            remainingCount--;
        }
        if (remainingCount == 0 && Logger.isEnabled()) {
            Logger.debugWithThrowable(logTag, placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestAd;
    }
    /**
     * Peeks at the head's cached loader only after a head has been chosen (loaded is true);
     * otherwise it returns null.
     */
    public AdLoader getCachedAd() {
        long start = System.currentTimeMillis();
        if (this.loaded && this.headLoader != null) {
            AdLoader adLoader = this.headLoader.peekCachedLoader();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    public AdLoaderChain2 getDelegate() {
        long start = System.currentTimeMillis();
        AdLoaderChain2 delegate = this.parentManager;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delegate;
    }
    /**
     * enabled becomes true only when the listener is an AdLoadController or an AdBidTask; any
     * other listener, including null, leaves it false.
     */
    public void setListener(AdListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        this.enabled = (listener instanceof AdLoadController || listener instanceof AdBidTask);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * While paused, the loader's ecpm is set to zero before the result is routed and its status is
     * set to 2 afterwards; the result goes through the path that preloadEnabled selects.
     */
    public void showAd(final AdLoader loader) {
        long start = System.currentTimeMillis();
        if (this.isPaused) {
            loader.setEcpm(0.0);
        }
        loader.prepareShow();
        activateLoader(loader);
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            onLoaderUpdate(loader);
        }
        if (isPaused) {
            loader.setStatus(2);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns null until a head has been chosen. With a head, it polls the head's cached loader.
     * Without a head and with searchNext true, the candidate from peekLoader(false) is moved to
     * the head and then taken.
     */
    @Override
    public AdLoader pollLoader(boolean searchNext) {
        long start = System.currentTimeMillis();
        if (!this.loaded) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (this.headLoader != null) {
            AdLoader poll = this.headLoader.pollCachedLoader();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return poll;
        }
        if (!searchNext) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader nextLoader = peekLoader(false);
        if (nextLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Logger.infoWithFile(logTag, this.placementId +StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPositionId(), this.bidding);
        moveToHead(nextLoader);
        AdLoader adLoader = takeLoader();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
    /**
     * True when each of the first 25 nodes has finished, or is cached with its timeout already
     * fired (TRUE state); the first node meeting neither condition ends the walk with false. An
     * empty chain gives true.
     */
    public boolean isAllLoaded() {
        long start = System.currentTimeMillis();
        boolean allLoaded = true;
        AdLoader loader = this.headLoader;
        int remaining = RETRY_LIMIT;
        while (loader != null && remaining > 0) {
            Boolean loaderHasAds = this.loaderStates.get(loader);
            boolean loaderException = loader.isCached() && Boolean.TRUE.equals(loaderHasAds);
            if (!loader.loadFinished && !loaderException) {
                allLoaded = false;
                break;
            }
            loader = loader.getNext();
            remaining--;
        }
        if (remaining == 0 && Logger.isEnabled()) {
            Logger.debugWithThrowable(logTag, this.placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allLoaded;
    }
    /**
     * A loader whose cache is enabled, present, valid and not consumed counts as finished whatever
     * its load state; any other loader counts only when its load finished successfully.
     */
    @Override
    public boolean isLoaderFinished(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (!loader.isCacheEnabled() || !loader.isCached() || !loader.isCacheValid() || loader.consumed) {
            boolean adValid = loader.loadFinished && loader.loadSucceeded;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adValid;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * Logs the start, routes the loader's result to the path that preloadEnabled selects, and
     * requests more ads unless paused (autoRefill2 overrides the pause). Only after that is the
     * loader marked selected.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void beginLoad(final AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger.infoWithFile(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                placementId, loader.getPriority(), loader.ecpm, loader.getPositionId(), loader.getAdSource().getSourceType()), bidding);

        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSessionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            onLoaderUpdate(loader);
        }

        if (!isPaused || autoRefill2) {
            loadNextAd();
        }
        activateLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Releases the base chain and the delegate, then clears both handlers, so no queued timeout or
     * loadHandler message runs after release.
     */
    @Override
    public void release() {
        long start = System.currentTimeMillis();
        super.release();
        AdLoaderChain2 delegate = this.parentManager;
        if (delegate != null) {
            delegate.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Routes a completed loader the same way beginLoad does, but does not mark it selected.
     */
    @Override
    public void onLoadComplete(final AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger.infoWithFile(logTag, placementId +StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSessionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            onLoaderUpdate(loader);
        }

        if (!isPaused || autoRefill2) {
            loadNextAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Handles a loader of the chain that has finished loading.
    public void onLoaderUpdate(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isChainEmpty()) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1702374548357L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A result for the server bid that runAdCycle started. After a timeout, a usable one is
        // parked in pendingLoaders. In time and successful, timeouts are cancelled; a usable
        // loader is bound to currentLoader, refilled and handed out with isAdPending set, while an
        // unusable one goes to processLoaded to start a new selection.
        AdLoader adLoader2 = this.cachedLoader;
        if (adLoader2 != null && adLoader == adLoader2) {
            if (this.isDestroyed) {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                if (adLoader.isFinished() && adLoader.isSucceeded() && adLoader.isUsable()) {
                    this.pendingLoaders.add(adLoader);
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1702374548357L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else if (adLoader.isFinished() && adLoader.isSucceeded()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (adLoader.isUsable()) {
                    removeCachedLoader(adLoader);
                    bindLoaders(adLoader, this.currentLoader);
                    AdLoader takeLoader = takeLoader();
                    String str = takeLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str, this.bidding);
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                    fillFromPool(takeLoader);
                    AdLoader takeLoader2 = takeLoader();
                    String str2 = takeLoader2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader2.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader2.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2, this.bidding);
                    ThreadPoster.postToMainThread(() -> reportLoadedAd());
                    this.isAdPending = true;
                    AdLoadManager2 adLoadManager2 = this.adSource;
                    if (adLoadManager2 != null) {
                        adLoadManager2.saveConfig(this.channel);
                    }
                    long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis5 > 1702374548357L) {
                        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedLoader.getSourceName());
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedLoader.getSourceName(), this.bidding);
                processLoaded(this.cachedLoader);
            }
        }
        // A result for currentLoader2: a usable one cancels timeouts, joins the channel pool and
        // clears the field; either way the method stops here.
        AdLoader adLoader3 = this.currentLoader2;
        if (adLoader3 != null && adLoader == adLoader3) {
            if (adLoader.isUsable()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                putLoader(this.channel, adLoader);
                this.currentLoader2 = null;
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1702374548357L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (this.isPaused) {
            if (adLoader.isSucceeded() && adLoader.needsReport() && !adLoader.reported) {
                long j = SystemClock.uptimeMillis();
                adLoader.getStatRecord().setEndTime(j);
                if (adLoader.isSucceeded()) {
                    adLoader.getStatRecord().setSuccessTime(j);
                }
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                EventReporter4.reportEvent(adLoader.getStatRecord(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            if (this.autoRefill2) {
                ensureFilled();
            }
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 > 1702374548357L) {
                System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (isLoaderFinished(adLoader)) {
            if (adLoader.isUsable()) {
                removeCachedLoader(adLoader);
            }
            AdLoader findBestLoader = findBestLoader();
            if (findBestLoader != null) {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoaderEntry(findBestLoader, false);
                moveToHead(findBestLoader);
            }
            if (validateChain()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (findBestLoader != null) {
                    this.loaded = true;
                    Logger.infoWithFile(this.logTag, this.placementId + findBestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findBestLoader.getSourceInfo().getName(), this.bidding);
                }
                postRefresh2();
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 > 1702374548357L) {
                System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (validateChain() && hasAvailableAd()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.loaded = true;
            postRefresh2();
            long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis9 > 1702374548357L) {
                System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            // Every loader failed: timeouts are dropped, releaseAll(true) runs and the
            // cancellation reaches the listener.
            if (canLoadNext()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                releaseAll(true);
                onCancel();
            }
            long currentTimeMillis10 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis10 > 1702374548357L) {
                System.out.println(currentTimeMillis10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Schedules runAdCycle; the non-preload counterpart of postRefresh.
     */
    public void postRefresh2() {
        long currentTimeMillis = System.currentTimeMillis();

        ThreadPoster.postOrRun(() -> runAdCycle(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548357L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always empties pendingLoaders. Only when the listener's timer is ready does it walk the
     * chain, logging each loader's state, detaching its listener and recording adKey with the ad
     * source. It then schedules the timer task after expireTime and clears the page through a
     * callback wrapper; the listener must be set.
     */
    @Override
    public void clearListeners() {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingLoaders.clear();
        if (!this.listener.isTimerReady()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548357L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AdLoader adLoader = this.headLoader;
        Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.preloadEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        while (adLoader != null) {
            String str = adLoader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adLoader.isSucceeded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adLoader.isFinished() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            adLoader.clearListener();
            getAdSource().recordKey(this.adKey);
            adLoader = adLoader.getNext();
        }
        this.mainHandler.postDelayed(this.listener.getTimerTask(), this.expireTime);
        new AdLoadManager2.AdCallbackWrapper(this.adSource).clearPage();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548357L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Handles AdEntry notifications by comparing placementId with four decoded topic strings. One
     * re-runs selection and requests more ads, one stores a coordinator response, one applies a
     * floor price on the main thread, and one only re-runs selection; any other argument is
     * ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        long _t = System.currentTimeMillis();

        if (!(arg instanceof AdEntry)) {
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdEntry entry = (AdEntry)arg;
        String topic = entry.placementId;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(preloadEnabled){
                postRefresh();
            }else {
                postRefresh2();
            }

            // Only this first topic asks for more ads after scheduling selection.
            loadNextAd();

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            AdCoordinator h = entry.priceInfo;
            appendResponseLog(h);
            handleResponse(h);

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.bidPrice);
            ThreadPoster.postToMainThread(() -> handleResult(entry));

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(topic)) {

            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(preloadEnabled){
                postRefresh();
            }else {
                postRefresh2();
            }

        }

        // Report the handling time when it exceeds the threshold
        long _t2 = System.currentTimeMillis();
        if(_t2 - _t > 1702374548357L){
            System.out.println((_t2 - _t) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook that links a chosen loader with the coordinator head; it runs before a bidding
     * or reusable loader is handed out.
     */
    public abstract void bindLoaders(AdLoader first, AdLoader second);

    /**
     * Hand-out for the preload path, matching the end of runAdCycle. A client or server bidding
     * head is bound to currentLoader and marked selected. More ads are requested and the pool is
     * refilled from that loader, and the report is posted to the main thread. isAdPending is set,
     * so selection stops until processLoaded.
     */
    private void refreshAdDisplay() {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        // 取出当前广告源
        AdLoader loader = takeLoader();
        if (loader != null) {
            // 竞价广告：处理竞价结果
            if (loader.isClientBidding() || loader.isServerBidding()) {
                bindLoaders(loader, currentLoader);
            }
            loader.markSelected();
        }

        if (loader != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceType()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Logger.infoWithFile(logTag, placementId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + sb, bidding);
        sb.setLength(0);
        sb.append(placementId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.infoWithFile(logTag, sb.toString(), bidding);
        sb.setLength(0);

        loadNextAd();
        fillFromPool(loader);

        sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader = takeLoader();
        if (loader != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceType())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Logger.infoWithFile(logTag, sb.toString(), bidding);

        // 在主线程上报加载结果
        ThreadPoster.postToMainThread(() -> {
            reportLoadedWithTracking();
        });
        isAdPending = true;
        if (adSource != null) {
            adSource.saveConfig(channel);
        }
        AdLoader shownLoader = takeLoader();
        sb.setLength(0);
        sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shownLoader != null ? shownLoader.getPositionId() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.infoWithFile(logTag, sb.toString(), bidding);
        // 耗时日志，阈值极大，实际不会输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the coordinator response. autoRefill2 always becomes true, currentLoader takes the
     * response's head, and fallbackPending records whether that head is missing; a null response
     * sets both flags with no coordinator. Selection is then scheduled if the manager is paused or
     * the chain validates.
     */
    private void handleResponse(AdCoordinator coord) {
        long startTime = System.currentTimeMillis();
        if (coord != null) {
            adConfig2 = coord;
            autoRefill2 = true;
            currentLoader = adConfig2.headLoader;
            fallbackPending = currentLoader == null;
        } else {
            adConfig2 = null;
            autoRefill2 = true;
            fallbackPending = true;
        }
        if (!validateChain() && !isPaused) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        } else {
            if (preloadEnabled) {
                postRefresh();
            } else {
                postRefresh2();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the highest-ecpm loader among all nodes that isLoaderFinished accepts, walking with
     * getNextLoader and no node cap. A null ecpm is skipped and ties keep the earlier node; for
     * example, prices 5, 5 and 3 give the first 5.
     */
    private AdLoader findBestLoader() {
        long startTime = System.currentTimeMillis();
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader bestLoader = null;
        AdLoader current = headLoader;
        while (current != null) {
            if (isLoaderFinished(current)) {
                // 只考虑有出价的广告源，取出价最高者
                if (current.ecpm != null && (bestLoader == null || current.ecpm > bestLoader.ecpm)) {
                    bestLoader = current;
                }
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * Stores the price as floorPrice2 first, even when it then returns because an ad is pending,
     * the manager is paused or loaders are still running. Once all loaders have finished, a best
     * loader priced at or above a non-negative floor takes the head and is handed out. Example:
     * floor 4 with a best loader at 6 is shown; with a best loader at 3 it is only logged.
     */
    private void showAdAtPrice(double price) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        floorPrice2 = price;
        if (isAdPending) {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isPaused) {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isAllLoaded()) {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader loader = findBestAd();
        if (loader != null) {
            if (loader.getEcpm() >= price && price >= 0) {
                sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(logTag, sb.toString());
                moveToHead(loader);
                refreshAdDisplay();
            } else {
                sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(logTag, sb.toString());
            }
        } else {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static accessor through which the anonymous loadHandler reaches this manager's loaderStates.
     * It returns the same map instance as a raw Map, so writes through it change the manager's
     * state directly.
     */
    public static Map getLoaderStates(AdLoadManager3 group) {
        long startTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> states = group.loaderStates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return states;
    }

    /**
     * Copies the coordinator's log into this manager's log between two markers; a null coordinator
     * or a null log adds nothing.
     */
    private void appendResponseLog(AdCoordinator adConfig) {
        long startTime = System.currentTimeMillis();
        StringBuffer logBuf = adConfig != null ? adConfig.log : null;
        if (logBuf != null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(logBuf)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main-thread report after onLoaderUpdate hands out the cached bid loader. It writes the
     * source name, ad type, priority, paused flag and position to the ad source log, then calls
     * takeLoader again for the reporter's log line before notifying.
     */
    private void reportLoadedAd() {
        long startTime = System.currentTimeMillis();
        if (adSource != null) {
            AdLoader l = takeLoader();
            if (l != null) {
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getAdSource().getName());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getAdType());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getPriority());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource.getPaused());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getPositionId());
            }
        }

        if (reporter != null) {
            AdLoader loader = takeLoader();
            String positionId = loader != null ? loader.getPositionId() : "";
            Logger.infoWithFile(logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            // 外部上报效果
            reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 链上还有已开始、未结束的加载器 */
    public boolean hasPendingLoads() {
        // Walks the whole chain with getNext and no node cap; an empty chain gives false.
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNext()) {
            if (loader.loadStarted && !loader.loadFinished) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns exactly what hasPendingLoads returns.
     */
    public boolean isBelowLimit() {
        return hasPendingLoads();
    }
}
