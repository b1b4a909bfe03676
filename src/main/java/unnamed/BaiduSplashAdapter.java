/*
 * Adapts the Baidu SDK splash ad to the ad-loader framework. loadAd builds a request sized to the
 * screen in dp, creates the SplashAd with a listener and starts loading. The listener turns SDK
 * callbacks into framework actions: cache success may record a price and marks the loader loaded,
 * failure reports and passes control to the next loader, and present, click and dismiss go to the
 * ad listener. Later, showAd, onBidLoss, fetchAdData and destroy all act on the SplashAd that
 * loadAd stored in the splashAd field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduSplashAdapter extends EcpmAdLoader {

    /**
     * Created only in loadAd; null until then, which is why later callbacks and methods check it.
     */
    private SplashAd splashAd;
    public BaiduSplashAdapter(Context ctx, AbstractAdLoader parent, PositionConfigBean.PositionConfigItem config, AdListener3 listener, AdViewModel viewModel, String positionId) {
        super(ctx, parent, config, listener, viewModel, positionId);
    }

    @Override
    public void loadAd() {
        // Width and height come from the configuration in dp, not pixels, so the ad is requested
        // at the full screen size.
        RequestParameters.Builder requestParameters = buildRequestParameters()
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The application context is passed rather than the loader's context, so the SDK ad does
        // not hold the given context directly.
        splashAd = new SplashAd(context.getApplicationContext(), adId, requestParameters.build(), new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only when isCompleted() holds is the SDK's ECPM level parsed into a number and
                // stored with setEcpm; markLoaded runs in both cases.
                if (isCompleted()){
                    //bidding
                    double curValue = parsePrice(splashAd.getECPMLevel());
                    setEcpm(curValue);
                }
                markLoaded();
            }

            @Override
            public void onAdClick() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is reported before loadNext, so it is recorded before control moves
                // to the next loader.
                reportLoadFailure(s);
                loadNext();

            }

            @Override
            public void onAdPresent() {
                // 广告展示回调
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
                // Shows are reported to the SDK as a bidding success at the ad's own ECPM level,
                // read again just before the call.
                if (splashAd != null) {
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    String ecpmLevel = splashAd.getECPMLevel();
                    splashAd.biddingSuccess(ecpmLevel);
                }
            }

            @Override
            public void onLpClosed() {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        // The app id from the global app config is set before load() starts the request.
        splashAd.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        splashAd.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Without a container there is nothing to draw into, so a show failure is reported and the
        // SDK ad is never shown. loadAd must already have run, since splashAd is assigned only
        // there.
        if (viewModel.getContainer() == null) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportShowFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        splashAd.show(viewModel.getContainer());
    }

    @Override
    public void onBidLoss(AdLoader adLoader) {
        // The base class handles the loss first; the SDK is told only if an ad object exists, with
        // the price status and the price map built from the winning loader.
        super.onBidLoss(adLoader);
        if(splashAd != null){
            String priceStatus = getPriceStatus();
            HashMap priceInfo = buildPriceParams(adLoader);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceInfo.toString());
            splashAd.biddingFail(priceStatus, priceInfo);
        }
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Reads a field nested two levels deep inside the SDK's splash ad object
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Always reports this loader as a splash source, whatever the config says.
        return AdSourceType.SPLASH;
    }
}
