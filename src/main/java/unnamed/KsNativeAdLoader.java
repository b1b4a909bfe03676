/*
 * Loads one native ad from the ad SDK as a bidding participant and exposes it for rendering.
 * onBidStart defers requestNativeAd until the SDK is ready, and requestNativeAd asks the SDK load
 * manager for native ads. On success the first ad is kept in nativeAd, its extras are applied and
 * it is wrapped in KuaishouNativeAd; on failure loadNext hands over and the failure is reported.
 * fetchAdData reads the SDK's internal AdInfo from the stored ad, so it needs a successful load
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdLoader extends KsBiddingAd {
    /**
     * Null until the first successful load callback assigns it.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context,
                            AbstractAdLoader abstractAdLoader,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener3 adListener,
                            AdViewModel sdkLoadHelper, String adPositionId) {
        super(context, abstractAdLoader, positionConfigItem, adListener, sdkLoadHelper, adPositionId);
    }

    private void requestNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Hands off to the next loader before reporting; the reported text joins the SDK
                // error code and message with a decoded string between them.
                loadNext();
                reportLoadFailure(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // Only the first ad is used; a null or empty list, or a null first entry, takes
                // the failure path without an SDK error code.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    applyExtras(nativeAd.getMediaExtraInfo());
                    nativeAdData = new KuaishouNativeAd(nativeAd, adListener);
                    // Without a listener the wrapper is still built, but markLoaded is not called.
                    if (adListener != null) {
                        markLoaded();
                    }
                } else {
                    loadNext();
                    reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void onBidStart() {
        // The load is passed to runWhenSdkReady rather than run directly, so it waits on SDK
        // readiness.
        runWhenSdkReady(() -> requestNativeAd());
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // The SDK keeps the AdInfo in a private field of the native ad
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is private; getDeclaredField searches only the ad's own class
        // and throws NoSuchFieldException if the name is absent, which reaches the caller through
        // throws Throwable.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(nativeAd);
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        // The activity is ignored; showing just delegates to renderAd.
        renderAd();
    }

    @Override
    public boolean isReady() {
        // Reports ready unconditionally, whether or not a load has succeeded.
        return true;
    }
}
