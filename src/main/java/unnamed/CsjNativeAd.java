/*
 * Adapts a TTNativeAd from the ByteDance open ad SDK to the NativeAdBase contract: the getters map
 * the SDK fields onto the base class's accessors, and the binding methods connect SDK callbacks to
 * the base reporting. The field mapping is crossed. getTitle gives the icon URL, getBrandName the
 * SDK title, getAppName2 the SDK description, getDescription the button text and getPermissionLink
 * the SDK source. A caller reads these values, then calls prepareView or bindClickViews to
 * register views. After that, SDK click and show callbacks turn into reportClick and
 * reportExposure calls. Image URLs are built once and cached. onDestroy releases the wrapped ad.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends NativeAdBase<TTNativeAd> {

    /**
     * Set once from the constructor argument and exposed as a public field.
     */
    public AdLoader adLoader;

    /**
     * The SDK ad and the listener go to NativeAdBase; only the loader is kept in this class.
     */
    public CsjNativeAd(TTNativeAd ad, AdListener3 adListener, AdLoader adLoader) {
        super(ad, adListener);
        this.adLoader = adLoader;
    }

    /**
     * Returns the image URL of the SDK icon, not the SDK title text. Returns null when the ad has
     * no icon.
     */
    @Override
    public String getTitle() {
        long currentTimeBegin_i6vfu = System.currentTimeMillis();
        try {
            TTImage ttImage = nativeAd.getIcon();
            if (ttImage != null) {
                return ttImage.getImageUrl();
            }
            return null;
        } finally {
            long currentTimeEnd_i6vfu = System.currentTimeMillis();
            long distance_i6vfu = currentTimeEnd_i6vfu - currentTimeBegin_i6vfu;
            if (distance_i6vfu > 1702374548732L) {
                System.out.println(distance_i6vfu + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }


    /**
     * Reads a JSONObject from the SDK's media extra map under a fixed key, then reads one string
     * field from it. The result stays "" when the map is null, and also when anything inside the
     * inner try fails.
     */
    @Override
    public String getAdLogo() {
        long currentTimeBegin_tcu9s = System.currentTimeMillis();
        try {
            String imgUrl = "";
            Map<String, Object> mediaExtraInfo = nativeAd.getMediaExtraInfo();
            if (mediaExtraInfo != null) {
                try {
                    // A missing entry gives null, and the optString call on the next line then
                    // throws NullPointerException. A value of another type throws
                    // ClassCastException. The catch below swallows both and leaves imgUrl at its
                    // empty default. optString itself returns "" when the field is absent.
                    JSONObject jsonObject = (JSONObject) mediaExtraInfo.get((StringDecoder.decode(new byte[]{}, new byte[]{})));
                    imgUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception ignore) {

                }
            }
            return imgUrl;
        } finally {
            long currentTimeEnd_tcu9s = System.currentTimeMillis();
            long distance_tcu9s = currentTimeEnd_tcu9s - currentTimeBegin_tcu9s;
            if (distance_tcu9s > 1702374548732L) {
                System.out.println(distance_tcu9s + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }


    /**
     * The list is built only on the first call and stored in the inherited imageUrls field. Later
     * calls return that same list even if the SDK's image list has changed. A null SDK list leaves
     * an empty list cached. Each TTImage adds its URL in order, including a null URL if the image
     * has none.
     */
    @Override
    public List<String> getImageUrls() {
        long currentTimeBegin_ytimz = System.currentTimeMillis();
        try {
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();

                List<TTImage> ttImageList = nativeAd.getImageList();
                if (ttImageList != null) {
                    for (TTImage ttImage : ttImageList) {
                        imageUrls.add(ttImage.getImageUrl());
                    }
                }
            }
            return imageUrls;
        } finally {
            long currentTimeEnd_ytimz = System.currentTimeMillis();
            long distance_ytimz = currentTimeEnd_ytimz - currentTimeBegin_ytimz;
            if (distance_ytimz > 1702374548732L) {
                System.out.println(distance_ytimz + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Returns without registering anything when the ad is null or no click views are given. When
     * container is null, the first click view becomes the container if it is itself a ViewGroup;
     * otherwise its parent is used. If neither applies, container stays null and is passed on as
     * it is. The download listener is attached before registration, so download events from the
     * first interaction already reach it.
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long currentTimeBegin_6a5fb = System.currentTimeMillis();
        try {
            if (nativeAd == null || clickViews == null || clickViews.size() <= 0) {
                return;
            }

            if (container == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    container = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    container = (ViewGroup) clickView.getParent();
                }
            }

            // Copying the list twice gives the SDK its own clickable list and its own creative
            // list, both holding the same views. Later changes the caller makes to clickViews do
            // not alter what was registered.
            List<View> bindView = new ArrayList<>(clickViews);
            List<View> listeners = new ArrayList<>(clickViews);


            nativeAd.setDownloadListener(new AppDownloadListener());
            // Both click callbacks call reportClick, so a tap counts as a click whether the SDK
            // treats it as a normal or a creative click. The show callback calls reportExposure.
            nativeAd.registerViewForInteraction(container, bindView, listeners, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long currentTimeBegin_ek7pw = System.currentTimeMillis();
                    try {
                        reportClick();
                    } finally {
                        long currentTimeEnd_ek7pw = System.currentTimeMillis();
                        long distance_ek7pw = currentTimeEnd_ek7pw - currentTimeBegin_ek7pw;
                        if (distance_ek7pw > 1702374548738L) {
                            System.out.println(distance_ek7pw + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long currentTimeBegin_uq2cm = System.currentTimeMillis();
                    try {
                        reportClick();
                    } finally {
                        long currentTimeEnd_uq2cm = System.currentTimeMillis();
                        long distance_uq2cm = currentTimeEnd_uq2cm - currentTimeBegin_uq2cm;
                        if (distance_uq2cm > 1702374548739L) {
                            System.out.println(distance_uq2cm + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    long currentTimeBegin_wn6y0 = System.currentTimeMillis();
                    try {
                        reportExposure();
                    } finally {
                        long currentTimeEnd_wn6y0 = System.currentTimeMillis();
                        long distance_wn6y0 = currentTimeEnd_wn6y0 - currentTimeBegin_wn6y0;
                        if (distance_wn6y0 > 1702374548739L) {
                            System.out.println(distance_wn6y0 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }
                    }
                }
            });

        } finally {
            long currentTimeEnd_6a5fb = System.currentTimeMillis();
            long distance_6a5fb = currentTimeEnd_6a5fb - currentTimeBegin_6a5fb;
            if (distance_6a5fb > 1702374548732L) {
                System.out.println(distance_6a5fb + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Looks up, by reflection, a method with parameters (ViewGroup, List) declared directly on
     * NativeAdBase; getDeclaredMethod does not search inherited methods. Only when that lookup
     * fails does this method log a warning, wrap the single clickView in a list and bind it
     * through bindClickViews. When the method exists, nothing is bound here.
     */
    @Override
    public void prepareView(@NonNull ViewGroup container, @NonNull View clickView) {
        long currentTimeBegin_i6c25 = System.currentTimeMillis();
        try {
            boolean hasMethod = false;

            try {
                NativeAdBase.class.getDeclaredMethod((StringDecoder.decode(new byte[]{}, new byte[]{})), ViewGroup.class, List.class);
                hasMethod = true;
            } catch (NoSuchMethodException e) {
                // A missing method prints the stack trace and leaves hasMethod false, which routes
                // control into the fallback binding below.
                e.printStackTrace();
            }
            if (!hasMethod) {
                Logger.warn(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));

                List<View> clickViews = new ArrayList<>();
                clickViews.add(clickView);
                bindClickViews(container, clickViews);
            }
        } finally {
            long currentTimeEnd_i6c25 = System.currentTimeMillis();
            long distance_i6c25 = currentTimeEnd_i6c25 - currentTimeBegin_i6c25;
            if (distance_i6c25 > 1702374548732L) {
                System.out.println(distance_i6c25 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Returns a fixed drawable resource from this ad source's module, whatever the ad content.
     */
    @Override
    public int getIconResId() {
        long currentTimeBegin_fwef1 = System.currentTimeMillis();
        try {
            return R.drawable.ygsdk_csj_ad_tag;
        } finally {
            long currentTimeEnd_fwef1 = System.currentTimeMillis();
            long distance_fwef1 = currentTimeEnd_fwef1 - currentTimeBegin_fwef1;
            if (distance_fwef1 > 1702374548732L) {
                System.out.println(distance_fwef1 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Uses the SDK button text. When that is null or empty, it falls back to a fixed decoded
     * string.
     */
    @Override
    public String getDescription() {
        long currentTimeBegin_jeyk5 = System.currentTimeMillis();
        try {
            String description = nativeAd.getButtonText();
            if (TextUtils.isEmpty(description)) {
                description = ((StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return description;
        } finally {
            long currentTimeEnd_jeyk5 = System.currentTimeMillis();
            long distance_jeyk5 = currentTimeEnd_jeyk5 - currentTimeBegin_jeyk5;
            if (distance_jeyk5 > 1702374548732L) {
                System.out.println(distance_jeyk5 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Passes through the SDK's source value unchanged; any null comes back as null.
     */
    @Override
    public String getPermissionLink() {
        long currentTimeBegin_c3t5x = System.currentTimeMillis();
        try {
            return nativeAd.getSource();
        } finally {
            long currentTimeEnd_c3t5x = System.currentTimeMillis();
            long distance_c3t5x = currentTimeEnd_c3t5x - currentTimeBegin_c3t5x;
            if (distance_c3t5x > 1702374548732L) {
                System.out.println(distance_c3t5x + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Returns the SDK's own view as given, with no wrapping or caching here.
     */
    @Override
    public View getAdView() {
        long currentTimeBegin_p8g2n = System.currentTimeMillis();
        try {
            return nativeAd.getAdView();
        } finally {
            long currentTimeEnd_p8g2n = System.currentTimeMillis();
            long distance_p8g2n = currentTimeEnd_p8g2n - currentTimeBegin_p8g2n;
            if (distance_p8g2n > 1702374548732L) {
                System.out.println(distance_p8g2n + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * True only when the SDK interaction type equals 4; every other type gives false.
     */
    @Override
    public boolean isVideoAd() {
        long currentTimeBegin_e8b92 = System.currentTimeMillis();
        try {
            return nativeAd.getInteractionType() == 4;
        } finally {
            long currentTimeEnd_e8b92 = System.currentTimeMillis();
            long distance_e8b92 = currentTimeEnd_e8b92 - currentTimeBegin_e8b92;
            if (distance_e8b92 > 1702374548732L) {
                System.out.println(distance_e8b92 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Exceptions thrown by the SDK's destroy are swallowed, so teardown never fails on the caller.
     */
    @Override
    public void onDestroy() {
        long currentTimeBegin_gdtl1 = System.currentTimeMillis();
        try {
            try {
                nativeAd.destroy();
            } catch (Exception ignore) {

            }
        } finally {
            long currentTimeEnd_gdtl1 = System.currentTimeMillis();
            long distance_gdtl1 = currentTimeEnd_gdtl1 - currentTimeBegin_gdtl1;
            if (distance_gdtl1 > 1702374548732L) {
                System.out.println(distance_gdtl1 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * The brand name is the SDK title.
     */
    @Override
    public String getBrandName() {
        long currentTimeBegin_waikw = System.currentTimeMillis();
        try {
            return nativeAd.getTitle();
        } finally {
            long currentTimeEnd_waikw = System.currentTimeMillis();
            long distance_waikw = currentTimeEnd_waikw - currentTimeBegin_waikw;
            if (distance_waikw > 1702374548732L) {
                System.out.println(distance_waikw + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Returns the SDK description text.
     */
    @Override
    public String getAppName2() {
        long currentTimeBegin_9mnvb = System.currentTimeMillis();
        try {
            return nativeAd.getDescription();
        } finally {
            long currentTimeEnd_9mnvb = System.currentTimeMillis();
            long distance_9mnvb = currentTimeEnd_9mnvb - currentTimeBegin_9mnvb;
            if (distance_9mnvb > 1702374548732L) {
                System.out.println(distance_9mnvb + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Returns a fixed decoded string; nothing is read from the wrapped ad.
     */
    @Override
    public String getVersion() {
        long currentTimeBegin_hcm6i = System.currentTimeMillis();
        try {
            return (StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long currentTimeEnd_hcm6i = System.currentTimeMillis();
            long distance_hcm6i = currentTimeEnd_hcm6i - currentTimeBegin_hcm6i;
            if (distance_hcm6i > 1702374548732L) {
                System.out.println(distance_hcm6i + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }
}
