/*
 * Loads up to two ads for the same container at the same time, tracks which of them loaded or
 * failed, and reports one combined outcome to an AdDisplayCallback. Each ad's listener sets its
 * own flags (isShown2 or isCascade on load, isFailed or hasFailed on failure) and then forwards
 * into the single AdEventListener built in load, which decides whether to report loaded, failed or
 * nothing. startTimers posts two main-thread deadlines: one lets a loaded second ad be reported,
 * the other reports a timeout if nothing has been reported yet. show reads the load flags to pick
 * which loaded ad to display, and it can arm a timer that stops the displayed ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TimedAdLoader2 {
    /**
     * Main-looper handler for the two load deadlines posted by startTimers; cancelTimeouts clears
     * everything on it.
     */
    private Handler timeoutHandler;
    /**
     * Receives the combined result. Every dispatch checks it for null, so events that arrive
     * before setOuterCallback are dropped.
     */
    private AdDisplayCallback outerCallback;
    /**
     * Ad created for posId1. It is null before load and after destroy.
     */
    private AdBase adapter1;
    /**
     * Ad created for posId2, only when that id is non-empty; null otherwise and after destroy.
     */
    private AdBase adapter2;
    /**
     * Ad picked by the latest show, or null when neither ad had loaded.
     */
    private AdBase currentAd;
    /**
     * Aggregating listener that both ads forward into; it is set in load and used by onMaxTimeout.
     */
    private AdEventListener adListener;
    /**
     * Main-looper handler for the show-duration timer armed in show.
     */
    private final Handler refreshHandler;
    public final String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means the splash timeout has not been read yet.
     */
    private int cachedTimeout;
    /**
     * Wait time in whole seconds, stored by onMaxTimeout or onTimeout. It stays -1 until one of
     * them fires, which keeps the check in the second ad's onAdLoaded false.
     */
    private final AtomicInteger loadedSeconds;
    private final AtomicBoolean isStopped;
    /**
     * Set once the first ad has loaded; show prefers this ad.
     */
    private final AtomicBoolean isShown2;
    /**
     * Set once the second ad has loaded.
     */
    private final AtomicBoolean isCascade;
    /**
     * Set when the first ad fails to load.
     */
    private final AtomicBoolean isFailed;
    /**
     * Set when the second ad fails to load.
     */
    private final AtomicBoolean hasFailed;
    /**
     * Set by onTimeout; after that, adListener.onAdLoaded ignores loads.
     */
    private final AtomicBoolean isTimedOut;
    /**
     * Makes the check-and-set in onTimeout and adListener.onAdLoaded mutually exclusive, so only
     * one of timeout or loaded is reported.
     */
    private final Object lock;
    /**
     * True when posId2 was non-empty, so the failure logic waits for both ads.
     */
    private final AtomicBoolean hasSecondAd;

    public TimedAdLoader2() {
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.cachedTimeout = -1;
        this.loadedSeconds = new AtomicInteger(-1);
        this.isStopped = new AtomicBoolean(false);
        this.isShown2 = new AtomicBoolean(false);
        this.isCascade = new AtomicBoolean(false);
        this.isFailed = new AtomicBoolean(false);
        this.hasFailed = new AtomicBoolean(false);
        this.isTimedOut = new AtomicBoolean(false);
        this.lock = new Object();
        this.hasSecondAd = new AtomicBoolean(false);
        this.refreshHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs when the shorter load budget ends. It stores the budget in whole seconds, so a second
     * ad that loads later passes its own check at once. If the second ad has already loaded, it is
     * reported now. Example: ms 3000 stores 3, and 3 * 1000 >= 3000 holds.
     */
    private void onMaxTimeout(int ms) {
        StringBuilder append = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(ms);
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadedSeconds.set(ms / 1000);
        if (isCascade.get()) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Creates the first ad through the shared ad component with a config for posId and container,
     * wires its callbacks into listener, and starts loading. Besides forwarding, these callbacks
     * record isShown2 or isFailed. The ones that end or break the display also clear
     * refreshHandler, so the show-duration timer no longer stops the ad.
     */
    private void loadFirstAd(Context context, String posId, ViewGroup container, @NonNull AdEventListener listener) {
        AdConfig3 adConfig = new AdConfig3();
        adConfig.setContext(context);
        adConfig.setPosId(posId);
        adConfig.setContainer(container);
        adConfig.setVideoMode(true);
        adConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.adapter1 = ComponentManager.Companion.getInstance().getAdComponent().createAd(adConfig, new AdEventListener2() {
            // True only when the ad exists, has ad info, and the ad component still reports that
            // ad id as available. The value goes to the outer callback as the focus flag.
            private boolean canShow() {
                return adapter1 != null && adapter1.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdComponent()
                        .isAdAvailable(adapter1.getAdInfo().getAdId());
            }

            @Override
            public void onAdShowed() {
                refreshHandler.removeCallbacksAndMessages(null);
                listener.onWindowFocusChanged(canShow());
            }

            @Override
            public void onVideoFinish() {
                refreshHandler.removeCallbacksAndMessages(null);
                listener.onAdPaused(canShow());
            }

            @Override
            public void onAdShowFailed(ItemInfo item) {
                // A failed show is reported outward as a close.
                super.onAdShowFailed(item);
                refreshHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringBuilder popup = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                popup.append(item.getLabel());
                popup.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before notifying so that show and the failure logic already see the first ad
                // as loaded.
                isShown2.set(true);
                listener.onAdLoaded();
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdSkipped();
            }

            @Override
            public void onAdClosed() {
                refreshHandler.removeCallbacksAndMessages(null);
                listener.onAdResumed(canShow());
            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringBuilder popup = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                popup.append(message);
                refreshHandler.removeCallbacksAndMessages(null);
                // Recorded before forwarding, because adListener.onAdFailed reads this flag to
                // decide the outcome.
                isFailed.set(true);
                listener.onAdFailed(message);
            }
        });
        StringBuilder popupWindow1 = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        popupWindow1.append(posId);
        popupWindow1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoading(this.adapter1);
    }

    private void startLoading(AdBase adapter) {
        adapter.load();
    }

    /**
     * Returns the smaller of the splash timeout (seconds, converted to ms) and the remote timeout
     * in ms. Example: 5 s and 3000 ms give 3000; 2 s and 3000 ms give 2000.
     */
    private int computeMaxTimeout() {
        final int configured = getTimeout() * 1000;
        final int remote = RemoteConfig.getInstance().getTimeoutMs();
        return (configured >= remote) ? remote : configured;
    }

    /**
     * Final deadline, posted at the remote timeout. Inside lock, if no load has been reported
     * (isStopped false), it marks isTimedOut so later loads are ignored, then notifies the outer
     * callback.
     */
    private void onTimeout(int ms) {
        loadedSeconds.set(ms / 1000);
        StringBuilder append = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(loadedSeconds.get());
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        synchronized (lock) {
            if (!isStopped.get()) {
                isTimedOut.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdDisplayCallback listener = outerCallback;
                if (listener != null) {
                    listener.onAdTimeout();
                }
            }
        }
    }

    /**
     * Fires when the stored show duration has passed since show and stops the displayed ad; it
     * does nothing if no ad was picked.
     */
    private void onCurrentAdTimeout(int ms) {
        StringBuilder append = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(ms);
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.currentAd != null) {
            this.currentAd.stop();
        }
    }

    /**
     * Same setup as the first ad but for posId2. Its callbacks set isCascade or hasFailed and
     * leave refreshHandler alone.
     */
    private void loadSecondAd(Context context, String posId, ViewGroup container, AdEventListener listener) {
        AdConfig3 adConfig = new AdConfig3();
        adConfig.setContext(context);
        adConfig.setPosId(posId);
        adConfig.setContainer(container);
        adConfig.setVideoMode(true);
        adConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.adapter2 = ComponentManager.Companion.getInstance().getAdComponent().createAd(adConfig, new AdEventListener2() {
            private boolean canShow() {
                return adapter2 != null && adapter2.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdComponent()
                        .isAdAvailable(adapter2.getAdInfo().getAdId());
            }

            @Override
            public void onAdShowed() {
                listener.onWindowFocusChanged(canShow());
            }

            @Override
            public void onVideoFinish() {
                listener.onAdPaused(canShow());
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Recorded before the check, so that if onMaxTimeout fires later it reports this
                // ad itself.
                isCascade.set(true);
                // Only report the second ad once the first ad's wait window has passed
                if (loadedSeconds.get() * 1000 >= computeMaxTimeout()) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdSkipped();
            }

            @Override
            public void onAdClosed() {
                listener.onAdResumed(canShow());
            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringBuilder popup = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                popup.append(message);
                // Recorded before forwarding so the failure logic can tell when both ads have
                // failed.
                hasFailed.set(true);
                listener.onAdFailed(message);
            }
        });
        StringBuilder popupWindow2 = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        popupWindow2.append(posId);
        startLoading(this.adapter2);
    }

    /**
     * Restarts both deadlines, dropping any pending ones first. The release deadline fires 10 ms
     * early, so when both budgets are equal onMaxTimeout still runs before onTimeout, and a loaded
     * second ad is reported before the timeout is marked; with a budget of 3000 it fires at 2990
     * ms. A budget of zero or less skips this deadline, but the remote deadline is always posted.
     */
    public void startTimers() {
        cancelTimeouts();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final int secondAdMs = RemoteConfig.getInstance().getTimeoutMs();
        final int loadTimeoutMs = computeMaxTimeout();
        if (loadTimeoutMs > 0) {
            timeoutHandler.postDelayed(() -> onMaxTimeout(loadTimeoutMs), (long) (loadTimeoutMs - 10));
        }
        timeoutHandler.postDelayed(() -> onTimeout(secondAdMs), (long) secondAdMs);
    }

    /**
     * Stops each ad that exists and clears the reference, so calling this again does not stop an
     * ad twice.
     */
    public void destroy() {
        if (this.adapter1 != null) {
            this.adapter1.stop();
            this.adapter1 = null;
        }
        if (this.adapter2 != null) {
            this.adapter2.stop();
            this.adapter2 = null;
        }
    }

    /**
     * Builds the aggregating listener, then starts the first ad and, when posId2 is non-empty, the
     * second. hasSecondAd is set before either load starts, so failure callbacks already know
     * whether to wait for both ads.
     */
    public void load(@NonNull Context context, @NonNull String posId1, @Nullable String posId2, @NonNull ViewGroup container) {
        this.adListener = new AdEventListener() {
            // Set on a click from either ad; clicks are not forwarded to the outer callback.
            public boolean clicked = false;

            // The show, video-finish and close callbacks all end up here, passing the canShow
            // value to the outer callback.
            private void dispatchFocus(boolean focus) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (outerCallback != null) {
                    outerCallback.onAdFocusChanged(focus);
                }
            }

            @Override
            public void onWindowFocusChanged(boolean focus) {
                dispatchFocus(focus);
            }

            // Reached only from the first ad's show-failure callback.
            @Override
            public void onAdClosed() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (outerCallback != null) {
                    outerCallback.onAdClosed();
                }
            }

            // A skipped video is reported outward as a dismissal.
            @Override
            public void onAdSkipped() {
                if (outerCallback != null) {
                    outerCallback.onAdDismissed();
                }
            }

            @Override
            public void onAdPaused(boolean focus) {
                dispatchFocus(focus);
            }

            @Override
            public void onAdResumed(boolean focus) {
                dispatchFocus(focus);
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            // Runs after an ad failure, with that ad's flag already set. With two ads, failure is
            // reported only once both have failed. If the other ad has already loaded, that load
            // is reported at once, and only once. Example: the second ad loaded, then the first
            // fails; isFailed is true and hasFailed false, so the else branch reports loaded
            // without waiting for the release deadline. With one ad, its failure is reported
            // directly.
            @Override
            public void onAdFailed(String message) {
                if (hasSecondAd.get()) {
                    if (isFailed.get() && hasFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringBuilder popup = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        popup.append(message);
                        cancelTimeouts();
                        if (outerCallback != null) {
                            outerCallback.onAdFailed2();
                        }
                    } else if (isShown2.get() || isCascade.get()) {
                        cancelTimeouts();
                        if (outerCallback != null && !isStopped.get()) {
                            outerCallback.onAdLoaded();
                            isStopped.set(true);
                        }
                    }
                } else if (isFailed.get()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringBuilder popup = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    popup.append(message);
                    cancelTimeouts();
                    if (outerCallback != null) {
                        outerCallback.onAdFailed2();
                    }
                }
            }

            // Reports loaded at most once (guarded by isStopped) and never after onTimeout has set
            // isTimedOut. It also cancels pending deadlines, so onTimeout cannot fire afterwards.
            @Override
            public void onAdLoaded() {
                synchronized (lock) {
                    if (!isTimedOut.get()) {
                        cancelTimeouts();
                        if (outerCallback != null && !isStopped.get()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            outerCallback.onAdLoaded();
                            isStopped.set(true);
                        }
                    }
                }
            }
        };
        // TextUtils.isEmpty treats both null and an empty string as no second ad.
        if (!TextUtils.isEmpty(posId2)) {
            this.hasSecondAd.set(true);
        }
        this.loadFirstAd(context, posId1, container, this.adListener);
        if (this.hasSecondAd.get()) {
            this.loadSecondAd(context, posId2, container, this.adListener);
        }
    }

    /**
     * Removes both pending load deadlines; refreshHandler is separate and not affected.
     */
    public void cancelTimeouts() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks the ad to display. It takes the first ad if it loaded, the second if only that one
     * loaded, and when both loaded the one with the higher price, with ties keeping the first.
     * Example: prices 1.5 and 2.0 pick the second.
     */
    public void show(Activity activity) {
        currentAd = null;
        if (isShown2.get()) {
            currentAd = adapter1;
        }
        if (isCascade.get()) {
            if (currentAd == null) {
                currentAd = adapter2;
                StringBuilder append = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                append.append(computeMaxTimeout());
                append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Prefer the second ad when its price is higher
                double p1 = currentAd.getAdInfo().getPrice();
                double p2 = adapter2.getAdInfo().getPrice();
                StringBuilder append = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                append.append(p1);
                append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                append.append(p2);
                if (p2 > p1) {
                    currentAd = adapter2;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        if (currentAd != null) {
            // The picked ad is resumed and bound to the activity before the show timer is armed.
            currentAd.resume();
            currentAd.bindActivity(activity);
            // Stays empty when the ad has no request.
            String adId = "";
            if (currentAd.getRequest() != null) {
                adId = currentAd.getRequest().getPlacementId();
            }
            StringBuilder append2 = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            append2.append(adId);
            // A stored value in seconds; -1 means no timer. Example: 5 stops the ad after 5000 ms.
            // Any earlier timer is removed first, so only one is pending.
            int adShowDuration = RemoteConfig.getInstance().getStoredValue();
            if (adShowDuration != -1) {
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler.postDelayed(() -> onCurrentAdTimeout(adShowDuration), ((long) adShowDuration) * 1000);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // Nothing to show, so any show timer left from an earlier call is removed.
            refreshHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Reads the splash timeout on first use and caches it. If the config itself returns -1, it is
     * read again on every call.
     */
    public int getTimeout() {
        if (cachedTimeout == -1) {
            cachedTimeout = SplashTimeoutConfig.getInstance().getTimeout();
        }
        return cachedTimeout;
    }

    /**
     * Read at dispatch time, so replacing the callback affects all later events.
     */
    public void setOuterCallback(AdDisplayCallback callback) {
        this.outerCallback = callback;
    }

    /**
     * Returns the ad picked by the latest show, or null.
     */
    public AdBase getCurrentAd() {
        return currentAd;
    }

    /**
     * Outer events: onAdFailed2 means every requested ad failed, onAdDismissed comes from a
     * skipped video, and onAdFocusChanged carries the ad's canShow value.
     */
    public interface AdDisplayCallback {
        void onAdClosed();

        void onAdLoaded();

        void onAdFailed2();

        void onAdDismissed();

        void onAdFocusChanged(boolean hasFocus);

        void onAdTimeout();
    }

    /**
     * Internal events that both ads forward into; the boolean passed to the focus-type methods is
     * canShow.
     */
    public interface AdEventListener {
        void onWindowFocusChanged(boolean hasFocus);

        void onAdPaused(boolean canShow);

        void onAdLoaded();

        void onAdFailed(String message);

        void onAdClosed();

        void onAdResumed(boolean canShow);

        void onAdClicked();

        void onAdSkipped();
    }

    /**
     * Config mapped from JSON by fastjson field names. splitUserGroups splits userGroup on a
     * separator and returns null when userGroup is absent.
     */
    public static class AdConfig {
        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "timeout")
        public int timeout;

        public String[] splitUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
