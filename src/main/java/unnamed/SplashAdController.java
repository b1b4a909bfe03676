/*
 * Bidding source for a SplashAD. onBidStart builds the ad with a listener and only fetches it, and
 * showAd later places it into the view model's container. A successful load updates the bid price
 * from the eCPM and its level, applies extra info and marks the source loaded. onNoAD sends a
 * tracking call, moves to the next source and reports the failure. Show, click and dismiss go to
 * adListener when it is present, and win or loss notices are sent only once the ad object exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广点通开屏广告加载器：加载时只拉取广告，展示时放进广告位的容器
 */
public class SplashAdController extends RewardVideoAdBase {

    private SplashAD splashAD;

    public SplashAdController(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener3 listener, AdViewModel adViewModel, String sourceId) {
        super(context, loader, positionConfigItem, listener, adViewModel, sourceId);
    }

    @Override
    public void onBidStart() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                // splashAD is assigned before fetchAdOnly runs, so it is non-null here.
                updatePrice(splashAD.getECPM(), splashAD.getECPMLevel());
                applyExtras(splashAD.getExtraInfo());
                markLoaded();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Same failure sequence as the reward loader: a tracking call with "", 0 and 3,
                // then the next source, then the report.
                sendTrackingUrl("", 0, 3);
                loadNext();
                reportLoadFailure(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposure() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        };
        // With no sourceId the four-argument constructor is used; otherwise sourceId goes in as a
        // fifth argument. Both forms pass 0 as the fourth argument.
        splashAD = TextUtils.isEmpty(sourceId) ? new SplashAD(context, adId, listener, 0) : new SplashAD(context, adId, listener, 0, sourceId);
        // Fetches without displaying; the ad appears only when showAd supplies a container.
        splashAD.fetchAdOnly();
    }

    @Override
    public void showAd(Activity activity) {
        // With no view model or no container, nothing is shown and no error is reported.
        ViewGroup container = viewModel != null ? viewModel.getContainer() : null;
        if (splashAD != null && container != null) {
            splashAD.showAd(container);
        }
    }

    @Override
    public void onBidReady() {
        if (splashAD != null) {
            splashAD.sendWinNotification(priceCents);
        }
    }

    @Override
    public void reportLoss(String reason, int winnerPrice) {
        if (splashAD != null) {
            splashAD.sendLossNotification(winnerPrice, 1, reason);
        }
    }
}
