/*
 * Every method is an empty default, so a subclass overrides only the slot events it needs and the
 * rest are ignored.
 */
package unnamed;

/**
 * 广告位事件回调，接入方按需覆盖
 */
public abstract class AdEventListener2 {

    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed(ItemInfo info) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }

    public void onSkippedVideo() {
    }

    public void onStimulateSuccess() {
    }

    public void onRewardFinish() {
    }
}
