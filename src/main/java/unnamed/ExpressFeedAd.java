/*
 * Loads a single express draw-feed ad through the TTAdNative SDK as a bidding ad source, renders
 * it, and places its view into the view model's container when shown. onBidStart builds an AdSlot,
 * requests ads and keeps the first one in expressAd, then attaches listeners and calls render. A
 * successful render marks the source loaded. Errors, an empty result and render failures move on
 * through loadNext. The static helpers let the anonymous SDK callbacks reach this instance's
 * inherited members. expressAd is the state shared by onBidStart, showAd, fetchAdData and destroy,
 * and destroy clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressFeedAd extends BiddingAdSource {

    public ExpressFeedAd(Context context, AbstractAdLoader adFactory, PositionConfigBean.PositionConfigItem positionConfigBean, AdListener3 listener, AdViewModel adViewModel, String adMarkUp) {
        super(context, adFactory, positionConfigBean, listener, adViewModel, adMarkUp);
    }

    /**
     * Called when the SDK delivers a null or empty list; it only moves on to the next source
     * through loadNext and reports no failure.
     */
    public static void handleEmptyAd(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.loadNext();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the combined code-and-message text built in the load error callback to
     * reportLoadFailure.
     */
    public static void reportLoadError(ExpressFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.reportLoadFailure(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and the other getAdListener helpers all return the adListener field as it is at call
     * time. That value may be null, which is why every callback checks it before use.
     */
    public static AdListener3 getAdListener(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getAdListenerForClick(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by the load error callback after the failure has been reported, so that loading
     * continues with the next source.
     */
    public static void onLoadFailed(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.loadNext();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this returns the logTag field, which the load error callback passes as the
     * Logger.error tag.
     */
    public static String getLastMessage(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener3 getAdListenerForShow(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getAdListenerForRender(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * In the render failure path this runs before reportRenderError, the reverse of the
     * report-then-loadNext order used for load errors.
     */
    public static void onRenderFailed(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.loadNext();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLastMessageForRender(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener3 getAdListenerForLoad(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getAdListenerForRenderSuccess(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes the render failure text to the same reportLoadFailure used for load errors, so both
     * kinds of failure reach one reporting path.
     */
    public static void reportRenderError(ExpressFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.reportLoadFailure(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidStart() {
        // The slot is built at bid start, so its size reflects the container as laid out at this
        // moment.
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot3();
        TTAdNative ttAdNative = createAdNative2();
        // The outcome arrives through exactly one of the listener's callbacks: onError for a
        // failed request, or onNativeExpressAdLoad with the returned list.
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the code and message under logTag, then reports them joined as one string
                // before asking for the next source.
                Logger.error(ExpressFeedAd.getLastMessage(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                ExpressFeedAd.reportLoadError(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                ExpressFeedAd.onLoadFailed(ExpressFeedAd.this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548724L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list are treated the same, and the early return keeps
                // expressAd unchanged.
                if (ads == null || ads.size() == 0) {
                    ExpressFeedAd.handleEmptyAd(ExpressFeedAd.this);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1702374548724L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first returned ad is used
                expressAd = ads.get(0);
                // The media extras are handed over before any listener is attached, so they are
                // processed even if rendering later fails.
                ExpressFeedAd.this.handleExtras(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener());
                // The interaction listener must be attached before render() below, so that the
                // render outcome callbacks are received.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // Clicks are forwarded only when a listener is present; with a null
                        // listener the click is dropped.
                        AdListener3 listener = ExpressFeedAd.getAdListener(ExpressFeedAd.this);
                        if (listener != null) {
                            ExpressFeedAd.getAdListenerForClick(ExpressFeedAd.this).onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1702374548726L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // The null check and the call read the same adListener field through two
                        // different helpers.
                        AdListener3 listener = ExpressFeedAd.getAdListenerForRender(ExpressFeedAd.this);
                        if (listener != null) {
                            ExpressFeedAd.getAdListenerForShow(ExpressFeedAd.this).onAdShow();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1702374548726L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long startTime = System.currentTimeMillis();
                        // Only the message goes to the log, while the reported failure text
                        // combines the code and the message.
                        Logger.error(ExpressFeedAd.getLastMessageForRender(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        ExpressFeedAd.onRenderFailed(ExpressFeedAd.this);
                        ExpressFeedAd.reportRenderError(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1702374548726L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // The source is marked loaded only when adListener is non-null; with a
                        // null listener a successful render leaves it not loaded.
                        AdListener3 listener = ExpressFeedAd.getAdListenerForRenderSuccess(ExpressFeedAd.this);
                        if (listener != null) {
                            markLoaded();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1702374548726L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering is started only after all listeners are in place, and its result is
                // delivered through onRenderSuccess or onRenderFail.
                expressAd.render();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548724L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // The method needs expressAd set by a successful load. It follows two nested fields from
        // the ad object, invokes a no-argument method on the inner object and casts the result to
        // JSONObject, so a result of any other type throws ClassCastException to the caller.
        long startTime = System.currentTimeMillis();
        // Reads the ad's internal metadata through reflection
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first. The SDK ad is then destroyed and nulled, so a second
        // destroy call skips it, and showAd treats the source as having nothing to show.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set in the load callback from the first returned ad and cleared in destroy. It stays null
     * until a non-empty load completes.
     */
    public TTNativeExpressAd expressAd;

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad, showAd does nothing.
        if (expressAd != null) {
            // The view is added only while it has no parent. A repeated showAd therefore does not
            // add it again, which Android's addView would reject for a view that already has a
            // parent.
            if (expressAd.getExpressAdView().getParent() == null) {
                // Without a view model or container, the ad stays loaded but is never attached.
                if (viewModel != null && viewModel.getContainer() != null) {
                    viewModel.getContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot3() {
        long startTime = System.currentTimeMillis();
        // Use the container's size once it has been laid out, else the screen size
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (viewModel != null) {
            ViewGroup adViewContainer = viewModel.getContainer();
            if (adViewContainer != null) {
                int adViewWidth = adViewContainer.getWidth();
                int adViewHeight = adViewContainer.getHeight();
                // Both sides must be positive. For example, a container measuring 1080 by 0 pixels
                // has not been laid out yet, so the full screen size is used instead.
                if (adViewWidth > 0 && adViewHeight > 0) {
                    width = adViewWidth;
                    height = adViewHeight;
                }
            }
        }
        // The express view size is given in dp through px2dp, while the image size stays in
        // pixels. For example, a width of 1080 px at density 3 becomes 360 dp. A count of 1
        // matches the callback's use of only the first ad.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);
        // A non-empty markup makes the slot load the given bid response; without one, the slot is
        // a plain request by code id.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // Extras are applied after the standard settings, so they can add to the builder or
        // override those settings.
        applyAdSlotExtras(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // A fresh slot is built for each token request, so its size can differ from the slot used
        // later in onBidStart if the container's layout has changed in between.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 9);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548729L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
