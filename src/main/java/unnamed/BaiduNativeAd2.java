/*
 * Adapts a NativeResponse to the shared NativeAdBase getters, mapping its fields and this module's
 * resources onto the base slots. It also registers views so that exposure and click callbacks
 * reach the base class's report methods. The image list is built on first request and cached in
 * the inherited imageUrls field. prepareView looks up a base method by reflection, and when that
 * lookup throws, it binds only the single click view through bindClickViews.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.yao.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：百度信息流
 */
public class BaiduNativeAd2 extends NativeAdBase<NativeResponse> {

    public BaiduNativeAd2(NativeResponse nativeAd, AdListener3 listener) {
        super(nativeAd, listener);
    }

    @Override
    public String getTitle() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built once, and later calls return the same list even if it stayed empty. A
        // single image URL takes precedence: with image "a" and multi-pic ["b","c"], the result is
        // ["a"].
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
                imageUrls.add(nativeAd.getImageUrl());
            } else if (nativeAd.getMultiPicUrls() != null && nativeAd.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(nativeAd.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup container, @NonNull List<View> views) {
        // Nothing is registered when there is no response or no views, so no exposure or click
        // will be reported.
        if (nativeAd == null || views == null || views.size() <= 0) {
            return;
        }
        // When container is null, the first view is used if it is a ViewGroup, otherwise its
        // parent; if it has neither, container stays null.
        if (container == null) {
            View adView = views.get(0);
            if (adView instanceof ViewGroup) {
                container = (ViewGroup) adView;
            } else if (adView.getParent() != null) {
                container = (ViewGroup) adView.getParent();
            }
        }
        // container is reassigned above, so the anonymous listener cannot capture it; this final
        // copy carries the resolved container into onADExposed.
        final View clickView = container;
        // The same list is passed both as the clickable views and as the creative views.
        nativeAd.registerViewForInteraction(container, views, views, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The impression is recorded on the resolved container before the base exposure
                // report.
                nativeAd.recordImpression(clickView);
                reportExposure();
            }

            @Override
            public void onAdClick() {
                Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportClick();
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
            }
        });
    }

    @Override
    public void prepareView(@NonNull ViewGroup container, @NonNull View clickView) {
        boolean hasMethod = false;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod checks only NativeAdBase's own declarations with (ViewGroup, List)
            // parameters, not its superclasses, and throws NoSuchMethodException if none match.
            NativeAdBase.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fall back to binding the single click view when the base lookup fails
        if (!hasMethod) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> views = new ArrayList<>();
            views.add(clickView);
            bindClickViews(container, views);
        }
    }

    @Override
    public int getIconResId() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public String getPermissionLink() {
        return nativeAd.getBrandName();
    }

    @Override
    public String getCallToAction() {
        return nativeAd.getBaiduLogoUrl();
    }

    @Override
    public String getBrandName() {
        return nativeAd.getTitle();
    }

    @Override
    public boolean isVideoAd() {
        // action type 2 selects the download call-to-action
        return nativeAd.getAdActionType() == 2;
    }

    @Override
    public String getAppName2() {
        return nativeAd.getDesc();
    }

    @Override
    public String getDescription() {
        // Action type 2 selects the download label; any other type selects the detail label.
        int ctaId = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AppBootstrap2.getApplication().getResources().getString(ctaId);
    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Static accessor that returns the wrapped response typed as Object.
     */
    public static Object getNativeResponse(BaiduNativeAd2 baiduNativeAd) {
        return baiduNativeAd.nativeAd;
    }
}
