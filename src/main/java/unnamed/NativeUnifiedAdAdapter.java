/*
 * Loads one native unified ad from the ad SDK as a bidding source and reports the bid outcome back
 * to it. onBidStart builds a NativeUnifiedAD and asks for one ad. The answer comes back later on
 * the listener. On success, the listener stores the first ad in adData, feeds its eCPM into the
 * price, wraps it in a GdtNativeAd and marks the adapter loaded. On an empty result or no fill, it
 * hands over to the next loader through loadNext. Later calls (win, loss, show, resume, destroy)
 * all act on the shared adData, and most of them skip their work while it is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdAdapter extends RewardVideoAdBase {
    /**
     * Holds the ad from the latest successful load and stays null until onADLoaded receives a
     * non-empty list, so win, loss, resume and destroy calls before then send nothing to the SDK.
     */
    private NativeUnifiedADData adData;

    public NativeUnifiedAdAdapter(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  AdListener3 adListener, AdViewModel adViewModel, String str) {
        super(context, loader, positionConfigItem, adListener, adViewModel, str);
    }

    @Override
    public void onBidStart() {
        long systemTimeMillis = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> data) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like no fill: the next loader is started, and
                // markLoaded is never reached.
                if (data == null || data.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548066L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used, because onBidStart requests a single ad with
                // loadData(1).
                adData = data.get(0);
                // The SDK's eCPM and eCPM level become this adapter's bid price, so a later win
                // notice can use the price derived here.
                updatePrice(adData.getECPM(), adData.getECPMLevel());
                applyExtras(adData.getExtraInfo());

                // 对视频进行设置
                VideoOption option = null;
                // A missing config item counts as mode 0, which leaves option null. Example: mode
                // 1 gives muted autoplay and a muted detail page, while mode 2, or any other
                // non-zero value, builds an option with both set to false.
                int videoMode = item != null ? item.getMuted() : 0;
                if (videoMode != 0) { // 视频模式
                    boolean isAutopPlay = videoMode == 1;
                    // 配置此信息之后，SDK 将会以此创建播放器。
                    option = new VideoOption.Builder().setAutoPlayMuted(isAutopPlay).setDetailPageMuted(isAutopPlay).build();
                }
                // The wrapper is built before markLoaded, so anything reacting to the loaded state
                // already finds nativeAdData set.
                nativeAdData = new GdtNativeAd(adData, option, positionId, getAdSource().getSourceType(), adId, adListener);
                markLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548066L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // On no fill, a tracking call goes out first and the error code and message are
                // logged. Then the next loader is started and the failure is reported as the code
                // joined to the message.
                sendTrackingUrl("", 0, 3);
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                reportLoadFailure(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548066L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "", so only a non-empty sourceId selects the
        // four-argument constructor.
        final NativeUnifiedAD unifiedAD = TextUtils.isEmpty(sourceId) ? new NativeUnifiedAD(context, adId, listener) : new NativeUnifiedAD(context, adId, listener, sourceId);
        // The result arrives asynchronously on the listener, so this method returns before adData
        // or nativeAdData is set.
        unifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - systemTimeMillis;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidReady() {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            // A win notice goes out only for a loaded ad, and it carries priceCents as held by the
            // base class.
            adData.sendWinNotification(priceCents);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    // Reads the ad's underlying JSON through reflection on the SDK's internal fields
    public JSONObject getAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // adData must already be set, because a null adData throws when getClass is called on it.
        // Each of the three lookups reads a field from the object returned by the previous one.
        Object fieldValue = ReflectUtils2.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectUtils2.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the second object, and the cast throws
        // ClassCastException if that value is not a JSONObject.
        JSONObject jSONObject = (JSONObject) ReflectUtils2.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void showAd(final Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The new listener forwards to adListener, and onAdShown only adds timing around the
            // super call. renderAd still runs when nativeAdData is null.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShown() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShown();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548067L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whatever the load state, so validity never depends on adData.
        return true;
    }

    @Override
    public boolean alwaysNotifyLoss() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally, whether or not this source was loaded.
        return true;
    }

    @Override
    public void reportLoss(String str, int i) {
        long startTime = System.currentTimeMillis();
        if (this.adData != null) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            // The loss notice passes i first, the fixed value 1 second and str third. It is
            // skipped when no ad was loaded.
            this.adData.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad object is released if one exists.
        super.destroy();
        if (this.adData != null) {
            this.adData.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onResume() {
        long startTime = System.currentTimeMillis();
        if (this.adData != null) {
            // Resume is forwarded to the SDK ad only after a successful load.
            this.adData.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any Throwable from the reflective lookup, including the null-adData case, reaches the
        // caller unchanged.
        JSONObject adJson = getAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }
}
