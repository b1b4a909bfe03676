/*
 * Wraps the Ks SDK splash-screen ad as a bidding ad in the program's ad pipeline. When bidding
 * starts, onBidStart hands loadSplashAd to runWhenSdkReady. The load callback then does one of two
 * things: it stores the returned KsSplashScreenAd in splashAd, applies its media extras and marks
 * the ad loaded, or it calls loadNext and reports a load failure. showAd later asks the stored ad
 * for a view, connects its interaction callbacks to the shared adListener, and adds the view to
 * the view model's container. fetchAdData reads the ad's template by reflection and returns its
 * first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * ks sdk 开屏广告
 */
public class KsSplashAdapter extends KsBiddingAd {


    /**
     * Only setSplashAd assigns this, from the load callback, and it stays null until a non-null ad
     * arrives. showAd checks it for null, but addSplashView and fetchAdData use it directly, so
     * they depend on a successful load having happened first.
     */
    private KsSplashScreenAd splashAd;


    public KsSplashAdapter(@NonNull Context context, @NonNull AbstractAdLoader requestConfig,
                           @NonNull PositionConfigBean.PositionConfigItem positionConfig,
                           @NonNull AdListener3 adListener,
                           @Nullable AdViewModel containerHolder, @NonNull String logTag) {
        // The class keeps no state of its own beyond splashAd. Every argument goes to KsBiddingAd,
        // and the adListener, logTag and viewModel fields read below are inherited.
        super(context, requestConfig, positionConfig, adListener, containerHolder, logTag);
    }

    // Static accessors used by the anonymous SDK listeners below.
    public static KsSplashScreenAd setSplashAd(KsSplashAdapter adapter, KsSplashScreenAd ad) {
        long startTime = System.currentTimeMillis();
        // Assigns the adapter's private field and returns the same ad. The load callback ignores
        // that return value and reads the ad again through getSplashAd.
        adapter.splashAd = ad;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static void reportLoadError(KsSplashAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        // Delegates to the instance reportLoadFailure, as the static reportLoadFailure further
        // down also does. onError reports through this one, and the null-ad path reports through
        // the other.
        adapter.reportLoadFailure(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 getClickListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // This getter and every other AdListener3 getter in this class return the same adListener
        // field. So a null check through one getter and the call through another still test and
        // use one object.
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getLoadListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // onSplashScreenAdLoad uses this getter to decide whether markLoaded runs.
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getCloseListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static KsSplashScreenAd getSplashAd(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // Returns whatever the load callback stored, or null before any successful load.
        KsSplashScreenAd ad = adapter.splashAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static void releaseAd(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // Calls the inherited loadNext. onError invokes this before reporting the failure, so in
        // that path loadNext runs ahead of reportLoadFailure.
        adapter.loadNext();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // Every String getter in this class returns the same logTag field; the different names
        // only show which callback logs with it.
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getErrorLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener3 getLoadCallbackListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getShowStartListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getShowEndListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLoadErrorLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getShowStartLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getSkipLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getShowEndLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void reportLoadFailure(KsSplashAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        // Same delegation as reportLoadError; the null-ad branch of the load callback calls it
        // with a fixed message.
        adapter.reportLoadFailure(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 getSkipListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLoadLogTag(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void releaseAdAfterNull(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // Makes the same loadNext call as releaseAd. It is used where the SDK reports success but
        // hands back a null ad.
        adapter.loadNext();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener3 getClickListenerChecked(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getShowEndCloseListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener3 getShowStartCallListener(KsSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = adapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whether or not splashAd has been set. showAd itself skips rendering when no
        // ad is stored.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All three must be present for anything to show. If the ad has not loaded, or there is no
        // view model or container, the call returns without rendering and without reporting a
        // failure.
        if (splashAd != null && viewModel != null && viewModel.getContainer() != null) {
            addSplashView(activity, viewModel.getContainer());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void addSplashView(Activity activity, ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        // getView builds the ad view for this activity and attaches the interaction listener. The
        // callbacks turn SDK events into adListener calls, and each call is guarded by a null
        // check on that listener.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                // Logs with the adapter's tag before passing the click on to the listener.
                Logger.info(getLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListenerChecked(KsSplashAdapter.this) != null) {
                    getClickListener(KsSplashAdapter.this).onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                Logger.info(getShowEndLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The end of display reaches the listener as onAdClosed, the same call a skip
                // produces.
                if (getShowEndListener(KsSplashAdapter.this) != null) {
                    getShowEndCloseListener(KsSplashAdapter.this).onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                long startTime = System.currentTimeMillis();
                Logger.info(getErrorLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                // Show errors go to the inherited reportShowFailure with the code and extra joined
                // into one message, not to adListener. Unlike the other callbacks, this one does
                // not depend on adListener being non-null.
                reportShowFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                Logger.info(getShowStartLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The start of display reaches the listener as onShow.
                if (getShowStartListener(KsSplashAdapter.this) != null) {
                    getShowStartCallListener(KsSplashAdapter.this).onShow();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                // The three download-tips dialog callbacks do nothing beyond the timing check.
                // They exist because the listener interface declares them.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                Logger.info(getSkipLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A user skip ends the ad the same way onAdShowEnd does, through onAdClosed.
                if (getCloseListener(KsSplashAdapter.this) != null) {
                    getSkipListener(KsSplashAdapter.this).onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // If getView returns null, nothing is added to the container and no failure is reported.
        if (view != null) {
            viewGroup.addView(view);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onBidStart() {
        long startTime = System.currentTimeMillis();
        // The load is wrapped in a lambda and handed to runWhenSdkReady, so loadSplashAd runs only
        // when that inherited method invokes the lambda.
        runWhenSdkReady(() -> loadSplashAd());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void loadSplashAd() {
        long startTime = System.currentTimeMillis();
        // Builds the request from the inherited buildScene builder and starts the load. The
        // outcome arrives through the listener callbacks below.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Logs the code and message as an error. Then loadNext runs and the same code and
                // message are reported as a load failure.
                Logger.error(getLoadErrorLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                releaseAd(KsSplashAdapter.this);
                reportLoadError(KsSplashAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                long startTime = System.currentTimeMillis();
                Logger.info(getLoadLogTag(KsSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + splashScreenAd);
                // A success callback with a null ad counts as a failure. loadNext runs, a load
                // failure is reported, and the method returns before splashAd is touched, so the
                // field keeps its previous value.
                if (splashScreenAd == null) {
                    releaseAdAfterNull(KsSplashAdapter.this);
                    reportLoadFailure(KsSplashAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1702374548155L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                KsSplashAdapter.setSplashAd(KsSplashAdapter.this, splashScreenAd);
                // The SDK ad's media extra info goes to the inherited applyExtras before the load
                // is marked complete.
                applyExtras(getSplashAd(KsSplashAdapter.this).getMediaExtraInfo());
                // markLoaded runs only when adListener is non-null, so with no listener the ad is
                // stored but not marked loaded.
                if (getLoadListener(KsSplashAdapter.this) != null) {
                    markLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                // The request-result count passed in is not used.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1702374548155L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public Object fetchAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Looks up a field declared directly on the ad's runtime class, by a name built from
        // StringDecoder. If splashAd is null, getClass throws NullPointerException; if the field
        // is absent, getDeclaredField throws NoSuchFieldException. Both reach the caller through
        // throws Throwable.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the read succeed even when the field is not public.
        field.setAccessible(true);
        // The value is cast to AdTemplate, so a value of any other type throws ClassCastException
        // here.
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is taken; a null template or an empty adInfoList leaves the result
        // null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548155L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
