/*
 * Wraps a full-screen video ad from the TTAdSdk library as a bidding ad source whose fields,
 * helpers and hooks come from BiddingAdSource. onBidStart asks the SDK's native loader for an ad
 * using the slot from buildAdSlot. On success the callback stores the ad, passes its media extras
 * to handleExtras, attaches a download listener and an interaction listener, and calls markLoaded.
 * On error it calls loadNext and then reportLoadFailure. showAd later puts the stored interaction
 * listener back on the ad and shows it in the given activity, while fetchAdData reads a JSON
 * object out of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * The base class supplies context, logTag, adId, positionId, adListener and viewModel, plus
 * createAdNative2, buildAdSlot, handleExtras, markLoaded, loadNext and reportLoadFailure. The
 * static accessors below read those inherited fields so that the nested anonymous callbacks can
 * reach them through one call form.
 */
public class FullScreenVideoAdProvider extends BiddingAdSource {
    /**
     * Set inside onFullScreenVideoAdLoad in the same statement that builds the listener, right
     * after fullScreenAd is assigned. showAd hands this field to the ad again before showing it,
     * so callbacks reach the same handler each time the ad is shown.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Stays null until the first successful load and is replaced on each later one. showAd does
     * nothing while it is null, and fetchAdData reads its internal fields by reflection.
     */
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Passes every argument unchanged to BiddingAdSource; this class adds no state of its own at
     * construction, and both ad fields start as null.
     */
    public FullScreenVideoAdProvider(Context context, AbstractAdLoader abstractAdLoader,
                                     PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener3,
                                     AdViewModel priceHolder, String str) {
        super(context, abstractAdLoader, positionConfigItem, adListener3, priceHolder, str);
    }

    /**
     * Forwards the message to reportLoadFailure. onError builds that message as the numeric code,
     * then a decoded separator, then the SDK message.
     */
    public static void reportError(FullScreenVideoAdProvider fullScreenVideoAdProvider, String str) {
        // Every method here brackets its work with the same timing pattern: it takes the current
        // time, does the work, and subtracts to get the elapsed milliseconds. It prints that
        // figure plus a decoded suffix only when it exceeds the large literal, and it never
        // changes the value returned.
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdProvider.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls loadNext on the base class. onError runs this before reportError, so the next source
     * is started before the failure for this one is reported.
     */
    public static void notifyLoadFailed(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdProvider.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548758L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag. getPlacementId, getTagPrefix, getPositionKey, getSourceName, getCloseTag,
     * getShowTag and getClickTag return that same field, so every log line in the callbacks uses
     * one tag whatever the accessor is called.
     */
    public static String getSlotId(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adId; getAdvertiserName and getAdInfo return the same field, so the load and show
     * log lines carry the ad id under those names.
     */
    public static String getCodeId(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.adId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548758L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPlacementId(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. Each listener and callback accessor in this class returns this one
     * field, so a null check made through one of them guards a call made through another on the
     * same object.
     */
    public static AdListener3 getAdListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getTagPrefix(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId; getShowInfo and getBidInfo return the same value for the show and load
     * log lines.
     */
    public static String getAdType(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548758L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPositionKey(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSourceName(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548758L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getLoadListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getCloseTag(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getCloseListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getSkipListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getAdvertiserName(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.adId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getShowListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getShowInfo(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Casts the application context of the inherited context to Application, which throws
     * ClassCastException if that context is not an Application. getAppContext does exactly the
     * same, and both feed ContextSingleton.getInstance.
     */
    public static Application getApplication(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdProvider.context.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static Application getAppContext(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdProvider.context.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static AdListener3 getRewardListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getClickListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getCloseCallback(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getLoadedListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Returns the inherited viewModel; getBidHolder returns the same object. onAdShow null-checks
     * it through getBidHolder before reading its description through this accessor.
     */
    public static AdViewModel getPriceHolder(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewModel adViewModel = fullScreenVideoAdProvider.viewModel;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adViewModel;
    }

    public static AdListener3 getSkipCallback(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getAdInfo(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.adId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getVideoListener(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getShowTag(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getBidInfo(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener3 getRewardCallback(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdListener3 getClickCallback(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = fullScreenVideoAdProvider.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static AdViewModel getBidHolder(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewModel adViewModel = fullScreenVideoAdProvider.viewModel;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adViewModel;
    }

    public static String getClickTag(FullScreenVideoAdProvider fullScreenVideoAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdProvider.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void onBidStart() {
        long currentTimeMillis = System.currentTimeMillis();
        // createAdNative2 and buildAdSlot come from the base class; getBidToken builds its slot
        // with the same buildAdSlot, so the token and the load request describe the same slot.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Inside the anonymous listener, toString() belongs to the listener object, not
                // the provider. The error line therefore joins the listener's string, positionId,
                // adId, the code and the message, with decoded separators between them.
                Logger.error(FullScreenVideoAdProvider.getSourceName(FullScreenVideoAdProvider.this),
                        toString() + StringCodec.decode(new byte[]{}, new byte[]{})
                        + FullScreenVideoAdProvider.getAdType(FullScreenVideoAdProvider.this)
                        + StringCodec.decode(new byte[]{}, new byte[]{})
                        + FullScreenVideoAdProvider.getCodeId(FullScreenVideoAdProvider.this)
                        + StringCodec.decode(new byte[]{}, new byte[]{}) + code
                        + StringCodec.decode(new byte[]{}, new byte[]{}) + message);
                // The order matters here: the next source is requested first and the failure is
                // recorded after. For code 5 and message m, the reported text is "5", then the
                // separator, then m.
                FullScreenVideoAdProvider.notifyLoadFailed(FullScreenVideoAdProvider.this);
                FullScreenVideoAdProvider.reportError(FullScreenVideoAdProvider.this,
                        code + StringCodec.decode(new byte[]{}, new byte[]{}) + message);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548757L) {
                    System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Runs when the SDK delivers an ad. It logs listener, positionId and adId, stores
                // the ad, and wires its callbacks before anyone can be told it is loaded.
                long currentTimeMillis1 = System.currentTimeMillis();
                Logger.info(FullScreenVideoAdProvider.getShowTag(FullScreenVideoAdProvider.this),
                        toString() + StringCodec.decode(new byte[]{}, new byte[]{})
                        + FullScreenVideoAdProvider.getBidInfo(FullScreenVideoAdProvider.this)
                        + StringCodec.decode(new byte[]{}, new byte[]{})
                        + FullScreenVideoAdProvider.getAdInfo(FullScreenVideoAdProvider.this));
                FullScreenVideoAdProvider provider = FullScreenVideoAdProvider.this;
                // The ad must be stored before handleExtras and the listener setup, because the
                // lines after it read fullScreenAd through the field rather than through the
                // parameter.
                provider.fullScreenAd = ad;
                // Passes the ad's media extra info map to the base class hook unchanged.
                provider.handleExtras(ad.getMediaExtraInfo());
                // A new AppDownloadListener is attached on each load, so each replaced ad gets its
                // own instance.
                FullScreenVideoAdProvider.this.fullScreenAd.setDownloadListener(new AppDownloadListener());
                FullScreenVideoAdProvider provider1 = FullScreenVideoAdProvider.this;
                // The assignment inside the parentheses stores the new listener in the
                // interactionListener field and in the local variable at once; the local is then
                // set on the ad, and showAd reuses the field.
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = (provider1.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(FullScreenVideoAdProvider.getPlacementId(FullScreenVideoAdProvider.this),
                                StringCodec.decode(new byte[]{}, new byte[]{}));
                        // The guard and both calls read adListener, so a non-null listener always
                        // gets onBeforeAdClosed and then onAdClosed, in that order.
                        if (FullScreenVideoAdProvider.getShowListener(FullScreenVideoAdProvider.this) != null) {
                            FullScreenVideoAdProvider.getCloseCallback(FullScreenVideoAdProvider.this).onBeforeAdClosed();
                            FullScreenVideoAdProvider.getVideoListener(FullScreenVideoAdProvider.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548740L) {
                            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        // Logs positionId and adId, tells the listener the ad was shown, and then
                        // records an event on the application-wide ContextSingleton.
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(FullScreenVideoAdProvider.getPositionKey(FullScreenVideoAdProvider.this),
                                StringCodec.decode(new byte[]{}, new byte[]{})
                                + FullScreenVideoAdProvider.getShowInfo(FullScreenVideoAdProvider.this)
                                + StringCodec.decode(new byte[]{}, new byte[]{})
                                + FullScreenVideoAdProvider.getAdvertiserName(FullScreenVideoAdProvider.this));
                        if (FullScreenVideoAdProvider.getSkipCallback(FullScreenVideoAdProvider.this) != null) {
                            FullScreenVideoAdProvider.getRewardListener(FullScreenVideoAdProvider.this).onAdShowed();
                        }
                        // The event is tracked whether or not adListener is null. When viewModel
                        // is null, the argument is the empty string instead of its description.
                        ContextSingleton.getInstance(FullScreenVideoAdProvider.getAppContext(FullScreenVideoAdProvider.this))
                                .trackEvent(FullScreenVideoAdProvider.getBidHolder(FullScreenVideoAdProvider.this) != null
                                        ? FullScreenVideoAdProvider.getPriceHolder(FullScreenVideoAdProvider.this).getDescription()
                                        : "");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548740L) {
                            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(FullScreenVideoAdProvider.getClickTag(FullScreenVideoAdProvider.this),
                                StringCodec.decode(new byte[]{}, new byte[]{}));
                        // Forwards a click on the video bar as onAdClicked, but only when
                        // adListener is set.
                        if (FullScreenVideoAdProvider.getClickCallback(FullScreenVideoAdProvider.this) != null) {
                            FullScreenVideoAdProvider.getClickListener(FullScreenVideoAdProvider.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548740L) {
                            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(FullScreenVideoAdProvider.getCloseTag(FullScreenVideoAdProvider.this),
                                StringCodec.decode(new byte[]{}, new byte[]{}));
                        // Reports a skip to the listener through its onSkippedVideo method; a null
                        // adListener is skipped quietly.
                        if (FullScreenVideoAdProvider.getRewardCallback(FullScreenVideoAdProvider.this) != null) {
                            FullScreenVideoAdProvider.getSkipListener(FullScreenVideoAdProvider.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548740L) {
                            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(FullScreenVideoAdProvider.getSlotId(FullScreenVideoAdProvider.this),
                                StringCodec.decode(new byte[]{}, new byte[]{}));
                        // onVideoFinish needs a listener, but the flush on the ContextSingleton
                        // below runs either way, so events queued by onAdShow are pushed even with
                        // no listener.
                        if (FullScreenVideoAdProvider.getAdListener(FullScreenVideoAdProvider.this) != null) {
                            FullScreenVideoAdProvider.getCloseListener(FullScreenVideoAdProvider.this).onVideoFinish();
                        }
                        ContextSingleton.getInstance(FullScreenVideoAdProvider.getApplication(FullScreenVideoAdProvider.this)).flush();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1702374548740L) {
                            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Setting the listener here means callbacks work even if the ad is shown by some
                // path other than showAd; showAd sets the same object again.
                provider1.fullScreenAd.setFullScreenVideoAdInteractionListener(listener);
                // With a null adListener the ad is still stored and wired but never marked loaded,
                // so whatever waits on markLoaded does not see this source as filled.
                if (FullScreenVideoAdProvider.getLoadedListener(FullScreenVideoAdProvider.this) != null) {
                    markLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
                if (currentTimeMillis2 > 1702374548757L) {
                    System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(FullScreenVideoAdProvider.getTagPrefix(FullScreenVideoAdProvider.this),
                        toString() + StringCodec.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548757L) {
                    System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548757L) {
                    System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a JSON object from the SDK ad by walking two private fields and calling a method on the result
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd)
                .field(StringCodec.decode(new byte[]{}, new byte[]{})).get())
                .field(StringCodec.decode(new byte[]{}, new byte[]{})).get())
                .method(StringCodec.decode(new byte[]{}, new byte[]{})).get();
        // The reflected lookups happen entirely before this point, so a Throwable from them skips
        // the timing print and leaves this method without a return value.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd tTFullScreenVideoAd = this.fullScreenAd;
        if (tTFullScreenVideoAd != null && activity != null) {
            tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            this.fullScreenAd.showFullScreenVideoAd(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK's ad manager for a bidding token for the same slot that onBidStart loads.
        // The true flag and the number 8 are passed through as literals.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548759L) {
            System.out.println(currentTimeMillis2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
