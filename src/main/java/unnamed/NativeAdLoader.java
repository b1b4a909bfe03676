/*
 * Loads a single native ad through TTAdSdk as a bidding ad source. getBidToken and onBidStart both
 * build their request with buildAdSlot8. On success, onBidStart's callback keeps the first ad in
 * nativeAd, wraps it as a CsjNativeAd in nativeAdData, and calls markLoaded when a listener is
 * set. On an error or an empty result it calls loadNext before reporting the failure. The static
 * helpers give the anonymous listener named routes to the loader's inherited fields and methods.
 * fetchAdData reads a JSONObject out of nativeAd by reflection, so it needs a successful load
 * first, and destroy releases nativeAd before the base class cleans up.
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

@Deprecated
public class NativeAdLoader extends BiddingAdSource {
    /**
     * Set only from the first ad of a successful load and null until then. destroy checks it for
     * null, while fetchAdData needs it to be non-null.
     */
    public TTNativeAd nativeAd;

    public NativeAdLoader(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener, AdViewModel adViewModel, String strategyId) {
        super(context, abstractAdLoader, positionConfigItem, adListener, adViewModel, strategyId);
    }

    /**
     * Returns the loader's logTag, which the success callback uses as its log tag.
     */
    public static String getCachedMediaInfo(NativeAdLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * resetState and clearLoading both just call loadNext. The error path and the empty-result
     * path call them before reporting the failure.
     */
    public static void resetState(NativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getListener, getAdListener and getCallback all return the same adListener field.
     * getListener's null check decides whether markLoaded runs, and getCallback's result is handed
     * to the ad wrapper.
     */
    public static AdListener3 getListener(NativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener3 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getAdListener(NativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener3 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getCallback(NativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener3 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores adData in nativeAdData and returns the same object, which the caller ignores.
     */
    public static NativeAdBase setAdInfo(NativeAdLoader loader, NativeAdBase adData) {
        long start = System.currentTimeMillis();
        loader.nativeAdData = adData;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    /**
     * reportError and reportFailure both pass the message on to reportLoadFailure unchanged.
     */
    public static void reportError(NativeAdLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFailure(NativeAdLoader loader, String message) {
        long start = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearLoading(NativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // The token request uses the same slot as the ad load, so it carries adMarkup whenever
        // that is already set. The false and 2 arguments are passed as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), false, 2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onBidStart() {
        long start = System.currentTimeMillis();
        // The load is asynchronous: this method returns once the request is made, and the outcome
        // arrives later in one of the two callbacks below.
        createAdNative2().loadNativeAd(buildAdSlot8(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                resetState(NativeAdLoader.this);
                // The failure text is the numeric code, a decoded string and the SDK message,
                // joined in that order.
                reportFailure(NativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long start = System.currentTimeMillis();
                // A null list and an empty list are handled the same way: loadNext, then a failure
                // report. In both cases nativeAd keeps whatever it held before.
                if (list == null || list.isEmpty()) {
                    clearLoading(NativeAdLoader.this);
                    reportError(NativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548746L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, which matches the single ad asked for by
                // setAdCount(1).
                nativeAd = list.get(0);
                // The ad's media extra info goes to handleExtras before the wrapper is built and
                // stored.
                handleExtras(nativeAd.getMediaExtraInfo());
                // The wrapper receives both the current listener and this loader.
                setAdInfo(NativeAdLoader.this, new CsjNativeAd(nativeAd, getCallback(NativeAdLoader.this), NativeAdLoader.this));
                Logger.info(getCachedMediaInfo(NativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // With no listener, the ad is still stored in nativeAdData, but markLoaded is not
                // called.
                if (getListener(NativeAdLoader.this) != null) {
                    markLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads two fields by name, then calls a no-argument method by name and casts its result
        // to JSONObject. A missing member or a result of another type throws, and the throws
        // Throwable clause passes that on to the caller.
        Object sdk = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object obj = ReflectUtils.reflect(sdk).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = (JSONObject) ReflectUtils.reflect(obj).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The field is copied to a local, so the null check and the destroy call act on the same
        // reference.
        TTNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The base cleanup runs after the SDK ad is released, whether or not an ad was ever
        // loaded.
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // The activity argument is not used, and showing goes through renderAd alone.
        renderAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot8() {
        long start = System.currentTimeMillis();
        // Asks for one native ad of type 2, with an accepted image size of 600 by 257 and deep
        // links allowed. getBidToken and onBidStart both get their slot from here.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // A non-empty adMarkup is attached through withBid. A null or empty one is skipped, so the
        // same builder serves both a plain load and a bid-backed load.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Any further slot settings are applied after the fixed values and the markup, just before
        // build.
        applyAdSlotExtras(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }
}
