/*
 * Loads one template-rendered native feed ad from the ad SDK as part of a bidding flow, renders
 * it, and later places the rendered view in the view model's container. onBidStart builds a slot
 * with buildAdSlot10, requests the ad, keeps the first result in expressAd and renders it. The
 * render callbacks then either store the view and its pixel size and mark the source loaded, or
 * report the failure and call loadNext. showAd relies on a successful render, since it uses
 * adView, expressWidth and expressHeight and re-attaches the stored listener. getBidToken builds
 * the same kind of slot as the load request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：<p>穿山甲的原生信息流模板广告</p>
 */
public class NativeExpressAdLoader extends BiddingAdSource {

    /**
     * Set to the first ad of a successful load, and cleared by destroy.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Kept so that showAd can attach the same click, show and render callbacks again before
     * display.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Set only in onRenderSuccess, so it stays null until rendering has succeeded.
     */
    public View adView;

    /**
     * Rendered size in pixels, converted from the dp values the SDK reports; showAd uses it only
     * when both values are above zero.
     */
    public int expressWidth;
    public int expressHeight;

    public NativeExpressAdLoader(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem posItem,
                                 AdListener3 loadListener, AdViewModel viewModel, String slotTag) {
        super(context, loader, posItem, loadListener, viewModel, slotTag);
    }

    @Override
    public void onBidStart() {
        AdSlot adSlot = buildAdSlot10();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Both the load failure and the render failure join the numeric code and the
                // message into one string for reporting.
                reportLoadFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as a failed load, but no failure is reported
                // before moving on to the next source.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only one ad is requested (setAdCount(1)), so only the first element is used.
                expressAd = list.get(0);
                handleExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener());
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        reportLoadFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // For example, a render size of 300 by 150 dp on a density-3 screen gives
                        // 900 by 450 pixels.
                        expressWidth = SizeUtils.dp2px(width);
                        expressHeight = SizeUtils.dp2px(height);
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The source is marked as loaded only when a listener is present;
                        // otherwise the rendered view is stored but nothing is signalled.
                        if (adListener != null) {
                            markLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // render is called after the listener is set, so the listener receives the result
                // of this render call.
                expressAd.render();
            }
        });
    }

    /**
     * Reads the media extra info of the loaded ad reflectively.
     */
    @Override
    public Object fetchAdData() throws Throwable {
        // Returns null before a load or after destroy; otherwise it reads two nested fields
        // reflectively, calls a method on the inner object and casts the result to JSONObject, and
        // any reflection error is thrown to the caller.
        return expressAd == null ? null : (JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    public void showAd(Activity activity) {
        // With no activity, nothing is attached and no dislike callback is set.
        if (activity == null) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);

            //使用默认模板中默认dislike弹出样式
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (expressAd != null) {
                        // Choosing a dislike option removes the ad view from its parent and then
                        // reports the ad as closed.
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
        // The view is attached only if it has no parent, so calling showAd again does not add it a
        // second time.
        if (adView != null && adView.getParent() == null && viewModel != null && viewModel.getContainer() != null) {
            ViewGroup container = viewModel.getContainer();
            ViewGroup.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            // This is the same object as containerLp, so the centre gravity also applies to the
            // wrapper frame added to the container.
            FrameLayout.LayoutParams parentLp = (FrameLayout.LayoutParams) containerLp;
            parentLp.gravity = Gravity.CENTER;
            container.addView(frameLayout, containerLp);
            // With a known size the ad view is centred at its rendered pixel size; otherwise it is
            // added with the frame's default layout.
            if (expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams adViewLp = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                adViewLp.gravity = Gravity.CENTER;
                frameLayout.addView(adView, adViewLp);
            } else {
                frameLayout.addView(adView);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            // Clearing the field makes a later dislike callback or fetchAdData find no ad.
            expressAd = null;
        }
    }

    public final AdSlot buildAdSlot10() {
        // The width falls back to 320 dp when there is no container or its inner width is not
        // above zero, for example before layout.
        int expectSize = 320;
        if (viewModel != null && viewModel.getContainer() != null) {
            ViewGroup container = viewModel.getContainer();
            int containerWidth = container.getWidth();
            containerWidth -= container.getPaddingLeft();
            containerWidth -= container.getPaddingRight();
            if (containerWidth > 0) {
                // For example, a 1080 px container with 24 px padding on each side gives 1032 px,
                // which is 344 dp on a density-3 screen.
                expectSize = SizeUtils.px2dp(containerWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectSize, 0)
                //设置支持的图片的大小
                .setImageAcceptedSize(640, 320);
        // A non-empty markup from the bid is attached so the load uses that bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyAdSlotExtras(builder);
        return builder.build();
    }

    @Override
    public String getBidToken() {
        AdSlot adSlot = buildAdSlot10();
        // The token request uses a slot built by the same method as the load, so it carries the
        // same code id and width.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }

}
