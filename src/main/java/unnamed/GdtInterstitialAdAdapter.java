/*
 * Adapts the ad SDK's UnifiedInterstitialAD to the RewardVideoAdBase lifecycle that the loader
 * drives. onBidStart builds the SDK ad with an anonymous listener and starts loading it. On
 * success, onADReceive records price and extras and marks the adapter loaded; on failure, onNoAD
 * advances the loader with loadNext and reports the error. After loading, showAd displays the ad
 * in a caller-supplied Activity, and reportLoss or onBidReady pass the bid outcome back to the
 * SDK. The interstitialAd field is the state these methods share; the static accessors at the
 * bottom let the listener read base-class fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAdAdapter extends RewardVideoAdBase {

    /**
     * Assigned only in onBidStart, and only once an Activity is available. Until then it is null,
     * so reportLoss, onBidReady, showAd, applyVideoOption and destroy check it first.
     * fetchExtraJson and onADReceive use it without a check.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdAdapter(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener3, AdViewModel adCacheModel, String adUnitId) {
        super(context, loader, positionConfigItem, adListener3, adCacheModel, adUnitId);
    }

    /**
     * Passes a lost bid to the SDK: priceCent, the fixed value 1 and message go to
     * sendLossNotification. The source ad id, this adapter's adId, the message and the price are
     * logged first. If the ad was never created, nothing is sent.
     */
    @Override
    public void reportLoss(String message, int priceCent) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCent);
            interstitialAd.sendLossNotification(priceCent, 1, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notification with the inherited priceCents field. This is skipped when
     * onBidStart never created the ad.
     */
    @Override
    public void onBidReady() {
        long startTime = System.currentTimeMillis();
        // The local is typed as the SDK base type LiteAbstractAD because the win call only needs
        // that type.
        LiteAbstractAD liteAbstractAD = interstitialAd;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(priceCents);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a load. UnifiedInterstitialAD needs an Activity, so the method first checks that one
     * exists, then builds the ad and listener and calls loadAD.
     */
    @Override
    public void onBidStart() {
        long startTime = System.currentTimeMillis();
        // Without an Activity no ad can be built. The method advances the loader, reports the
        // failure with the same message it logged, optionally shows a toast, and returns with
        // interstitialAd still null.
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(logTag, errorMessage);
            loadNext();
            reportLoadFailure(errorMessage);
            // The toast appears only when the app config enables toasts; it shows positionId next
            // to the error message.
            if (AppBootstrap2.getAppConfig().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548074L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // These callbacks run after loadAD and reach the adapter's fields through the static
        // accessors below rather than directly.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long startTime2 = System.currentTimeMillis();
                // A click is forwarded only when a listener is set. getAdListener and
                // getClickListener both return the same adListener field, so the null check and
                // the call refer to one object.
                Logger.info(getAdUnitIdAlt(GdtInterstitialAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdListener(GdtInterstitialAdAdapter.this) != null) {
                    getClickListener(GdtInterstitialAdAdapter.this).onAdClicked();
                }
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime2 = System.currentTimeMillis();
                // This callback logs with a null tag. getDismissListener and getCloseListener both
                // read adListener, so the close event goes to the same listener that was checked.
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getDismissListener(GdtInterstitialAdAdapter.this) != null) {
                    getCloseListener(GdtInterstitialAdAdapter.this).onAdClosed();
                }
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime2 = System.currentTimeMillis();
                // Exposure is forwarded like a click: getExposureGuard and getExposureListener
                // both return adListener, and the log tag is logTag via getExposureUnitId.
                Logger.info(getExposureUnitId(GdtInterstitialAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getExposureGuard(GdtInterstitialAdAdapter.this) != null) {
                    getExposureListener(GdtInterstitialAdAdapter.this).onExposure();
                }
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onADLeftApplication, onADOpened, onRenderFail, onRenderSuccess and onVideoCached do
            // nothing beyond their timing check, so these SDK events never reach adListener.
            @Override
            public void onADLeftApplication() {
                long startTime2 = System.currentTimeMillis();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime2 = System.currentTimeMillis();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime2 = System.currentTimeMillis();
                Logger.info(getAdUnitId(GdtInterstitialAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                GdtInterstitialAdAdapter adapter = GdtInterstitialAdAdapter.this;
                // The eCPM and its level are read from the just-loaded ad and handed to
                // updatePrice. The SDK extra info is then applied, and only after both steps does
                // markLoaded run.
                adapter.updatePrice(getInterstitialAd(adapter).getECPM(), getInterstitialAd(GdtInterstitialAdAdapter.this).getECPMLevel());
                GdtInterstitialAdAdapter adapter2 = GdtInterstitialAdAdapter.this;
                // getExtraInfo comes from the same loaded ad and goes to applyExtras before
                // markLoaded.
                adapter2.applyExtras(getInterstitialAd(adapter2).getExtraInfo());
                markLoaded();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime2 = System.currentTimeMillis();
                Logger.info(getAdUnitIdForLog(GdtInterstitialAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAdAdapter.this.sendTrackingUrl("", 0, 3);
                closeAd(GdtInterstitialAdAdapter.this);
                notifyError(GdtInterstitialAdAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime2 = System.currentTimeMillis();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime2 = System.currentTimeMillis();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime2 = System.currentTimeMillis();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548073L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The Activity is fetched again here; the check above already made sure it is not null.
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "". With no sourceId the three-argument
        // constructor is used. Otherwise the five-argument form gets null as its fourth argument
        // and sourceId as its fifth.
        if (TextUtils.isEmpty(this.sourceId)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.adId, listener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.adId, listener, null, this.sourceId);
        }
        // The video option is set before loadAD so the loaded ad carries it; showAd sets it again
        // before display.
        applyVideoOption();
        this.interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns item.getMuted() into an SDK VideoOption that sets both autoplay muting and detail-page
     * muting to one value. For example, mode 1 mutes both, mode 2 unmutes both, and mode 0 sets
     * nothing.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            // With no config item the mode falls back to 0, which leaves the SDK default in place.
            int mode = this.item != null ? this.item.getMuted() : 0;
            // 0 leaves the SDK's default video option untouched
            if (mode != 0) {
                // Only 1 means muted; every other non-zero mode, such as 2 or -1, yields false.
                boolean muted = true;
                if (mode != 1) {
                    muted = false;
                }
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                this.interstitialAd.setVideoOption(option);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded ad in the given Activity after reapplying the video option. If onBidStart
     * never created the ad, this does nothing, and no SDK callback follows.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal object chain by reflection to reach the ad's raw JSON
    public JSONObject fetchExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // There is no null check here. Called before onBidStart has built the ad, the getClass
        // call below throws a NullPointerException, and that exception leaves through the throws
        // clause.
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        Object fieldValue = ReflectUtils2.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If any intermediate field holds null, the following getClass call throws. Any failure
        // inside ReflectUtils2 also propagates to the caller as a Throwable.
        Object fieldValue2 = ReflectUtils2.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtils2.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtils2.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectUtils2.getFieldValue(fieldValue4, fieldValue4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue6 = ReflectUtils2.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue7 = ReflectUtils2.getFieldValue(fieldValue6, fieldValue6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject. A field of any other type raises a
        // ClassCastException instead of returning.
        JSONObject jSONObject = (JSONObject) ReflectUtils2.getFieldValue(fieldValue7, fieldValue7.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Releases the base-class resources first, then the SDK ad. The field keeps its reference
     * afterwards, so its null checks still pass.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true whether or not interstitialAd exists or has finished loading; any load state is
     * tracked elsewhere, for example through markLoaded.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the adapter's logTag, which the listener uses as a log tag; getAdUnitIdForLog,
     * getAdUnitIdAlt and getExposureUnitId return the same field.
     */
    public static String getAdUnitId(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        String str = gdtInterstitialAdAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. getLoadedListener, getLoadListener, getExposureGuard,
     * getExposureListener, getCloseListener, getClickListener and getDismissListener return the
     * same field, so every listener callback talks to one object.
     */
    public static AdListener3 getAdListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Gives the listener the current SDK ad. It can be null if called before onBidStart assigns
     * the field.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = gdtInterstitialAdAdapter.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unifiedInterstitialAD;
    }

    /**
     * Writes loadSucceeded on the given adapter and returns the same boolean it was given, so it
     * can be used inside an expression.
     */
    public static boolean setAdLoaded(GdtInterstitialAdAdapter gdtInterstitialAdAdapter, boolean loaded) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAdAdapter.loadSucceeded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    public static String getAdUnitIdForLog(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        String str = gdtInterstitialAdAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Passes the message straight to reportLoadFailure; onNoAD builds it as the error code, a
     * separator and the SDK message.
     */
    public static void notifyError(GdtInterstitialAdAdapter gdtInterstitialAdAdapter, String str) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAdAdapter.reportLoadFailure(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdUnitIdAlt(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        String str = gdtInterstitialAdAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getLoadedListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getLoadListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getExposureGuard(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getExposureListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getExposureUnitId(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        String str = gdtInterstitialAdAdapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getCloseListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Despite its name, this only calls loadNext on the adapter to move the loader on; it does not
     * touch or destroy interstitialAd.
     */
    public static void closeAd(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAdAdapter.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 getClickListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getDismissListener(GdtInterstitialAdAdapter gdtInterstitialAdAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener3 = gdtInterstitialAdAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Returns the JSON reached by fetchExtraJson, typed as Object for the base class. Reflection
     * failures and a missing ad propagate as thrown exceptions rather than a null result.
     */
    @Override
    public Object fetchAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObjectFetchExtraJson = fetchExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObjectFetchExtraJson;
    }
}
