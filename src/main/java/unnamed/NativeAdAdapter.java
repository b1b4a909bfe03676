/*
 * Loads one native ad from the SDK for a bidding ad source and exposes it to the rest of the
 * loader. buildAdSlot builds the request used both by onBidStart and by getBidToken. A successful
 * load stores the first ad in nativeAd, wraps it for display and marks the source loaded. An error
 * or empty result moves the loader on to the next source and reports the failure. fetchAdData and
 * destroy work on the ad kept by that load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeAdAdapter extends BiddingAdSource {

    /**
     * Null until onBidStart delivers an ad; destroy skips it when null.
     */
    public TTNativeAd nativeAd;

    public NativeAdAdapter(
            Context context,
            AbstractAdLoader adLoader,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener3 listener,
            AdViewModel adViewModel,
            String adMarkup) {
        super(context, adLoader, configItem, listener, adViewModel, adMarkup);
    }

    /**
     * Requests exactly one ad, with an accepted image size of 600 by 257.
     */
    public final AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // The bid markup is attached only when it is non-empty, so a plain load still builds a
        // valid slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyAdSlotExtras(builder);
        return builder.build();
    }

    @Override
    public void onBidStart() {
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // The loader moves on to the next source before the failure is reported, with the
                // error code placed before the message.
                loadNext();
                reportLoadFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list is handled the same way as an error.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, which matches the request count of one.
                nativeAd = list.get(0);
                handleExtras(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(nativeAd, adListener, NativeAdAdapter.this);
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no listener, the ad is stored but the source is not marked loaded.
                if (adListener != null) {
                    markLoaded();
                }
            }
        });
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Reads a nested object of the SDK ad via reflection and calls a method on it
        Object innerObject = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedObject = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // Any failure while walking these fields by reflection propagates to the caller.
        return (JSONObject) ReflectUtils.reflect(nestedObject).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void showAd(Activity activity) {
        // The activity is not used; rendering is left to renderAd.
        renderAd();
    }

    @Override
    public String getBidToken() {
        // The token is built from the same slot as the load, including the markup when one is set.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
    }
}
