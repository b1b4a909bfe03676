/*
 * Loads one native feed ad through the Baidu mobile ads SDK and, once it arrives, wraps the first
 * response in a BaiduNativeAd3 presenter that showAd renders. loadAd gives the manager the app sid
 * from the app config and starts an asynchronous request. Its listener either stores the response,
 * sets the eCPM when isCompleted() holds and calls markLoaded, or records an error with
 * reportLoadFailure and calls loadNext. Bidding results go back to the SDK on the stored response:
 * biddingSuccess when the ad is shown, biddingFail from onBidLoss. The public static helpers read
 * and write this instance's fields for the anonymous listener classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAd extends EcpmAdLoader {
    /**
     * Built once in the constructor from adId, after the superclass constructor has run. Every
     * loadAd call reuses this same manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, then holds its first element. onBidLoss
     * and onAdShown check it for null before using it. The bidding calls and fetchAdData all read
     * this field.
     */
    private NativeResponse nativeResponse;

    /**
     * All arguments go to EcpmAdLoader unchanged. Only the manager is created here, keyed by the
     * adId the superclass holds.
     */
    public BaiduNativeFeedAd(Context context, AbstractAdLoader adLoader, PositionConfigBean.PositionConfigItem configItem, AdListener3 callback, AdViewModel adModel, String slotId) {
        super(context, adLoader, configItem, callback, adModel, slotId);
        this.nativeManager = new BaiduNativeManager(context, this.adId);
    }

    @Override
    public void loadAd() {
        // Each load builds fresh request parameters. The manager's app sid is reset on every call,
        // so a changed app config takes effect on the next load.
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder requestParametersBuilder = buildRequestParameters();
        final RequestParameters build = requestParametersBuilder.build();
        String baiduAppId = AppBootstrap2.getAppConfig().getExpressId();
        // The sid is set before loadFeedAd, so it is already on the manager when the request is
        // issued.
        this.nativeManager.setAppSid(baiduAppId);
        // The result arrives later through this listener, not as a return value. Each callback
        // reaches this instance's fields through the static helpers below.
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNoAd(int errorCode, String message) {
                // errMsg joins the SDK error code and message into one string. reportLoadFailure
                // records that string first, and loadNext runs only afterwards, so the failure is
                // stored before the load moves on.
                long currentTimeMillis2 = System.currentTimeMillis();
                final String errMsg = errorCode + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
                Logger.error(BaiduNativeFeedAd.getNoAdTag(BaiduNativeFeedAd.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                BaiduNativeFeedAd.setNoAdError(BaiduNativeFeedAd.this, errMsg);
                // Calls loadNext. This is the same step taken on an empty result and on
                // onNativeFail.
                BaiduNativeFeedAd.dispatchNoAdFailure(BaiduNativeFeedAd.this);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548201L) {
                    System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> feeds) {
                // When several responses arrive, only the first is kept. A null or empty list
                // skips to the empty-load branch further down.
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.info(BaiduNativeFeedAd.getNativeTag(BaiduNativeFeedAd.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                if (feeds != null && feeds.size() != 0) {
                    BaiduNativeFeedAd.setNativeResponse(BaiduNativeFeedAd.this, feeds.get(0));
                    // The eCPM is stored only when isCompleted() is true. parsePrice turns the
                    // SDK's ECPM level string into a double, and setEcpm stores it. Otherwise the
                    // price is left unchanged.
                    if (BaiduNativeFeedAd.this.isCompleted()) {
                        double ecpmPrice = BaiduNativeFeedAd.this.parsePrice(BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                        BaiduNativeFeedAd.reportEcpmLevel(BaiduNativeFeedAd.this, Double.valueOf(ecpmPrice));
                    }
                    // The presenter gets the load-time context, the stored response and
                    // adListener. It is kept in nativeAdData, which showAd later configures and
                    // renders.
                    BaiduNativeFeedAd.setAdPresenter(BaiduNativeFeedAd.this, new BaiduNativeAd3(BaiduNativeFeedAd.getContext(BaiduNativeFeedAd.this), BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this), BaiduNativeFeedAd.getPresenterListener(BaiduNativeFeedAd.this)));
                    // markLoaded runs only after both the response and the presenter are stored.
                    // Anything that reacts to the loaded state can therefore already read them.
                    BaiduNativeFeedAd.this.markLoaded();
                    if (BaiduNativeFeedAd.getCallback(BaiduNativeFeedAd.this) == null) {
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1702374548201L) {
                            System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis4 > 1702374548201L) {
                        System.out.println(currentTimeMillis4 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // This branch covers a null or empty list. It records an error through
                // reportLoadFailure and then calls loadNext, with no presenter created and
                // nativeResponse left unchanged.
                BaiduNativeFeedAd.setEmptyLoadError(BaiduNativeFeedAd.this, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                BaiduNativeFeedAd.dispatchLoadEmpty(BaiduNativeFeedAd.this);
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis5 > 1702374548201L) {
                    System.out.println(currentTimeMillis5 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A finished video download is only logged. Load state, presenter and callbacks
                // are not touched.
                Logger.info(BaiduNativeFeedAd.getVideoSuccessTag(BaiduNativeFeedAd.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548201L) {
                    System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page triggers nothing beyond the timing lines.
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548201L) {
                    System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The message is built the same way as in onNoAd. The log uses getLogTag, and
                // failure goes through setNativeFailError and dispatchNativeFailure, which again
                // means reportLoadFailure followed by loadNext.
                final String errMsg = errorCode + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
                Logger.error(BaiduNativeFeedAd.getLogTag(BaiduNativeFeedAd.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                BaiduNativeFeedAd.setNativeFailError(BaiduNativeFeedAd.this, errMsg);
                BaiduNativeFeedAd.dispatchNativeFailure(BaiduNativeFeedAd.this);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548201L) {
                    System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A failed video download is only logged. Unlike onNoAd and onNativeFail it
                // neither records a load failure nor calls loadNext, so an ad that already loaded
                // stays loaded.
                Logger.error(BaiduNativeFeedAd.getVideoFailTag(BaiduNativeFeedAd.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548201L) {
                    System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548192L) {
            System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Expects a completed load. If nativeAdData is still null, the listener setup is skipped
        // and renderAd is still called.
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAdData != null) {
            // Only a BaiduNativeAd3 presenter has its context replaced by the showing Activity. A
            // presenter of another type keeps the context it was built with.
            if (this.nativeAdData instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) this.nativeAdData).setContext(activity);
            }
            // The listener passed on wraps adListener, with null as the second argument. Every
            // event therefore still reaches the original listener, and onAdShown adds the bidding
            // report on top.
            this.nativeAdData.setListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdShown() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // super.onAdShown() runs first, so the wrapped listener learns of the show
                    // before any bidding result is sent to the SDK.
                    super.onAdShown();
                    // Report the winning bid once the ad is actually shown
                    if (BaiduNativeFeedAd.this.isCompleted() && BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this) != null) {
                        Logger.debug(BaiduNativeFeedAd.getPendingTag(BaiduNativeFeedAd.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.getRequestConfig().getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.getSlotId(BaiduNativeFeedAd.this) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                        // The winning price reported is this response's own ECPM level. It is sent
                        // only when isCompleted() holds and a response exists.
                        BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).biddingSuccess(BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1702374548192L) {
                        System.out.println(currentTimeMillis3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not a presenter was configured above.
        renderAd();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader adLoaderWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handling always runs. The SDK hears of the loss only if a response was
        // actually received, so a load that never succeeded sends nothing.
        super.onBidLoss(adLoaderWrapper);
        if (this.nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap params = buildPriceParams(adLoaderWrapper);
            Logger.debug(this.logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getRequestConfig().getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + this.adId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + priceStatus + StringCipher.decrypt(new byte[]{}, new byte[]{}) + params.toString());
            // biddingFail gets the status from getPriceStatus and the map buildPriceParams builds
            // from the winner. The same values are logged just before, together with the request
            // ad id and this slot id.
            this.nativeResponse.biddingFail(priceStatus, params);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isValid = super.isValid();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(this.nativeResponse).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Used by onNoAd. It only records the message through reportLoadFailure. Moving on is left to
     * dispatchNoAdFailure, which is called separately and afterwards.
     */
    public static void setNoAdError(BaiduNativeFeedAd feedAd, String errMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.reportLoadFailure(errMsg);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adId, the slot id the manager was created with. onAdShown logs it next to the
     * request config's ad id.
     */
    public static String getSlotId(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.adId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * This getter and getNoAdTag, getVideoFailTag, getNativeTag, getPendingTag and
     * getVideoSuccessTag all return the same logTag field. They differ only in which callback uses
     * them.
     */
    public static String getLogTag(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. getPresenterListener and getLoadCallback return the same field.
     */
    public static AdListener3 getCallback(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adCallback = feedAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns the stored response. Before a successful load this is null, and callers such as
     * onAdShown check for that.
     */
    public static NativeResponse getNativeResponse(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = feedAd.nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Overwrites the stored response and returns the value it was given. A second successful load
     * replaces the first response.
     */
    public static NativeResponse setNativeResponse(BaiduNativeFeedAd feedAd, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.nativeResponse = nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Passes the parsed price to setEcpm. onNativeLoad calls it only when isCompleted() is true.
     */
    public static void reportEcpmLevel(BaiduNativeFeedAd feedAd, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.setEcpm(d);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls loadNext. It is meant to follow setNoAdError so that the error is already recorded
     * when the load moves on.
     */
    public static void dispatchNoAdFailure(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNoAdTag(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getVideoFailTag(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getNativeTag(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies the listener the presenter is built with in onNativeLoad. It is the same adListener
     * that showAd's wrapper passes events to.
     */
    public static AdListener3 getPresenterListener(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adCallback = feedAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Records onNativeFail's message through reportLoadFailure. dispatchNativeFailure then calls
     * loadNext.
     */
    public static void setNativeFailError(BaiduNativeFeedAd feedAd, String errMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.reportLoadFailure(errMsg);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the empty-list error through reportLoadFailure. dispatchLoadEmpty is called right
     * after it.
     */
    public static void setEmptyLoadError(BaiduNativeFeedAd feedAd, String errMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.reportLoadFailure(errMsg);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPendingTag(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getLoadCallback(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adCallback = feedAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Calls loadNext after an empty result. It does the same as dispatchNoAdFailure and
     * dispatchNativeFailure.
     */
    public static void dispatchLoadEmpty(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoSuccessTag(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = feedAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the context given at construction. The presenter is built with it, and showAd may
     * later swap in the Activity.
     */
    public static Context getContext(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = feedAd.context;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Calls loadNext after onNativeFail has recorded its error.
     */
    public static void dispatchNativeFailure(BaiduNativeFeedAd feedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes nativeAdData, which showAd reads, and returns its argument. A new successful load
     * replaces any earlier presenter.
     */
    public static NativeAdBase setAdPresenter(BaiduNativeFeedAd feedAd, NativeAdBase nativeAdBase) {
        long currentTimeMillis = System.currentTimeMillis();
        feedAd.nativeAdData = nativeAdBase;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548192L) {
            System.out.println(currentTimeMillis2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return nativeAdBase;
    }
}
