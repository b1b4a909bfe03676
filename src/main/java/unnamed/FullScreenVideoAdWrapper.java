/*
 * Wraps a full-screen video ad from the TT ad SDK so it can take part in the bidding flow of
 * BiddingAdSource. onBidStart builds an AdSlot and asks the SDK for an ad. On success it stores
 * the ad and a new interaction listener in fields, which showAd later attaches again before
 * showing. On error it calls loadNext and reports the failure. getBidToken builds the same kind of
 * slot to ask the SDK for a bidding token, and fetchAdData reads a JSONObject out of the loaded ad
 * by reflection, so it depends on a successful load having set fullScreenAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAdWrapper extends BiddingAdSource {
    /**
     * Null until onFullScreenVideoAdLoad runs. showAd and fetchAdData read it, and showAd does
     * nothing while it is still null.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load. showAd sets this same instance on the ad again, so events
     * from the shown ad reach adListener through it.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to BiddingAdSource unchanged; this class keeps no extra constructor
     * state.
     */
    public FullScreenVideoAdWrapper(Context context, AbstractAdLoader adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener, AdViewModel callback, String bidId) {
        super(context, adLoader, positionConfigItem, adListener, callback, bidId);
    }

    @Override
    public void onBidStart() {
        long startTimestamp = System.currentTimeMillis();
        // buildAdSlot adds adMarkup when it is non-empty, so a load made after a bid response
        // carries that response and a load made before it is a plain request.
        AdSlot adSlot = buildAdSlot();
        // 加载广告
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTimestamp = System.currentTimeMillis();
                // Logs the wrapper, position id, ad id, SDK error code and message so a failed
                // request can be tied to its slot.
                Logger.error(logTag, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + adId + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                // Hands off to the next source first, then reports the failure text built from the
                // error code joined with the message.
                loadNext();
                reportLoadFailure(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                long endTimestamp = System.currentTimeMillis();
                long tempDuration = endTimestamp - startTimestamp;
                if (tempDuration > 1702374548741L) {
                    System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTimestamp = System.currentTimeMillis();
                Logger.info(logTag, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + adId);
                // Stored before the calls below, since they and later showAd all work on this
                // field.
                fullScreenAd = ttFullScreenVideoAd;
                // 获取扩展信息
                handleExtras(fullScreenAd.getMediaExtraInfo());
                // A fresh AppDownloadListener is set here, and showAd sets another one before
                // showing.
                fullScreenAd.setDownloadListener(new AppDownloadListener());
                // Each callback forwards to adListener only when it is non-null, so a wrapper
                // created without a listener still loads but reports no events.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTimestamp = System.currentTimeMillis();
                        Logger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + adId);
                        if (adListener != null) {
                            adListener.onShow();
                        }
                        // When viewModel is null the event is tracked with an empty description.
                        ContextSingleton.getInstance(context).trackEvent(viewModel != null ? viewModel.getDescription() : "");
                        long endTimestamp = System.currentTimeMillis();
                        long tempDuration = endTimestamp - startTimestamp;
                        if (tempDuration > 1702374548760L) {
                            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTimestamp = System.currentTimeMillis();
                        Logger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTimestamp = System.currentTimeMillis();
                        long tempDuration = endTimestamp - startTimestamp;
                        if (tempDuration > 1702374548760L) {
                            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTimestamp = System.currentTimeMillis();
                        Logger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            // Every close reports onRewardFinish and then onAdClosed, and nothing
                            // here checks whether the video was watched to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endTimestamp = System.currentTimeMillis();
                        long tempDuration = endTimestamp - startTimestamp;
                        if (tempDuration > 1702374548760L) {
                            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTimestamp = System.currentTimeMillis();
                        Logger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            // A skip is forwarded as its own event; the close that may follow
                            // still runs onAdClose.
                            adListener.onSkippedVideo();
                        }
                        long endTimestamp = System.currentTimeMillis();
                        long tempDuration = endTimestamp - startTimestamp;
                        if (tempDuration > 1702374548760L) {
                            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTimestamp = System.currentTimeMillis();
                        Logger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onVideoComplete();
                        }
                        // Flushes the shared ContextSingleton after the completion has been
                        // forwarded to adListener.
                        ContextSingleton.getInstance(context).flush();
                        long endTimestamp = System.currentTimeMillis();
                        long tempDuration = endTimestamp - startTimestamp;
                        if (tempDuration > 1702374548760L) {
                            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                };
                // Attached at load time so callbacks work even if the ad is shown without going
                // through showAd.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // markLoaded runs only when adListener is non-null, so with no listener this
                // source is never marked as loaded.
                if (adListener != null) {
                    markLoaded();
                }
                long endTimestamp = System.currentTimeMillis();
                long tempDuration = endTimestamp - startTimestamp;
                if (tempDuration > 1702374548741L) {
                    System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTimestamp = System.currentTimeMillis();
                // The no-argument cache callback only logs; it changes no state.
                Logger.info(logTag, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTimestamp = System.currentTimeMillis();
                long tempDuration = endTimestamp - startTimestamp;
                if (tempDuration > 1702374548741L) {
                    System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The cache callback that receives the ad records nothing; fullScreenAd was
                // already set in onFullScreenVideoAdLoad.
                long startTimestamp = System.currentTimeMillis();
                // 已缓存视频
                long endTimestamp = System.currentTimeMillis();
                long tempDuration = endTimestamp - startTimestamp;
                if (tempDuration > 1702374548741L) {
                    System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long startTimestamp = System.currentTimeMillis();
        // Reads a field of fullScreenAd, then a field of that object, then calls a method on the
        // result and casts it to JSONObject. A missing field or method makes the reflection call
        // throw, and a result of another type throws ClassCastException, which is why the method
        // declares Throwable.
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get()).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get()).method(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTimestamp = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no Activity is given, so calling it early is a
        // silent no-op.
        if (fullScreenAd != null && activity != null) {
            // The download and interaction listeners are set again just before showing, so the
            // shown ad reports through the listener built at load time.
            fullScreenAd.setDownloadListener(new AppDownloadListener());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null custom scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getBidToken() {
        long startTimestamp = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The token is taken for a slot built by the same buildAdSlot as the load, so both use the
        // same code id and settings.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTimestamp = System.currentTimeMillis();
        // Always reports REWARD_VIDEO, so callers sort this full-screen source with reward-video
        // sources.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSourceType;
    }

    @Override
    public boolean isValid() {
        long startTimestamp = System.currentTimeMillis();
        // Always true, whether or not an ad has loaded.
        boolean valid = true;
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return valid;
    }

    /**
     * Builds the slot shared by onBidStart and getBidToken: the current adId as code id, a fixed
     * 500 by 500 express size, deep-link support and vertical orientation. A new builder is used
     * on every call, so each request reads adId and adMarkup as they are at that moment.
     */
    public final AdSlot buildAdSlot() {
        long startTimestamp = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // 竞价广告需要添加广告响应内容
        if (!TextUtils.isEmpty(adMarkup)) {
            // TextUtils.isEmpty is true for null as well as an empty string, so withBid runs only
            // when a real bid response is present.
            adSlotBuilder.withBid(adMarkup);
        }
        // Runs after the base settings and before build, so anything applyAdSlotExtras sets on the
        // builder ends up in the slot that is returned.
        applyAdSlotExtras(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long endTimestamp = System.currentTimeMillis();
        long tempDuration = endTimestamp - startTimestamp;
        if (tempDuration > 1702374548752L) {
            System.out.println(tempDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSlot;
    }
}
