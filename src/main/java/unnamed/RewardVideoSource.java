/*
 * Drives one rewarded-video ad from the Baidu mobile ads SDK as a bid source inside the loader
 * chain that `EcpmAdLoader` belongs to. `loadAd` creates the SDK `RewardVideoAd` with a callback
 * listener, configures it and starts the request. The SDK callbacks forward each event to the
 * shared `adListener` field through the static accessor helpers, and failures report and then call
 * `loadNext`. A loaded ad gets its eCPM recorded and is marked loaded, and `showAd`, `onBidLoss`
 * and `fetchAdData` then operate on the same stored `rewardVideoAd`. `loadAd` must therefore run
 * before `showAd` or `fetchAdData`, because only `loadAd` assigns that field.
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

public class RewardVideoSource extends EcpmAdLoader {

    /**
     * The SDK ad object for this source. It is null from construction until `loadAd` assigns it;
     * `onBidLoss` and `onAdShow` test for null, while `showAd` and `fetchAdData` dereference it
     * directly.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Hands every argument straight to `EcpmAdLoader` and sets no state of its own, so no SDK
     * object exists until `loadAd` is called.
     */
    public RewardVideoSource(Context context,
                             AbstractAdLoader parentLoader,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdListener3 adListener,
                             AdViewModel adViewModel,
                             String posId) {
        super(context, parentLoader, positionConfigItem, adListener, adViewModel, posId);
    }

    /**
     * Forwards a load-error reason to the inherited `reportLoadFailure`. `onAdFailed` calls it
     * before `handleNoAd`, so the failure is recorded before the chain moves on.
     */
    public static void applyLoadError(RewardVideoSource source, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        source.reportLoadFailure(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited `adListener` field. Every `get*Listener`, `peek*Listener` and
     * `get*Callback` helper in this class reads that same field, so a peek-then-get pair inside a
     * callback reads one field twice.
     */
    public static AdListener3 getSkipListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the inherited `logTag`. All the `get*Tag` helpers return this one field, so every
     * callback logs under the same tag whatever the helper name suggests.
     */
    public static String getFailTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLoadTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Gives the listener callbacks access to the private `rewardVideoAd`. It returns null if
     * called before `loadAd` has assigned the field.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = source.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    public static String getRewardTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getCloseTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener3 getShowListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 peekSkipListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getPlayListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getDownloadTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getEcpmTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRewardVerifyTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same field as the other listener helpers. `onRewardVerify` uses it as the null guard before
     * choosing between the success and error paths.
     */
    public static AdListener3 peekRewardListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getRewardListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 peekClickListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Performs the same call as `applyLoadError` (`reportLoadFailure`). It is used on the
     * video-download failure path rather than the load-failure path.
     */
    public static void reportDownloadFailure(RewardVideoSource source, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        source.reportLoadFailure(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 peekShowListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 peekPlayListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getCloseCallback(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getClickTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Calls the inherited `loadNext`, exactly as `handleNoAd` does. This lets a failed video
     * download fall through to the next source the same way a failed load does.
     */
    public static void reloadOnDownloadFailure(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        source.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getShowTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener3 getRewardCallback(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getClickListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getCloseListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSkipTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPlayTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Moves the chain on via `loadNext` after the SDK reports no ad. It is called only after the
     * failure has been reported through `applyLoadError`.
     */
    public static void handleNoAd(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        source.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 peekLoadListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 peekCloseListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getLoadListener(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener = source.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getDownloadFailTag(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the parsed price through the inherited `setEcpm`. The parameter is a boxed `Double`,
     * so the primitive `double` built in `onAdLoaded` is autoboxed on the way in.
     */
    public static void applyEcpm(RewardVideoSource source, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        source.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited `adId`. The same field is passed as the second constructor argument to
     * `RewardVideoAd` in `loadAd`, and it appears in the bidding-success log line.
     */
    public static String getPosId(RewardVideoSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String posId = source.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    /**
     * Builds a fresh SDK ad on every call, replacing any earlier `rewardVideoAd`, and wires all
     * SDK events to the handlers below. The request is only started at the end, after the setters
     * have run.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // 用于初始化广告，请求广告素材
        rewardVideoAd = new RewardVideoAd(context, adId, new RewardVideoAd.RewardVideoAdListener() {

            // Runs when the SDK shows the ad. It first tells the outer listener the ad was shown,
            // then reports a bidding win to the SDK.
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getShowTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekShowListener(RewardVideoSource.this) != null) {
                    getShowListener(RewardVideoSource.this).onAdShowed();
                }
                // The win is reported with the ad's own eCPM level as the price. For example, a
                // level string such as "500" is both logged and passed back to `biddingSuccess`
                // unchanged.
                if (getRewardVideoAd(RewardVideoSource.this) != null) {
                    Logger.debug(getEcpmTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(RewardVideoSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoSource.this).getECPMLevel());
                    getRewardVideoAd(RewardVideoSource.this).biddingSuccess(getRewardVideoAd(RewardVideoSource.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards a click to `onAdClicked` only when a listener is set; otherwise the click
            // is only logged.
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getClickTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekClickListener(RewardVideoSource.this) != null) {
                    getClickListener(RewardVideoSource.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The close event fires two listener methods in a fixed order: `onAdClosing` first,
            // then `onAdClosed`. The `playScale` argument is not used.
            @Override
            public void onAdClose(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getCloseTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekCloseListener(RewardVideoSource.this) != null) {
                    getCloseCallback(RewardVideoSource.this).onAdClosing();
                    getCloseListener(RewardVideoSource.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the SDK's reason, records it as a load failure, then asks the chain for the
            // next source. Swapping these two calls would advance the chain before the failure is
            // recorded.
            @Override
            public void onAdFailed(String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.error(getFailTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                applyLoadError(RewardVideoSource.this, reason);
                handleNoAd(RewardVideoSource.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Sets the price only when `isCompleted()` is true, but `markLoaded` runs in both
            // cases, so a load never leaves this source unmarked.
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getLoadTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isCompleted()) {
                    // `parsePrice` converts the SDK's eCPM level into a `double`. The value is
                    // read from `rewardVideoAd` without a null check, because the field was
                    // assigned in `loadAd` before the SDK could call back.
                    double ecpm = parsePrice(getRewardVideoAd(RewardVideoSource.this).getECPMLevel());
                    applyEcpm(RewardVideoSource.this, ecpm);
                }
                markLoaded();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A successful video download is only logged. Loading state was already set in
            // `onAdLoaded`, so nothing else changes here.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getDownloadTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handles a failed download like a failed load, reporting first and then calling
            // `loadNext`. The difference is that the reason string is fixed instead of coming from
            // the SDK.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.error(getDownloadFailTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportDownloadFailure(RewardVideoSource.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                reloadOnDownloadFailure(RewardVideoSource.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the SDK's play-completion event to `onVideoFinish` on the listener, when one is
            // set.
            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getPlayTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekPlayListener(RewardVideoSource.this) != null) {
                    getPlayListener(RewardVideoSource.this).onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A true `verify` grants the reward via `onRewardFinish`. A false one reports an error
            // with code -500 to the same listener. Nothing is sent when no listener is set.
            @Override
            public void onRewardVerify(boolean verify) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getRewardTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + verify);
                if (peekRewardListener(RewardVideoSource.this) != null) {
                    // The false branch casts the listener to `AdListener5`. For it to work, the
                    // object stored in `adListener` must implement that type, otherwise the cast
                    // throws `ClassCastException` inside the SDK callback.
                    if (verify) {
                        Logger.info(getRewardVerifyTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getRewardCallback(RewardVideoSource.this).onRewardFinish();
                    } else {
                        ((AdListener5) getRewardListener(RewardVideoSource.this)).onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards a skip to `onSkippedVideo`. As in `onAdClose`, the `playScale` value is
            // ignored.
            @Override
            public void onAdSkip(float playScale) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(getSkipTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekSkipListener(RewardVideoSource.this) != null) {
                    getSkipListener(RewardVideoSource.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548203L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);

        // The app id comes from `getExpressId()` on the global app configuration. This and the
        // following setters are all applied after construction and before `load()` on the same
        // object.
        rewardVideoAd.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // `getUserId()` supplies the user id. `buildExtraInfo(true)` on the next line supplies the
        // extra-info value, both from the inherited loader.
        rewardVideoAd.setUserId(getUserId()); //用户设置自己的id到sdk
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));

        // `buildRequestParameters()` returns a builder, and `build()` produces the parameter
        // object passed to the SDK.
        rewardVideoAd.setRequestParameters((buildRequestParameters()).build());
        // Starts the asynchronous request. Results arrive later through `onAdLoaded` or
        // `onAdFailed` above, not as a return value.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad loaded by `loadAd`. The `activity` argument is not passed on. Calling this
     * before `loadAd` reaches `show()` on a null field.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent's loss handling runs first. The SDK is then told about the loss only if an ad
     * object exists, which skips the SDK call when `loadAd` never ran.
     */
    @Override
    public void onBidLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidLoss(adLoader);
        if (rewardVideoAd != null) {
            // The price status and the winner's price parameters are derived from this loader and
            // the winning `adLoader`. They are logged and then passed unchanged to `biddingFail`.
            String priceStatus = getPriceStatus();
            HashMap priceParams = buildPriceParams(adLoader);

            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceParams.toString());

            rewardVideoAd.biddingFail(priceStatus, priceParams);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no checks of its own; validity is whatever `EcpmAdLoader.isValid()` returns.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid = super.isValid();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    /**
     * Reads a field from `rewardVideoAd` by reflection, then a second field from that result, with
     * both names supplied by `StringDecoder`. Any reflection failure, or a null intermediate
     * object, propagates to the caller through `throws Throwable`.
     */
    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adData = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    /**
     * The result is the constant `true`, unaffected by load, show or bidding state.
     */
    @Override
    public boolean alwaysNotifyLoss() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Always reports `AdSourceType.REWARD_VIDEO`, independent of the position config or load
     * state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

}
