/*
 * Wraps one template-style native ad from the Tencent ad SDK in the bidding flow of
 * RewardVideoAdBase. onBidStart sizes the ad to the host container, asks the SDK for a single ad,
 * and handles the result in an anonymous listener. On a fill, the listener stores the view,
 * reports its price and extras and marks the ad loaded; on no fill, it hands off with loadNext.
 * After bidding, onBidReady or reportLoss tells the SDK the outcome. showAd then renders the
 * stored view into the container, and the view is destroyed when its wrapper is removed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * ===========================
 * 描述: 广点通 模版广告
 * ===========================
 */
public class GdtNativeExpressAd extends RewardVideoAdBase {

    /**
     * Null until onADLoaded succeeds; after that it is read by the win and loss notifications,
     * showAd and getRawJson.
     */
    private NativeExpressADView expressAdView;

    public GdtNativeExpressAd(Context context2, AbstractAdLoader adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adCallback, AdViewModel adViewModel, String appId) {
        super(context2, adRequestConfig, positionConfigItem, adCallback, adViewModel, appId);
    }

    /**
     * Passed as the removal callback in showAd, so the SDK view is released once its wrapper frame
     * leaves the hierarchy.
     */
    private void destroyExpressAdView() {

        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public void onBidStart() {
        // The SDK calls this listener for load, render, exposure, click and close events; only
        // exposure, click and close reach adListener.
        NativeExpressAD.NativeExpressADListener expressListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as no fill: loadNext moves on, and markLoaded is
                // never called for this ad.
                if (list == null || list.isEmpty()) {
                    // 没有广告
                    loadNext();
                    return;
                }

                // Only the first view is kept, matching the single ad requested by loadAD(1).
                expressAdView = list.get(0);

                // 设置提价数据
                AdData adData = expressAdView.getBoundData();
                // Without bound data the price is not updated and stays whatever the base class
                // already holds.
                if (adData != null) {
                    updatePrice(adData.getECPM(), adData.getECPMLevel());
                }

                applyExtras(expressAdView.getExtraInfo());

                // Runs last, so price and extras are already set when the base class treats the ad
                // as loaded.
                markLoaded();

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));


                // Each forwarded event is skipped when no listener is attached.
                if (adListener != null) {
                    adListener.onExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));


                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The tracking call and loadNext both run before the failure report, which joins
                // the SDK error code and message.
                sendTrackingUrl("", 0, 3);

                // 广告加载失败
                loadNext();
                reportLoadFailure(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };

        ContextWrapper activity2 = getActivity();

        // 没有 Activity 时退回到普通 Context
        Context context = activity2 == null ? this.context : activity2;

        // Width is in dp: 320 is the fallback when there is no container or it has not been laid
        // out yet, since width minus padding is then not positive.
        int width = 320;

        if (viewModel != null && viewModel.getContainer() != null) {
            ViewGroup container = viewModel.getContainer();
            // For example, 1080 px wide with 30 px padding on each side gives 1020 px, which
            // becomes 340 dp at density 3.
            int adWidth = container.getWidth() -
                    container.getPaddingLeft() -
                    container.getPaddingRight();

            if (adWidth > 0) {
                width = SizeUtils.px2dp(adWidth);
            }
        }

        NativeExpressAD mADManager;
        // The overload that takes sourceId is used only when sourceId is non-empty.
        if (TextUtils.isEmpty(sourceId)) {
            mADManager = new NativeExpressAD(context, new ADSize(width, -2), adId, expressListener);
        } else {
            mADManager = new NativeExpressAD(context, new ADSize(width, -2), adId, expressListener, sourceId);
        }

        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        // Loading is asynchronous; the result arrives later through onADLoaded or onNoAD.
        mADManager.loadAD(1);
    }

    @Override
    public void onBidReady() {
        // Reports this ad's own bid price from the base class to the SDK as the winning price.
        IBidding adData2 = expressAdView;
        if (adData2 != null) {
            adData2.sendWinNotification(priceCents);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Shows nothing if the ad never loaded, has no view model or is already attached, so
        // calling showAd twice does not add the view twice.
        if (expressAdView != null && expressAdView.getParent() == null
                && viewModel != null) {
            ViewGroup rootContainer = viewModel.getContainer();
            if (rootContainer == null) {
                return;
            }

            // 渲染广告
            expressAdView.render();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The ad sits centred in a full-width wrapper so its own wrap-content size is kept.
            FrameLayout frameLayout = new FrameLayout(activity);
            layoutParams.gravity = Gravity.CENTER;

            rootContainer.addView(frameLayout, layoutParams);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams2.gravity = Gravity.CENTER;
            frameLayout.addView(expressAdView, layoutParams2);

            // Ties the view's lifetime to the wrapper: removing the frame runs
            // destroyExpressAdView.
            RemoveListenerHelper.setRemoveCallback(frameLayout, expressAdView, GdtNativeExpressAd.this::destroyExpressAdView);
        }
    }

    @Override
    public boolean isValid() {
        // Always true; validity is not checked against the loaded state.
        return true;
    }

    @Override
    public void reportLoss(String winAdvId, int priceCents) {
        if (expressAdView != null) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdvId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);

            expressAdView.sendLossNotification(priceCents, 1, winAdvId);
        }
    }

    public JSONObject getRawJson() throws Throwable {
        // Requires a loaded ad. It walks four levels of private fields: the first two are read
        // from each object's own class, the last two from the superclass, and the final value is
        // cast to JSONObject.
        Object nativeADDataRef = ReflectUtils2.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object r1 = ReflectUtils2.getFieldValue(nativeADDataRef, nativeADDataRef.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object r2 = ReflectUtils2.getFieldValue(r1, r1.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        return (JSONObject) ReflectUtils2.getFieldValue(r2, r2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Object fetchAdData() throws Throwable {
        return getRawJson();
    }

}
