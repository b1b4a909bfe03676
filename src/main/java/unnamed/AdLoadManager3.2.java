package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadManager3 extends AdBaseLoader implements Observer {
    private static final int DEFAULT_THRESHOLD = 25;
    public AdBaseLoader parentManager;
    public boolean fallbackPending;
    public boolean isAdPending;

    /**
     * 广告加载器实例
     */
    public AdLoader currentLoader;
    private AdLoader currentLoader2;
    private boolean needsRefresh;
    public boolean autoRefill2;
    public boolean isPaused;
    private boolean bidReady;
    public boolean isDestroyed;
    private AdLoader refreshLoader;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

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
                    if (currentLoader.getAdSource() != null) {
                        currentLoader.getAdSource().saveConfig(channel);
                    }
                }
            }

            long dl2 = System.currentTimeMillis() - startTime;
            if (dl2 > 1702374548357L)
                System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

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
        if (!bidReady) {
            bestLoader = findHighestEcpmLoader();
        }

        if (bestLoader == null) {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm());
        }

        boolean isCacheHigher = false;
        AdLoader cachedLoader = null;

        if (!autoRefill2) {

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            if (bestLoader != null && this.parentManager != null) {
                isCacheHigher = false;
                AdLoaderPair sourceInfo = parentManager.getSourceInfo();
                AdLoader primaryLoader = sourceInfo.primaryLoader;
                cachedLoader = sourceInfo.backupLoader;

                // 比较新加载器与已缓存加载器的出价
                double bestPrice = bestLoader.getBidEcpm();

                if (primaryLoader != null) {

                    double primaryPrice = primaryLoader.getBidEcpm();
                    Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + primaryLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryPrice);
                    if (bestPrice >= primaryPrice) {
                        Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        isCacheHigher = true;
                    } else if (!primaryLoader.loaded) {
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

            boolean shouldCompare = false;
            if (!this.adSource.isClosedFlagSet()) {
                shouldCompare = true;
            }

            boolean hasBidLimit = this.adSource.isClosedFlagSet();
            Double maxBidPrice = this.adSource.getBidLimitEcpm();
            // 设置了出价上限时，ecpm 低于上限则放弃本轮竞价
            if (hasBidLimit) {
                if (maxBidPrice != null && bestLoader.getEcpm() < maxBidPrice) {
                    Logger.infoWithFile(
                            logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.sourceName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.adSource.getBidLimitEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bidding);

                    AdLoader chainLoader = bestLoader;
                    while (chainLoader != null) {
                        if (chainLoader.isBidding()) {
                            if (chainLoader.isServerBid()) {
                                chainLoader.notifyBidResult(bestLoader);
                            } else if (chainLoader.loadStarted && chainLoader.loaded) {
                                chainLoader.notifyBidResult(bestLoader);
                            }
                        }
                        chainLoader = chainLoader.getNext();
                    }

                    releaseAll(false);

                    hasFill2 = true;
                    needsRefresh = false;
                    if (currentLoader != null) {
                        AdBaseLoader owner = currentLoader.getOwner();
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

                if (!isCacheHigher && (!autoRefill2 || !fallbackPending)) {

                    Logger.infoWithFile(logTag,
                            placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + bestLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + this.currentLoader.getEcpm(),
                            bidding);

                    if (bestLoader.getEcpm() >= currentLoader.getEcpm()) {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bidding);
                        AdLoader find = findBestLoader(bestLoader);

                        if (find == null || !(find.getEcpm() > currentLoader.getEcpm())) {
                            find = currentLoader;
                        }

                        bestLoader.setFallbackLoader(find);

                        if (bestLoader.isBidding() && bestLoader.isServerBid()) {
                            needsRefresh = true;
                        }
                        moveToHead(bestLoader);
                    } else {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bidding);
                        hasFill2 = true;
                        if (adSource.isClosedFlagSet() && adSource.getBidLimitEcpm() != null && bestLoader.getBidEcpm() >= adSource.getBidLimitEcpm()) {
                            Logger.infoWithFile(logTag,
                                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + this.adSource.getBidLimitEcpm(),
                                    bidding);
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            removeLoaderEntry(bestLoader, false);
                            bestLoader.setFallbackLoader(null);

                            if (bestLoader.isServerBid()) {

                                if (!bestLoader.loaded) {
                                    isAdPending = true;
                                    this.currentLoader2 = bestLoader;

                                    AdLoader pendingLoader = bestLoader;
                                    mainHandler.postDelayed(() -> handleLoadedAd(pendingLoader), expireTime);
                                    ((AbstractPriceAdLoader) bestLoader).dispatchLoad();
                                }
                            } else if (bestLoader.loaded) {

                                Logger.infoWithFile(logTag,
                                        placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        bidding);
                                putLoader(channel, bestLoader);
                                fillFromPool(bestLoader);
                            }
                        }

                        if (currentLoader != null) {
                            AdBaseLoader owner = currentLoader.getOwner();
                            if (owner != null) {
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                owner.removeLoaderEntry(currentLoader, false);
                            }
                        }

                        moveToHead(currentLoader);
                    }
                } else {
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
                    if (cachedLoader != null && cachedLoader.loadStarted && cachedLoader.loaded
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
            if (this.fallbackPending) {

                loadAd();
                long dl2 = System.currentTimeMillis() - startTime;
                if (dl2 > 1702374548357L)
                    System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadState, bidding);
            hasFill2 = true;
            if (currentLoader != null) {
                AdBaseLoader owner = currentLoader.getOwner();
                if (owner != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    owner.removeLoaderEntry(currentLoader, false);
                }
            }
            moveToHead(currentLoader);
        }

        dispatchToChain();

        // 需要进行刷新填充广告
        if (needsRefresh) {

            Logger.infoWithFile(logTag,
                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bidding);
            AdLoader cachedAd = getCachedAd();
            if (cachedAd == null) {
                if (!hasFill2) {
                    Logger.warn(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                cachedAd.onSelected();
            }
            if ((cachedAd instanceof AbstractPriceAdLoader)) {
                AbstractPriceAdLoader priceLoader = (AbstractPriceAdLoader) cachedAd;
                if (priceLoader.isBidding() && priceLoader.isServerBid() && !priceLoader.loaded) {

                    Logger.infoWithFile(logTag,
                            placementId + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bidding);
                    refreshLoader = cachedAd;
                    isAdPending = true;
                    mainHandler.postDelayed(() -> startLoading(), expireTime);
                    ((AbstractPriceAdLoader) refreshLoader).dispatchLoad();
                    refreshLoader.statistics.setStartTime(SystemClock.uptimeMillis());
                    long dl2 = System.currentTimeMillis() - startTime;
                    if (dl2 > 1702374548357L)
                        System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }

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

        fillChainFrom(takenLoader);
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

        isAdPending = true;
        if (adSource != null) {
            this.adSource.saveConfig(channel);
        }

        // 计算时间差
        long dl2 = System.currentTimeMillis() - startTime;
        if (dl2 > 1702374548357L)
            System.out.println(dl2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
