/*
 * Requests one interstitial ad from the ad SDK's load manager once bidding starts, keeps the first
 * ad it returns, and later shows that ad in a given Activity. Control runs from onBidStart through
 * runWhenSdkReady into requestAd, whose listener handles the outcome: an error or an empty result
 * calls loadNext and then reportLoadFailure, while a success stores the ad, applies its media
 * extras, attaches an interaction listener that forwards click, show, dismiss and skip events to
 * the inherited adListener, and calls markLoaded. The static helpers only read or write this
 * instance's logTag, adListener, interstitialAd and interactionListener fields on behalf of the
 * anonymous listeners. showAd and fetchAdData both depend on interstitialAd, which stays null
 * until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adds two fields to the bidding base class. Both are written only inside the successful-load
 * callback, through the static setters. The base class supplies the context, position item,
 * adListener and logTag.
 */
public class KsInterstitialLoader extends KsBiddingAd {
    /**
     * Built in onInterstitialAdLoad and attached to the ad right away. showAd attaches it again
     * just before showing. It stays null until a load succeeds.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * The first ad of the list from the latest successful load. It stays null after an error or an
     * empty result. showAd returns early while it is null, and fetchAdData reads its template from
     * it.
     */
    private KsInterstitialAd interstitialAd;

    /**
     * Adds no state of its own. Every argument goes unchanged to KsBiddingAd, which owns the
     * listener, position item and log tag used below.
     */
    public KsInterstitialLoader(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener3, AdViewModel adViewModel, String str) {
        super(context, abstractAdLoader, positionConfigItem, adListener3, adViewModel, str);
    }

    /**
     * Builds the request from buildScene() and hands it to the load manager. The outcome is not
     * returned. It arrives only through the listener below, which decides between the failure path
     * and the success path and stores the ad on success.
     */
    private void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.error(KsInterstitialLoader.getErrorLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // loadNext runs before the failure is reported, so whatever loadNext starts is
                // already under way when reportLoadFailure receives this loader's error text.
                KsInterstitialLoader.releaseAd(KsInterstitialLoader.this);
                KsInterstitialLoader.reportFailure(KsInterstitialLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548156L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(KsInterstitialLoader.getLoadLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list counts as a failure, not as a success with nothing to show.
                // It calls loadNext and reportLoadFailure like onError, and leaves interstitialAd
                // unset, so showAd later returns without doing anything.
                if (list == null || list.size() == 0) {
                    KsInterstitialLoader.releaseNoAd(KsInterstitialLoader.this);
                    KsInterstitialLoader.reportNoAd(KsInterstitialLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1702374548156L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only index 0 is kept. If the SDK returns three ads, the other two are dropped
                // and never shown or reported.
                KsInterstitialLoader.setInterstitialAd(KsInterstitialLoader.this, list.get(0));
                // Runs right after the ad is stored, because getInterstitialAd reads the field
                // that the previous line has just set. The ad's media extra info is passed to the
                // base class's applyExtras.
                KsInterstitialLoader.this.applyExtras(KsInterstitialLoader.getInterstitialAd(KsInterstitialLoader.this).getMediaExtraInfo());
                // The listener is kept in a field, not just passed to the ad, so that showAd can
                // attach the same instance again before showing.
                KsInterstitialLoader.setInteractionListener(KsInterstitialLoader.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getClickLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialLoader.getClickGuard(KsInterstitialLoader.this) != null) {
                            KsInterstitialLoader.getClickCallback(KsInterstitialLoader.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getCloseLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getShowLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialLoader.getShowGuard(KsInterstitialLoader.this) != null) {
                            KsInterstitialLoader.getShowCallback(KsInterstitialLoader.this).onAdShow();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getDismissLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialLoader.getDismissGuard(KsInterstitialLoader.this) != null) {
                            KsInterstitialLoader.getDismissCallback(KsInterstitialLoader.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getSkipLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialLoader.getSkipGuard(KsInterstitialLoader.this) != null) {
                            KsInterstitialLoader.getSkipCallback(KsInterstitialLoader.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getVideoEndLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i2) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getVideoErrorLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(KsInterstitialLoader.getVideoStartLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548156L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                KsInterstitialAd interstitialAd = KsInterstitialLoader.getInterstitialAd(KsInterstitialLoader.this);
                // The listener is attached as soon as the ad is loaded, so events that fire before
                // showAd still reach the forwarding code above.
                interstitialAd.setAdInteractionListener(KsInterstitialLoader.getInteractionListener(KsInterstitialLoader.this));
                // markLoaded is called only when adListener is set. With a null adListener the ad
                // is stored and its listener attached, but it is never marked as loaded.
                if (KsInterstitialLoader.getLoadGuard(KsInterstitialLoader.this) != null) {
                    KsInterstitialLoader.this.markLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1702374548156L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(KsInterstitialLoader.getResultLogTag(KsInterstitialLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548156L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This getter and each of the other log-tag getters below return the same inherited logTag
     * field. The different names do not select different tags: every log line in this class uses
     * one tag.
     */
    public static String getErrorLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String errorLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorLogTag;
    }

    /**
     * Returns logTag unchanged, the same value as getErrorLogTag.
     */
    public static String getResultLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String resultLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultLogTag;
    }

    /**
     * Returns logTag unchanged, the same value as the other tag getters.
     */
    public static String getLoadLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String loadLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadLogTag;
    }

    /**
     * Stores the ad and returns the value it was given, the way a Java assignment expression
     * yields its value. The load callback ignores the return value.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialLoader ksInterstitialLoader, KsInterstitialAd ksInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialLoader.interstitialAd = ksInterstitialAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksInterstitialAd;
    }

    /**
     * Only calls loadNext. It does the same as releaseNoAd. The error path uses this one and the
     * empty-list path uses releaseNoAd.
     */
    public static void releaseAd(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialLoader.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the joined code and message to reportLoadFailure unchanged. For example, code 40003
     * with message "no fill" becomes the digits, then the decoded separator, then the message.
     */
    public static void reportFailure(KsInterstitialLoader ksInterstitialLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialLoader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the listener and returns it unchanged. The caller ignores the result and reads the
     * field back with getInteractionListener.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialLoader ksInterstitialLoader, KsInterstitialAd.AdInteractionListener adInteractionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialLoader.interactionListener = adInteractionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Returns the stored ad, or null before any successful load. The load callback calls it only
     * after setInterstitialAd, so there it is not null.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        KsInterstitialAd interstitialAd2 = ksInterstitialLoader.interstitialAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAd2;
    }

    /**
     * Returns the stored listener. It is null until onInterstitialAdLoad has run its setter.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener interactionListener2 = ksInterstitialLoader.interactionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener2;
    }

    /**
     * Returns the inherited adListener. The load callback uses it only as a null check before
     * markLoaded.
     */
    public static AdListener3 getLoadGuard(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 loadGuard = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadGuard;
    }

    /**
     * Reads the same adListener field as getLoadGuard, so the guard and the callback can never
     * point at different objects.
     */
    public static AdListener3 getLoadCallback(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 loadCallback = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadCallback;
    }

    /**
     * Only calls loadNext. It is the empty-list counterpart of releaseAd and has the same effect.
     */
    public static void releaseNoAd(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialLoader.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls reportLoadFailure with the text it is given, the same way as reportFailure. The
     * empty-list path passes only the decoded message and no error code.
     */
    public static void reportNoAd(KsInterstitialLoader ksInterstitialLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksInterstitialLoader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, like the other tag getters.
     */
    public static String getClickLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String clickLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickLogTag;
    }

    /**
     * The click guard. It returns adListener so the click callback can skip forwarding when it is
     * null.
     */
    public static AdListener3 getClickGuard(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 clickGuard = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickGuard;
    }

    /**
     * Returns the same adListener the guard has just checked, so the call on it runs only after a
     * non-null check of the same field.
     */
    public static AdListener3 getClickCallback(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 clickCallback = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickCallback;
    }

    /**
     * Returns logTag for the onAdClosed log line.
     */
    public static String getCloseLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String closeLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeLogTag;
    }

    /**
     * Returns logTag for the onAdShow log line.
     */
    public static String getShowLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String showLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showLogTag;
    }

    /**
     * The show guard. It returns adListener so onAdShow is forwarded only when the listener
     * exists.
     */
    public static AdListener3 getShowGuard(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 showGuard = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showGuard;
    }

    /**
     * Returns adListener for the onAdShow call, the same object as getShowGuard.
     */
    public static AdListener3 getShowCallback(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 showCallback = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showCallback;
    }

    /**
     * Returns logTag for the page-dismiss log line.
     */
    public static String getDismissLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String dismissLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dismissLogTag;
    }

    /**
     * The dismiss guard. It returns adListener, which is checked for null before onAdClosed is
     * forwarded.
     */
    public static AdListener3 getDismissGuard(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 dismissGuard = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dismissGuard;
    }

    /**
     * Returns adListener, on which onPageDismiss calls onAdClosed.
     */
    public static AdListener3 getDismissCallback(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 dismissCallback = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dismissCallback;
    }

    /**
     * Returns logTag for the skip log line.
     */
    public static String getSkipLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String skipLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skipLogTag;
    }

    /**
     * The skip guard. It returns adListener, which is checked before onSkippedVideo is forwarded.
     */
    public static AdListener3 getSkipGuard(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 skipGuard = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skipGuard;
    }

    /**
     * Returns adListener, on which onSkippedAd calls onSkippedVideo.
     */
    public static AdListener3 getSkipCallback(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 skipCallback = ksInterstitialLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skipCallback;
    }

    /**
     * Returns logTag for the video-end log line.
     */
    public static String getVideoEndLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String videoEndLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoEndLogTag;
    }

    /**
     * Returns logTag for the video-error log line.
     */
    public static String getVideoErrorLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String videoErrorLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoErrorLogTag;
    }

    /**
     * Returns logTag for the video-start log line.
     */
    public static String getVideoStartLogTag(KsInterstitialLoader ksInterstitialLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String videoStartLogTag = ksInterstitialLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoStartLogTag;
    }

    @Override
    public void onBidStart() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(() -> requestAd());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps its ad template in a private field, so it is read through reflection
        Field declaredField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so setAccessible(true) is needed before get; otherwise
        // reflection would throw IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.interstitialAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList leaves adInfo null. Only the first entry is
        // returned. For example, a template with two AdInfo entries yields the one at index 0.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd == null || activity == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548156L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Starts from the builder's default config. The sound setting below changes it only when
        // the position item asks for it.
        KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
        // Attaches the stored listener again before showing, so the events during display go to
        // the forwarding callbacks even if another listener was set on the ad in between.
        this.interstitialAd.setAdInteractionListener(this.interactionListener);
        // Reads the mute flag from the position item. A missing item counts as 0, which leaves the
        // sound setting at the builder default.
        int i = item != null ? item.getMuted() : 0;
        // Maps the flag to sound: 1 gives setVideoSoundEnable(false), so the video plays muted.
        // Any other non-zero value, such as 2, gives setVideoSoundEnable(true). 0 skips the call.
        if (i != 0) {
            boolean z = false;
            if (i == 1) {
                z = true;
            }
            build.setVideoSoundEnable(!z);
        }
        // Hands the activity and the prepared config to the SDK to display the ad. This runs only
        // after the null checks above have passed.
        this.interstitialAd.showInterstitialAd(activity, build);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548156L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548156L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
