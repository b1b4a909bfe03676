/*
 * Adds load, bid and video events as defaults. Most do nothing, while onError, onAdExpose,
 * onAdDataReady and onVideoInfo forward to onAdFailed, onAdShown or onAdStateChanged.
 */
package unnamed;

/**
 * 广告事件回调（加载过程、竞价、视频播放、错误），在 AdListener3 之上
 */
public interface AdListener5 extends AdListener3 {

    default void onAdPreload() {
    }

    default void onAdRequest() {
    }

    default void onAdTimeout() {
    }

    default void onAdDismissed() {
    }

    default void onAdPriceWin(PageInfo info) {
    }

    default void onAdPriceLoss(PageInfo info) {
    }

    default void onAdStateChanged(AdVideoInfo info) {
    }

    default void onAdRequested(PageInfo info) {
    }

    /**
     * This PageInfo overload is empty and separate from the no-argument onAdStart, so it does not
     * reach onAdShown.
     */
    default void onAdStart(PageInfo info) {
    }

    default void onAdEvent(PageInfo event) {
    }

    default void onError(PageInfo error) {
        // A null error reaches onAdFailed as a null message instead of throwing.
        onAdFailed(error == null ? null : error.getTitle());
    }

    default void onRewardRevoked() {
    }

    default void onAdExpose() {
        onAdShown();
    }

    default void onAdDataReady(AdVideoInfo info) {
        onAdStateChanged(info);
    }

    default void onVideoInfo(AdVideoInfo info) {
        onAdStateChanged(info);
    }
}
