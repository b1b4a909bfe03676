// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): a half-screen (loadAD/show) or full-screen
// (loadFullScreenAD/showFullScreenAD) interstitial. A show plays the viewer's watch on the main looper: opened,
// exposed, the video started, clicked, the video completed, closed. An ad shows once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        super(activity, posId, token);
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            AdError error = checkLoad();
            if (destroyed || listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!loaded || shown || destroyed || activity == null) {
            return;
        }
        shown = true;
        GDTAdSdk.post(() -> {
            UnifiedInterstitialMediaListener media = mediaListener;
            listener.onADOpened();
            listener.onADExposure();
            if (media != null) {
                media.onVideoInit();
                media.onVideoReady(15000);
                media.onVideoStart();
            }
            // Each show fires onADClicked without any tap, unlike the GDT SDK, which reports a
            // click only when the viewer taps the ad.
            listener.onADClicked();
            if (media != null) {
                media.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /**
     * The option is stored but nothing here reads it, unlike the GDT SDK, where it sets how the
     * interstitial's video plays.
     */
    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
