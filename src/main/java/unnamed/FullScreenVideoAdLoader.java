/*
 * Loads a single full-screen video ad from KsAdSDK, keeps it, and shows it in portrait on request,
 * forwarding playback and click events to the shared adListener. onBidStart starts the load, and
 * the SDK callback either stores the first ad, sets the eCPM and marks the load done, or moves to
 * the next loader and reports the failure. showAd and fetchAdData both use the stored
 * fullScreenVideoAd, so they depend on a load having succeeded first. fetchAdData reads the ad's
 * details by reflection from a declared field of the ad object's class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手广告加载类
 */
public class FullScreenVideoAdLoader extends KsBiddingAd {
    /**
     * Null until onFullScreenVideoAdLoad gets a usable result, then holds the first ad of that
     * result; showAd and fetchAdData read it, and a later successful load replaces it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 构造方法
     *
     * @param context      环境信息
     * @param factory      广告加载类构造工厂
     * @param currentAdPos 当前广告位
     * @param listener     监听类
     * @param adInfoModel  配置信息
     * @param tag          广告来源tag
     */
    public FullScreenVideoAdLoader(Context context, AbstractAdLoader factory, PositionConfigBean.PositionConfigItem currentAdPos, AdListener3 listener, AdViewModel adInfoModel, String tag) {
        super(context, factory, currentAdPos, listener, adInfoModel, tag);
    }

    @Override
    public void onBidStart() {
        long start = System.currentTimeMillis();
        // Passes loadFullScreenVideoAd to runWhenSdkReady rather than calling it directly, so when
        // the request actually goes out depends on that inherited method.
        runWhenSdkReady(this::loadFullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548151L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     */
    private void loadFullScreenVideoAd() {
        long start = System.currentTimeMillis();
        // The request comes from buildScene(), and the outcome arrives later through one of the
        // listener callbacks below, not as a return value.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548150L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                Logger.error(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element all take the failure branch.
                if (null != list && list.size() > 0 && null != list.get(0)) {
                    fullScreenVideoAd = list.get(0);
                    applyExtras(fullScreenVideoAd.getMediaExtraInfo());

                    // A positive eCPM is divided by 100.0 before it is stored, so 1250 becomes
                    // 12.5. Zero or a negative value leaves the inherited eCPM unchanged.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setEcpm(fullScreenVideoAd.getECPM() / 100.0);
                    }
                    // The load is only marked as done when a listener is attached. Without one,
                    // the ad is still stored and the eCPM is still set.
                    if (null != adListener) {
                        markLoaded();
                    }
                } else {
                    // The next loader is started before the failure is reported. The same order is
                    // used in onError.
                    loadNext();
                    reportLoadFailure(StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548150L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                // The log line and the failure report both include the SDK's error code i and
                // message s.
                Logger.error(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                reportLoadFailure(i + StringCipher.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548150L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548151L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告信息
     *
     * @return 广告信息
     */
    @Override
    public Object fetchAdData() throws Throwable {
        long start = System.currentTimeMillis();
        // Requires a loaded ad. If fullScreenVideoAd is still null, a NullPointerException leaves
        // this method. getDeclaredField looks only at the runtime class's own fields, not
        // inherited ones, and throws NoSuchFieldException if none matches.
        Class adInfoClazz = fullScreenVideoAd.getClass();
        Field adInfoField = adInfoClazz.getDeclaredField(StringCipher.decode(new byte[]{}, new byte[]{}));
        // Needed so that get can read the field even if it is not public.
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548151L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;

    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // If there is no ad, the ad is not enabled, or the activity is null, the method returns
        // without showing anything and without notifying adListener.
        if (null != fullScreenVideoAd && fullScreenVideoAd.isAdEnable() && null != activity) {
            // The interaction listener is set before showFullScreenVideoAd is called, so events
            // from this play, including its start, are routed to adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    Logger.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548151L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    Logger.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                    // A dismissal produces two listener calls, onAdClosing and then onAdClosed, in
                    // that order.
                    if (null != adListener) {
                        adListener.onAdClosing();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548151L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long start = System.currentTimeMillis();
                    Logger.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548151L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    Logger.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onVideoComplete();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548151L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long start = System.currentTimeMillis();
                    Logger.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + i1);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548151L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    Logger.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onAdStart();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548151L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // showLandscape(false) asks the SDK for portrait presentation.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // mode 0 leaves the SDK's own sound setting untouched
            int soundMode = item != null ? item.getMuted() : 0;
            // A soundMode of 1 turns sound off. Any other non-zero value, for example 2, turns
            // sound on. A null item counts as 0.
            if (soundMode != 0) {
                boolean mute = soundMode == 1;
                config.setVideoSoundEnable(!mute);
            }
            // This is the last step. It hands the activity and the finished config to the SDK,
            // after the listener and the sound setting are in place.
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548151L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548151L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548151L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


}
