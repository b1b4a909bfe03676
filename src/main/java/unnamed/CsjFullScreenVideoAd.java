/*
 * Wraps a full-screen video ad from the TTAdSdk library as a BiddingAdSource. onBidStart builds an
 * AdSlot with buildAdSlot4 and asks a TTAdNative for an ad. On success the ad is stored in
 * fullScreenVideoAd, interactionListener is built and markLoaded is called; on failure loadNext
 * and reportLoadFailure run instead. showAd later attaches the listeners again and displays the
 * stored ad, and the interaction callbacks pass show, click, close, completion and skip events on
 * to adListener. getBidToken and fetchAdData both build on the same slot and the same loaded ad.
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

import java.util.Map;

public class CsjFullScreenVideoAd extends BiddingAdSource {

    /**
     * Set only in onFullScreenVideoAdLoad, so it stays null until a load succeeds; showAd checks
     * for null before using it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once for each successful load and attached twice, at load time and again in showAd, so
     * the same callbacks serve the ad on both paths.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to BiddingAdSource unchanged; a non-empty adMarkup later turns the
     * slot into a bid slot in buildAdSlot4.
     */
    public CsjFullScreenVideoAd(Context context, AbstractAdLoader adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener, AdViewModel bidSource, String adMarkup) {
        super(context, adLoader, positionConfigItem, adListener, bidSource, adMarkup);
    }

    /**
     * Only issues the load request; the result arrives later through one of the listener callbacks
     * below, never as a return value.
     */
    @Override
    public void onBidStart() {
        long ts = System.currentTimeMillis();
        try {
            AdSlot adSlot = buildAdSlot4();
            TTAdNative adNative = createAdNative2();
            // Each callback below builds its log line from the inherited logTag, positionId and
            // adId of this instance.
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String errorMessage) {
                    long ts = System.currentTimeMillis();
                    try {
                        Logger.error(logTag, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        // loadNext is called before reportLoadFailure; the failure reason that is
                        // passed on joins the SDK error code i with errorMessage into a single
                        // string.
                        loadNext();
                        reportLoadFailure(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    } finally {
                        long cost = System.currentTimeMillis() - ts;
                        if (cost > 1702374548761L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Stores the ad, hands its media extras to handleExtras, attaches a download
                // listener and the interaction listener, and only then calls markLoaded, so
                // anything reacting to markLoaded finds fullScreenVideoAd and interactionListener
                // already set.
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    long ts = System.currentTimeMillis();
                    try {
                        Logger.info(logTag, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                        fullScreenVideoAd = ad;
                        Map<String, Object> mediaExtraInfo = fullScreenVideoAd.getMediaExtraInfo();
                        handleExtras(mediaExtraInfo);
                        fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                long ts = System.currentTimeMillis();
                                try {
                                    // Besides notifying adListener, the show callback records a
                                    // tracking event with viewModel's description, or with an
                                    // empty string when viewModel is null.
                                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                                    if (adListener != null) adListener.onAdShowed();  //展示回调
                                    //统计
                                    ContextSingleton.getInstance(context).trackEvent(viewModel != null ? viewModel.getDescription() : "");
                                } finally {
                                    long cost = System.currentTimeMillis() - ts;
                                    if (cost > 1702374548725L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            // A click on the video bar is the only event that reaches adListener
                            // as a click.
                            @Override
                            public void onAdVideoBarClick() {
                                long ts = System.currentTimeMillis();
                                try {
                                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) adListener.onAdClicked();
                                } finally {
                                    long cost = System.currentTimeMillis() - ts;
                                    if (cost > 1702374548725L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long ts = System.currentTimeMillis();
                                try {
                                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    //反调
                                    if (adListener != null) {
                                        // onBeforeAdClosed is always delivered before onAdClosed,
                                        // and both are skipped together when adListener is null.
                                        adListener.onBeforeAdClosed();
                                        adListener.onAdClosed();
                                    }
                                } finally {
                                    long cost = System.currentTimeMillis() - ts;
                                    if (cost > 1702374548725L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long ts = System.currentTimeMillis();
                                try {
                                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // Completion notifies adListener first and then flushes the
                                    // ContextSingleton tracker, the same one the show callback
                                    // passes events to with trackEvent.
                                    if (adListener != null) adListener.onVideoComplete();
                                    //统计
                                    ContextSingleton.getInstance(context).flush();
                                } finally {
                                    long cost = System.currentTimeMillis() - ts;
                                    if (cost > 1702374548725L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            // A skip is forwarded as its own event through onSkippedVideo, apart
                            // from the close callback.
                            @Override
                            public void onSkippedVideo() {
                                long ts = System.currentTimeMillis();
                                try {
                                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) adListener.onSkippedVideo();
                                } finally {
                                    long cost = System.currentTimeMillis() - ts;
                                    if (cost > 1702374548725L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        };
                        // The same instance is attached again in showAd, so whichever attachment
                        // runs last, the same callbacks are in effect.
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                        // Called last, after both listeners are in place on the stored ad.
                        markLoaded();
                    } finally {
                        long cost = System.currentTimeMillis() - ts;
                        if (cost > 1702374548761L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // The no-argument cached callback only writes a log line and does not touch
                // fullScreenVideoAd.
                @Override
                public void onFullScreenVideoCached() {
                    long ts = System.currentTimeMillis();
                    try {
                        Logger.info(logTag, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long cost = System.currentTimeMillis() - ts;
                        if (cost > 1702374548761L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Left empty, so the ad passed to this overload is not stored; the one from
                // onFullScreenVideoAdLoad stays in use.
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    long ts = System.currentTimeMillis();
                    try {
                    } finally {
                        long cost = System.currentTimeMillis() - ts;
                        if (cost > 1702374548761L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the slot used both for loading and for bid tokens: ad unit adId, a 500 by 500 express
     * size, deep links enabled and vertical orientation.
     */
    public final AdSlot buildAdSlot4() {
        long ts = System.currentTimeMillis();
        try {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL);
            // With a non-empty adMarkup the slot carries the bid response through withBid; a null
            // or empty markup leaves it a plain slot, since TextUtils.isEmpty treats both as
            // empty.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // applyAdSlotExtras runs last, just before build, so it receives the builder with the
            // fixed settings above already applied.
            applyAdSlotExtras(builder);
            return builder.build();
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts from fullScreenVideoAd, so it needs a successful load first. The final call's result
     * is assigned as a JSONObject, so a result of another type fails that assignment. Any failure
     * along the reflective chain propagates to the caller, as the declared Throwable allows.
     */
    @Override
    public Object fetchAdData() throws Throwable {
        long ts = System.currentTimeMillis();
        try {
            // Walks two nested fields of the loaded ad via reflection and calls a method on the last one
            Object innerAd = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object innerObject = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            JSONObject extraInfo = ReflectUtils.reflect(innerObject).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            return extraInfo;
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Identifies this source as a full-screen video source to code that branches on AdSourceType.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long ts = System.currentTimeMillis();
        try {
            return AdSourceType.FULL_VIDEO;
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns true whether or not a load has succeeded; showAd itself does nothing while
     * fullScreenVideoAd is still null.
     */
    @Override
    public boolean isReady() {
        long ts = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing unless an ad has loaded and a non-null Activity is given; it has no other
     * effect in that case.
     */
    @Override
    public void showAd(Activity activity) {
        long ts = System.currentTimeMillis();
        try {
            if (fullScreenVideoAd != null && activity != null) {
                // A fresh AppDownloadListener replaces the one set at load time, and
                // interactionListener is set again right before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Shows the ad with the GAME_GIFT_BONUS scene constant and a null third argument.
                fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a fresh slot on each call through buildAdSlot4, so the token request describes the
     * same slot as the load, including the bid markup when adMarkup is non-empty.
     */
    @Override
    public String getBidToken() {
        long ts = System.currentTimeMillis();
        try {
            return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true
                    , 8);
        } finally {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1702374548739L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
