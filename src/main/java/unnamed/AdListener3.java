/*
 * Five events have no default and must be implemented. Every other default either does nothing or
 * forwards to onAdShown, onAdClosing, onRewardFinish or onVideoFinish, so an implementer usually
 * overrides only those targets.
 */
package unnamed;

/**
 * 广告事件回调；同一事件在各广告源里有不同的名字，都落到下面的主名上
 */
public interface AdListener3 {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdClosed();

    void onSkippedVideo();

    default void onAdShown() {
    }

    default void onRewardFinish() {
    }

    default void onVideoFinish() {
    }

    default void onAdPrepare() {
    }

    default void onAdPaused() {
    }

    default void onDestroy() {
    }

    /** 视频开始播放（快手激励视频、全屏视频以此为曝光） */
    default void onAdStart() {
        // Overriding an alias such as this one stops it from reaching onAdShown, so shared show
        // handling belongs in onAdShown itself.
        onAdShown();
    }

    default void onAdClosing() {
    }

    default void onAdShow() {
        onAdShown();
    }

    default void onAdShowed() {
        onAdShown();
    }

    default void onShow() {
        onAdShown();
    }

    default void onExposure() {
        onAdShown();
    }

    default void onAdExposed() {
        onAdShown();
    }

    default void onBeforeAdClosed() {
        onAdClosing();
    }

    default void onRewardVerify() {
        onRewardFinish();
    }

    default void onVideoComplete() {
        onVideoFinish();
    }

    default void onAdEnd() {
        onVideoFinish();
    }
}
