/*
 * Loads and shows a Baidu full-screen video ad as one ECPM-bidding source in a chain of loaders.
 * loadAd builds the SDK ad with a listener that turns SDK callbacks into calls on adListener. On a
 * load failure or a video download failure, the listener reports the error and hands over to the
 * next loader through loadNext. The loader is marked loaded only once the video has downloaded,
 * and its ECPM level may be recorded at that point. Bidding results go back to the SDK: success
 * when the ad is shown, failure through onBidLoss. loadAd must run before showAd, onBidLoss or
 * fetchAdData use the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoLoader extends EcpmAdLoader {

    /**
     * Set by loadAd and used by the later callbacks and overrides; null until loadAd runs.
     */
    private FullScreenVideoAd fullScreenVideoAd; // 百度全屏视频广告

    public FullScreenVideoLoader(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem item, AdListener3 listener, AdViewModel adViewModel, String adSid) {
        super(context, loader, item, listener, adViewModel, adSid);
    }

    @Override
    public void loadAd() {
        fullScreenVideoAd = new FullScreenVideoAd(context, adId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdShow() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShown();
                }
                // The ad's own ECPM level is sent back as the winning price, so bidding success is
                // signalled when the ad is displayed rather than when it loads.
                if (fullScreenVideoAd != null) {
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adId + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) { // 关闭广告
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                Logger.error(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s);
                // The failure is reported and the chain moves on; adListener is not told, so the
                // next source gets its turn.
                reportLoadFailure(s);
                loadNext();
            }

            // Loading the ad alone does not mark this loader loaded; markLoaded is called only
            // after the video download succeeds.
            @Override
            public void onAdLoaded() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The SDK gives the ECPM level as a string, which parsePrice turns into a number;
                // it is stored only when isCompleted() returns true, while markLoaded runs either
                // way.
                if (isCompleted()) {
                    double ecpm = parsePrice(fullScreenVideoAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                markLoaded();
            }

            @Override
            public void onVideoDownloadFailed() { // 下载失败
                Logger.error(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A download failure is handled like a load failure: it is reported, then the next
                // loader is tried.
                reportLoadFailure(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadNext();
            }

            @Override
            public void onAdSkip(float v) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void playCompletion() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }, false);

        // Request parameters and the app sid are set before load(), which starts the request whose
        // results arrive in the listener above.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        fullScreenVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument is not used here.
        fullScreenVideoAd.show();
    }

    @Override
    public void onBidLoss(AdLoader lowest) {
        // After the base handling, the SDK is told of the loss with a price status and a parameter
        // map built from the lowest loader.
        super.onBidLoss(lowest);
        if (fullScreenVideoAd != null) {
            String priceStatus = getPriceStatus();
            HashMap params = buildPriceParams(lowest);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + params.toString());
            fullScreenVideoAd.biddingFail(priceStatus, params);
        }
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Reads a field nested two levels inside the SDK ad object by reflection and returns the
        // inner value; a missing field makes the reflection call throw.
        return ReflectUtils
            .reflect((Object) ReflectUtils
                .reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                .get())
            .field(StringDecoder.decode(new byte[]{},
                new byte[]{}))
            .get();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
