/*
 * Bidding source that loads and shows one RewardVideoAD on top of RewardVideoAdBase. onBidStart
 * creates the ad with a listener and starts loading. On load, the eCPM and its level update the
 * bid price, extra info is applied and the source is marked loaded. Playback events go to
 * adListener when it is set, with onReward mapped to onRewardVerify. showAd, onBidReady and
 * reportLoss do nothing until onBidStart has created the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.Map;

/**
 * 广点通激励视频加载器：请求带上服务端验证的用户 id 与自定义数据，奖励到达时回调 onRewardVerify
 */
public class RewardVideoAdapter extends RewardVideoAdBase {

    private RewardVideoAD rewardVideoAD;

    public RewardVideoAdapter(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener3 listener, AdViewModel adViewModel, String sourceId) {
        super(context, loader, positionConfigItem, listener, adViewModel, sourceId);
    }

    @Override
    public void onBidStart() {
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // rewardVideoAD is assigned before loadAD runs, so the field is already set when
                // this callback fires.
                updatePrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                applyExtras(rewardVideoAD.getExtraInfo());
                markLoaded();
            }

            @Override
            public void onVideoCached() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward(Map<String, Object> info) {
                // The reward info map is logged after a hidden prefix string.
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                if (adListener != null) {
                    adListener.onRewardVerify();
                }
            }

            @Override
            public void onADClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // The message is the error code, then a hidden separator string, then the SDK's
                // error text.
                String message = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // If loadSucceeded is already set, the error counts as a show failure: it is
                // reported that way and no fallback load starts.
                if (loadSucceeded) {
                    reportShowFailure(message);
                    return;
                }
                // Load-failure path: send a tracking call with the arguments "", 0 and 3, move on
                // to the next source, then report the message.
                sendTrackingUrl("", 0, 3);
                loadNext();
                reportLoadFailure(message);
            }
        };
        // Assigned before loadAD so the listener callbacks can read the field.
        rewardVideoAD = createRewardVideoAd(context, adId, listener, sourceId);
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD(activity);
        }
    }

    @Override
    public void onBidReady() {
        if (rewardVideoAD != null) {
            // Sends this source's own priceCents as the winning price.
            rewardVideoAD.sendWinNotification(priceCents);
        }
    }

    @Override
    public void reportLoss(String reason, int winnerPrice) {
        if (rewardVideoAD != null) {
            // Passes the winner's price and the reason, with the middle argument fixed at 1.
            rewardVideoAD.sendLossNotification(winnerPrice, 1, reason);
        }
    }
}
