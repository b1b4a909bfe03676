/*
 * Requests one banner express ad through the ad SDK, renders it, and adds its view to the view
 * model's container when shown. onBidStart builds a slot with buildAdSlot, keeps the first ad
 * returned, attaches a shared interaction listener and calls render. A render success calls
 * markLoaded when a listener is set. Load errors and empty results report a failure and call
 * loadNext, while render failures only call loadNext. expressAd and expressInteractionListener are
 * state shared by loading, showAd, fetchAdData and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
 * 横幅模版广告
 */
public class NativeExpressAdController extends BiddingAdSource {

    /**
     * First ad from the latest successful load. It is null before a load completes and after
     * destroy, which makes showAd a no-op.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created in the load callback and set on the ad again in showAd, so show and click events
     * reach the same handlers both times.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Passed as the accepted height in buildAdSlot; this class only reads it.
     */
    public int expressHeight = 0;
    /**
     * This flag and the next are cleared in onAdShow; this class never sets either to true.
     */
    public boolean renderPending;
    public boolean showPending;

    public NativeExpressAdController(Context context, AbstractAdLoader adLoader, PositionConfigBean.PositionConfigItem positionConfig, AdListener3 listener, AdViewModel viewModel, String trackId) {
        super(context, adLoader, positionConfig, listener, viewModel, trackId);
    }

    @Override
    public void onBidStart() {
        long startTime = System.currentTimeMillis();
        // Built at request time, so the width follows the container's current layout rather than a
        // value cached earlier.
        AdSlot slot = buildAdSlot();
        createAdNative2().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The failure text joins the SDK error code and message, then the next source is
                // tried.
                reportLoadFailure(code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548737L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is a failure like onError. The return keeps expressAd
                // unchanged and skips listener setup.
                if (ads == null || ads.size() == 0) {
                    reportLoadFailure(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548737L) {
                        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; the slot asks for exactly one.
                expressAd = ads.get(0);
                handleExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener());
                // Stored in a field so showAd can reattach it after the view is added to a
                // container.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // A real show ends any pending state before the listener hears about it.
                        renderPending = false;
                        showPending = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548736L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548736L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // Loading counts as complete only after rendering succeeds, and only when
                        // a listener exists; with no listener the success is not recorded.
                        if (adListener != null) {
                            markLoaded();
                        }
                        Logger.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548736L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        // Unlike a load failure, a render failure moves on without
                        // reportLoadFailure.
                        loadNext();
                        Logger.error(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548736L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The outcome arrives through onRenderSuccess or onRenderFail on the listener set
                // just above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548737L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548727L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads two nested internal fields by reflection and then calls a method that yields the
        // ad's JSON data. A null expressAd or a failed lookup at any step propagates to the caller
        // as a Throwable.
        Object fieldValue = ReflectUtils.reflect(expressAd).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        JSONObject adInfo = ReflectUtils.reflect(nestedValue).method(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548727L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A view that already has a parent is not added again, so a repeated showAd call does
        // nothing. The view can be added again only after onSelected removes it.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (viewModel != null && viewModel.getContainer() != null) {
                expressAd.setDownloadListener(new AppDownloadListener());
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The dislike callback is bound to the activity passed in. Only a selection has an
                // effect; cancel and show do no extra work.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onCancel() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548754L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onShow() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548754L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        long startTime = System.currentTimeMillis();
                        if (expressAd != null) {
                            // Removing the view clears its parent, which lets a later showAd add
                            // it back while expressAd still exists.
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548754L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                viewModel.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548727L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建广告槽请求属性
     */
    public final AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The width defaults to 320 dp when there is no container or it is not laid out yet.
        // Example: a 1080 px wide container with 24 px padding on each side gives 1032 px, and at
        // a density of 3 that becomes 344 dp.
        int expressWidth = 320;
        if (viewModel != null && viewModel.getContainer() != null) {
            ViewGroup container = viewModel.getContainer();
            int contentWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (contentWidth > 0) {
                expressWidth = SizeUtils.px2dp(contentWidth);
            }
        }
        final AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320);
        // Bid markup is attached only when present, so a non-bidding load sends a plain slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // The subclass hook runs before build, so any extras it sets are part of the final slot.
        applyAdSlotExtras(adSlotBuilder);
        AdSlot slot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548727L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down first, then the SDK ad is released. Nulling the field turns
        // later showAd calls into no-ops; fetchAdData would then fail.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548727L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from a slot built the same way as a real request, so it matches the
        // container width and settings used at load time.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548727L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
