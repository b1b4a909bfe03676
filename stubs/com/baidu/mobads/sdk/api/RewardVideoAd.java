// Part of the Baidu Mobads stand-in (see BDAdConfig): a reward video ad. A load answers on the main looper (loaded,
// video downloaded); a show plays the viewer's watch: shown, the viewer taps the ad, the video plays to its end,
// the reward is verified, the viewer closes the page. An ad shows once.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandInAd {
    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    private final RewardVideoAdListener listener;
    private String userId;
    private String extraInfo;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAd(Context context, String adUnitId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(adUnitId);
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        // the stand-in downloads no app, so there is nothing to confirm
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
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
                android.util.Log.i(TAG, adUnitId + " reward for user " + userId + ", extra " + extraInfo);
                listener.onRewardVerify(true);
                listener.onAdClose(1f);
            }
        });
    }
}
