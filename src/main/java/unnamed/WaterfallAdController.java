/*
 * Decides whether an ad can be shown and shows one from a coordinator's chain of ad loaders. The
 * head loader comes from getNextLoader(true); when it is shown or expired, or when a loader with a
 * higher ecpm exists, the head is swapped for that loader, and when the chain is empty the call
 * passes to nextChain. performShowAd is static and takes the coordinator as an argument, so any
 * AdCoordinator can reuse it. The shared state is all on the coordinator: pendingLoaders, the
 * loaded flag, the log buffer, the reporter listener and the channel pool that detached loaders
 * return to.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Waterfall version of AdCoordinator. canShow and showAd both work on the coordinator's current
 * head loader, and showAd hands all its work to performShowAd.
 */
public class WaterfallAdController extends AdCoordinator {

    /**
     * Returns the best loader in the list, or null for an empty list. A higher ecpm wins; on equal
     * ecpm a higher priority wins; on equal priority a higher weight wins. On a full tie the
     * earlier loader stays. Example: A(ecpm 10, priority 1), B(ecpm 10, priority 2), C(ecpm 8)
     * gives B, because C loses on ecpm and B beats A on priority.
     */
    private static AdLoader selectBestPending(List<AdLoader> list) {
        long start = System.currentTimeMillis();
        AdLoader bestLoader = null;
        for (AdLoader loader : list) {
            if (bestLoader == null) {
                bestLoader = loader;
            } else {
                // Priority and weight are compared only when ecpm is equal, so a lower-ecpm loader
                // never wins on priority or weight.
                if (bestLoader.getEcpm() == loader.getEcpm()) {
                    if (bestLoader.getPriority() == loader.getPriority()) {
                        if (bestLoader.getWeight() < loader.getWeight()) {
                            bestLoader = loader;
                        }
                    } else if (bestLoader.getPriority() < loader.getPriority()) {
                        bestLoader = loader;
                    }
                } else if (bestLoader.getEcpm() < loader.getEcpm()) {
                    bestLoader = loader;
                }
            }
        }
        long usedTime = System.currentTimeMillis() - start;
        if (usedTime > 1702374548376L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * adType and priority are read after super(topOnItem), so placementId is built from the values
     * the superclass constructor left in those fields, together with the item's tag.
     */
    public WaterfallAdController(MenuItem topOnItem) {
        super(topOnItem);
        placementId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + topOnItem.getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canShow() {
        long start = System.currentTimeMillis();
        // Looks at the head loader only; the lower loaders are checked only when the head has to
        // be replaced.
        AdLoader loader = getNextLoader(true);

        if (loader != null) {
            // A loader that is loaded, failed or cached is judged on whether it can still be used.
            // A loader in none of those states makes canShow return true (the else branch below).
            if (loader.isLoaded() || loader.isFailed() || loader.isCached()) {
                // A shown or expired head can't be used again. peekLoader finds a replacement of
                // the same cached kind, and the head is detached and the replacement moved to the
                // head before canShow runs again. Each time it recurses, one loader has left the
                // chain.
                if (loader.isShown() || CachedAdLoader.isExpired(loader)) {
                    AdLoader nextOpt = peekLoader(loader.isCached());
                    if (nextOpt != null) {
                        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextOpt.getAdId(), bidding);
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        detachLoader(loader);
                        moveToHead(nextOpt);
                        boolean res = canShow();

                        long usedTime = System.currentTimeMillis() - start;
                        if (usedTime > 1702374548375L) {
                            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return res;
                    }
                    // A stale head with no replacement means nothing here can be shown.
                    long usedTime = System.currentTimeMillis() - start;
                    if (usedTime > 1702374548375L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else {
                    long usedTime = System.currentTimeMillis() - start;
                    if (usedTime > 1702374548375L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } else {
                long usedTime = System.currentTimeMillis() - start;
                if (usedTime > 1702374548375L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (nextChain != null) {
            boolean res = nextChain.canShow();

            long usedTime = System.currentTimeMillis() - start;
            if (usedTime > 1702374548375L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        long usedTime = System.currentTimeMillis() - start;
        if (usedTime > 1702374548375L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int level) {
        long startTime = System.currentTimeMillis();
        performShowAd(this, activity, level);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1702374548376L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the coordinator's best available ad and reports through coordinator.reporter when it
     * can't. In order: get the head loader or pick one from adSource; replace a shown or expired
     * head; in non-preload or preload mode, look for a better-priced loader; show the chosen
     * loader, or a duplicate of it. When nothing is found, hand over to nextChain.
     */
    public static void performShowAd(final AdCoordinator coordinator, final Activity activity, final int level) {
        long startTime = System.currentTimeMillis();
        Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader loader = coordinator.getNextLoader(true);

        // The best pending loader is chosen before any fallback, so it can serve as the first
        // replacement for a stale head. Any pending loaders also trigger addToCache for the
        // channel.
        AdLoader nlp = selectBestPending(coordinator.pendingLoaders);
        if (coordinator.pendingLoaders.size() > 0) {
            coordinator.getAdSource().addToCache(coordinator.channel);
        }
        // No head loader, so the first loader from AdLoaderPicker.selectBestLoaders is used.
        // Choosing one marks the coordinator as loaded and makes that loader the head.
        if (loader == null) {
            final AdLoader[] loaders = AdLoaderPicker.selectBestLoaders(coordinator.adType, coordinator.adSource, null, true, false);
            if (loaders.length > 0) {
                loader = loaders[0];
            }

            if (loader != null) {
                coordinator.loaded = true;
                coordinator.moveToHead(loader);
            } else {
                Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (loader != null) {
            loader.setChain(coordinator);
            Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A head that is shown or expired can't be shown. errorMsg records which of the two
            // cases it was, for the logs and the error report.
            boolean isReady = loader.isShown();
            boolean isExpired = CachedAdLoader.isExpired(loader);
            if (isReady || isExpired) {
                String errorMsg = isReady ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(coordinator.logTag, coordinator.placementId + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                // The best pending loader is tried first as the replacement and is taken out of
                // pendingLoaders so it can't be picked again.
                if (nlp != null) {
                    coordinator.pendingLoaders.remove(nlp);

                    Logger.infoWithFile(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nlp.getAdId(), coordinator.bidding);
                } else {
                    // With no pending loader, the stale head is detached and the chain is asked
                    // for another loader. If queryLoader hands back the same loader, that counts
                    // as no replacement, so the stale ad is never shown again.
                    coordinator.detachLoader(loader);
                    nlp = coordinator.queryLoader(loader.isCached(), true);
                    if (nlp == loader) {
                        nlp = null;
                    }

                    if (nlp != null) {
                        Logger.infoWithFile(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nlp.getAdId(), coordinator.bidding);
                    }
                }

                // After reportLoadFailure on the stale head, the replacement is moved to the head
                // and coordinator.showAd is called again. Virtual dispatch then runs the whole
                // flow on the new head.
                if (nlp != null) {
                    Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nlp.getAdId());
                    coordinator.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    coordinator.reportLoadFailure(loader);
                    coordinator.moveToHead(nlp);
                    coordinator.showAd(activity, level);
                } else {
                    // No replacement at all: the stale loader records a show failure and the
                    // listener gets error 503 with the same errorMsg.
                    Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loader.reportShowFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    AdListener5 listener = coordinator.reporter;
                    if (listener != null) {
                        listener.onError(new PageInfo(503, errorMsg));
                    }
                }

                long usedTime = System.currentTimeMillis() - startTime;
                if (usedTime > 1702374548375L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            boolean isOptimalInCache;
            AdLoader bestLoader;
            Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            // Whether the head sits in AdLoadCache is passed on, so the search for a better loader
            // knows which pool the head came from.
            isOptimalInCache = AdLoadCache.isCached(loader);
            // Without preload, findLoader gives at most one better loader. With preload,
            // findLoaders gives a best loader and an alternate (the else branch).
            if (!coordinator.preloadEnabled) {
                nlp = coordinator.findLoader(loader, isOptimalInCache);
                // A better loader is found. The head is detached and the better loader takes its
                // place. A head that hasn't loaded yet goes back into the channel pool and is
                // cached, so it stays available for later.
                if (nlp != null) {
                    coordinator.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    coordinator.detachLoader(loader);
                    coordinator.moveToHead(nlp);
                    if (!loader.isLoaded()) {
                        coordinator.putLoader(coordinator.channel, loader);
                        coordinator.getAdSource().addToCache(coordinator.channel);
                    }

                    Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nlp.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No better loader, and the head's cache is still valid. The show is refused:
                    // ad code 1 is reported, the head goes back to the pool (or is destroyed if
                    // loaded), loaded is cleared, and the listener gets -500 before returning.
                    if (AdLoadCache.isCacheValid(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger.warn(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter4.reportAdCode(loader.getItemRecord(), 1);
                        if (!loader.isLoaded()) {
                            coordinator.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            coordinator.detachLoader(loader);
                            coordinator.putLoader(coordinator.channel, loader);
                            coordinator.getAdSource().addToCache(coordinator.channel);
                        } else {
                            Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.destroy();
                        }

                        coordinator.loaded = false;
                        AdListener5 listener = coordinator.reporter;
                        if (listener != null) {
                            listener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        long usedTime = System.currentTimeMillis() - startTime;
                        if (usedTime > 1702374548375L) {
                            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The head itself is shown when no better loader exists and its cache entry
                    // isn't valid.
                    nlp = loader;
                }
                // The chosen loader is shown directly when there is no adSource or
                // adSource.canLoad accepts it. Otherwise a duplicate is built from the
                // coordinator's context, source, callback, key and reporter, and the duplicate is
                // shown.
                if (coordinator.getAdSource() == null || coordinator.getAdSource().canLoad(null, nlp)) {
                    nlp.setChain(coordinator);
                    nlp.show(activity, level);
                } else {
                    AdLoader instance = nlp.duplicate(coordinator.context, coordinator.getAdSource(), coordinator.eventCallback, coordinator.adKey, coordinator.reporter);
                    instance.setChain(coordinator);
                    instance.show(activity, level);
                }
            } else {
                // This reads indexes 0 and 1, so findLoaders must return an array of at least two
                // entries. Either entry may be null.
                AdLoader[] loaders = coordinator.findLoaders(loader, isOptimalInCache);
                bestLoader = loaders[0];
                final AdLoader alternate = loaders[1];
                if (bestLoader != null) {
                    // Before the switch, a loaded head is destroyed. The later isLoaded check then
                    // decides whether the head goes back into the channel pool.
                    if (loader.isLoaded()) {
                        loader.destroy();
                    }
                    coordinator.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    coordinator.detachLoader(loader);
                    coordinator.moveToHead(bestLoader);
                    if (!loader.isLoaded()) {
                        coordinator.putLoader(coordinator.channel, loader);
                        coordinator.getAdSource().addToCache(coordinator.channel);
                    }
                    // A valid cache entry on the replaced head is still reported with ad code 1,
                    // as it is in the refusal branch.
                    if (AdLoadCache.isCacheValid(loader)) {
                        EventReporter4.reportAdCode(loader.getItemRecord(), 1);
                    }

                    Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Same refusal as in non-preload mode: there is no better loader and the
                    // head's cache is valid, so the listener gets -500 and nothing is shown.
                    if (AdLoadCache.isCacheValid(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger.warn(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter4.reportAdCode(loader.getItemRecord(), 1);
                        if (!loader.isLoaded()) {
                            coordinator.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            coordinator.detachLoader(loader);
                            coordinator.putLoader(coordinator.channel, loader);
                            coordinator.getAdSource().addToCache(coordinator.channel);
                        } else {
                            Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.destroy();
                        }

                        coordinator.loaded = false;
                        AdListener5 listener = coordinator.reporter;
                        if (listener != null) {
                            listener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        long usedTime = System.currentTimeMillis() - startTime;
                        if (usedTime > 1702374548376L) {
                            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    Logger.debug(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bestLoader = loader;
                }

                // When adSource refuses the best loader, loadWithFallback gets the best loader,
                // the old head and the alternate. canLoad is asked again in the next step, so this
                // call can change whether a duplicate is shown.
                if (coordinator.getAdSource() != null && !coordinator.getAdSource().canLoad(null, bestLoader)) {
                    AdLoaderHelper.loadWithFallback(bestLoader, loader, alternate);
                }

                if (coordinator.getAdSource() == null || coordinator.getAdSource().canLoad(null, bestLoader)) {
                    bestLoader.setChain(coordinator);
                    bestLoader.show(activity, level);
                } else {
                    AdLoader instance = bestLoader.duplicate(coordinator.context, coordinator.getAdSource(), coordinator.eventCallback, coordinator.adKey, coordinator.reporter);
                    instance.setChain(coordinator);
                    instance.show(activity, level);
                }
            }
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1702374548376L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // There is no loader to show, so the call passes to nextChain. At the end of the chain,
        // loaded is cleared and the listener gets 500, or 509 when adSource reports no fill for
        // adKey.
        AdListener5 listener = null;
        if (coordinator.nextChain != null) {
            Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            coordinator.nextChain.showAd(activity, level);
        } else {
            Logger.info(coordinator.logTag, coordinator.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            coordinator.loaded = false;
            int errorCode = 500;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // getAdSource() is used here without the null check that guards the show branches
            // above.
            if (coordinator.getAdSource().isNoFill(coordinator.adKey)) {
                errorCode = 509;
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            listener = coordinator.reporter;
            if (listener != null) {
                listener.onError(new PageInfo(errorCode, msg));
            }
        }

        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1702374548376L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
