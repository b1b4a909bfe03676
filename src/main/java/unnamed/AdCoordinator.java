/*
 * Coordinates one stage in a linked chain of ad loaders and decides what happens to each finished
 * load: serve it, cache it, keep it as the best-priced candidate, or pass control to the next
 * stage. Load results arrive through beginLoad or onLoadComplete. Both run handleLoaded and then,
 * outside reporting mode, either loadNextAd or an observer notification. When a stage gives up,
 * onCancel clears its log and calls clearListeners on the next stage, so cancellation walks down
 * to the last stage, which calls startLoading to serve from the pool or report failure. Delayed
 * reloads run on the main looper through mainHandler, and reporter callbacks are posted to the
 * main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdCoordinator extends AdLoaderChain2 {

    /**
     * Handler bound to the main looper; scheduleLoad posts delayed loadAds runs on it, and each
     * removeCallbacksAndMessages(null) in this class drops all of those pending runs at once.
     */
    public final Handler mainHandler;

    /**
     * Primary and fallback loaders exposed through getSelection and getSourceInfo; updateSelection
     * fills both, and clearListeners resets the fallback to the head loader.
     */
    public final AdLoaderPair selection;

    /**
     * Created lazily by the first addObserver call and null until then; every notify call in this
     * class is guarded by hasObservers for that reason.
     */
    public TrackingObservable notifier;
    /**
     * Best successful candidate kept outside reporting mode; a new loader replaces it only at a
     * strictly higher price, and handleLoadFailure promotes it when a later load fails.
     */
    public AdLoader currentLoader;
    /**
     * Set once a candidate has been served as fallback or the last stage has started loading from
     * onCancel; it blocks a second fallback insertion in handleLoaded and handleLoadFailure.
     */
    public boolean fallbackLoaded;
    /**
     * Price of the last loader walked by clearListeners; -1 means none yet, and onCancel forwards
     * a bid price to observers only when this is zero or more.
     */
    public double lastPrice = -1;
    public volatile boolean stopped = false;

    /**
     * Each coordinator gets its own selection pair and main-thread handler; the parent goes to the
     * base chain.
     */
    public AdCoordinator(MenuItem parent) {
        super(parent);
        this.selection = new AdLoaderPair();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 当前标准位置是否达到target
     */
    private boolean isWithinLimit() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when the configured total count is positive and not above this stage's
        // priority: total 3 with priority 5 gives true, and total 0 gives false whatever the
        // priority. clearListeners schedules a delayed reload only when this is false.
        boolean withinLimit = adConfig.getTotalCount() > 0 && adConfig.getTotalCount() <= priority;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return withinLimit;
    }

    /**
     * 上报广告加载成功
     * @param adLoader 本次加载的广告对象
     */
    private void reportLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs on the main thread when startLoading posts it; a null reporter only skips the
        // callback.
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        if (reporter != null) {
            reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAds() {
        long currentTimeMillis = System.currentTimeMillis();
        // Switches the stage into reporting mode. In that mode handleLoaded collects each success
        // through addLoaded and returns early on failures. loaded is cleared so the steps below
        // can tell whether a candidate was found.
        reportEnabled = true;
        loaded = false;
        // Starts from the loader cached at index 0 for this channel; a pending loader from the ad
        // source whose key equals adKey overrides it.
        AdLoader l = findLoaderBySource(channel, 0);
        AdLoader pendingLoader = adSource.getPendingLoader();
        if (pendingLoader != null && pendingLoader.getKey().equals(adKey)) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            l = pendingLoader;
        }
        // A found candidate is activated, served through addToQueue, and the next request is
        // triggered.
        if (l != null) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getLoaderId(), bidding);
            setActiveLoader(l);
            loaded = true;
            addToQueue(l);
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadNextAd();
        } else {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            // Only the last stage in the chain searches the other stages' pending loaders. An
            // earlier stage without a candidate falls through to the cancel check below, which
            // hands over to its successor.
            if (nextChain == null) {
                // Take the best pending loader from the first chain that has one
                AdLoaderChain2 adLoaderChain = getAdSource().getHolder();
                while (adLoaderChain != null) {
                    if (adLoaderChain.pendingLoaders.size() > 0) {
                        AdLoader adLoader = selectBestLoader(adLoaderChain.pendingLoaders);
                        if (adLoader != null) {
                            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId(), bidding);
                            setActiveLoader(adLoader);
                            loaded = true;
                            // Clears this stage's own pending list, not the list of the stage the
                            // candidate came from.
                            pendingLoaders.clear();
                            addToQueue(adLoader);
                            break;
                        }
                    }
                    adLoaderChain = adLoaderChain.getNextChain();
                }
                Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Runs whether or not the walk found a candidate.
                loadNextAd();
            }
        }

        // Cancels when nothing was found or the filled count is still below floorCache; with
        // floorCache 2 and one filled, this cancels even after a candidate was served.
        if (!loaded || adConfig.getFilledCount() < floorCache) {
            onCancel();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadedAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Writes the taken loader's source name, this stage's priority, the price, the source's
        // paused state and the loader id to the source log; all five lines are skipped when
        // adSource or the taken loader is null.
        if (adSource != null) {
            AdLoader lastAd = takeLoader();
            if (lastAd != null) {
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + lastAd.getSourceConfig().getName());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + lastAd.getPrice());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource.getPaused());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + lastAd.getLoaderId());
            }
        }
        AdLoader ad = takeLoader();
        // An empty id is logged when no loader is available, and the reporter is still told of a
        // load.
        String loaderId = ad != null ? ad.getLoaderId() : "";
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        if (reporter != null) {
            reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by startLoading when no loader could be taken; logs to the source if present and
     * passes a failure message to the optional reporter.
     */
    private void reportFailure() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adSource != null) {
            adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        if (reporter != null) {
            reporter.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used in reporting mode. A successful loader is detached, cached under this channel with
     * putLoader, appended, and added to pendingLoaders, which the last stage's loadAds reads when
     * picking the best candidate; ready marks that this stage has something to offer.
     */
    public void addLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader != null) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId(), bidding);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(adLoader);
            putLoader(channel, adLoader);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appendLoader(adLoader);
            this.ready = true;
            this.pendingLoaders.add(adLoader);
            if (hasCachedLoader()) {
                adSource.saveConfig(channel);
            }
        } else {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        }
        // ensureFilled also runs for a null loader.
        ensureFilled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void finishTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadNextAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // With observers attached the decision is delegated: they receive an event and no request
        // is made here.
        if (hasObservers()) {
            AdEntry entry = new AdEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifier.notifyObservers(entry);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An exhausted stage requests more only if it is the last in the chain.
        if (isExhausted()) {
            if (nextChain == null) {
                getAdSource().requestAd(adKey);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached when the chain check fails or a loader is already loaded. In reporting mode a
        // request is made as soon as a loader can be taken or when this is the last stage.
        if (!validateChain() || loaded) {
            if (reportEnabled) {
                if (takeLoader() != null) {
                    getAdSource().requestAd(adKey);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548359L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (nextChain == null) {
                    getAdSource().requestAd(adKey);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548359L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Otherwise a request follows only for a valid chain, which on this path means the
            // stage already has a loaded loader.
            if (validateChain()) {
                getAdSource().requestAd(adKey);
            }
        } else if (nextChain == null) {
            getAdSource().requestAd(adKey);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Defers loadAds by expireTime milliseconds on the main thread; a later
        // removeCallbacksAndMessages(null) in handleLoaded, handleLoadFailure or release drops the
        // pending run.
        mainHandler.postDelayed(() -> {
            loadAds();
        }, expireTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the next coordinator's selection once it has a primary loader.
     */
    public AdLoaderPair getSelection() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain2 adLoaderChain = nextChain;
        // Recurses through consecutive coordinators. With stages A, B and C where only C has a
        // primary, A returns C's pair; a successor that is not an AdCoordinator ends the search.
        if (adLoaderChain != null && adLoaderChain instanceof AdCoordinator) {
            AdCoordinator coordinator = (AdCoordinator) adLoaderChain;
            AdLoaderPair pair = coordinator.getSelection();
            if (pair.primary != null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548359L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return pair;
            }
        }
        AdLoaderPair ownSelection = selection;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ownSelection;
    }

    public void handleLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // With an empty chain the result is only cached: a loader that succeeded and has not
        // expired is stored under this channel, and a failed or expired one gets no further
        // handling.
        if (isChainEmpty()) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

            if (adLoader.loadSucceeded && !adLoader.isExpired()) {
                detachLoader(adLoader);
                putLoader(channel, adLoader);
                if (hasCachedLoader()) {
                    adSource.saveConfig(channel);
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The selection is refreshed before the outcome is examined, so getSelection reflects the
        // loaders as they stand when this result arrives.
        updateSelection();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(adLoader.getLoaderId());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(adLoader.getPrice());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader.loadSucceeded) {
            removeCachedLoader(adLoader);
            adConfig.validate();
            // Reporting mode collects each success through addLoaded instead of choosing among
            // them.
            if (reportEnabled) {
                addLoaded(adLoader);
            } else {
                // When the total count is positive and differs from this stage's priority, the
                // loader is taken at once. Pending delayed reloads are cancelled, and the loader
                // becomes both active and the current candidate.
                if (isCountChanged()) {
                    Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount());
                    mainHandler.removeCallbacksAndMessages(null);
                    loaded = true;
                    detachLoader(adLoader);
                    putLoader(channel, adLoader);
                    setActiveLoader(adLoader);
                    currentLoader = adLoader;
                    if (hasCachedLoader()) {
                        adSource.saveConfig(channel);
                    }
                } else if (!fallbackLoaded && canInsertAfter(adLoader)) {
                    mainHandler.removeCallbacksAndMessages(null);
                    loaded = true;
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(adLoader);
                    putLoader(channel, adLoader);
                    setActiveLoader(adLoader);
                    Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId(), bidding);
                    currentLoader = adLoader;
                    addToQueue(adLoader);
                    fallbackLoaded = true;
                    adConfig.setCount(priority);
                } else {
                    // Any other success is cached and competes on price: with the current
                    // candidate at 1.5, a new 1.5 leaves it in place and a new 2.0 replaces it.
                    if (currentLoader == null || isHigherPrice(adLoader, currentLoader)) {
                        currentLoader = adLoader;
                    }
                    Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId(), bidding);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(adLoader);
                    putLoader(channel, adLoader);
                }
                // Runs after every non-reporting success and cancels this stage when fewer than
                // floorCache are filled on a valid chain.
                checkLimit(adLoader);
            }
        } else {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId(), bidding);
            Logger.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount());
            // In reporting mode a failure is only logged; otherwise handleLoadFailure decides
            // whether to fall back or give up.
            if (reportEnabled) {
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548359L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            handleLoadFailure(adLoader);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getNextLoader(boolean isChecked) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is served until the stage is marked loaded; then the head loader is polled.
        if (loaded) {
            if (headLoader != null) {
                AdLoader polled = headLoader.poll();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548359L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return polled;
            }
            // Without isChecked, no search beyond the head loader is made.
            if (!isChecked) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548359L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // With isChecked, a loader found by peekLoader is activated, and the method calls
            // itself to serve it by the same steps.
            AdLoader adLoader = peekLoader(false);
            if (adLoader != null) {
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId(), bidding);
                loaded = true;
                setActiveLoader(adLoader);
                AdLoader next = getNextLoader(isChecked);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548359L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onCancel() {
        long currentTimeMillis = System.currentTimeMillis();
        // Observers get the last known bid price only after clearListeners has recorded one; the
        // -1 start value suppresses this event.
        if (hasObservers() && lastPrice >= 0) {
            AdEntry entry = new AdEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.bidPrice = lastPrice;
            notifier.notifyObservers(entry);
        }
        // A stage with a successor empties its log and hands over. The successor's clearListeners
        // may in turn call onCancel, so cancellation moves down the chain.
        if (nextChain != null) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            log.setLength(0);
            nextChain.clearListeners();
        } else {
            // The last stage has no one to hand over to, so it serves what it can through
            // startLoading and marks the fallback as used.
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            startLoading();
            fallbackLoaded = true;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateSelection() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = headLoader;
        // Walks the head loader's list up to the first invalid loader. An empty primary takes the
        // first loader; while the primary has not succeeded, each later non-blocked loader
        // replaces it. With A failed, B succeeded and C not blocked, the primary ends as B.
        while (loader != null && loader.isValid()) {
            if (selection.primary != null) {
                if (!selection.primary.loadSucceeded && !loader.isBlocked()) {
                    selection.primary = loader;
                }
            } else {
                selection.primary = loader;
            }
            loader = loader.getNextLoader();

        }
        // The fallback prefers the price-tracked currentLoader, then the primary's next loader,
        // then the next stage's head loader; if none exists, the previous fallback stays.
        if (selection.primary != null) {
            if (currentLoader != null) {
                selection.fallback = currentLoader;
            } else {
                AdLoader next = selection.primary.getNextLoader();
                if (next != null) {
                    selection.fallback = next;
                } else if (nextChain != null && nextChain.headLoader != null) {
                    selection.fallback = nextChain.headLoader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        // With observers, they get an event and the stage does nothing else.
        if (hasObservers()) {
            AdEntry entry = new AdEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifier.notifyObservers(entry);
        } else {
            // Either a successful pool fill or a directly taken loader marks the stage loaded.
            if (fillFromPool(null)) {
                loaded = true;
            }
            AdLoader lastAd = takeLoader();
            if (lastAd != null) {
                started = true;
                loaded = true;
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                // Reporter callbacks are posted to the main thread rather than run inline.
                ThreadPoster.postToMainThread(() -> {
                    reportLoaded(lastAd);
                });

            } else {
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                ThreadPoster.postToMainThread(() -> {
                    reportFailure();
                });

            }
            if (adSource != null) {
                adSource.saveConfig(channel);
            }
        }
        finishTimer();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isCountChanged() {
        long currentTimeMillis = System.currentTimeMillis();
        // True when the total count is positive and differs from priority: total 4 with priority 2
        // gives true, and total 0 gives false.
        boolean changed = adConfig.getTotalCount() > 0 && adConfig.getTotalCount() != priority;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return changed;
    }

    public StringBuffer getLogBuffer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the shared buffer itself, so callers see the text this stage appends; onCancel
        // empties it when handing over.
        StringBuffer buffer = log;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buffer;
    }

    @Override
    public AdLoader pollLoader(boolean isChecked) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader nextLoader = getNextLoader(isChecked);
        if (nextLoader != null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nextLoader;
        }
        // When this stage has nothing to serve, the poll moves to the next stage, so polling the
        // first stage searches the chain in order.
        if (nextChain != null) {
            AdLoader chainLoader = nextChain.pollLoader(isChecked);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return chainLoader;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void checkLimit(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Fewer filled than floorCache on a valid chain cancels the stage: floorCache 3 with 2
        // filled cancels, while 3 filled only logs. An invalid chain causes no action at all.
        if (adConfig.getFilledCount() < floorCache && validateChain()) {
            Logger.infoBlock(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onCancel();
        } else if (validateChain() && floorCache > 1 && adConfig.getFilledCount() >= floorCache) {
            Logger.infoBlock(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (validateChain() && floorCache <= 1) {
            Logger.info(logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoaderPair getSourceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderPair pair = getSelection();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    public void addToQueue(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // With observers, they receive an event carrying this stage as the price source instead of
        // the loader being served here.
        if (hasObservers()) {
            if (floorCache > 1) {
                Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorCache + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getFilledCount());
            }
            AdEntry entry = new AdEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.priceInfo = this;
            notifier.notifyObservers(entry);
        } else {
            // Without observers, the next loader is taken and marked displayed when present, then
            // passed to fillFromPool even when null. The loaded report is posted to the main
            // thread and the config is saved.
            AdLoader ad = takeLoader();
            if (ad != null) {
                ad.onDisplayed();
            }
            fillFromPool(ad);
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

            ThreadPoster.postToMainThread(() -> {
                reportLoadedAd();
            });
            if (adSource != null) {
                adSource.saveConfig(channel);
            }
        }
        finishTimer();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After a failed load, falls back to the best loaded candidate or, when nothing is left, resets and cancels.
     */
    public void handleLoadFailure(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // After a failure a stored candidate is promoted as in handleLoaded's fallback branch:
        // timers cancelled, loader activated and served, and the fallback flag and config count
        // set.
        if (currentLoader != null && !fallbackLoaded && canInsertAfter(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            loaded = true;
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getLoaderId(), bidding);
            setActiveLoader(currentLoader);
            addToQueue(currentLoader);
            fallbackLoaded = true;
            adConfig.setCount(priority);
            checkLimit(adLoader);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With nothing left to try and no candidate, the stage releases everything; outside
        // reporting mode it then cancels so the next stage takes over.
        if (isExhausted() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            loaded = false;
            resetTiming();
            releaseAll(true);
            if (!reportEnabled) {
                Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
                onCancel();
            }
        }
        // ensureFilled also runs when neither branch applied, such as an exhausted stage whose
        // candidate was already used as fallback.
        ensureFilled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void beginLoad(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLastPrice(), bidding);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getLoaderTag())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getLoaderId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getPrice())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is handled first. Outside reporting mode the stage then continues with
        // loadNextAd while it has a head loader, or tells observers it has none.
        handleLoaded(adLoader);

        if (!reportEnabled) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdEntry entry = new AdEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifier.notifyObservers(entry);
                }
            } else {
                loadNextAd();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        // Drops any scheduled loadAds first so a pending delayed load does not run after release,
        // then unregisters observers before the base class releases.
        mainHandler.removeCallbacksAndMessages(null);
        if (notifier != null) {
            notifier.deleteObservers();
        }
        super.release();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetTiming() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addObserver(Observer o) {
        long currentTimeMillis = System.currentTimeMillis();
        // The notifier is created on demand, so hasObservers stays false until the first observer
        // is added.
        if (notifier == null) {
            notifier = new TrackingObservable();
        }
        notifier.addObserver(o);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadComplete(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getLoaderTag())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getLoaderId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adLoader.getPrice())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same steps as beginLoad; the two entry points differ only in what is logged.
        handleLoaded(adLoader);

        if (!reportEnabled) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdEntry entry = new AdEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifier.notifyObservers(entry);
                }
            } else {
                loadNextAd();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        // False when no notifier exists yet or release has removed all observers.
        boolean observed = notifier != null && notifier.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return observed;
    }

    public boolean isHigherPrice(AdLoader current, AdLoader o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Strict comparison, so equal prices return false and the existing candidate is kept.
        boolean higher = current.getPrice() > o.getPrice();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higher;
    }

    @Override
    public void clearListeners() {
        long currentTimeMillis = System.currentTimeMillis();
        // Pending loaders are discarded first, even when the chain turns out to be empty.
        pendingLoaders.clear();
        // An empty stage passes the cancel straight on through onCancel.
        if (isChainEmpty()) {
            onCancel();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader tail = headLoader;
        // For each loader in the head list, callbacks are detached and the source counter for
        // adKey is incremented once; three loaders raise it by three. The last loader's price
        // becomes lastPrice for onCancel.
        while (tail != null) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + tail.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tail.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tail.getSourceConfig().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(getPriority())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tail.detachCallbacks();
            getAdSource().incrementCounter(adKey);
            AdLoader next = tail.getNextLoader();
            if (next == null) {
                lastPrice = tail.getLastPrice();
            }
            tail = next;
        }
        // A delayed reload is scheduled unless the total count is positive and within this stage's
        // priority.
        if (!isWithinLimit()) {
            scheduleLoad();
        } else {
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // After the walk the fallback points back at the head loader.
        selection.fallback = headLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
