// Stand-in for Kuaishou's reward video ad (see KsAdSDK): a show plays the viewer's watch on the main looper: the
// video starts, the viewer taps the ad, earns the reward, skips to the end, the video ends and the page closes.
// An ad shows once.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends StandInAd {
    public static final long WATCHED_MS = 15000;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        KsAdSDK.post(() -> {
            RewardAdInteractionListener l = listener;
            if (l != null) {
                l.onVideoPlayStart();
                l.onAdClicked();
                l.onRewardVerify();
                l.onVideoSkipToEnd(WATCHED_MS);
                l.onVideoPlayEnd();
                l.onPageDismiss();
            }
        });
    }
}
