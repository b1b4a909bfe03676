/*
 * Adapts a unified interstitial ad from the com.qq.e SDK to the base class's bid-and-load cycle.
 * onBidStart builds the SDK ad with an anonymous listener, applies video sound options and starts
 * a full-screen load. The SDK then calls back: receipt records price and extras and marks the ad
 * loaded, and later events go to adListener. showAd, destroy, onBidReady and reportLoss act on the
 * same interstitialAD field and skip it while it is null. extractJson reads the ad's JSON by
 * walking private SDK fields through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 广点通插屏广告适配器
 */
public class InterstitialAdAdapter extends RewardVideoAdBase {
    /**
     * Stays null until onBidStart passes the activity check; from then on every callback and
     * public method refers to this one instance.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Passes every argument to the base class unchanged; the adapter keeps no extra setup of its
     * own.
     */
    public InterstitialAdAdapter(Context context, AbstractAdLoader loader,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdListener3 adListenerI, AdViewModel adViewModel, String sourceConfigId) {
        super(context, loader, positionConfigItem, adListenerI, adViewModel, sourceConfigId);
    }

    /**
     * Entry point for a load. It needs an Activity because the SDK constructor takes one. Without
     * it, the load fails synchronously and no SDK object is created.
     */
    @Override
    public void onBidStart() {
        long time = System.currentTimeMillis();
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(logTag, errorMsg);
            // The next source is requested first and the failure is reported after it, so this
            // source is already past before its failure is recorded.
            loadNext();
            reportLoadFailure(errorMsg);
            // The toast appears only when the app config enables it, and shows the position id
            // followed by the same message that was logged.
            if (AppBootstrap2.getAppConfig().isToastEnabled()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Maps SDK events onto base-class bookkeeping and adListener. Callbacks that only log, or
        // do nothing, still override every interface method.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADOpened() {
                long time = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                long now = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price and its level are stored before markLoaded, so whatever reacts to the
                // loaded state already sees this bid's eCPM. getInterstitialAD is non-null here
                // because the field is assigned before loadFullScreenAD runs.
                updatePrice(getInterstitialAD().getECPM(), getInterstitialAD().getECPMLevel());
                applyExtras(getInterstitialAD().getExtraInfo());
                markLoaded();
                // The media listener is attached only once the ad has arrived. Video events from
                // before receipt have no listener here, and a second receipt would replace the
                // listener.
                getInterstitialAD().setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548068L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548068L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548068L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoStart() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548068L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548068L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion of the video is the only media event passed to adListener;
                        // every other video callback only logs.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long time = System.currentTimeMillis();
                        // The message and code are added only when adError is non-null; a null
                        // error logs the fixed prefix alone.
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        long time = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long elapsed = System.currentTimeMillis() - now;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                long time = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's exposure event counts as "showed" for adListener, so the callers'
                // shown state follows actual exposure rather than the showAd call.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long time = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                long time = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both close callbacks fire back to back in this order, so a listener that handles
                // only one of them still sees the close.
                if (adListener != null) {
                    adListener.onAdClosing();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                long time = System.currentTimeMillis();
                // A tracking call with an empty string and the values 0 and 3 goes out before any
                // other handling of the failed load.
                sendTrackingUrl("", 0, 3);
                // Unlike onVideoError, this path reads adError without a null check, so a null
                // error would throw here before loadNext runs.
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Same order as the missing-activity path: move to the next source, then report.
                // The reported text is the error code, a separator and the message.
                loadNext();
                reportLoadFailure(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long time = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "", so either case uses the three-argument
        // constructor. Any other sourceId goes through the five-argument form with null in the
        // fourth slot.
        if (TextUtils.isEmpty(sourceId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, adId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, adId, listener, null, sourceId);
        }
        // 设置视频广告播放参数
        applyVideoOption();
        // The load starts only after applyVideoOption, which does nothing while interstitialAD is
        // null. Calling that method any earlier would drop the sound setting.
        interstitialAD.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        // If onBidStart never created the ad, for example when no activity was found, this call
        // shows nothing and gives no error.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The base class is torn down first. The SDK object is destroyed afterwards, but the field
        // still holds it, so a later showAd or extractJson would reach a destroyed instance.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onBidReady() {
        long time = System.currentTimeMillis();
        if (interstitialAD != null) {
            // Sends priceCents, the price held by the base class, as the winning price.
            interstitialAD.sendWinNotification(priceCents);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void reportLoss(String errorCode, int winPrice) {
        long time = System.currentTimeMillis();
        if (interstitialAD != null) {
            // Logs the source's ad id, this adapter's adId, the error code and the winning price
            // before the notice is sent.
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Passes the competitor's winning price, the constant 1 and the caller's errorCode
            // through to the SDK unchanged.
            interstitialAD.sendLossNotification(winPrice, 1, errorCode);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always returns true, whether or not onADReceive has fired, so callers cannot use it to
        // wait for the load.
        return true;
    }

    @Override
    public boolean isValid() {
        long time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Also constant true; nothing about the ad's state is checked.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        // Reports the reward-video source type, the same family as the RewardVideoAdBase parent.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long time = System.currentTimeMillis();
        // Any reflection failure, null step or failed cast inside extractJson passes straight to
        // the caller through throws Throwable.
        JSONObject object = extractJson();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    /**
     * 设置视频播放设置参数
     */
    private void applyVideoOption() {
        long time = System.currentTimeMillis();
        if (interstitialAD != null) {
            // A null item counts as 0. So 0 or no item keeps the SDK defaults, 1 mutes both
            // auto-play and the detail page, and any other value (2, -1, ...) unmutes both.
            int videoMode = item != null ? item.getMuted() : 0;
            if (videoMode == 0) {
                // 不做设置，使用广点通默认值
            } else if (videoMode == 1) {
                // muted
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(true)  //表示视频自动播放时，是否将声音设为静音。
                        .setDetailPageMuted(true)  //表示从列表页进入详情页继续播放，是否将声音设为静音。
                        .build();
                // The option is set on the ad object after construction; that is why onBidStart
                // calls this method between creating the ad and loading it.
                interstitialAD.setVideoOption(option);
            } else {
                // un-muted
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(false)  //表示视频自动播放时，是否将声音设为静音。
                        .setDetailPageMuted(false)  //表示从列表页进入详情页继续播放，是否将声音设为静音。
                        .build();
                interstitialAD.setVideoOption(option);
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the current field value with no copy or check, so callbacks always see the latest
     * instance assigned in onBidStart.
     */
    private UnifiedInterstitialAD getInterstitialAD() {
        long time = System.currentTimeMillis();
        UnifiedInterstitialAD interstitialAD1 = this.interstitialAD;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return interstitialAD1;
    }

    /**
     * 通过反射逐层读取 SDK 内部字段，取出广告的 JSON 数据
     */
    public JSONObject extractJson() throws Throwable {
        long time = System.currentTimeMillis();
        UnifiedInterstitialAD interstitialAD = this.interstitialAD;
        // The first field is looked up on the class two levels above the runtime class of
        // interstitialAD. If interstitialAD is null, this line throws a NullPointerException.
        Object delegate = ReflectUtils2.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each later step looks its field up on the runtime class of the previous object. A null
        // result at any step throws a NullPointerException on the next getClass call.
        Object bridge = ReflectUtils2.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedBridge = ReflectUtils2.getFieldValue(bridge, bridge.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object infoHolder = ReflectUtils2.getFieldValue(nestedBridge, nestedBridge.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the holder's superclass and cast to JSONObject. A value of
        // any other type throws ClassCastException; a null value passes through and is returned as
        // null.
        JSONObject json = (JSONObject) ReflectUtils2.getFieldValue(infoHolder, infoHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1702374548069L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return json;
    }

}
