/*
 * Loads a splash ad through the ad SDK as a bidding ad source, shows it in the view model's
 * container and forwards the SDK's click, show and close events to adListener. onBidStart builds
 * an AdSlot with createAdSlot and requests the ad. On render success it stores the ad in splashAd,
 * which showAd, getRawAdData and fetchAdData read later, so showAd does nothing before a
 * successful render. When useIcon is set, showAd also attaches a SplashClickEye listener. It then
 * fills the shared SplashViewAnimator singleton with the splash view, its screen location and its
 * start and target sizes for the small-window move.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader extends BiddingAdSource {

    /**
     * Read once from the position config. It picks how the AdSlot is built and whether show and
     * close touch the small-window state.
     */
    public final boolean useIcon;

    /**
     * Stays null until onSplashRenderSuccess assigns it; showAd checks it before showing anything.
     */
    public CSJSplashAd splashAd;
    /**
     * Assigned only in showAd, when useIcon is set and the SDK returns a splash view.
     */
    public SplashClickEye clickEye;
    /**
     * Holds the SplashViewAnimator singleton so notifyClickEyeState can read its animating flag at
     * close time.
     */
    public SplashViewAnimator clickEyeManager;

    public SplashAdLoader(
            final Context context,
            final AbstractAdLoader requestConfig,
            final PositionConfigBean.PositionConfigItem positionConfigItem,
            final AdListener3 callback,
            final AdViewModel holder,
            final String adMarkUp
    ) {
        super(context, requestConfig, positionConfigItem, callback, holder, adMarkUp);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    public void onBidStart() {
        // The slot is built fresh for each request. The trailing 5000 passed to loadSplashAd is
        // the SDK's load timeout argument in milliseconds.
        AdSlot adSlot = createAdSlot();
        // 重点：加载广告
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // loadNext runs before the failure report. The report joins the error code and
                // message with a decoded separator.
                loadNext();
                reportLoadFailure(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure is handled exactly like a load failure, so an ad that loads but
                // cannot render counts as a failed load.
                loadNext();
                reportLoadFailure(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before the listener is attached, so later showAd and fetchAdData calls
                // find this ad.
                splashAd = csjSplashAd;
                handleExtras(csjSplashAd.getMediaExtraInfo());
                // The loaded state is only marked when a listener exists to receive it.
                if (adListener != null) {
                    markLoaded();
                }
                // Only download-type ads get a download listener.
                if (csjSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    csjSplashAd.setDownloadListener(new AppDownloadListener());
                }
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // Logs the animator state before any close callback runs.
                        notifyClickEyeState();
                        // Close types 2 and 4 report a skip and then a close. Types 1, 3 and any
                        // other value report only a close.
                        switch (closeType) {
                            case 1:
                                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                    adListener.onAdClosed();
                                }
                                break;
                            case 3:
                                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }
                        // The singleton is reset only when no small-window animation is running.
                        // onSplashClickEyeReadyToShow sets animating to true, so a window already
                        // moving to the corner survives this close.
                        if (!SplashViewAnimator.getInstance().animating && useIcon) {
                            SplashViewAnimator.getInstance().reset();
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            // Left empty because the ad is only handled once it has rendered.
            @Override
            public void onSplashLoadSuccess() {
            }
        }, 5000);
    }

    public final AdSlot createAdSlot() {
        AdSlot adSlot;
        // Without the icon feature, slot building is left to the base class.
        if (!useIcon) {
            adSlot = buildAdSlot();
        } else {
            // Starts from 1080x1920. A laid-out container, say 720x1280, overrides this size. A
            // container still measuring 0 falls back to the app screen size. A null container
            // keeps the default.
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = viewModel.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // Bid markup is attached only when non-empty. Without it the slot is an ordinary
            // request.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // Extras must be applied before build, since the built slot is not changed here.
            applyAdSlotExtras(builder);
            adSlot = builder.build();
        }
        return adSlot;
    }

    private void notifyClickEyeState() {
        SplashViewAnimator manager;
        // The field is copied into a local inside the condition, so the null check and the later
        // read see the same object.
        if (useIcon && (manager = clickEyeManager) != null) {
            boolean animating = manager.animating;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + animating;
            Logger.warn(null, message);
            // The toast appears only in debug builds and only when no animation is running.
            if (DebugFlags.isDebug() && !animating) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Walks two levels of fields on the SDK ad object by reflection, then calls a method on
        // the inner object. A missing member, a null splashAd or a non-JSONObject result throws,
        // and the method declares Throwable for that.
        Object fieldValue = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return (JSONObject) ReflectUtils.reflect(nestedValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public Object getRawAdData() {
        return splashAd;
    }

    @Override
    public void showAd(final Activity activity) {
        // If any of the ad, the view model or its container is missing, the call returns without
        // showing or logging.
        if (splashAd != null && viewModel != null && viewModel.getContainer() != null) {
            splashAd.showSplashView(viewModel.getContainer());
            if (useIcon) {
                Logger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                View splashView = splashAd.getSplashView();
                if (splashView != null) {
                    // canShow comes from viewModel.isEnabled and later gates the move to the
                    // corner.
                    clickEye = new SplashClickEye(activity, splashAd, viewModel.getContainer(), splashView, viewModel.isEnabled());
                    splashAd.setSplashClickEyeListener(clickEye);
                    clickEyeManager = SplashViewAnimator.getInstance();
                    View decorView = activity.getWindow().getDecorView();
                    // The soft reference lets the shared singleton hold the ad without keeping it
                    // alive under memory pressure.
                    clickEyeManager.splashAdRef = new SoftReference<>(splashAd);
                    clickEyeManager.splashView = splashView;
                    // The view's screen coordinates are written into the animator's existing
                    // location array.
                    splashView.getLocationOnScreen(clickEyeManager.location);
                    // The decor view size, taken after the splash view is attached, is the
                    // animation's starting size.
                    clickEyeManager.defaultWidth = decorView.getWidth();
                    clickEyeManager.defaultHeight = decorView.getHeight();
                    Context appContext = DebugFlags.getContext();
                    // The shorter screen side, so the fallback size works in either orientation.
                    int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                            appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    // 小窗尺寸：优先使用广告给出的尺寸，否则按屏幕短边的 30% 与 9:16 比例计算
                    SoftReference<CSJSplashAd> reference = clickEyeManager.splashAdRef;
                    // The ad's own dp size wins when present. Otherwise, for a 1080 px short side,
                    // width is round(1080 * 0.3) = 324 and height is round(324 * 16 / 9.0) = 576.
                    if (reference != null && reference.get() != null
                            && clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                        // Index 0 is the width and index 1 the height, both converted from dp to
                        // pixels.
                        clickEyeManager.targetWidth = DisplayUtils.dp2px(appContext, clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                        clickEyeManager.targetHeight = DisplayUtils.dp2px(appContext, clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        clickEyeManager.targetWidth = Math.round(min * 0.3F);
                        clickEyeManager.targetHeight = Math.round(clickEyeManager.targetWidth * 16 / 9.0F);
                    }
                }
            } else {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getBidToken() {
        // The token uses a slot built the same way as the load request, so the bid and the later
        // load describe the same placement.
        AdSlot adSlot = createAdSlot();
        // 调用sdk接口
        TTAdManager adSdkManager = TTAdSdk.getAdManager();
        return adSdkManager.getBiddingToken(adSlot, true, AdSlot.TYPE_SPLASH);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    /**
     * Receives the SDK's small-window callbacks for one shown splash ad. The activity is held
     * softly, so a destroyed activity can be reclaimed and the ready callback then returns early.
     */
    public static class SplashClickEye implements CSJSplashAd.SplashClickEyeListener {

        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;
        public boolean canShow = false;

        public SplashClickEye(Activity activity, CSJSplashAd ad, ViewGroup container, View splashView, boolean canShow) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = ad;
            this.container = container;
            this.splashView = splashView;
            this.canShow = canShow;
        }

        @Override
        public void onSplashClickEyeClick() {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Closing the small window clears the shared animator so the next splash starts from a
            // clean state.
            SplashViewAnimator.getInstance().reset();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is set before the checks below, so it stays true even when the method
            // returns early.
            SplashViewAnimator.getInstance().animating = true;
            if (activityRef.get() == null) {
                return;
            }
            if (splashAd != null) {
                if (container != null && canShow) {
                    // The move runs only with a container and when showing was enabled. The
                    // presenter receives both this listener and the ad given by the callback.
                    SplashViewAnimator.getInstance().moveToCorner(splashView, container, new SplashAdPresenter(this, ad));
                }
            }
        }
    }

}
