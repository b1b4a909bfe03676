/*
 * Decides whether an ad can be shown and shows it, by working on the ordered loaders held by the
 * inherited AdLoadManager3. bindLoaders and both branches of showAd use the same helpers:
 * detachLoader, putLoader(channel, …) and moveToHead. A loader that is swapped out is detached,
 * and if it has not loaded it is parked in the channel store. Its replacement is moved to the
 * head, where takeLoader finds it. canShow and showAd re-enter themselves after each swap so the
 * new head is checked again. Every exit measures elapsed time since entry and prints it only past
 * a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class FallbackAdWaterfall extends AdLoadManager3 {
    public FallbackAdWaterfall(MenuItem menuItem) {
        super(menuItem);
        // The placement id joins adType, the item's tag and priority between decoded separator
        // strings, and it opens each log line this class writes.
        placementId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + menuItem.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Binds two loaders in order: the second is released from its old owner first, then the first
     * is pulled into this manager's head.
     */
    @Override
    public void bindLoaders(AdLoader loader, AdLoader loader2) {
        long jCurrentTimeMillis = System.currentTimeMillis();

        // A null second loader is skipped, and one without an owner is not detached. Only an
        // unloaded one is parked under this manager's channel.
        if (loader2 != null) {
            if (loader2.getOwner() != null) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loader2.getOwner().detachLoader(loader2);
            }

            if (!loader2.isLoaded()) {
                putLoader(this.channel, loader2);
            }
        }

        // A loaded first loader is left where it is. An unloaded one is detached, stored under the
        // channel and promoted to the head.
        if (!loader.isLoaded()) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader);
            putLoader(this.channel, loader);
            moveToHead(loader);
        }

        // The elapsed milliseconds are compared with a fixed constant and printed only when
        // larger. The same check comes before each return in this class.
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548371L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether the head loader can be shown, and replaces a head that cannot with a peeked
     * substitute before checking again.
     */
    @Override
    public boolean canShow() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdLoader loaderTakeLoader = takeLoader();
        if (loaderTakeLoader != null) {
            // True if the head is idle (not loaded, not loading, getLoadKey() false), or if it is
            // neither bidding nor expired by CachedAdLoader. Otherwise a substitute is looked up.
            if ((!loaderTakeLoader.isLoaded() && !loaderTakeLoader.isLoading() && !loaderTakeLoader.getLoadKey()) || (!loaderTakeLoader.isBidding() && !CachedAdLoader.isExpired(loaderTakeLoader))) {
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis2 > 1702374548371L) {
                    System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // The substitute is looked up with the head's getLoadKey(). If one is found, the head
            // is detached, the substitute is moved to the head, and canShow runs again on it, so
            // its answer becomes this call's answer.
            AdLoader loaderPeekLoader = peekLoader(loaderTakeLoader.getLoadKey());
            if (loaderPeekLoader != null) {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPeekLoader.getName(), this.bidding);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(loaderTakeLoader);
                moveToHead(loaderPeekLoader);
                boolean zCanShow = canShow();
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis3 > 1702374548371L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return zCanShow;
            }
            // The head failed both tests and no substitute exists, so the answer is false.
            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis4 > 1702374548371L) {
                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // There is no head loader at all, so nothing can be shown.
        long jCurrentTimeMillis5 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis5 > 1702374548371L) {
            System.out.println(jCurrentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Shows the head loader, or a substitute when the head is already shown, expired or beaten by
     * a better candidate. It reports failures through dispatchEvent or the reporter.
     */
    @Override
    public void showAd(Activity activity, int i) {
        AdLoader adLoaderFindLoader;
        long jCurrentTimeMillis = System.currentTimeMillis();
        Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
        AdLoader adLoaderTakeLoader = takeLoader();
        if (adLoaderTakeLoader == null) { // 取当前最优
            AdLoader[] adLoaderArrSelectBestLoaders = AdLoaderPicker.selectBestLoaders(this.adType, this.adSource, null, true, false);
            // An empty array gives null, so the method ends in the final 500/509 dispatch.
            AdLoader adLoader = adLoaderArrSelectBestLoaders.length > 0 ? adLoaderArrSelectBestLoaders[0] : null;// 取最优
            if (adLoader != null) {
                // loaded is set true only when the fallback pick succeeds.
                this.loaded = true;
                moveToHead(adLoader);// 挪到首位
                adLoaderTakeLoader = adLoader;
            } else {
                Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                adLoaderTakeLoader = adLoader;
            }
        }
        // The first pending loader, if there is one, is the candidate substitute. It is used both
        // in the shown/expired path and in the comparison when preload is off.
        if (this.pendingLoaders.size() > 0) {
            adLoaderFindLoader = this.pendingLoaders.get(0);
        } else {
            adLoaderFindLoader = null;
        }
        if (adLoaderTakeLoader != null) {
            // The chosen loader is claimed before any checks, so it belongs to this manager even
            // if it is thrown away below.
            adLoaderTakeLoader.setOwner(this);
            Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            boolean zIsBidding = adLoaderTakeLoader.isShown();
            boolean zIsExpired = CachedAdLoader.isExpired(adLoaderTakeLoader);
            // A loader that is shown or expired cannot be shown again. The pending loader is tried
            // first; otherwise the current one is detached and queryLoader is asked for another
            // with the same load key. A result identical to the current loader counts as no
            // substitute.
            if (zIsBidding || zIsExpired) {
                String str = zIsBidding ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.infoWithFile(this.logTag, this.placementId + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderTakeLoader.getName(), this.bidding);

                AdLoader loader = adLoaderFindLoader;
                if (loader != null) {
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName(), this.bidding);
                } else {
                    detachLoader(adLoaderTakeLoader); // 取下当前
                    loader = queryLoader(adLoaderTakeLoader.getLoadKey(), true);

                    if (loader == adLoaderTakeLoader) {
                        loader = null;
                    }
                    if (loader != null) {
                        Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName(), this.bidding);
                    }
                }
                // With a substitute, the current loader is removed, the substitute moved to the
                // head, and showAd runs again. Without one, the loader's message and a 503 event
                // carry the shown-or-expired reason.
                if (loader != null) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoaderEntry(adLoaderTakeLoader, false);// 当前废掉
                    moveToHead(loader);
                    showAd(activity, i);// 重新执行
                } else {
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                    adLoaderTakeLoader.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                    dispatchEvent(new PageInfo(503, str));
                }
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis2 > 1702374548371L) {
                    System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderTakeLoader.getName());
            // The cache flag is read once, before any swap, and given to findLoader or
            // findLoaders.
            boolean zIsCached = AdLoadCache.isCached(adLoaderTakeLoader);
            // With preload off, one alternative is looked up. With preload on, findLoaders also
            // returns a secondary loader for loadWithFallback.
            if (!this.preloadEnabled) {
                // The pending loader replaces the current one when compareLoaders ranks the
                // current one lower (a negative result).
                if (compareLoaders(adLoaderTakeLoader, adLoaderFindLoader) < 0) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(adLoaderFindLoader);
                    moveToHead(adLoaderFindLoader);
                    adLoaderTakeLoader = adLoaderFindLoader;
                }
                // An alternative replaces the current loader. The displaced loader goes back to
                // the channel store only if unloaded, and the source config for the channel is
                // saved after.
                AdLoader adLoaderFindLoader2 = findLoader(adLoaderTakeLoader, zIsCached);
                if (adLoaderFindLoader2 != null) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(adLoaderTakeLoader);
                    moveToHead(adLoaderFindLoader2);
                    if (!adLoaderTakeLoader.isLoaded()) {
                        putLoader(this.channel, adLoaderTakeLoader);
                        getAdSource().saveConfig(this.channel);
                    }
                    Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindLoader2.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderTakeLoader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderTakeLoader = adLoaderFindLoader2;
                } else if (AdLoadCache.isCacheValid(adLoaderTakeLoader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.warn(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.loaded = false;
                    EventReporter4.reportLoaderState(adLoaderTakeLoader.getLoaderKey(), 1);
                    if (!adLoaderTakeLoader.isLoaded()) {
                        putLoader(this.channel, adLoaderTakeLoader);
                        getAdSource().saveConfig(this.channel);
                    } else {
                        Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adLoaderTakeLoader.release();
                    }
                    AdListener5 bidResultListener = this.reporter;
                    if (bidResultListener != null) {
                        bidResultListener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis3 > 1702374548371L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                } else {
                    Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AdLoader adLoaderCurrent = adLoaderTakeLoader;
                // The result is read at indices 0 and 1, so findLoaders must return at least two
                // slots: [0] is the replacement and [1] the secondary.
                AdLoader[] adLoaderArrFindLoaders = findLoaders(adLoaderTakeLoader, zIsCached);
                AdLoader adLoader2 = adLoaderArrFindLoaders[0];
                AdLoader adLoader3 = adLoaderArrFindLoaders[1];
                if (adLoader2 != null) {
                    // A loaded outgoing loader is released before it is detached and, if unloaded,
                    // re-stored.
                    if (adLoaderTakeLoader.isLoaded()) {
                        adLoaderTakeLoader.release();
                    }
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(adLoaderTakeLoader);
                    moveToHead(adLoader2);
                    if (!adLoaderTakeLoader.isLoaded()) {
                        putLoader(this.channel, adLoaderTakeLoader);
                        getAdSource().saveConfig(this.channel);
                    }
                    // The outgoing loader's state is reported even though a replacement will be
                    // shown, but only when its cache is valid.
                    if (AdLoadCache.isCacheValid(adLoaderTakeLoader)) {
                        EventReporter4.reportLoaderState(adLoaderTakeLoader.getLoaderKey(), 1);
                    }
                    Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderTakeLoader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderTakeLoader = adLoader2;
                } else if (AdLoadCache.isCacheValid(adLoaderTakeLoader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.warn(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.loaded = false;
                    EventReporter4.reportLoaderState(adLoaderTakeLoader.getLoaderKey(), 1);
                    if (!adLoaderTakeLoader.isLoaded()) {
                        putLoader(this.channel, adLoaderTakeLoader);
                        getAdSource().saveConfig(this.channel);
                    } else {
                        Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adLoaderTakeLoader.release();
                    }
                    AdListener5 bidResultListener2 = this.reporter;
                    if (bidResultListener2 != null) {
                        bidResultListener2.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis4 > 1702374548371L) {
                        System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                } else {
                    Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // loadWithFallback gets the new head, the loader originally taken and the
                // secondary. It is called only when adSource exists and isBelowBidLimit is false.
                if (this.adSource != null && !this.adSource.isBelowBidLimit(null, adLoaderTakeLoader)) {
                    AdLoaderHelper.loadWithFallback(adLoaderTakeLoader, adLoaderCurrent, adLoader3);
                }
            }
            // A duplicate of the loader is built with this manager's context, callbacks, key and
            // reporter, and that copy is shown. The pooled loader itself is not shown. A null
            // adSource or a loader below the bid limit goes to reportLoadFailure instead.
            if (this.adSource != null && !this.adSource.isBelowBidLimit(null, adLoaderTakeLoader)) {
                AdLoader adLoaderCreateLoader = adLoaderTakeLoader.duplicate(this.context, getAdSource(), this.eventCallback, this.adKey, this.reporter);
                adLoaderCreateLoader.setOwner(this);
                adLoaderCreateLoader.show(activity, i);
            } else {
                reportLoadFailure(adLoaderTakeLoader);
            }
        } else {
            // No loader was found at all. The event code is 509 when the source says the key is
            // available, else 500.
            Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            this.loaded = false;
            dispatchEvent(getAdSource().isAvailable(this.adKey) ? new PageInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{})) : new PageInfo(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // This final timing check covers every path that reaches the end of the method.
        long jCurrentTimeMillis5 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis5 > 1702374548371L) {
            System.out.println(jCurrentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
