/*
 * Adapts a full-screen UnifiedInterstitialAD from the com.qq.e SDK to the RewardVideoAdBase
 * bidding lifecycle. onBidStart builds an SDK listener and, when an Activity is available, creates
 * and loads the ad. On a successful receive the listener records price and extras, marks the ad
 * loaded and attaches a media listener; on no fill it calls loadNext and reports the failure.
 * Exposure, click, close and video-complete events are forwarded to the inherited adListener only
 * when it is non-null. Later calls such as showAd, onBidReady, reportLoss, readPrivateJson and
 * destroy all act on the interstitialAD field that onBidStart assigns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Each onBidStart call assigns a new SDK ad to interstitialAD, so every later call works on the
 * most recent one.
 */
public class InterstitialAdWrapper extends RewardVideoAdBase {

    /**
     * Assigned only in onBidStart's else branch, so it stays null when no Activity was found or
     * before any bid starts.
     */
    private UnifiedInterstitialAD interstitialAD;

    public InterstitialAdWrapper(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem positionConfig, AdListener3 listener, AdViewModel adViewModel, String adId) {
        super(context, abstractAdLoader, positionConfig, listener, adViewModel, adId);
    }

    /**
     * These static accessors let the anonymous SDK listeners reach the wrapper's state. Every
     * listener getter returns the same inherited adListener, so each paired check and call in a
     * callback reads one value.
     */
    public static AdListener3 getLoadedListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getClosedCheckListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getLoadListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getVideoCompleteCheckListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    /**
     * resetAd and reportFailure let onNoAD reach loadNext and reportLoadFailure on the outer
     * instance.
     */
    public static void resetAd(InterstitialAdWrapper wrapper) {
        wrapper.loadNext();
    }

    /**
     * Writes loadSucceeded and returns the value it was given, so a caller can use it inline.
     */
    public static boolean setLoaded(InterstitialAdWrapper wrapper, boolean loaded) {
        wrapper.loadSucceeded = loaded;
        return loaded;
    }

    public static AdListener3 getClickListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getExposedListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getVideoCompleteListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getClickedCheckListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getExposureCallback(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static UnifiedInterstitialAD getInterstitialAD(InterstitialAdWrapper wrapper) {
        return wrapper.interstitialAD;
    }

    public static void reportFailure(InterstitialAdWrapper wrapper, String message) {
        wrapper.reportLoadFailure(message);
    }

    public static AdListener3 getCloseCallback(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdListener3 getClosedListener(InterstitialAdWrapper wrapper) {
        return wrapper.adListener;
    }

    @Override
    public void onBidStart() {
        // The listener is built before the Activity check but is passed to the SDK only when an
        // Activity exists, so none of its callbacks fire on the failure path.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis();
                // Price and extras are read from the SDK ad before markLoaded is called, so both
                // are already set when the loaded state is recorded.
                updatePrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyExtras(interstitialAD.getExtraInfo());
                markLoaded();
                // The media listener is attached only after an ad is received. Its callbacks log
                // video events, and onVideoComplete is the only one that forwards to adListener.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getVideoCompleteCheckListener(InterstitialAdWrapper.this) != null) {
                            getVideoCompleteListener(InterstitialAdWrapper.this).onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long costTime = System.currentTimeMillis() - cost;
                if (costTime > 1702374548067L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                sendTrackingUrl("", 0, 3);
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // On no fill, loadNext runs before the failure is reported. The reported text
                // joins the error code and the error message with a separator.
                resetAd(InterstitialAdWrapper.this);
                reportFailure(InterstitialAdWrapper.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure reaches adListener only when it is non-null, and the same holds for the
                // click and close callbacks below.
                if (getExposedListener(InterstitialAdWrapper.this) != null) {
                    getExposureCallback(InterstitialAdWrapper.this).onExposure();
                }
            }

            @Override
            public void onADClicked() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickedCheckListener(InterstitialAdWrapper.this) != null) {
                    getClickListener(InterstitialAdWrapper.this).onAdClicked();
                }
            }

            // Leaving the app and the render success and failure events are received but do
            // nothing here.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing forwards two events in a fixed order, onAdClosing and then onAdClosed,
                // both under one null check.
                if (getClosedCheckListener(InterstitialAdWrapper.this) != null) {
                    getCloseCallback(InterstitialAdWrapper.this).onAdClosing();
                    getClosedListener(InterstitialAdWrapper.this).onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        Activity activity = getActivity();
        // Without an Activity no SDK ad can be created. The wrapper logs the message, calls
        // loadNext, reports the same message as a load failure and, if the app config enables
        // toasts, shows it together with positionId.
        if (activity == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(logTag, message);
            loadNext();
            reportLoadFailure(message);
            if (AppBootstrap2.getAppConfig().isToastEnabled()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // TextUtils.isEmpty is true for both null and an empty string. In either case the
            // three-argument constructor is used; otherwise the five-argument form passes null
            // together with sourceId.
            if (TextUtils.isEmpty(sourceId)) {
                interstitialAD = new UnifiedInterstitialAD(activity, adId, adListener);
            } else {
                interstitialAD = new UnifiedInterstitialAD(activity, adId, adListener, null, sourceId);
            }
            // Loading is started here, and its outcome arrives through the adListener callbacks
            // built above.
            interstitialAD.loadFullScreenAD();
        }

    }

    @Override
    public void onBidReady() {
        // The win notification carries priceCents. It is skipped when no SDK ad was ever created.
        LiteAbstractAD ad = interstitialAD;
        if (ad != null) {
            ad.sendWinNotification(priceCents);
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Any reflection failure in readPrivateJson propagates to the caller as a Throwable.
        return readPrivateJson();
    }

    @Override
    public void destroy() {
        // The base class is destroyed first, and then the SDK ad is released if one exists.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    /**
     * Each step reads one named field from the object the previous step returned. The first lookup
     * uses the grandparent class of the SDK ad, and the last lookup uses the superclass of the
     * innermost object. interstitialAD and every intermediate value must be non-null, or a
     * NullPointerException is thrown.
     */
    public JSONObject readPrivateJson() throws Throwable {
        // Walks a chain of private fields inside the SDK object down to the raw JSON
        Object baseField = ReflectUtils2.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedField = ReflectUtils2.getFieldValue(baseField, baseField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deeperField = ReflectUtils2.getFieldValue(nestedField, nestedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innermostField = ReflectUtils2.getFieldValue(deeperField, deeperField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(innermostField, innermostField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        // When no SDK ad exists, nothing is shown.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isReady() {
        // Returns true whether or not a load has happened.
        return true;
    }

    @Override
    public void reportLoss(String s, int i) {
        // The loss is forwarded only when an SDK ad exists. The call passes i first, then the
        // constant 1, then s, and it logs the source's ad id and this wrapper's adId beforehand.
        if (interstitialAD != null) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            interstitialAD.sendLossNotification(i, 1, s);
        }
    }

    @Override
    public boolean alwaysNotifyLoss() {
        // Returns true for every instance, whatever its load state.
        return true;
    }
}
