/*
 * Adapts a Baidu native ad response to the NativeAdBase accessors so callers can read text, image
 * URLs and an icon, and get a rendered view. getAdView builds one XNativeView from the stored
 * context and the response, and reuses it on later calls. bindClickViews registers the click views
 * with the response and routes its exposure and click callbacks to reportExposure and reportClick.
 * prepareView uses reflection to call bindClickViews only when NativeAdBase does not declare the
 * looked-up method. The context has to be set before getAdView is called; the constructor does
 * this.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.yao.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on NativeResponse, so every accessor below reads from nativeAd as a Baidu response.
 */
public class BaiduNativeAd extends NativeAdBase<NativeResponse> {
    @Override
    public void onDestroy() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only getAdView uses this; while it is null getAdView returns null and no view is built.
     */
    private Context context;

    public void setContext(Context context) {
        long start = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Created on the first successful getAdView call and then kept, so the ad is attached and
     * rendered once per instance.
     */
    private XNativeView nativeView;

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // A view cannot be built without a context, so the method logs and returns null instead of
        // throwing; callers must handle a null view.
        if (context == null) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548200L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // The progress bar is set up before the item is attached, so it is in place when
            // render() runs.
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);

            // The response must be attached before render() so that rendering works on this ad;
            // swapping these two calls would render an empty view.
            nativeView.setNativeItem(nativeAd);
            nativeView.render();
        }
        XNativeView view = nativeView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The base class gets the response and listener first, then the context is stored so that
     * getAdView can build the view later.
     */
    public BaiduNativeAd(Context context, NativeResponse nativeResponse, AdListener3 adListener) {
        super(nativeResponse, adListener);
        setContext(context);
    }

    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        // Only action type 2 counts as video; any other value gives false. getDescription uses
        // this result to choose its button label.
        boolean result = nativeAd.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getPermissionLink() {
        long start = System.currentTimeMillis();
        String brandName = nativeAd.getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String iconUrl = nativeAd.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getCallToAction() {
        long start = System.currentTimeMillis();
        String logoUrl = nativeAd.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getAppName2() {
        long start = System.currentTimeMillis();
        String desc = nativeAd.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        String title = nativeAd.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        // Uses the application's resources rather than the stored context, so it works even when
        // the context is null. A video ad (action type 2) gets the download label; every other ad
        // gets the detail label.
        String text = AppBootstrap2.getApplication().getResources().getString(
                isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The list is built once and cached in imageUrls, so later calls return the same list even
        // if the response changes.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();

            // A single image URL wins over the multi-picture list. For example, an image "a" with
            // pictures [b, c] gives [a]; an empty image with [b, c] gives [b, c]; if neither is
            // present the result is an empty list, not null.
            if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
                imageUrls.add(nativeAd.getImageUrl());
            } else if (nativeAd.getMultiPicUrls() != null &&
                    nativeAd.getMultiPicUrls().size() > 0) {

                imageUrls.addAll(nativeAd.getMultiPicUrls());
            }
        }
        List<String> urls = imageUrls;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public void bindClickViews(final @NonNull ViewGroup viewGroup, @NonNull final List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Nothing is registered when there is no response or no click view, so the exposure and
        // click callbacks never fire in that case.
        if (nativeAd != null && clickViews != null && clickViews.size() > 0) {
            final ViewGroup adContainerView;
            // With no container given, the first click view is used if it is itself a ViewGroup,
            // otherwise its parent; if it has no parent the container stays null.
            if (viewGroup == null) {
                final View firstClickView = clickViews.get(0);
                if (firstClickView instanceof ViewGroup) {
                    adContainerView = (ViewGroup) firstClickView;
                } else if (firstClickView.getParent() != null) {
                    adContainerView = (ViewGroup) firstClickView.getParent();
                } else {
                    adContainerView = null;
                }
            } else {
                adContainerView = viewGroup;
            }

            // Captured as a final local so that the exposure callback can record the impression on
            // the same container that was registered.
            final View adView = adContainerView;

            // The same list is passed as both the click views and the second view list, so each
            // clickable view is also registered in that role.
            nativeAd.registerViewForInteraction(adContainerView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the response before the base class is told
                    // about the exposure.
                    nativeAd.recordImpression(adView);
                    reportExposure();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548203L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A click only calls reportClick; no impression is recorded here.
                    reportClick();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548203L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548203L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548203L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548203L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareView(@NonNull ViewGroup rootView, @NonNull View customCTAView) {
        long start = System.currentTimeMillis();
        boolean isException = false;
        // getDeclaredMethod looks only at NativeAdBase's own methods with a (ViewGroup, List)
        // signature. Inherited or differently typed methods do not count, so in those cases the
        // exception path is taken.
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            NativeAdBase.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            // The flag is set only when the lookup fails; that outcome is what makes this class
            // bind the views itself below.
            isException = true;
            e.printStackTrace();
        }

        // Bind here only when the base class does not declare the binding method
        if (isException) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The custom call-to-action view becomes the only click view, and the root view is
            // passed as the container, so the fallback in bindClickViews that derives a container
            // from the first click view is skipped.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(customCTAView);
            bindClickViews(rootView, clickableViews);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getVersion() {
        long start = System.currentTimeMillis();
        String version = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    @Override
    public int getIconResId() {
        long start = System.currentTimeMillis();
        // The same logo resource is returned for every ad, whatever the response holds.
        int resId = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resId;
    }
}
