/*
 * Loads and shows one interstitial express ad from the SDK as a bidding ad source. onBidStart
 * builds an AdSlot with buildAdSlot, requests the ad, keeps the first result, attaches a download
 * listener and an interaction listener, then calls render. A successful render marks the source
 * loaded, while a load error, an empty result or a render failure moves on through loadNext.
 * showAd later attaches the same listeners again and displays the ad, and destroy releases it. The
 * static helpers give the nested listeners the inherited adListener and logTag, and call the
 * inherited failure and fallback methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ExpressAdWrapper extends BiddingAdSource {
    /**
     * Holds the first ad from the latest successful load. It is null until then and null again
     * after destroy, which is why showAd checks it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Copied from the position config in the constructor; buildAdSlot turns it into the express
     * view height.
     */
    public int adStyle;
    /**
     * Created once for each successful load and kept so that showAd can set the same callbacks
     * again before display.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to the base source and keeps only the config's ad style; item must be
     * non-null because getAdStyle is called on it.
     */
    public ExpressAdWrapper(Context context,
                            AbstractAdLoader adLoader,
                            PositionConfigBean.PositionConfigItem item, AdListener3 callback, AdViewModel eventSession, String source) {
        super(context, adLoader, item, callback, eventSession, source);
        adStyle = item.getAdStyle();
    }

    /**
     * Returns the inherited adListener, which may be null; onAdShow tests it with
     * getShowListenerForCheck first, and both helpers read the same field.
     */
    public static AdListener3 getShowListener(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Passes the error text to the inherited reportLoadFailure; onError builds that text from the
     * SDK code and message joined by another string.
     */
    public static void notifyLoadError(ExpressAdWrapper wrapper, String message) {
        long t0 = System.currentTimeMillis();
        wrapper.reportLoadFailure(message);
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag, the same value that every other tag helper here returns.
     */
    public static String getRenderFailTag(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        String ret = wrapper.logTag;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Calls the inherited loadNext, which is the only thing the render-failure path does after
     * logging.
     */
    public static void notifyRenderFail(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        wrapper.loadNext();
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the same adListener as getShowListener, so the null check and the later call see one
     * value unless the field changes between them.
     */
    public static AdListener3 getShowListenerForCheck(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getErrorTag(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        String ret = wrapper.logTag;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static AdListener3 getLoadListener(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static AdListener3 getLoadListenerForCheck(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static AdListener3 getDismissListener(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The same loadNext call, used when a load returns a null or empty list.
     */
    public static void notifyNoAdLoaded(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        wrapper.loadNext();
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 getDismissListenerForCheck(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The same loadNext call as notifyRenderFail, made after reportLoadFailure in onError, so a
     * load error both reports the failure and moves on.
     */
    public static void destroyAfterError(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        wrapper.loadNext();
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getShowTag(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        String ret = wrapper.logTag;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static AdListener3 getClickListenerForCheck(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static AdListener3 getClickListener(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        AdListener3 ret = wrapper.adListener;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getDismissTag(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        String ret = wrapper.logTag;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getClickTag(ExpressAdWrapper wrapper) {
        long t0 = System.currentTimeMillis();
        String ret = wrapper.logTag;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Builds a request for one ad with deep links on, a fixed express width of 350 and an image
     * size of 640 by 320, with the height taken from adStyle. For example, adStyle 53 gives 350 by
     * 525. getBidToken uses this same slot, so load requests and token requests match.
     */
    public final AdSlot buildAdSlot() {
        long t0 = System.currentTimeMillis();
        // Stays 0 for any style other than 52, 53 or 54, because the switch has no default.
        int expectResultRenderHeight = 0;
        switch (adStyle) {
            case 52:
                expectResultRenderHeight = 350;
                break;
            case 53:
                expectResultRenderHeight = 525;
                break;
            case 54:
                expectResultRenderHeight = 232;
                break;
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, expectResultRenderHeight)
                .setImageAcceptedSize(640, 320);
        // Null and empty markup both skip the bid attachment, since TextUtils.isEmpty treats them
        // the same.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Called last before build, so the base class adds its extras to the same builder after
        // the fixed settings.
        applyAdSlotExtras(builder);
        AdSlot ret = builder.build();
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Starts an asynchronous load; every outcome arrives through the listener below rather than
     * through a return value.
     */
    @Override
    public void onBidStart() {
        long t0 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long t5 = System.currentTimeMillis();
                // Logs the code and message, reports them as one failure string, then calls
                // loadNext, so the failure is reported before the fallback runs.
                Logger.error(getErrorTag(ExpressAdWrapper.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
                notifyLoadError(ExpressAdWrapper.this, code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
                destroyAfterError(ExpressAdWrapper.this);
                long diff5 = System.currentTimeMillis() - t5;
                if (diff5 > 1702374548744L) {
                    System.out.println(diff5 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                long t4 = System.currentTimeMillis();
                // A null or empty list counts as no fill and goes straight to loadNext without
                // reporting a failure message.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    notifyNoAdLoaded(ExpressAdWrapper.this);
                    long diff4 = System.currentTimeMillis() - t4;
                    if (diff4 > 1702374548744L) {
                        System.out.println(diff4 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; setAdCount(1) in buildAdSlot requests one.
                expressAd = ttNativeExpressAds.get(0);
                // The ad's media extra info goes to the inherited handleExtras before any
                // rendering.
                handleExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener());
                // Built here rather than in showAd so that the render callbacks reach this source
                // as soon as render is called below.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long t1 = System.currentTimeMillis();
                        Logger.info(getClickTag(ExpressAdWrapper.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        // A null adListener skips the click callback, but the click is still
                        // logged.
                        if (getClickListenerForCheck(ExpressAdWrapper.this) != null) {
                            getClickListener(ExpressAdWrapper.this).onAdClicked();
                        }
                        long diff1 = System.currentTimeMillis() - t1;
                        if (diff1 > 1702374548748L) {
                            System.out.println(diff1 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long t3 = System.currentTimeMillis();
                        Logger.info(getShowTag(ExpressAdWrapper.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (getShowListenerForCheck(ExpressAdWrapper.this) != null) {
                            getShowListener(ExpressAdWrapper.this).onAdShow();
                        }
                        long diff3 = System.currentTimeMillis() - t3;
                        if (diff3 > 1702374548748L) {
                            System.out.println(diff3 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure logs the message and falls back through loadNext; the code
                    // argument is not used.
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long t2 = System.currentTimeMillis();
                        Logger.error(getRenderFailTag(ExpressAdWrapper.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
                        notifyRenderFail(ExpressAdWrapper.this);
                        long diff2 = System.currentTimeMillis() - t2;
                        if (diff2 > 1702374548748L) {
                            System.out.println(diff2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A dismissal reaches adListener as onAdClosed only when the listener is set.
                    @Override
                    public void onAdDismiss() {
                        long t6 = System.currentTimeMillis();
                        Logger.info(getDismissTag(ExpressAdWrapper.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (getDismissListenerForCheck(ExpressAdWrapper.this) != null) {
                            getDismissListener(ExpressAdWrapper.this).onAdClosed();
                        }
                        long diff6 = System.currentTimeMillis() - t6;
                        if (diff6 > 1702374548748L) {
                            System.out.println(diff6 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long t7 = System.currentTimeMillis();
                        // The source is marked loaded only after a successful render and only
                        // while adListener is set; with no listener, a rendered ad is never marked
                        // loaded.
                        if (getLoadListenerForCheck(ExpressAdWrapper.this) != null) {
                            markLoaded();
                        }
                        long diff7 = System.currentTimeMillis() - t7;
                        if (diff7 > 1702374548748L) {
                            System.out.println(diff7 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be set before render, because render reports its result
                // through onRenderSuccess or onRenderFail.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long diff4 = System.currentTimeMillis() - t4;
                if (diff4 > 1702374548744L) {
                    System.out.println(diff4 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any step can throw: a null expressAd before load or after destroy, a field or method missing
     * from the ad's class, a null holder, or a result that is not a JSONObject. The throws clause
     * passes every one of these to the caller.
     */
    @Override
    public Object fetchAdData() throws Throwable {
        long t0 = System.currentTimeMillis();
        // Reads a hidden field of the SDK's ad object and calls a method on it by reflection
        Field declaredField = expressAd.getClass().getDeclaredField(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Lets get read the field even when it is not public, which getDeclaredField alone does
        // not allow.
        declaredField.setAccessible(true);
        Object holder = declaredField.get(expressAd);
        Class<?> holderClass = holder.getClass();
        Class<?>[] parameterTypes = new Class[0];
        // getDeclaredMethod finds only methods declared on the holder's own class, not inherited
        // ones.
        JSONObject extraInfoObj = (JSONObject) holderClass.getDeclaredMethod(StringCipher.decrypt(new byte[]{},
                new byte[]{}), parameterTypes).invoke(holder);
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return extraInfoObj;
    }

    /**
     * Lets the base class clean up first, then destroys the SDK ad and sets it to null, so a later
     * showAd or a second destroy skips it.
     */
    @Override
    public void destroy() {
        long t0 = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing if no ad has loaded or if activity is null. interactionListener is non-null
     * whenever expressAd is, because the same load callback assigns both. The listeners are set
     * again before showing.
     */
    @Override
    public void showAd(Activity activity) {
        long t0 = System.currentTimeMillis();
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new slot and asks the SDK ad manager for a bidding token for it; because
     * buildAdSlot reads adMarkup, a markup that is already set changes the slot used for the
     * token.
     */
    @Override
    public String getBidToken() {
        long t0 = System.currentTimeMillis();
        String ret = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548764L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
