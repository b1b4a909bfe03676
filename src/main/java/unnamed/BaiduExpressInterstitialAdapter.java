/*
 * Adapts a Baidu express interstitial ad to the loader's bidding chain. loadAd builds the SDK ad,
 * registers a listener and starts the request. The SDK callbacks then do one of three things: pass
 * exposure, click and close on to adListener; record the eCPM and mark the loader loaded once the
 * video download succeeds; or report a failure and hand over to the next loader. showAd, onBidLoss
 * and fetchAdData all work on the ad that loadAd stores, so loadAd must run before them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduExpressInterstitialAdapter extends EcpmAdLoader {
    /**
     * Null until loadAd runs, which is why showAd and onBidLoss check it before use.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduExpressInterstitialAdapter(Context context, AbstractAdLoader config, PositionConfigBean.PositionConfigItem item, AdListener3 listener, AdViewModel viewModel, String advertId) {
        super(context, config, item, listener, viewModel, advertId);
    }

    @Override
    public void loadAd() {
        // Each call builds a new SDK object, so a repeat load drops the earlier ad and its
        // listener.
        expressAd = new ExpressInterstitialAd(context, adId);
        expressAd.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdExposed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // A failed exposure is sent as event code -100, the same code showAd sends when no
                // ad is ready.
                dispatchEvent(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // The price is read only when isCompleted() is true, and parsePrice turns the
                // SDK's eCPM level string into a number. Otherwise markLoaded still runs below,
                // but no new eCPM is set.
                if (isCompleted()) {
                    double ecpm = parsePrice(expressAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only this callback marks the loader loaded. onADLoaded and onAdCacheSuccess just
                // log, so the loader counts as loaded once the video download succeeds.
                markLoaded();
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int code, String message) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports the SDK's code and message, then moves on to the next loader so the
                // chain carries on.
                reportLoadFailure(code, message);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int code, String message) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A no-fill is handled the same way as a load failure: it is reported, then the
                // next loader is tried.
                reportLoadFailure(code, message);
                loadNext();
            }
        });
        // The listener and request parameters are both set before load() starts the request.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Both checks are needed. A null ad means loadAd never ran, and a non-ready ad has not
        // finished loading. Either case ends in event -100 instead of a show.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            dispatchEvent(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader winLoader) {
        // The base class handles the loss first. The SDK is then told the price status and the
        // parameters built from the winning loader, but only if an ad was created.
        super.onBidLoss(winLoader);
        if (expressAd != null) {
            String status = getPriceStatus();
            HashMap<String, Object> dataMap = buildPriceParams(winLoader);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewModel().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + dataMap.toString());
            expressAd.biddingFail(status, dataMap);
        }
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Reads a nested internal field of the SDK ad object via reflection
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
