/*
 * Adapts one com.qq.e NativeUnifiedADData ad to the NativeAdBase contract: the getters map
 * base-class fields onto the ad's own data, and bindClickViews registers views plus exposure,
 * click and error callbacks with the SDK. getAdView creates and caches a MediaView for ads of
 * pattern type 2. That cached view is what makes bindClickViews also bind video playback, so
 * getAdView has to run before binding for video to play. prepareView falls back to bindClickViews
 * with a single anchor view when a reflective lookup on NativeAdBase fails. The unit, page and
 * scene ids given at construction go to StatsReporter when the SDK reports an ad error, and
 * onDestroy releases the SDK object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯优量汇广告执行器
 * <br/>
 * mediaView 不为空时为视频广告，绑定视频内容播放逻辑，否则为图文广告
 * <br/>
 * 各方法中的耗时判断阈值极大，实际不会输出
 */
public class GdtNativeAd extends NativeAdBase<NativeUnifiedADData> {
    /**
     * Width and height, in pixels, of the anchor view that bindClickViews adds; SizeUtils converts
     * 15 dp by the display density, e.g. 45 px at density 3.0.
     */
    private static final int CORNER_RADIUS = SizeUtils.dp2px(15.0F);

    private final String unitId;
    /**
     * Not final: if it is still null when a media view is bound, bindClickViews replaces it with a
     * default-built option, and later binds reuse that option.
     */
    private VideoOption videoOption;

    /**
     * Set only by getAdView for pattern type 2 ads; while it stays null, bindClickViews skips
     * video binding entirely.
     */
    private MediaView mediaView;

    private final String
            sceneId,
            pageKey;

    /**
     * Leaves videoOption null, so a default option is built if a media view is later bound.
     */
    public GdtNativeAd(NativeUnifiedADData nativeAd, String unitId, String pageKey, String sceneId, AdListener3 listener) {
        this(nativeAd, null, unitId, pageKey, sceneId, listener);
    }

    public GdtNativeAd(NativeUnifiedADData nativeAd, VideoOption videoOption, String unitId, String pageKey, String sceneId, AdListener3 listener) {
        super(nativeAd, listener);
        this.unitId = unitId;
        this.pageKey = pageKey;
        this.sceneId = sceneId;
        this.videoOption = videoOption;
    }

    /**
     * The value returned is the ad's icon URL from getIconUrl; the ad's title text is read by
     * getBrandName and getPermissionLink instead.
     */
    @Override
    public String getTitle() {
        long before = System.currentTimeMillis();
        String iconUrl = nativeAd.getIconUrl();
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long before = System.currentTimeMillis();
        // Fills the inherited imageUrls cache only on the first call; later calls return the same
        // list object even if the ad data has changed since.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<String> tmpImageUrls = nativeAd.getImgList();
            // With a null or empty image list, falls back to the single image URL, so the result
            // holds exactly one entry, e.g. an empty list yields [getImgUrl()].
            if (tmpImageUrls == null || tmpImageUrls.isEmpty()) {
                imageUrls.add(nativeAd.getImgUrl());
            } else {
                imageUrls.addAll(tmpImageUrls);
            }
        }
        List<String> ret = imageUrls;
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 将广告绑定到可点击的视图。<br/>
     * 若 adContainer 的上层视图中没有 {@link NativeAdContainer}，则新建一个放入 adContainer，
     * 并在其中放一个锚点视图用于绑定，点击第一个可点击视图时转发给该锚点视图。
     *
     * @param adContainer    广告容器
     * @param clickableViews 当前广告项中可点击的view集合
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
        long before = System.currentTimeMillis();
        // Returns without binding anything when there is nothing to click; the @NonNull
        // annotations do not stop null at runtime, hence the explicit check.
        if (adContainer == null || clickableViews == null || clickableViews.size() <= 0) {
            long duration = System.currentTimeMillis() - before;
            if (duration > 1702374548060L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context context = adContainer.getContext();

        // Searches ancestors of adContainer, but not adContainer itself, for an SDK container that
        // the layout already supplies.
        NativeAdContainer nativeAdContainer = findAdContainer(adContainer);
        List<View> bindViews = clickableViews;
        // With no such ancestor, a new full-size container is placed inside adContainer; every
        // call that reaches this branch adds another one, so repeated binds on the same
        // adContainer stack containers.
        if (nativeAdContainer == null) {
            nativeAdContainer = new NativeAdContainer(context);
            adContainer.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            View anchorView = new View(context);
            // 锚点视图，第一个可点击视图的点击会转发给它
            List<View> clickableViews2 = new ArrayList<>();
            clickableViews2.add(anchorView);

            // The anchor is CORNER_RADIUS pixels square and is the only view registered with the
            // SDK in this branch, so clickable views after the first get no forwarding.
            nativeAdContainer.addView(anchorView, CORNER_RADIUS, CORNER_RADIUS);
            View finalAnchorView = anchorView;
            // Replaces any listener already set on the first clickable view; the click is passed
            // on to the anchor so the SDK sees it on a view it registered.
            clickableViews.get(0).setOnClickListener(v -> {
                long clickBefore = System.currentTimeMillis();
                finalAnchorView.performClick();
                // 自动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickDuration = System.currentTimeMillis() - clickBefore;
                if (clickDuration > 1702374548060L) {
                    System.out.println(clickDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // From here the SDK is given only the anchor rather than the caller's views.
            bindViews = clickableViews2;
        }

        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());

        // In the found-container case, bindViews is still the caller's own list, so every
        // clickable view is registered directly.
        nativeAd.bindAdToView(context, nativeAdContainer, null, bindViews);

        // Set anew on every bind; exposure and click go to the base-class reporting methods, and
        // errors go to StatsReporter.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long before = System.currentTimeMillis();
                reportExposure();
                long duration = System.currentTimeMillis() - before;
                if (duration > 1702374548060L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long before = System.currentTimeMillis();
                reportClick();
                long duration = System.currentTimeMillis() - before;
                if (duration > 1702374548060L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long before = System.currentTimeMillis();
                // Joins the error code and the error text with a separator produced by
                // StringDecoder.
                String errorMessage = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Action type 1 is sent with this ad's ids, read through the static accessors
                // because the anonymous class reaches the outer instance as GdtNativeAd.this.
                StatsReporter.getInstance(AppBootstrap2.getApplication()).reportAdAction(1, getUnitId(GdtNativeAd.this), getPageKey(GdtNativeAd.this), getSceneId(GdtNativeAd.this), errorMessage);
                long duration = System.currentTimeMillis() - before;
                if (duration > 1702374548060L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                // Status changes are received but not acted on.
                long before = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - before;
                if (duration > 1702374548060L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 视频内容
        if (mediaView != null) {
            // Built lazily and stored in the field, so later binds reuse the same default.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Each media callback only times its own empty body; no playback state is kept by this
            // class.
            nativeAd.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long before = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - before;
                    if (duration > 1702374548060L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks parent links starting from the parent of view: depth counts 5 down to 0, so at most
     * six ancestors are checked. For example, a container seven levels up is not found and null is
     * returned.
     */
    private NativeAdContainer findAdContainer(ViewGroup view) {
        long before = System.currentTimeMillis();
        ViewParent parent = view.getParent();
        int depth = 5;
        while (depth-- >= 0) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer container = (NativeAdContainer) parent;
                long duration = System.currentTimeMillis() - before;
                if (duration > 1702374548060L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return container;
            }
            // Stops at the root, where getParent returns null, before the depth runs out.
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void prepareView(@NonNull ViewGroup adContainer, @NonNull View anchorView) {
        long before = System.currentTimeMillis();
        // 通过反射检查基类是否声明了绑定方法，缺少时自己适配
        boolean hasMethod = false;
        try {
            // Succeeds only if NativeAdBase itself declares a method with this decoded name and
            // (ViewGroup, List) parameters; getDeclaredMethod ignores inherited methods. On
            // success nothing else happens here.
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Otherwise only the anchor is bound through bindClickViews. It is registered directly if
        // an ancestor container exists; if not, its clicks are forwarded to a newly added anchor.
        if (!hasMethod) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(anchorView);
            bindClickViews(adContainer, list);
        }
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBrandName() {
        // Prefers the app name from the ad's app info when that info exists and the name is
        // non-empty, else falls back to the ad title, e.g. an empty app name yields getTitle().
        long before = System.currentTimeMillis();
        if (nativeAd.getAppMiitInfo() != null && !TextUtils.isEmpty(nativeAd.getAppMiitInfo().getAppName())) {
            String appName = nativeAd.getAppMiitInfo().getAppName();
            long duration = System.currentTimeMillis() - before;
            if (duration > 1702374548060L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        } else {
            String title = nativeAd.getTitle();
            long duration = System.currentTimeMillis() - before;
            if (duration > 1702374548060L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return title;
        }
    }

    @Override
    public int getIconResId() {
        // No local icon resource is supplied; 0 is returned on every call.
        long before = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getDescription() {
        // The result comes from StringDecoder alone, without reading the ad data.
        long before = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getVersion() {
        long before = System.currentTimeMillis();
        // Like getDescription, a StringDecoder result independent of the ad.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppName2() {
        long before = System.currentTimeMillis();
        // Returns the ad's description text from getDesc.
        String desc = nativeAd.getDesc();
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getPermissionLink() {
        long before = System.currentTimeMillis();
        // Returns the ad title text, the same value getBrandName falls back to.
        String title = nativeAd.getTitle();
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public View getAdView() {
        long before = System.currentTimeMillis();
        // The MediaView is created once with the application context and then reused; once it is
        // non-null, bindClickViews also calls bindMediaView.
        if (nativeAd.getAdPatternType() == 2) { // 视频

            if (mediaView == null) {
                mediaView = new MediaView(AppBootstrap2.getApplication());
            }
            MediaView view = mediaView;
            long duration = System.currentTimeMillis() - before;
            if (duration > 1702374548060L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        } else { // 图片
            // Non-video patterns return null and do not create mediaView, so binding stays
            // image-only.
            long duration = System.currentTimeMillis() - before;
            if (duration > 1702374548060L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public boolean isVideoAd() {
        long before = System.currentTimeMillis();
        // The result is the ad's isAppAd flag, not its pattern type, so it can differ from whether
        // getAdView returns a MediaView.
        boolean appAd = nativeAd.isAppAd();
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    @Override
    public void onDestroy() {
        long before = System.currentTimeMillis();
        if (nativeAd != null) {
            // Any exception from destroy is dropped so teardown of the caller continues
            // regardless.
            try {
                nativeAd.destroy();
            } catch (Exception ignore) {

            }
        }
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These static accessors let the anonymous listener in bindClickViews read the private ids;
     * each throws NullPointerException when given a null instance.
     */
    public static String getSceneId(GdtNativeAd gdtNativeAd) {
        long before = System.currentTimeMillis();
        String ret = gdtNativeAd.sceneId;
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the page key passed at construction; used in ad error reports.
     */
    public static String getPageKey(GdtNativeAd gdtNativeAd) {
        long before = System.currentTimeMillis();
        String ret = gdtNativeAd.pageKey;
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the unit id passed at construction; used in ad error reports.
     */
    public static String getUnitId(GdtNativeAd gdtNativeAd) {
        long before = System.currentTimeMillis();
        String ret = gdtNativeAd.unitId;
        long duration = System.currentTimeMillis() - before;
        if (duration > 1702374548060L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
