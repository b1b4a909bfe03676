/*
 * Adapts a Kuaishou KsNativeAd to NativeAdBase, exposing its text fields, images, tag icon and
 * video view, and forwarding its click and show callbacks to the base class's reportClick and
 * reportExposure. The wrapped ad lives in the inherited nativeAd field, set through the
 * constructor. bindClickViews registers views with the SDK, and prepareView falls back to it only
 * when a reflective lookup on NativeAdBase fails. Image URLs are built once and cached in the
 * inherited imageUrls field, and each method measures its own elapsed time, printing it only above
 * a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.yao.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends NativeAdBase<KsNativeAd> {

    /**
     * Hands the SDK ad and listener to NativeAdBase; most getters below call nativeAd without a
     * null check, so a null ad fails on first use.
     */
    public KuaishouNativeAd(KsNativeAd ksNativeAd, AdListener3 listener) {
        super(ksNativeAd, listener);
    }

    /**
     * Returns the SDK's app icon URL as the title string.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = nativeAd.getAppIconUrl();
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    /**
     * Fills imageUrls from the SDK image list on the first call only; later calls return the same
     * cached list. A null SDK list leaves an empty list cached, so the SDK is not queried again.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<KsImage> imageList = nativeAd.getImageList();
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    imageUrls.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> urls = imageUrls;
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return urls;
    }

    /**
     * Registers views only when nativeAd is non-null and at least one clickable view is given;
     * otherwise nothing is registered.
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null && clickableViews != null && clickableViews.size() > 0) {
            // Fallback container when none is passed: the first clickable view itself if it is a
            // ViewGroup, else its parent, else null. For example, a TextView inside a FrameLayout
            // gives the FrameLayout.
            if (adContainer == null) {
                View child = clickableViews.get(0);
                if (child instanceof ViewGroup) {
                    adContainer = (ViewGroup) child;
                } else if (child.getParent() != null) {
                    adContainer = (ViewGroup) child.getParent();
                } else {
                    adContainer = null;
                }
            }
            // The anonymous listener turns SDK click and show events into the base class's
            // reportClick and reportExposure calls.
            nativeAd.registerViewForInteraction(adContainer, clickableViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    reportClick();
                    long xxtime = System.currentTimeMillis() - startTime;
                    if (xxtime > 1702374548147L)
                        System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    reportExposure();
                    long xxtime = System.currentTimeMillis() - startTime;
                    if (xxtime > 1702374548147L)
                        System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Returns false without using onClickListener; apart from timing, it does nothing
                // else.
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime = System.currentTimeMillis();
                    long xxtime = System.currentTimeMillis() - startTime;
                    if (xxtime > 1702374548147L)
                        System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                // Download tips dialog show and dismiss events are ignored apart from timing.
                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long xxtime = System.currentTimeMillis() - startTime;
                    if (xxtime > 1702374548147L)
                        System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long xxtime = System.currentTimeMillis() - startTime;
                    if (xxtime > 1702374548147L)
                        System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses reflection to look for a NativeAdBase method with a decoded name taking (ViewGroup,
     * List). Only when the lookup throws NoSuchMethodException does it log a warning and bind the
     * given view alone as the click target.
     */
    @Override
    public void prepareView(@NonNull ViewGroup adContainer, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        boolean isSupport = false;
        try {
            // getDeclaredMethod sees only methods declared directly on NativeAdBase, not inherited
            // ones.
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isSupport = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isSupport) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            // For example, a single card view becomes the one-element click list passed to
            // bindClickViews.
            clickViews.add(view);
            bindClickViews(adContainer, clickViews);
        }
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the Kuaishou ad tag drawable from this module's R class.
     */
    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        int resId = R.drawable.ygsdk_kuaishou_ad_tag;
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resId;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String appName = nativeAd.getAppName();
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appName;
    }

    /**
     * Uses the SDK action description, replacing a null or empty value (as TextUtils.isEmpty
     * judges it) with a decoded default.
     */
    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String actionDescription = nativeAd.getActionDescription();
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return actionDescription;
    }

    /**
     * Returns a fixed decoded string; nothing is read from the SDK.
     */
    @Override
    public String getVersion() {
        long startTime = System.currentTimeMillis();
        String version = StringDecoder.decode(new byte[]{}, new byte[]{});
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return version;
    }

    /**
     * Returns the SDK ad source through the permission link accessor.
     */
    @Override
    public String getPermissionLink() {
        long startTime = System.currentTimeMillis();
        String adSource = nativeAd.getAdSource();
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSource;
    }

    /**
     * Returns the SDK ad description.
     */
    @Override
    public String getAppName2() {
        long startTime = System.currentTimeMillis();
        String adDescription = nativeAd.getAdDescription();
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adDescription;
    }

    /**
     * Returns the wrapped KsNativeAd itself.
     */
    public KsNativeAd getNativeAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd ad = nativeAd;
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad;
    }

    /**
     * Each call creates a new play config with sound disabled and asks the SDK for a video view on
     * the application object from AppBootstrap2.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl videoConfig = new KSAdVideoPlayConfigImpl();
        videoConfig.setVideoSoundEnable(false);
        View adView = nativeAd.getVideoView(AppBootstrap2.getApplication(), videoConfig);
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    /**
     * Only SDK interaction type 1 counts as video here; any other value returns false.
     */
    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean result = nativeAd.getInteractionType() == 1;
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Nothing is released here; only the timing check runs.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548147L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
