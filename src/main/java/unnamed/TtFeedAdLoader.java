/*
 * Bidding source for a single TTFeedAd. onBidStart loads one feed ad with the slot from
 * buildFeedAdSlot. On success it handles the ad's media extras, wraps it in a CsjNativeAd and
 * marks the source loaded. Errors and empty results both move to the next source and report a
 * failure. showAd attaches the current activity for download ads, then renders. getBidToken builds
 * the same slot to ask the SDK for a bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * 穿山甲（头条）信息流自渲染广告：加载一条信息流广告，展示时放进广告位样式的模板
 */
public class TtFeedAdLoader extends BiddingAdSource {
    public TTFeedAd feedAd;

    public TtFeedAdLoader(Context context, AbstractAdLoader source, PositionConfigBean.PositionConfigItem item,
                          AdListener3 listener, AdViewModel viewModel, String positionId) {
        super(context, source, item, listener, viewModel, positionId);
    }

    public final AdSlot buildFeedAdSlot() {
        // Asks for one ad with deep links enabled and 690x388 images.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setAdCount(1);
        // The bid markup is attached only when present, so null and "" both give a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Extra slot settings from the base class are applied after the fixed ones, just before
        // building.
        applyAdSlotExtras(builder);
        return builder.build();
    }

    @Override
    public void onBidStart() {
        createAdNative2().loadFeedAd(buildFeedAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                reportLoadFailure(code + ":" + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list is handled like an error. Only the first ad is kept, since
                // the slot asks for one.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                feedAd = list.get(0);
                handleExtras(feedAd.getMediaExtraInfo());
                // The wrapper receives adListener and this loader, so the wrapped ad can report
                // back to both.
                nativeAdData = new CsjNativeAd(feedAd, adListener, TtFeedAdLoader.this);
                markLoaded();
            }
        });
    }

    /** 页面回到前台：下载类广告跟随当前页面 */
    public void onActivityResumed(Activity activity) {
        handleActivityResume(activity);
    }

    public void handleActivityResume(Activity activity) {
        if (feedAd != null && activity != null) {
            feedAd.setActivityForDownloadApp(activity);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The activity is attached before renderAd, so download-type ads are tied to the page
        // being shown.
        handleActivityResume(activity);
        renderAd();
    }

    @Override
    public Object fetchAdData() {
        return feedAd;
    }

    @Override
    public void destroy() {
        // Releases the feed ad first, then lets the base class clean up.
        if (feedAd != null) {
            feedAd.destroy();
        }
        super.destroy();
    }

    @Override
    public String getBidToken() {
        // Builds a fresh slot with the same settings as the load request and passes false and 5
        // straight to the SDK.
        return TTAdSdk.getAdManager().getBiddingToken(buildFeedAdSlot(), false, 5);
    }
}
