/*
 * Wraps one ad loader in a chain that reports loads to a listener and picks the loader to show.
 * After create binds a loader, beginLoad and onLoadComplete both pass it to dispatchLoad, which
 * sets the shared loaded flag and posts the loaded or failed callback to the main thread. canShow
 * and showAd read that flag and the head of the chain. When the current loader is already shown,
 * expired or outranked, they detach it, move another loader to the head and call themselves again.
 * showAd ends by showing a duplicate of the chosen loader, or by reporting an error code through
 * the reporter or dispatchEvent.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Keeps headLoader and tailLoader, which bindLoader points at the same loader, and the loaded flag
 * that dispatchLoad writes and showAd and pollLoader read.
 */
public class AdChainLoader extends AdLoaderChain2 {

    /**
     * Builds placementId after super returns, so adType and priority hold whatever the superclass
     * constructor left in them. The id is used as the prefix of every log line in this class.
     */
    public AdChainLoader(MenuItem positionConfig) {
        super(positionConfig);
        String placementName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // When VersionChecker.matchesAnyKnown() is true a separate string is used here; otherwise
        // the placement name is reused, so the id differs only in this segment.
        String subPrefix = TimingGuard.VersionChecker.matchesAnyKnown()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : placementName;

        placementId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + subPrefix
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The constructor does not set headLoader or tailLoader, so bindLoader must run before
     * beginLoad, canShow or showAd can use the chain.
     */
    public static AdChainLoader create(MenuItem positionConfig, AdLoader loader) {
        // Each method in this class records its start time and prints the elapsed milliseconds
        // only when the difference exceeds the fixed threshold tested below; the check does not
        // change the result.
        long startTime = System.currentTimeMillis();
        AdChainLoader adChainLoader = new AdChainLoader(positionConfig);
        adChainLoader.bindLoader(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adChainLoader;
    }

    /**
     * Returns at once on an empty chain, so neither notifyAdLoaded nor notifyAdFailed is posted
     * for that call.
     */
    private void dispatchLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (isChainEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548372L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The loaded field is set here, before the callback is posted, so a listener running later
        // on the main thread already sees the new value.
        if (adLoader.loadSucceeded) {
            loaded = true;
            // When takeLoader returns null, nextLoaderInfo is the empty string and the second log
            // line carries only the placement prefix.
            AdLoader nextLoaderToShow = takeLoader();
            String nextLoaderInfo = (nextLoaderToShow != null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderToShow.getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderToShow.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderToShow.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId(), bidding);

            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderInfo, bidding);
            // Both outcomes go through ThreadPoster.postToMainThread, so listeners run on the main
            // thread whichever thread delivered the load result.
            ThreadPoster.postToMainThread(() -> notifyAdLoaded());
        } else {
            loaded = false;
            ThreadPoster.postToMainThread(() -> notifyAdFailed());
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        // Copies reporter into a local first, so the null check and the call use the same
        // reference even if the field changes in between.
        AdListener3 listener = reporter;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        // Same single read of reporter as in notifyAdFailed; with no reporter only the log line is
        // written.
        AdListener3 listener = reporter;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Loads the current head again through beginLoad. If headLoader is null, beginLoad returns
     * without doing anything.
     */
    private void retryCurrent() {
        long startTime = System.currentTimeMillis();
        beginLoad(headLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Points head and tail at the given loader. It is attached to this chain only when its event
     * owner is not already an AdChainLoader.
     */
    private void bindLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        this.headLoader = adLoader;
        this.tailLoader = adLoader;

        if (adLoader.getEventOwner() == null || !(adLoader.getEventOwner() instanceof AdChainLoader)) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Head and tail are assigned again after detachLoader, so they end up on adLoader
            // whatever detachLoader changed. attachChain then makes this chain the loader's event
            // owner.
            detachLoader(adLoader);
            this.tailLoader = adLoader;
            this.headLoader = adLoader;
            adLoader.attachChain(this);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadNextAd() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCancel() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = takeLoader();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548372L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // && binds tighter than ||, so this is true either when the loader has not loaded, is not
        // loading and is not cached, or when it is not shown and not expired. For example, a
        // loaded loader that was already shown fails both halves and falls through to peekLoader.
        if (!loader.hasLoaded() && !loader.isLoading() && !loader.isFromCache()
                || !loader.isShown() && !CachedAdLoader.isExpired(loader)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548372L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        AdLoader peekedLoader = peekLoader(loader.isFromCache());
        if (peekedLoader != null) {
            Logger.infoWithFile(logTag,
                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + peekedLoader.getAdId(),
                    bidding);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader);
            moveToHead(peekedLoader);
            // The recursion stops once the new head passes the check above or peekLoader returns
            // null.
            boolean canShow = canShow();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548372L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canShow;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void showAd(Activity activity, int sessionId) {

        long startTime = System.currentTimeMillis();
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        if (loaded) {
            AdLoader loader = takeLoader();
            if (loader == null) {
                // Code 506 goes to the reporter only when the ad source has flag 8 and a reporter
                // exists. With flag 8 but no reporter, control falls through to dispatchEvent with
                // 509.
                if (getAdSource() != null && getAdSource().isFlagSet8()) {
                    AdListener5 listener = reporter;
                    if (listener != null) {
                        listener.onError(new PageInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1702374548372L)
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                }
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                dispatchEvent(new PageInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548372L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else {
                // Attached before any checks, so events from this loader reach this chain on every
                // branch below.
                loader.attachChain(this);
                String logMessage = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.infoWithFile(logTag, logMessage, bidding);

                boolean shown = loader.isShown();
                boolean expired = CachedAdLoader.isExpired(loader);
                // Only a loader that is neither shown nor expired continues here; the else branch
                // replaces it instead.
                if (!shown && !expired) {
                    Logger.debug(logTag, placementId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                    boolean isCacheValid = AdLoadCache.isCached(loader);
                    AdLoader nextLoaderToUse;
                    // The preload branch gets two loaders from findLoaders: index 0 replaces the
                    // current loader, and index 1 is passed to loadWithFallback below.
                    if (preloadEnabled) {
                        AdLoader[] loaders = findLoaders(loader, isCacheValid);

                        nextLoaderToUse = loaders[0];
                        AdLoader loaderToLoad = loaders[1];

                        // When a replacement exists, the current loader is destroyed if it had
                        // loaded. If it had not loaded, it is stored under channel and the source
                        // config is saved.
                        if (nextLoaderToUse != null) {
                            if (loader.hasLoaded()) {
                                loader.destroy();
                            }
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            detachLoader(loader);
                            moveToHead(nextLoaderToUse);
                            // hasLoaded is read again after a possible destroy, so a loader
                            // destroyed above is not stored if hasLoaded now reports false.
                            if (!loader.hasLoaded()) {
                                putLoader(channel, loader);
                                getAdSource().saveConfig(channel);
                            }
                            if (AdLoadCache.isCacheValid(loader)) {
                                EventReporter4.reportLoaderState(loader.getLoaderKey(), 1);
                            }
                            Logger.debug(logTag,
                                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderToUse.getDisplayName()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDisplayName()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (AdLoadCache.isCacheValid(loader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger.warn(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (loader.hasLoaded()) {
                                Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                loader.destroy();
                            }
                            EventReporter4.reportLoaderState(loader.getLoaderKey(), 1);
                            loaded = false;
                            AdListener5 listener = reporter;
                            if (listener != null) {
                                listener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1702374548372L)
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nextLoaderToUse = loader;
                        }
                        AdLoadManager2 adLoadManager2 = this.adSource;
                        // loadWithFallback runs only when an ad source exists and the chosen
                        // loader is not below the bid limit; the same test below decides whether
                        // anything is shown.
                        if (adLoadManager2 != null && !adLoadManager2.isBelowBidLimit(null, nextLoaderToUse)) {
                            AdLoaderHelper.loadWithFallback(nextLoaderToUse, loader, loaderToLoad);
                        }
                    } else {
                        // Same choice as the preload branch, but with one loader from findLoader.
                        // A replaced loader that had loaded is not destroyed here, and no loader
                        // state is reported.
                        nextLoaderToUse = findLoader(loader, isCacheValid);
                        if (nextLoaderToUse != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            detachLoader(loader);
                            moveToHead(nextLoaderToUse);
                            if (!loader.hasLoaded()) {
                                putLoader(channel, loader);
                                getAdSource().saveConfig(channel);//没加载的loader存起来
                            }
                            Logger.debug(logTag, placementId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderToUse.getDisplayName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDisplayName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (AdLoadCache.isCacheValid(loader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger.warn(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (loader.hasLoaded()) {
                                Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                loader.destroy();
                            }
                            EventReporter4.reportLoaderState(loader.getLoaderKey(), 1);
                            loaded = false;
                            AdListener5 listener = reporter;
                            if (listener != null) {
                                listener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1702374548372L)
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nextLoaderToUse = loader;
                        }
                    }
                    AdLoadManager2 adLoadManager2 = this.adSource;
                    // With no ad source, or when the chosen loader is below the bid limit,
                    // reportLoadFailure runs and nothing is shown.
                    if (adLoadManager2 == null || adLoadManager2.isBelowBidLimit(null, nextLoaderToUse)) {
                        reportLoadFailure(nextLoaderToUse);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1702374548372L)
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // The duplicate, not nextLoaderToUse, is attached and shown, so it takes the
                    // current context, source, callback, key and reporter.
                    AdLoader newLoaderForShow = nextLoaderToUse.duplicate(context, getAdSource(), eventCallback, adKey, reporter);
                    newLoaderForShow.attachChain(this);
                    newLoaderForShow.show(activity, sessionId);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1702374548372L)
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                } else {

                    // The reason says whether the loader was rejected for being shown or for being
                    // expired; it is reused below in the 503 event.
                    String reason = shown
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{});

                    Logger.infoWithFile(logTag,
                                            placementId + reason + StringDecoder.decode(new byte[]{},
                                                                                        new byte[]{}) + loader.getAdId(),
                                            bidding
                                        );

                    detachLoader(loader);
                    // Asks for another loader with the same cache flag as the rejected one.
                    AdLoader nextLoaderToCheck = queryLoader(loader.isFromCache(), true);
                    // Treated as none when the query returns the rejected loader, otherwise the
                    // recursive showAd would meet the same shown or expired loader again.
                    if (nextLoaderToCheck == loader) {
                        nextLoaderToCheck = null;
                    }
                    if (nextLoaderToCheck != null) {

                        Logger.infoWithFile(logTag, placementId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + nextLoaderToCheck.getAdId(), bidding);
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        removeLoaderEntry(loader, false);
                        moveToHead(nextLoaderToCheck);
                        // Runs the whole check again with the new head; the recursion ends when
                        // queryLoader offers no other loader.
                        showAd(activity, sessionId);
                    } else {
                        Logger.infoWithFile(logTag, placementId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                        // As in the empty-loader case, 506 goes to the reporter only when flag 8
                        // is set and a reporter exists. Otherwise the loader's message records the
                        // reason and event 503 is dispatched.
                        if (getAdSource() != null && getAdSource().isFlagSet8() && reporter != null) {
                            loader.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            reporter.onError(new PageInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1702374548372L)
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            loader.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                            dispatchEvent(new PageInfo(503, reason));
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1702374548372L)
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                    }
                }
            }

        } else {
            // Reached when no successful load has been recorded, or after a failed load cleared
            // loaded; -500 is dispatched.
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            dispatchEvent(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader pollLoader(boolean isInternalRequest) {
        long startTime = System.currentTimeMillis();
        if (loaded) {
            if (headLoader != null) {
                AdLoader adLoader = headLoader.resolveLoader();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548372L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return adLoader;
            }
            // External callers never trigger the peek-and-move below, so their call leaves the
            // chain order unchanged.
            if (!isInternalRequest) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548372L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            AdLoader peekedLoader = peekLoader(false);
            if (peekedLoader != null) {
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekedLoader.getAdId(), bidding);
                moveToHead(peekedLoader);
                AdLoader adLoader = takeLoader();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548372L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return adLoader;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void beginLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548372L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        Logger.infoWithFile(logTag,
                placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                bidding);
        dispatchLoad(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLoadComplete(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Logger.infoWithFile(logTag,
                placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                bidding);
        dispatchLoad(adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void clearListeners() {
        long startTime = System.currentTimeMillis();
        if (isChainEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1702374548372L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getAdId());
        // retryCurrent reads headLoader when it runs, not when it is scheduled, so it loads
        // whatever is the head at that moment.
        ThreadPoster.postOrRun(() -> retryCurrent(), false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548372L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
