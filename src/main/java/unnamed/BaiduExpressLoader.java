/*
 * Loads a single Baidu express native ad for one ad slot, renders it, and later attaches its view
 * to the view model's container when shown. loadAd sends a request through the manager built in
 * the constructor, and the SDK answers through anonymous listeners that reach this object's state
 * only through the static accessors. The first returned response is kept in expressResponse, which
 * showAd, onBidLoss, fetchAdData and the interaction callbacks all read afterwards. Load, render
 * and no-ad failures each record a reason and then call loadNext, while a successful render calls
 * markLoaded. Bidding outcomes go back to the same response: biddingSuccess on exposure and
 * biddingFail on bid loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Relies on the superclass for adId, logTag, adListener, viewModel and the load-state calls
 * (reportLoadFailure, loadNext, setEcpm, markLoaded, isCompleted), so this class mainly translates
 * SDK callbacks into those calls.
 */
public class BaiduExpressLoader extends EcpmAdLoader {
    /**
     * Compared with the response's getStyleType() in showAd. On a match the ad view gets three
     * quarters of the screen width; any other style fills the container width.
     */
    private static final int FEED_STYLE_TYPE = 41;
    /**
     * Built once in the constructor and reused by every loadAd call, which sets its app sid again
     * before each request.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad stores the first element of a non-empty result list. A later
     * successful load replaces it, and every reader sees whichever response was stored last.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressLoader(Context context, AbstractAdLoader parentLoader, PositionConfigBean.PositionConfigItem config, AdListener3 listener, AdViewModel viewModel, String adUnitId) {
        super(context, parentLoader, config, listener, viewModel, adUnitId);
        // Built after super(...) returns, from the adId field as the superclass left it rather
        // than from the adUnitId argument directly.
        nativeManager = new BaiduNativeManager(context, this.adId);
    }

    // Static accessors used by the anonymous listeners below
    public static String getAdUnitId(BaiduExpressLoader loader) {
        // Returns the loader's adId field. onAdExposed uses it to log the bidding result for this
        // ad unit.
        long startTime = System.currentTimeMillis();
        String adUnitId = loader.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitId;
    }

    /**
     * Every get...LogTag accessor returns the same loader.logTag field; the name only marks which
     * callback uses it, so all events log under one tag.
     */
    public static String getExposeLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getAdListener(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLpClosedLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * getExposeListener and getAdListenerForExposure both read adListener, so the null check and
     * the onAdExposed call in onAdExposed always see the same field.
     */
    public static AdListener3 getExposeListener(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * One of four message setters (with setLoadErrorMessage, setNoAdErrorMessage and
     * setNativeFailMessage) that all forward to reportLoadFailure. Each failure callback uses its
     * own setter, but all four have the same effect.
     */
    public static void setFailReason(BaiduExpressLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNoAdLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * getClickCallback and getClickListener both read adListener, so onAdClick checks and calls
     * the same field.
     */
    public static AdListener3 getClickListener(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getVideoFailLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * notifyNoResult, notifyNativeFailed, notifyNoAdFailed and notifyRenderError all call
     * loadNext; they differ only in which failure path calls them.
     */
    public static void notifyNoResult(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites any earlier response and returns the argument unchanged.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressLoader loader, ExpressResponse response) {
        long startTime = System.currentTimeMillis();
        loader.expressResponse = response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void setLoadErrorMessage(BaiduExpressLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getRenderFailLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void setNoAdErrorMessage(BaiduExpressLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoSuccessLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getRenderSuccessLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Takes a boxed Double; onNativeLoad passes a primitive double from parsePrice, which is
     * autoboxed here before setEcpm receives it.
     */
    public static void reportEcpm(BaiduExpressLoader loader, Double ecpm) {
        long startTime = System.currentTimeMillis();
        loader.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyNativeFailed(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getBiddingLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener3 getAdListenerForExposure(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getRenderListener(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener3 getClickCallback(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener3 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static void notifyNoAdFailed(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUnionClickLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Reads the field at each call instead of holding a copy, so the interaction listener below
     * acts on the response stored at callback time, not necessarily the one it was attached to.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        ExpressResponse response = loader.expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void notifyRenderError(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getClickLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getNativeFailLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void setNativeFailMessage(BaiduExpressLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNativeLoadLogTag(BaiduExpressLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // buildRequestParameters() returns a builder; build() turns it into the RequestParameters
        // passed with this request.
        RequestParameters requestParameters = buildRequestParameters()
                .build();
        // The app sid comes from the expressId in AppBootstrap2's app config and is applied to the
        // shared manager before the request is issued.
        nativeManager.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        // loadAd itself reports no result. Success, failure and no-ad outcomes reach the rest of
        // the loader only through the callbacks of this listener.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged; it changes no load or display state.
                long startTime = System.currentTimeMillis();
                Logger.info(getLpClosedLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Prefixes the SDK message with its numeric code and a decoded separator, so the
                // recorded reason for code 5 starts with "5" before the original text.
                msg = code + StringCodec.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.error(getNativeFailLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + msg);
                // The reason is recorded through reportLoadFailure first, then loadNext is called.
                // The no-ad and render-fail paths keep the same order.
                setNativeFailMessage(BaiduExpressLoader.this, msg);
                notifyNativeFailed(BaiduExpressLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                Logger.info(getNativeLoadLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: a reason is recorded, loadNext is
                // called and the early return skips the listener setup and render below.
                if (list == null || list.size() == 0) {
                    setLoadErrorMessage(BaiduExpressLoader.this, StringCodec.decode(new byte[]{}, new byte[]{}));
                    notifyNoResult(BaiduExpressLoader.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548202L) {
                        System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    setExpressResponse(BaiduExpressLoader.this, list.get(0));
                }
                // The price is parsed and stored only when isCompleted() returns true. It comes
                // from the response's ECPM level string via parsePrice and is passed to setEcpm
                // through reportEcpm.
                if (isCompleted()) {
                    double ecpm = parsePrice(getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                    reportEcpm(BaiduExpressLoader.this, ecpm);
                }
                // The interaction listener is attached before render() is called, so it is in
                // place to receive render success or failure for this response.
                getExpressResponse(BaiduExpressLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        Logger.error(getClickLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                        AdListener3 listener3 = getClickCallback(BaiduExpressLoader.this);
                        // A click reaches the app only when adListener is set; otherwise it is
                        // just logged.
                        if (listener3 != null) {
                            getClickListener(BaiduExpressLoader.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548204L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        Logger.error(getExposeLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                        AdListener3 listener3 = getExposeListener(BaiduExpressLoader.this);
                        if (listener3 != null) {
                            getAdListenerForExposure(BaiduExpressLoader.this).onAdExposed();
                        }
                        // On exposure the response reports biddingSuccess with its own ECPM level,
                        // so the price reported as winning is this ad's own price. The null check
                        // guards against the field being empty when the callback arrives.
                        if (getExpressResponse(BaiduExpressLoader.this) != null) {
                            Logger.debug(getBiddingLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdId()
                                    + StringCodec.decode(new byte[]{}, new byte[]{}) + getAdUnitId(BaiduExpressLoader.this) + StringCodec.decode(new byte[]{}, new byte[]{}) + getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                            getExpressResponse(BaiduExpressLoader.this).biddingSuccess(getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548204L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String rlgPath, final int errorCode) {
                        long startTime = System.currentTimeMillis();
                        // Joins the error code and the rlgPath argument with a decoded separator;
                        // the joined text is both logged and recorded as the failure reason.
                        String errorDetail = errorCode + StringCodec.decode(new byte[]{}, new byte[]{}) + rlgPath;
                        Logger.error(getRenderFailLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + errorDetail);
                        // A render failure takes the same route as a load failure: the reason is
                        // recorded, then loadNext moves on, even though the SDK did return a
                        // response.
                        setFailReason(BaiduExpressLoader.this, errorDetail);
                        notifyRenderError(BaiduExpressLoader.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548204L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        Logger.error(getRenderSuccessLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + width + StringCodec.decode(new byte[]{}, new byte[]{}) + height);
                        // The loader is marked loaded only here, after the view has rendered, not
                        // when onNativeLoad receives the response. A render failure therefore
                        // never reaches markLoaded.
                        markLoaded();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548204L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        // A union click is only logged; unlike onAdClick it does not notify
                        // adListener.
                        long startTime = System.currentTimeMillis();
                        Logger.error(getUnionClickLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548204L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                getExpressResponse(BaiduExpressLoader.this).render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                // Builds the reason the same way as onNativeFail, code first and then the SDK
                // message, before recording it and calling loadNext.
                msg = errorCode + StringCodec.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.error(getNoAdLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}) + msg);
                setNoAdErrorMessage(BaiduExpressLoader.this, msg);
                notifyNoAdFailed(BaiduExpressLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged. Neither outcome changes load state or
                // calls the listener.
                long startTime = System.currentTimeMillis();
                Logger.info(getVideoFailLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.info(getVideoSuccessLogTag(BaiduExpressLoader.this), StringCodec.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548202L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs both a stored response and isAdAvailable() to return true. If either
        // fails, an event with code -100 is dispatched and nothing is added to the container.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View adView = expressResponse.getExpressAdView();
            ViewGroup.LayoutParams params;
            // Both the container from the view model and the SDK's express view must be non-null;
            // otherwise the same -100 event is sent, so the code alone does not tell which check
            // failed.
            if (viewModel.getContainer() != null && adView != null) {
                if (expressResponse.getStyleType() == FEED_STYLE_TYPE) {
                    // The width uses integer arithmetic: a 1080-pixel screen gives 1080 * 3 / 4 =
                    // 810, and a 1081-pixel screen gives 3243 / 4 = 810 after truncation. The
                    // height wraps content in both branches.
                    params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The response is bound to the showing activity before its view is added to the
                // container.
                expressResponse.bindInteractionActivity(activity);
                viewModel.getContainer().addView(adView, params);
            } else {
                dispatchEvent(-100, StringCodec.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            dispatchEvent(-100, StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onBidLoss(AdLoader candidates) {
        long startTime = System.currentTimeMillis();
        // The superclass handles the bid loss first; the SDK is told only when a response was
        // stored.
        super.onBidLoss(candidates);
        if (expressResponse != null) {
            // The loss code from getPriceStatus and the parameters built from the winning
            // candidates go to the SDK through biddingFail, and are logged alongside the source
            // and unit ids.
            String code = getPriceStatus();
            HashMap params = buildPriceParams(candidates);
            Logger.debug(logTag, StringCodec.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdId() + StringCodec.decode(new byte[]{}, new byte[]{}) + adId + StringCodec.decode(new byte[]{}, new byte[]{}) + code + StringCodec.decode(new byte[]{}, new byte[]{}) + params.toString());
            expressResponse.biddingFail(code, params);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // Adds no check of its own: validity is whatever the superclass decides.
        boolean valid = super.isValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public Object fetchAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the stored response by name through ReflectUtils instead of a public
        // getter. The name is decoded at runtime, and any failure of the lookup propagates through
        // the method's throws Throwable.
        Object data = ReflectUtils.reflect(expressResponse).field(StringCodec.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
    
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whatever style type the loaded response has.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548198L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
