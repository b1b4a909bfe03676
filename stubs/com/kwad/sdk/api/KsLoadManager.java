// Stand-in for the Kuaishou SDK's ad loader (see KsAdSDK): each load answers on the main looper with the scene's ad
// count of ads built from the scene, or an error when the scene has no position id.
package com.kwad.sdk.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

/**
 * Unlike the Kuaishou SDK, which requests ads from its servers and can fail for many reasons, this
 * stub makes no request: any load with a positive position id succeeds with ads built locally, and
 * ERROR_NO_POS_ID is its only error.
 */
public class KsLoadManager {
    public static final int ERROR_NO_POS_ID = 40003;

    KsLoadManager() {
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    private static boolean failed(KsScene scene, ErrorSink sink) {
        if (scene == null || scene.getPosId() <= 0) {
            KsAdSDK.post(() -> sink.onError(ERROR_NO_POS_ID, "no position id"));
            return true;
        }
        return false;
    }

    private static <T> List<T> build(KsScene scene, Function<KsScene, T> maker) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
            ads.add(maker.apply(scene));
        }
        return ads;
    }

    /** A token for a server-to-server bid on this scene's position. */
    public String getBidRequestToken(KsScene scene) {
        // The token is only the app id, position id and a random UUID in Base64, built locally
        // rather than by the Kuaishou SDK.
        String raw = KsAdSDK.getConfig().getAppId() + ":" + (scene != null ? scene.getPosId() : 0) + ":" + UUID.randomUUID();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!failed(scene, listener::onError)) {
            List<KsRewardVideoAd> ads = build(scene, KsRewardVideoAd::new);
            KsAdSDK.post(() -> {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!failed(scene, listener::onError)) {
            List<KsFullScreenVideoAd> ads = build(scene, KsFullScreenVideoAd::new);
            KsAdSDK.post(() -> {
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            });
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (!failed(scene, listener::onError)) {
            List<KsInterstitialAd> ads = build(scene, KsInterstitialAd::new);
            KsAdSDK.post(() -> {
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            });
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!failed(scene, listener::onError)) {
            KsSplashScreenAd ad = new KsSplashScreenAd(scene);
            KsAdSDK.post(() -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(ad);
            });
        }
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (!failed(scene, listener::onError)) {
            List<KsFeedAd> ads = build(scene, KsFeedAd::new);
            KsAdSDK.post(() -> listener.onFeedAdLoad(ads));
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (!failed(scene, listener::onError)) {
            List<KsDrawAd> ads = build(scene, KsDrawAd::new);
            KsAdSDK.post(() -> listener.onDrawAdLoad(ads));
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (!failed(scene, listener::onError)) {
            List<KsNativeAd> ads = build(scene, KsNativeAd::new);
            KsAdSDK.post(() -> listener.onNativeAdLoad(ads));
        }
    }
}
