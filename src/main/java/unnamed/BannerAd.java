/*
 * Adapts a unified banner view from the com.qq.e ad SDK to the RewardVideoAdBase bidding flow.
 * onBidStart needs a current activity: it creates the view with an anonymous listener and starts
 * the load. The listener's callbacks either record price and extras and mark the ad loaded, or
 * report one load failure and hand off through loadNext. Win and loss notices, attaching the view
 * to the view model's container, and release all go through the same bannerView field. The static
 * accessors let the listener read and write this instance's listener, tag, view and failure flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class BannerAd extends RewardVideoAdBase {

    /**
     * Stays null until onBidStart finds an activity. onBidReady, reportLoss, showAd and destroy
     * check it for null before use, so they do nothing if loading never started.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set to true only by onNoAD, and nothing here resets it. Once it is set, later onNoAD calls
     * skip reporting, so one instance reports at most one SDK load failure.
     */
    private boolean loadFailed;

    /**
     * Passes every argument to the base class. The sourceId kept there later decides which
     * UnifiedBannerView constructor onBidStart uses.
     */
    public BannerAd(Context context, AbstractAdLoader adLoader, PositionConfigBean.PositionConfigItem ad, AdListener3 listener, AdViewModel adViewModel, String sourceId) {
        super(context, adLoader, ad, listener, adViewModel, sourceId);
    }

    /**
     * The static accessors take the instance as an explicit argument. Every listener getter
     * returns the same inherited adListener field, so each callback's null check and the call
     * after it read the same field.
     */
    public static AdListener3 getLoadListenerForCheck(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getClickListenerForCheck(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getLoadListener(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getExposureListenerForCheck(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited logTag, which the anonymous listener uses for its log lines.
     */
    public static String getTag(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static UnifiedBannerView getBannerView(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        UnifiedBannerView bannerView = bannerAd.bannerView;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setLoadFailed(BannerAd bannerAd, boolean value) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        bannerAd.loadFailed = value;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener3 getCloseListenerForCheck(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getExposureListener(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getCloseListener(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the message to the inherited reportLoadFailure. This class keeps no copy of it.
     */
    public static void setErrorMessage(BannerAd bannerAd, String errorMessage) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        bannerAd.reportLoadFailure(errorMessage);
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by onNoAD to decide whether this failure is the first one.
     */
    public static boolean isLoadFailed(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        boolean failed = bannerAd.loadFailed;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failed;
    }

    public static AdListener3 getClickListener(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        AdListener3 listener = bannerAd.adListener;
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls the inherited loadNext. Both failure paths call it before reportLoadFailure.
     */
    public static void releaseAd(BannerAd bannerAd) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        bannerAd.loadNext();
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidStart() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Without an activity the view cannot be built. The method logs, calls loadNext, then
        // reports the failure, and returns with bannerView still null.
        if (getActivity() == null) {
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(logTag, errMsg);
            loadNext();
            reportLoadFailure(errMsg);
            // The toast appears only when the app config enables it. Its text includes positionId
            // and the same error message that was reported.
            if (AppBootstrap2.getAppConfig().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + errMsg, Toast.LENGTH_SHORT).show();
            }
            long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548066l) {
                java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The SDK calls back into this listener after loadAD. Each callback reaches the instance's
        // state through the static accessors and BannerAd.this.
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                // Logs the SDK error code before the duplicate check, so repeated failures are
                // still logged even though they are not reported again.
                Logger.info(BannerAd.getTag(BannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                if (!BannerAd.isLoadFailed(BannerAd.this)) {
                    // The tracking call, loadNext, the failure report and the flag update happen
                    // only on the first failure. The flag is set last, after reporting is done.
                    sendTrackingUrl("", 0, 3);
                    BannerAd.releaseAd(BannerAd.this);
                    // The failure text joins the SDK's error code and the SDK's error message
                    // around a decoded separator.
                    BannerAd.setErrorMessage(BannerAd.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    BannerAd.setLoadFailed(BannerAd.this, true);
                }
                long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548066l) {
                    java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                // Passes the view's eCPM and eCPM level to updatePrice, then its extra info to
                // applyExtras. markLoaded runs only after both have been applied.
                updatePrice(BannerAd.getBannerView(BannerAd.this).getECPM(), BannerAd.getBannerView(BannerAd.this).getECPMLevel());
                applyExtras(BannerAd.getBannerView(BannerAd.this).getExtraInfo());
                markLoaded();
                long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548066l) {
                    java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                // Passes the exposure to adListener.onExposure only when a listener is set.
                // Otherwise the event is dropped.
                if (BannerAd.getExposureListenerForCheck(BannerAd.this) != null) {
                    BannerAd.getExposureListener(BannerAd.this).onExposure();
                }
                long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548066l) {
                    java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                // Passes the close event to adListener.onAdClosed when a listener is set.
                if (BannerAd.getCloseListenerForCheck(BannerAd.this) != null) {
                    BannerAd.getCloseListener(BannerAd.this).onAdClosed();
                }
                long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548066l) {
                    java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application triggers no action here.
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548066l) {
                    java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                // Passes the click to adListener.onAdClicked when a listener is set.
                if (BannerAd.getClickListenerForCheck(BannerAd.this) != null) {
                    BannerAd.getClickListener(BannerAd.this).onAdClicked();
                }
                long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548066l) {
                    java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "". Either way the three-argument
        // constructor is used; any other sourceId goes to the five-argument form, with null as the
        // fourth argument.
        if (TextUtils.isEmpty(sourceId)) {
            this.bannerView = new UnifiedBannerView(activity, adId, bannerListener);
        } else {
            this.bannerView = new UnifiedBannerView(activity, adId, bannerListener, null, sourceId);
        }
        // The refresh setting is applied before loadAD, on the newly created view.
        this.bannerView.setRefresh(0);
        // Starts the load. The result arrives later through onADReceive or onNoAD, not as a return
        // value.
        this.bannerView.loadAD();
        long currentTimeMillis3 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidReady() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        if (this.bannerView != null) {
            this.bannerView.sendWinNotification(this.priceCents);
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        JSONObject bannerJson = getBannerJson();
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerJson;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        super.destroy();
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // The view is added only when the view, the view model and its container all exist and the
        // view has no parent yet. A second call therefore does not add the view again; Android's
        // addView throws for a child that already has a parent. The activity parameter plays no
        // part in this check.
        if (this.bannerView != null && this.viewModel != null && this.viewModel.getContainer() != null && this.bannerView.getParent() == null) {
            this.viewModel.getContainer().addView(this.bannerView);
            // Registers destroy through RemoveListenerHelper for this container and view, so
            // detaching can also release the SDK view.
            RemoveListenerHelper.setRemoveCallback(this.viewModel.getContainer(), this.bannerView, this::destroy);
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Follows a chain of ten reflective field reads starting from bannerView. Each step reads a
     * field, named by a runtime-decoded string, from the previous object's own class, superclass
     * or grand-superclass as written per step. The last value is cast to JSONObject. bannerView
     * must already exist. A null link, a missing field or a wrong cast throws out of this method.
     */
    public JSONObject getBannerJson() throws Throwable {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        UnifiedBannerView unifiedBannerView = this.bannerView;
        Object fieldValue = ReflectUtils2.getFieldValue(unifiedBannerView, unifiedBannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This step looks the field up two levels above the object's runtime class, not on the
        // class itself.
        Object fieldValue2 = ReflectUtils2.getFieldValue(fieldValue, fieldValue.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtils2.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtils2.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectUtils2.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue6 = ReflectUtils2.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue7 = ReflectUtils2.getFieldValue(fieldValue6, fieldValue6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue8 = ReflectUtils2.getFieldValue(fieldValue7, fieldValue7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue9 = ReflectUtils2.getFieldValue(fieldValue8, fieldValue8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the final field holds a JSONObject. Any other type raises
        // ClassCastException.
        JSONObject jSONObject = (JSONObject) ReflectUtils2.getFieldValue(fieldValue9, fieldValue9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void reportLoss(String reason, int price) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        if (this.bannerView != null) {
            Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewModel().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            this.bannerView.sendLossNotification(price, 1, reason);
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548066l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
