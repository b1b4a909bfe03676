/*
 * Loads one draw-feed ad from the Pangle SDK as a bidding ad source. onBidStart sends the request.
 * On success it keeps the first returned ad, wraps it in CsjNativeAd as nativeAdData and marks the
 * source loaded. An error or an empty list instead moves on to the next source and reports a
 * failure. showAd, buildView's view and fetchAdData work on the loaded ad, and destroy releases it
 * before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class PangleDrawFeedAd extends BiddingAdSource {

    /**
     * This is set only by onDrawFeedAdLoad, from the first element of the list. It stays null
     * after an error or an empty result.
     */
    public TTDrawFeedAd drawFeedAd;

    public PangleDrawFeedAd(Context context, AbstractAdLoader host, PositionConfigBean.PositionConfigItem configItem, AdListener3 listener3, AdViewModel adViewModel, String adSourceKey) {
        super(context, host, configItem, listener3, adViewModel, adSourceKey);
    }

    @Override
    public void onBidStart() {
        long startTime = System.currentTimeMillis();
        //创建TTAdNative
        TTAdNative ttAdNative = createAdNative2();
        //调用feed广告加载接口加载广告
        ttAdNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The next source is started before the failure is reported. The failure reason
                // joins the SDK error code i and the message s.
                loadNext();
                reportLoadFailure(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like an error: the next source is tried and a
                // failure is reported.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548746L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, and any further entries are ignored.
                drawFeedAd = list.get(0);
                handleExtras(drawFeedAd.getMediaExtraInfo());
                //是否允许中断视频播放
                drawFeedAd.setCanInterruptVideoPlay(true);
                nativeAdData = new CsjNativeAd(drawFeedAd, adListener, PangleDrawFeedAd.this);
                // markLoaded runs only when adListener is set. Without a listener, the ad is still
                // wrapped, but the source is not marked loaded.
                if (adListener != null) {
                    markLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads two nested fields of the SDK ad object by reflection, then calls a method on the
        // inner object to get a JSONObject. A failed field or method lookup throws, and the
        // exception leaves through the declared Throwable.
        Object fieldValue = ReflectUtils.reflect(drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject result = ReflectUtils.reflect(nestedValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check lets destroy run when no ad was loaded. super.destroy runs in either
        // case.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity only skips binding the activity for app downloads; renderAd still runs.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdRequest2 buildView(AdRequest2 ad) {
        long startTime = System.currentTimeMillis();
        // The base class builds a view first. If that view is already a VideoDrawAdView, it is
        // returned as is.
        ad = super.buildView(ad);
        if (ad instanceof VideoDrawAdView) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ad;
        }
        // Without a view model or container there is nowhere to attach the custom view, so the
        // base result is returned unchanged.
        ViewGroup container = viewModel == null ? null : viewModel.getContainer();
        if (container == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548731L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ad;
        }
        VideoDrawAdView videoDrawAdView = new VideoDrawAdView(context, container);
        // getSizes is applied as the gradient colors. A nonzero getAdPosition is applied as the
        // button text color; zero leaves the view's default.
        if (viewModel.getSizes() != null) {
            videoDrawAdView.setGradientColors(viewModel.getSizes());

        }
        if (viewModel.getAdPosition()!=0) {
            videoDrawAdView.setButtonTextColor(viewModel.getAdPosition());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base view is replaced entirely by the new VideoDrawAdView built on the container.
        return videoDrawAdView;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Requests a bidding token from the SDK manager for a slot freshly built by buildAdSlot.
        // false and 9 are passed through as the SDK's further arguments.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
