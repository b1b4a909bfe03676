/*
 * Loads one full-screen video ad through the TT ad SDK as a bidding source, keeps the loaded ad,
 * and later shows it on an Activity. onBidStart starts the load, and its callback stores the ad in
 * fullScreenAd and builds interactionListener. That listener forwards show, click, close, complete
 * and skip events to the inherited adListener and to ContextSingleton. showAd and fetchAdData rely
 * on those two fields, so they only act after a successful load, and release clears the ad again.
 * The static accessors read inherited fields (adId, positionId, adListener, viewModel, context)
 * for the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * State for one ad slot lives in two fields: the SDK ad object and its interaction listener. Both
 * are written only by the load callback in onBidStart.
 */
public class FullScreenVideoAd2 extends BiddingAdSource {

    /**
     * Stays null until onFullScreenVideoAdLoad runs and is set back to null by release. showAd
     * checks it for null, but fetchAdData dereferences it through reflection without a check.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Built fresh on every successful load. showAd re-attaches it before each show, so the events
     * of the last loaded ad go through this instance.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to BiddingAdSource; this class adds no state of its own at
     * construction.
     */
    public FullScreenVideoAd2(Context context, AbstractAdLoader loader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 listener, AdViewModel adViewModel, String sleepTimeForApp) {
        super(context, loader, positionConfigItem, listener, adViewModel, sleepTimeForApp);
    }

    // Static accessors used by the anonymous listeners below.

    public static void reportError(FullScreenVideoAd2 ad, String message) {
        // Hands the error text to the inherited reportLoadFailure. In onError it runs after
        // notifyLoadFailed, so the fallback load has already been requested when the failure is
        // reported.
        long currentTimeMillis = System.currentTimeMillis();
        ad.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed value is the wall-clock span of the call above, in milliseconds, and the
        // print runs only when it exceeds this fixed threshold. No return value or field depends
        // on it. Each method below ends with the same measure-and-compare pattern, and only the
        // threshold's last digits differ between the outer methods and the callbacks.
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyLoadFailed(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls the inherited loadNext, which the error callback uses to move on after this source
        // fails to load.
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeIdForVideoComplete(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns adId. All the getCodeIdFor… accessors below read the same field, and their
        // results are used as the first argument of the Logger calls in the callbacks.
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getSourceNameForError(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite the name, this returns adId, the same value as the code-id accessors, not a
        // separate source name.
        String sourceName = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    public static String getCodeIdForClose(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener3 getListenerForComplete(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited adListener with no null check. Each callback reads it once through
        // a …Check or similar accessor to test for null and again through another accessor to
        // invoke it, so both reads see the same field.
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdForCached(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getTagNameForError(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns positionId, which the callbacks insert into their log messages between the
        // decoded text fragments.
        String tagName = ad.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagName;
    }

    public static String getCodeIdForShow(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getCodeIdForError(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener3 getListenerForLoad(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdForSkip(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdListener3 getListenerForVideoComplete(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getListenerForSkip(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSourceNameForShow(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns adId again, so the show log carries the ad id twice: once as the log key and
        // once inside the message.
        String sourceName = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    public static AdListener3 getListenerForCloseCheck(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getTagNameForShow(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tagName = ad.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagName;
    }

    public static Application getApplicationForComplete(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Casts the context's application context to Application. The cast throws
        // ClassCastException if that context is not an Application, and
        // ContextSingleton.getInstance receives the result.
        Application application = (Application) ad.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static Application getApplicationForShow(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Identical to getApplicationForComplete; the onAdShow callback uses it to reach the same
        // ContextSingleton instance.
        Application application = (Application) ad.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static AdListener3 getListenerForShow(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getListenerForClick(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getListenerForCloseCall(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getListenerForAdLoaded(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdViewModel getBidInfoForShow(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited viewModel, which onAdShow null-checks through
        // getBidInfoForShowText and then reads a second time for its description.
        AdViewModel adViewModel = ad.viewModel;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewModel;
    }

    public static AdListener3 getListenerForShowCheck(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSourceNameForLoad(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceName = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    public static AdListener3 getListenerForClose(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCodeIdForLoad(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getTagNameForLoad(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tagName = ad.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagName;
    }

    public static AdListener3 getListenerForSkipCheck(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getListenerForClickCheck(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdViewModel getBidInfoForShowText(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same field as getBidInfoForShow; the pair lets onAdShow test for null and then call
        // getDescription on the same object.
        AdViewModel adViewModel = ad.viewModel;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewModel;
    }

    public static String getCodeIdForClick(FullScreenVideoAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = ad.adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    @Override
    public void onBidStart() {
        long currentTimeMillis = System.currentTimeMillis();
        
        // A native loader is created per bid round, so each call to onBidStart issues one
        // independent load request with the slot from buildAdSlot.
        final TTAdNative adNative = createAdNative2();
        // 头条全屏广告
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error, the order is: log the failure, call loadNext, then report it.
                // The reported text is the error code followed by a decoded separator and the SDK
                // message; for example, code 40001 with message m yields "40001" + separator +
                // "m".
                long currentTimeMillis = System.currentTimeMillis();
                
                // The log line concatenates the listener's toString with the tag, the source name
                // and the error code and message, separated by decoded fragments.
                Logger.error(getCodeIdForError(FullScreenVideoAd2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTagNameForError(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceNameForError(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                notifyLoadFailed(FullScreenVideoAd2.this);
                reportError(FullScreenVideoAd2.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                // Runs when the SDK hands back a loaded ad. It stores the ad, wires the listeners,
                // and only then marks the source loaded, so fullScreenAd is set before anything
                // learns the load succeeded.
                long currentTimeMillis = System.currentTimeMillis();
                
                Logger.info(getCodeIdForLoad(FullScreenVideoAd2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTagNameForLoad(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceNameForLoad(FullScreenVideoAd2.this));
                // Writes the outer field from inside the SDK callback. Later calls to showAd,
                // fetchAdData and release all act on this object.
                fullScreenAd = fullScreenVideoAd;
                // Passes the SDK's media extra info map to the inherited handleExtras right after
                // storing the ad.
                handleExtras(fullScreenVideoAd.getMediaExtraInfo());
                
                // A new AppDownloadListener is attached at load time; showAd attaches yet another
                // before showing.
                fullScreenAd.setDownloadListener(new AppDownloadListener());
                // This listener captures the outer instance, so its callbacks always read the
                // current adListener, viewModel and context rather than values copied at load
                // time.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // onAdShow logs the event, notifies the listener if one is set, and then
                        // tracks the event in ContextSingleton whether or not a listener exists.
                        long currentTimeMillis = System.currentTimeMillis();
                        
                        Logger.info(getCodeIdForShow(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getTagNameForShow(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceNameForShow(FullScreenVideoAd2.this));
                        if (getListenerForShowCheck(FullScreenVideoAd2.this) != null) {
                            getListenerForShow(FullScreenVideoAd2.this).onShow();
                        }
                        // The tracked text is the view model's description, or an empty string
                        // when viewModel is null, so trackEvent is never called with a null
                        // argument from this path.
                        ContextSingleton.getInstance(getApplicationForShow(FullScreenVideoAd2.this)).trackEvent(getBidInfoForShowText(FullScreenVideoAd2.this) != null ? getBidInfoForShow(FullScreenVideoAd2.this).getDescription() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548741L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // A click on the video bar only logs and forwards onAdClicked; nothing is
                        // tracked in ContextSingleton for clicks.
                        long currentTimeMillis = System.currentTimeMillis();
                        
                        Logger.info(getCodeIdForClick(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getListenerForClickCheck(FullScreenVideoAd2.this) != null) {
                            getListenerForClick(FullScreenVideoAd2.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548741L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // When a listener is set, onBeforeAdClosed is called before onAdClosed, so
                        // anything hooked to the first runs while the listener has not yet been
                        // told the ad closed.
                        long currentTimeMillis = System.currentTimeMillis();
                        
                        Logger.info(getCodeIdForClose(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getListenerForCloseCheck(FullScreenVideoAd2.this) != null) {
                            getListenerForCloseCall(FullScreenVideoAd2.this).onBeforeAdClosed();
                            getListenerForClose(FullScreenVideoAd2.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548741L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // When playback completes, the listener hears about it first (if one is
                        // set). ContextSingleton is then flushed unconditionally, so the show
                        // event recorded in onAdShow can be flushed here.
                        long currentTimeMillis = System.currentTimeMillis();
                        
                        Logger.info(getCodeIdForVideoComplete(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getListenerForComplete(FullScreenVideoAd2.this) != null) {
                            getListenerForVideoComplete(FullScreenVideoAd2.this).onVideoComplete();
                        }
                        ContextSingleton.getInstance(getApplicationForComplete(FullScreenVideoAd2.this)).flush();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548741L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skips are only logged and forwarded; nothing is flushed, so a skipped
                        // video does not reach the flush call in onVideoComplete.
                        long currentTimeMillis = System.currentTimeMillis();
                        
                        Logger.info(getCodeIdForSkip(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getListenerForSkipCheck(FullScreenVideoAd2.this) != null) {
                            getListenerForSkip(FullScreenVideoAd2.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548741L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached to the freshly loaded ad here, and showAd attaches the
                // same instance again just before showing.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // markLoaded is called only when adListener is non-null. With a null listener the
                // ad is still stored and wired, but the source is never marked as loaded.
                if (getListenerForAdLoaded(FullScreenVideoAd2.this) != null) {
                    markLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // This no-argument cache callback only logs. Nothing in this class waits for
                // caching before the ad can be shown.
                long currentTimeMillis = System.currentTimeMillis();
                
                Logger.info(getCodeIdForCached(FullScreenVideoAd2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The overload that receives the ad has an empty body apart from the timing lines,
                // so the cached ad object is not stored here.
                long currentTimeMillis = System.currentTimeMillis();
                
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // onBidStart returns as soon as the request is issued. The load outcome arrives later
        // through the callbacks above, so the elapsed time here covers only the request call.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchAdData() throws Throwable {
        // Reads the ad's data by reflection in three steps: a field of fullScreenAd, then a field
        // of that object, then a method on the second object whose result is returned as a
        // JSONObject.
        long currentTimeMillis = System.currentTimeMillis();
        
        // fullScreenAd is not checked for null, so this must run only after a successful load and
        // before release. Any reflection failure propagates to the caller, since the method
        // declares Throwable.
        Object object1 = ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object object2 = ReflectUtils.reflect(object1).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The cast to JSONObject is implied by the assignment target; a method returning another
        // type would fail at this point.
        JSONObject object3 = ReflectUtils.reflect(object2).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object3;
    }

    @Override
    public void release() {
        // The inherited release runs first, and then the local ad reference is dropped so showAd's
        // null check skips it.
        long currentTimeMillis = System.currentTimeMillis();
        
        super.release();
        // The null check only avoids a redundant assignment; either way fullScreenAd ends up null.
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Shows the ad only when both a loaded ad and an Activity exist; otherwise it returns
        // silently and no listener is told.
        long currentTimeMillis = System.currentTimeMillis();
        
        if (fullScreenAd != null && activity != null) {
            // 展示插屏广告
            fullScreenAd.setDownloadListener(new AppDownloadListener());
            // Re-attaches the listener built during load, so the show, click, close, complete and
            // skip events for this display go through it.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene constant from TTAdConstant.RitScenes and
            // null as the third argument.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        // Asks the SDK ad manager for a bidding token, using a slot built by the same buildAdSlot
        // as the load request, so the token and the later load describe one slot.
        long currentTimeMillis = System.currentTimeMillis();
        
        // The true flag and the value 8 are passed to getBiddingToken as they stand; a new slot is
        // built for this call rather than shared with onBidStart.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports AdSourceType.INTERACTION for this source as a constant, independent of any load
        // state.
        long currentTimeMillis = System.currentTimeMillis();
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isReady() {
        // Returns false whether or not fullScreenAd is loaded, so callers that consult isReady see
        // this source as not ready.
        long currentTimeMillis = System.currentTimeMillis();
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
