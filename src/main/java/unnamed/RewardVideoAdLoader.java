/*
 * Wraps the SDK's RewardVideoAd in the EcpmAdLoader lifecycle. loadAd creates and configures the
 * SDK object with a listener and starts the request, showAd plays the result, and onBidLoss
 * reports a lost auction back to the SDK. The anonymous listener built in loadAd turns SDK
 * callbacks into calls on the shared adListener, price updates and load-state changes, and it
 * reaches loader state through the static helpers declared above it. A load failure or a download
 * failure first reports the error and then calls loadNext, while a successful video download may
 * store the eCPM price and then marks the loader loaded. The private rewardAd field is used by all
 * of these paths and stays null until loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Ad loader whose state is the inherited context, adId, logTag and adListener plus its own
 * rewardAd. It reports its source type as FULL_VIDEO, and it relies on EcpmAdLoader for loadNext,
 * reportLoadFailure, setEcpm, markLoaded and the price helpers.
 */
public class RewardVideoAdLoader extends EcpmAdLoader {

    /**
     * SDK ad object assigned by loadAd and read by showAd, onBidLoss, fetchAdData and the listener
     * callbacks. It is null before the first loadAd, and each later loadAd replaces it with a new
     * instance.
     */
    private RewardVideoAd rewardAd;

    /**
     * Passes every argument unchanged to EcpmAdLoader and does no work of its own, so no request
     * is made until loadAd is called.
     */
    public RewardVideoAdLoader(Context context,
                               AbstractAdLoader requestConfig,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdListener3 adListener,
                               AdViewModel containerHolder,
                               String adLoadKey) {
        super(context, requestConfig, positionConfigItem, adListener, containerHolder, adLoadKey);
    }

    /**
     * Called by onAdFailed after reportLoadError, so the failure is already recorded when loadNext
     * starts the next attempt.
     */
    public static void reloadAfterFailure(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole effect of this helper is this one call on the given loader.
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed-time check; the threshold is far beyond any real run time
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag getters such as this one return loader.logTag. getShowBidTag, getSkipTag, getLoadedTag
     * and the other tag getters below read the same field, so every listener log line carries the
     * same tag.
     */
    public static String getCloseTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Called by onVideoDownloadFailed. It makes the same loadNext call as reloadAfterFailure,
     * after reportDownloadError has run.
     */
    public static void reloadAfterDownloadFailure(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getShowBidTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Listener getters such as this one return loader.adListener. Each callback pairs two of them,
     * one for the null check and one for the call. Both read the same field, so the check guards
     * the call that follows it.
     */
    public static AdListener3 getListenerForClose(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSkipTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getClickListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the private rewardAd so the listener can read its eCPM level and report bidding
     * results on it.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the field as it is at call time. Inside a callback this is the instance built by
        // the most recent loadAd.
        RewardVideoAd rewardAd = loader.rewardAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardAd;
    }

    public static AdListener3 getListenerForCompletion(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getShowTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getListenerForShow(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getListenerForLoad(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getDownloadSuccessTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getSkipListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getDownloadFailTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Forwards the SDK error message s unchanged to reportLoadFailure. onAdFailed calls this
     * before reloadAfterFailure.
     */
    public static void reportLoadError(RewardVideoAdLoader loader, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportLoadFailure(s);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadedTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getCloseListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Makes the same reportLoadFailure call as reportLoadError. It is used by
     * onVideoDownloadFailed, which has no SDK message and passes a fixed string from
     * StringDecoder.
     */
    public static void reportDownloadError(RewardVideoAdLoader loader, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportLoadFailure(s);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 getShowListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getListenerForClick(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getListenerForSkip(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getCompletionTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the inherited adId. loadAd passes the same value to the RewardVideoAd constructor,
     * and the show-time bidding log prints it.
     */
    public static String getCodeId(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = loader.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener3 getLoadListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getClickTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getCompletionListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getFailTag(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Stores the price through setEcpm. The Double parameter receives the double from parsePrice
     * by autoboxing.
     */
    public static void applyEcpmPrice(RewardVideoAdLoader loader, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setEcpm(price);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new RewardVideoAd for adId with the listener below and applies all settings before
     * load is called, so the request carries them. Calling it again replaces rewardAd with a fresh
     * instance, and callbacks still pending on the old instance then read the new one through
     * getRewardVideoAd.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The callbacks read loader state through the static helpers, passing
        // RewardVideoAdLoader.this, and the last constructor argument is passed as false.
        rewardAd = new RewardVideoAd(context, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getShowTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The show is forwarded to onAdShowed only when a listener is set. With no
                // listener, the callback only logs.
                if (getListenerForShow(RewardVideoAdLoader.this) != null) {
                    getShowListener(RewardVideoAdLoader.this).onAdShowed();
                }
                // At show time the ad is reported to the SDK as the auction winner. The ad's own
                // eCPM level is passed as the winning price, and this step is skipped when
                // rewardAd is null.
                if (getRewardVideoAd(RewardVideoAdLoader.this) != null) {
                    Logger.debug(getShowBidTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + RewardVideoAdLoader.this.getAdSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(RewardVideoAdLoader.this)
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel());
                    // getECPMLevel is read twice, once for the log above and once here. Both reads
                    // come from the same rewardAd.
                    getRewardVideoAd(RewardVideoAdLoader.this).biddingSuccess(getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getClickTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click is forwarded to onAdClicked only when a listener is set.
                if (getListenerForClick(RewardVideoAdLoader.this) != null) {
                    getClickListener(RewardVideoAdLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getCloseTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The close is forwarded to onAdClosed only when a listener is set.
                if (getListenerForClose(RewardVideoAdLoader.this) != null) {
                    getCloseListener(RewardVideoAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The SDK message s is logged at error level and appended to a fixed prefix.
                Logger.error(getFailTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is reported before reloadAfterFailure calls loadNext. The report
                // therefore always precedes the next attempt, even if loadNext completes
                // synchronously.
                reportLoadError(RewardVideoAdLoader.this, s);
                reloadAfterFailure(RewardVideoAdLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                // This callback only logs. The loader is marked loaded only in
                // onVideoDownloadSuccess, so code waiting on markLoaded does not see this event.
                Logger.info(getLoadedTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getCompletionTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onVideoFinish is forwarded only when a listener is set.
                if (getListenerForCompletion(RewardVideoAdLoader.this) != null) {
                    getCompletionListener(RewardVideoAdLoader.this).onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getSkipTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The skip is forwarded to onSkippedVideo only when a listener is set.
                if (getListenerForSkip(RewardVideoAdLoader.this) != null) {
                    getSkipListener(RewardVideoAdLoader.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getDownloadSuccessTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed from the SDK's eCPM level string and stored only when
                // isCompleted() returns true. Otherwise the previously stored eCPM stays
                // unchanged.
                if (isCompleted()) {
                    // This reads rewardAd without a null check. By the time the SDK delivers this
                    // callback, loadAd has already assigned the field.
                    double price = parsePrice(getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel());
                    applyEcpmPrice(RewardVideoAdLoader.this, price);
                }
                // markLoaded runs whether or not a price was stored. Because it comes after
                // applyEcpmPrice, any new price is already in place when the loader is marked
                // loaded.
                markLoaded();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Follows the same report-then-loadNext order as onAdFailed. The SDK supplies no
                // message here, so the logged and reported texts are fixed strings.
                Logger.error(getDownloadFailTag(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportDownloadError(RewardVideoAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                reloadAfterDownloadFailure(RewardVideoAdLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The settings applied before load are the app sid taken from AppBootstrap2's config
        // through getExpressId, download confirmation policy 3 passed as given, and the user id
        // from getUserId.
        rewardAd.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        rewardAd.setDownloadAppConfirmPolicy(3);
        rewardAd.setUserId(getUserId());
        // The extra info is built with buildExtraInfo(true), and the request parameters come from
        // buildRequestParameters, built at this moment.
        rewardAd.setExtraInfo(buildExtraInfo(true));
        rewardAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request. Results arrive only through the listener callbacks above, and
        // nothing is returned here.
        rewardAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardAd.show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader currentReqLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidLoss(currentReqLoader);
        // rewardAd is null when a bid is lost before loadAd has run. In that case the SDK report
        // is skipped, but super.onBidLoss has still run.
        if (rewardAd != null) {
            String net = getPriceStatus();
            // A raw HashMap built from the competing loader. It is logged through toString and
            // then passed unchanged to biddingFail.
            HashMap param = buildPriceParams(currentReqLoader);

            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + net
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString());
            rewardAd.biddingFail(net, param);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid = super.isValid();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adData = ReflectUtils.reflect((Object)
                ReflectUtils.reflect(rewardAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548197L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
