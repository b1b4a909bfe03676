// Part of the Baidu Mobads stand-in (see BDAdConfig): a full-screen video ad. A load answers on the main looper
// (loaded, video downloaded); a show plays the viewer's watch: shown, the viewer taps the ad, the video plays to its
// end, the viewer closes the page. An ad shows once.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandInAd {
    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    private final FullScreenVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public FullScreenVideoAd(Context context, String adUnitId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(adUnitId);
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasAdUnit()) {
                listener.onAdFailed("no ad unit id");
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        shown = true;
        BDAdConfig.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdClick();
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        });
    }
}
