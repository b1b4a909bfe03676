/*
 * Loads one Baidu native feed ad for a position and plugs it into the shared ECPM loader flow.
 * loadAd sets the app id from the app config and requests feed ads. Every failure, no-ad or empty
 * result is reported through reportLoadFailure and then handed to loadNext so the next loader can
 * try. On success the first response is kept and, when isCompleted() is true, its ECPM level
 * becomes the loader's price; it is then wrapped as BaiduNativeAd3 before markLoaded. showAd and
 * onBidLoss later act on that kept response, so they only do Baidu-specific work after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Relies on fields from EcpmAdLoader (adId, logTag, context, adListener, nativeAdData) rather than
 * declaring its own.
 */
public class BaiduFeedAd extends EcpmAdLoader {

    /**
     * Built in the constructor from this.adId, so the super constructor must have set adId before
     * this assignment runs.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until onNativeLoad gets a non-empty list; the null checks in showAd and onBidLoss
     * depend on this.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem item, AdListener3 listener, AdViewModel viewModel, String posId) {
        super(context, abstractAdLoader, item, listener, viewModel, posId);
        nativeManager = new BaiduNativeManager(context, this.adId);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // 申请广告前，请调用setAppSid()设置media id
        nativeManager.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        // The request is asynchronous: loadAd returns right after this call, and the outcome
        // arrives only through the callbacks below, via markLoaded on success or loadNext on
        // failure.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Joins the code and message with a decoded separator, so the text that is logged
                // is the same text that is reported.
                String reasonString = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonString);
                // The failure is recorded before loadNext hands control to the following loader.
                reportLoadFailure(reasonString);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1702374548195L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The early return keeps ads.get(0) from
                // running on it.
                if (ads == null || ads.size() == 0) {
                    reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1702374548195L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used, and any further ads in the list are ignored.
                nativeResponse = ads.get(0);
                // The price is set only when isCompleted() holds. Otherwise the loader keeps
                // whatever ECPM the base class already holds.
                if (isCompleted()) {
                    String price = nativeResponse.getECPMLevel();
                    // getECPMLevel returns a string, so parsePrice turns it into the double that
                    // setEcpm expects.
                    double doublePrice = parsePrice(price);
                    setEcpm(doublePrice);
                }
                // The wrapper starts with the constructor's context. showAd later swaps in the
                // Activity that actually shows the ad.
                nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                // Called only after nativeAdData is assigned, so anything reacting to the loaded
                // state finds the data in place.
                markLoaded();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1702374548195L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1702374548195L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String errString = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errString);
                reportLoadFailure(errString);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1702374548195L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1702374548195L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1702374548195L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1702374548195L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no loaded data, the listener setup is skipped, but renderAd below still runs.
        if (nativeAdData != null) {
            // Only the Baidu wrapper has setContext, so other nativeAdData types keep their
            // existing context.
            if (nativeAdData instanceof BaiduNativeAd3) {
                BaiduNativeAd3 nativeAd = (BaiduNativeAd3) nativeAdData;
                nativeAd.setContext(activity);
            }
            // Wraps adListener so its callbacks still fire, and super.onAdShown runs first before
            // the bidding report is added.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShown() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShown();
                    // The win is reported only for an isCompleted loader that holds a response. It
                    // passes back the same ECPM level that was parsed at load time.
                    if (BaiduFeedAd.this.isCompleted() && BaiduFeedAd.this.nativeResponse != null) {
                        Logger.debug(BaiduFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAd.this.getAdSource().getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.adId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAd.this.nativeResponse.getECPMLevel());
                        // Sends the level as the raw string from the SDK, not the parsed double.
                        BaiduFeedAd.this.nativeResponse.biddingSuccess(BaiduFeedAd.this.nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1702374548199L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Always called, whether or not there was data to rebind.
        renderAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1702374548195L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader lossLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling runs before the Baidu report.
        super.onBidLoss(lossLoader);
        if (nativeResponse != null) {
            // The status from getPriceStatus and the map from buildPriceParams(lossLoader) are
            // handed unchanged to biddingFail, after being logged with the source name and adId.
            String type = getPriceStatus();
            HashMap<String, Object> priceData = buildPriceParams(lossLoader);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceData.toString());
            // Skipped when no ad was ever loaded, since there is no response to report on.
            nativeResponse.biddingFail(type, priceData);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1702374548195L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        // Validity rests entirely on the base class; nothing Baidu-specific is checked.
        boolean valid = super.isValid();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1702374548195L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the SDK response, chosen by its decoded name, through reflection. A
        // missing field surfaces as the declared Throwable.
        Object data = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1702374548195L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FEED, matching the loadFeedAd request this loader makes.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1702374548195L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
