/*
 * Wraps the KsAdSDK reward video flow for the bidding base class. onBidStart waits for the SDK and
 * then requests an ad; the load callback keeps the first ad returned and marks the adapter loaded;
 * showAd attaches an interaction listener and plays the ad in portrait. The playback callbacks
 * pass events to the shared adListener and update the shared record through the static accessors,
 * each of which just reads one field or forwards to one base method. showAd registers cacheKey
 * with AdContainerManager before playback, and the start and error callbacks remove it again.
 * fetchAdData reads the loaded ad, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdapter extends KsBiddingAd {

    /**
     * Built from a prefix, the position type and this instance's hashCode, so two adapters for the
     * same position type normally get different keys in AdContainerManager.
     */
    private String cacheKey;
    /**
     * Holds the single entry that showAd registers under cacheKey through putRule.
     */
    private ArrayList<String> keyList;

    /**
     * Stays null until onRewardVideoAdLoad receives a usable ad; showAd and fetchAdData both
     * depend on it.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdapter(Context context,
                                AbstractAdLoader adLoader,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdListener3 adListener,
                                AdViewModel taskInfoViewModel,
                                String requestId) {
        super(context, adLoader, positionConfigItem, adListener, taskInfoViewModel, requestId);
        // hashCode() is the identity hash unless the base class overrides it, which is what keeps
        // the key tied to this instance.
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{})
                + positionConfigItem.getAdPositionType() + hashCode();
        keyList = new ArrayList<>();
        keyList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Called only from onBidStart once the SDK is ready; the outcome arrives asynchronously
     * through the listener below.
     */
    private void loadRewardVideo() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(
                buildScene().build(),
                new KsLoadManager.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        Logger.error(getLoadErrorLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{})
                                + code + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + msg);
                        // Both failure paths call loadNext before reporting the failure, so the
                        // next step of the base class's loading is set off first.
                        resetAdState(KsRewardVideoAdapter.this);
                        // The failure message joins the SDK error code and message with a
                        // separator, for example code 40003 and message "no fill" become code +
                        // separator + "no fill".
                        reportLoadError(KsRewardVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        Logger.error(getLoadLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad is used; a null list, an empty list or a null first
                        // element all count as a load failure.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            rewardVideoAd = list.get(0);
                            // Any media extras the SDK attaches to the ad are passed to the base
                            // class before it is marked loaded.
                            applyExtras(rewardVideoAd.getMediaExtraInfo());
                            // With no listener the ad is kept but markLoaded is skipped.
                            if (adListener != null) {
                                markLoaded();
                            }
                        } else {
                            clearAdState(KsRewardVideoAdapter.this);
                            reportLoadFailure(KsRewardVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Left empty, so only onRewardVideoAdLoad decides whether the load succeeded.
                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                    }
                }
        );
    }

    /**
     * The static accessors below all return one of three fields (record, logTag or adListener) or
     * forward to one base method, so for example getDismissAdListener and getPageDismissListener
     * return the same object.
     */
    public static ItemRecord getAdTracker(KsRewardVideoAdapter adapter) {
        return adapter.record;
    }

    public static String getLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static KsRewardVideoAd getRewardVideoAd(KsRewardVideoAdapter adapter) {
        return adapter.rewardVideoAd;
    }

    public static AdListener3 getAdListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getLoadErrorLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    /**
     * Returns the ad it was given, so the assignment can be used as an expression.
     */
    public static KsRewardVideoAd setRewardVideoAd(KsRewardVideoAdapter adapter, KsRewardVideoAd ad) {
        adapter.rewardVideoAd = ad;
        return ad;
    }

    public static String getSkipLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static ItemRecord getPlayAdTracker(KsRewardVideoAdapter adapter) {
        return adapter.record;
    }

    public static String getCacheKey(KsRewardVideoAdapter adapter) {
        return adapter.cacheKey;
    }

    public static ItemRecord getStartAdTracker(KsRewardVideoAdapter adapter) {
        return adapter.record;
    }

    /**
     * Does not store the message; it reports it as a show failure through the base class.
     */
    public static void setErrorMessage(KsRewardVideoAdapter adapter, String message) {
        adapter.reportShowFailure(message);
    }

    public static ItemRecord getErrorAdTracker(KsRewardVideoAdapter adapter) {
        return adapter.record;
    }

    public static AdListener3 getEndAdListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    /**
     * Does the same as resetAdState: both only call loadNext.
     */
    public static void clearAdState(KsRewardVideoAdapter adapter) {
        adapter.loadNext();
    }

    public static AdListener3 getLoadAdListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getCloseAdListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getClickLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener3 getDismissAdListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getStartAdListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static ItemRecord getDismissAdTracker(KsRewardVideoAdapter adapter) {
        return adapter.record;
    }

    public static void resetAdState(KsRewardVideoAdapter adapter) {
        adapter.loadNext();
    }

    public static AdListener3 getVideoStartListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getCloseListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getClickListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getVerifyListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getVerifyLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    /**
     * Same effect as reportLoadFailure below; both forward to the base reportLoadFailure.
     */
    public static void reportLoadError(KsRewardVideoAdapter adapter, String message) {
        adapter.reportLoadFailure(message);
    }

    public static AdListener3 getPageDismissListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getPlayEndListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getExtraVerifyLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getErrorLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getRewardLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getStartLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getEndLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getLoadLogTag(KsRewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener3 getSkipListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getSkippedListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static void reportLoadFailure(KsRewardVideoAdapter adapter, String message) {
        adapter.reportLoadFailure(message);
    }

    public static AdListener3 getRewardClickListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getAdClickListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getRewardVerifyListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener3 getPlayListener(KsRewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    /**
     * With no listener nothing happens. An AdListener5 gets only onError with a PageInfo holding
     * the code and message, and the return stops onAdFailed from also firing. Any other listener
     * gets only onAdFailed with the message.
     */
    public void reportPlayError(int code, String message) {
        if (this.adListener != null) {
            if ((this.adListener instanceof AdListener5)) {
                ((AdListener5)this.adListener).onError(new PageInfo(code, message));
                return;
            }
            this.adListener.onAdFailed(message);
        }
    }

    @Override
    public void onBidStart() {
        // The load is deferred until runWhenSdkReady runs the lambda, so a bid started before SDK
        // setup does not call the load manager too early.
        runWhenSdkReady(() -> loadRewardVideo());
    }

    @Override
    public Object fetchAdData()
            throws Throwable {
        // The SDK keeps the AdInfo in a private field, so it is read by reflection
        Field declaredField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField looks only at the runtime class of the ad and not its superclasses. If
        // rewardVideoAd is still null or the field is not found, the call throws, which the
        // Throwable signature allows.
        declaredField.setAccessible(true);
        return (AdInfo)declaredField.get(this.rewardVideoAd);
    }

    @Override
    public void showAd(Activity activity) {
        // If the ad is missing, no longer enabled, or there is no activity, showAd returns
        // silently without reporting anything.
        if ((this.rewardVideoAd != null) && (this.rewardVideoAd.isAdEnable()) && (activity != null)) {
            // The listener is set before showRewardVideoAd so that no playback event is missed.
            this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onVideoPlayError(int code, int extra) {
                    // On a play error the key is removed here, because onVideoPlayStart, which
                    // would normally remove it, may never run.
                    AdContainerManager.getInstance().removeMatchedKey(getCacheKey(KsRewardVideoAdapter.this));
                    Logger.info(getErrorLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{})

                            + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // Reports a show failure with code and extra, then reportPlayError sends the
                    // listener a message built from extra only, so a single play error produces
                    // both reports.
                    setErrorMessage(KsRewardVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    KsRewardVideoAdapter.this.reportPlayError(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.info(getEndLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The null check and the onAdEnd call use different accessors, but both return
                    // adListener.
                    if (getPlayEndListener(KsRewardVideoAdapter.this) != null) {
                        getEndAdListener(KsRewardVideoAdapter.this).onAdEnd();
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    Logger.info(getExtraVerifyLogTag(KsRewardVideoAdapter.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only extra reward type 1 is forwarded, and only to an AdListener5 as an
                    // empty AdVideoInfo; every other type is just logged as a warning.
                    if (extraRewardType == 1) {
                        if (getClickListener(KsRewardVideoAdapter.this) != null) {
                            if (getPlayListener(KsRewardVideoAdapter.this) instanceof AdListener5) {
                                ((AdListener5)getAdListener(KsRewardVideoAdapter.this)).onVideoInfo(new AdVideoInfo());
                            }
                        }
                    } else {
                        Logger.warn(getVerifyLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    Logger.info(getLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getDismissAdListener(KsRewardVideoAdapter.this) != null) {
                        // The record's stationary state is set from the container before
                        // onAdClosing and then onAdClosed, so closing handlers see the updated
                        // record.
                        getDismissAdTracker(KsRewardVideoAdapter.this).setStationary(AdContainerManager.getInstance().isStationary());
                        getCloseAdListener(KsRewardVideoAdapter.this).onAdClosing();
                        getPageDismissListener(KsRewardVideoAdapter.this).onAdClosed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    Logger.info(getRewardLogTag(KsRewardVideoAdapter.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getVerifyListener(KsRewardVideoAdapter.this) != null) {
                        getRewardVerifyListener(KsRewardVideoAdapter.this).onRewardVerify();
                    }
                }

                // Step rewards are ignored; only onRewardVerify forwards a reward.
                @Override
                public void onRewardStepVerify(int stepType, int stepStatus) {

                }

                @Override
                public void onAdClicked() {
                    Logger.info(getClickLogTag(KsRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getAdClickListener(KsRewardVideoAdapter.this) != null) {
                        // As in onPageDismiss, the record gets the container's stationary state
                        // before the listener hears about the click.
                        getAdTracker(KsRewardVideoAdapter.this).setStationary(AdContainerManager.getInstance().isStationary());
                        getRewardClickListener(KsRewardVideoAdapter.this).onAdClicked();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long
                                                     skipTime) {
                    Logger.info(getSkipLogTag(KsRewardVideoAdapter.this),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    // skipTime is not used; the listener only learns that the video was skipped.
                    if (getSkipListener(KsRewardVideoAdapter.this) != null) {
                        getSkippedListener(KsRewardVideoAdapter.this).onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.info(getStartLogTag(KsRewardVideoAdapter.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // setFlagged records whether removeMatchedKey found the key that showAd
                    // registered through putRule. These record updates run even when adListener is
                    // null; only onAdStart below is guarded.
                    getErrorAdTracker(KsRewardVideoAdapter.this).setFlagged(AdContainerManager.getInstance().removeMatchedKey(getCacheKey(KsRewardVideoAdapter.this)));
                    // setEnabled receives the container's duplicate check for the record's
                    // getTitle3 value under a fixed key.
                    getStartAdTracker(KsRewardVideoAdapter.this).setEnabled(AdContainerManager
                            .getInstance().isDuplicate(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), getPlayAdTracker(KsRewardVideoAdapter.this).getTitle3()));
                    if (getVideoStartListener(KsRewardVideoAdapter.this) != null) {
                        getStartAdListener(KsRewardVideoAdapter.this).onAdStart();
                    }
                }
            });
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A muted value of 0, or a missing item, keeps the SDK's default sound. A value of 1
            // turns sound off, because 1 != 1 is false. Any other nonzero value, for example 2,
            // turns sound on.
            int soundMode = item != null ? item.getMuted() : 0;
            if (soundMode != 0) {
                config.setVideoSoundEnable(1 != soundMode);
            }
            // The rule must be in place before playback starts so that the start and error
            // callbacks have a key to remove.
            AdContainerManager.getInstance().putRule(this.cacheKey, this.keyList);
            this.rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }

    @Override
    public boolean isReady() {
        // Always true, whether or not rewardVideoAd has loaded; showAd's own null and isAdEnable
        // checks are what stop playback of a missing ad.
        return true;
    }

    /**
     * Always true.
     */
    public boolean needsPreload() {
        return true;
    }

}
