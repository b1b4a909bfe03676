/*
 * MultiAdLoader wraps an AdLoadManager2 and gives it a delegate listener that sends each ad event
 * first to one replaceable callback and then to every listener added through addListener. loadAd
 * and reloadAd ask AdPreloader whether an ad is already ready for this loader; when it is not,
 * they run startLoad or resetLoaderState on an IO task. Most other public methods hand the call
 * straight to the wrapped loader. Because callback and the listener list are read at the moment
 * each event arrives, changes made after construction affect later events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Multi-ad loader managing a primary AdLoadManager2 and broadcast listener list.
 * Uses AdListener5 for callbacks.
 */
public class MultiAdLoader {
    private final AdLoadManager2 loader;
    /**
     * May be null, in which case events reach only the listeners; setCallback swaps it for all
     * later events.
     */
    private AdListener5 callback;
    /**
     * Set to false by loadAd and true by reloadAd before the preloader answers; nothing else
     * changes it.
     */
    private boolean loading;
    /**
     * Copy-on-write, so a listener added while an event is being dispatched does not break the
     * loop; it receives later events only.
     */
    private final List<AdListener5> listeners = new CopyOnWriteArrayList<>();

    /**
     * Uses a new default AdViewModel and no initial callback.
     */
    public MultiAdLoader(Context context, @NonNull TextHolder request) {
        this(context, request, new AdViewModel());
    }

    public MultiAdLoader(Context context, @NonNull TextHolder request, AdViewModel strategy) {
        this(context, request, strategy, null);
    }

    public MultiAdLoader(Context context, @NonNull TextHolder request, AdViewModel strategy, AdListener5 initialCallback) {
        this.loading = false;
        this.callback = initialCallback;

        // Forwards every event to the callback and then to all registered listeners
        AdListener5 delegate = new AdListener5() {
            @Override
            public void onAdPreload() {
                if (callback != null) callback.onAdPreload();
                for (AdListener5 l : listeners) l.onAdPreload();
            }

            @Override
            public void onAdRequest() {
                if (callback != null) callback.onAdRequest();
                for (AdListener5 l : listeners) l.onAdRequest();
            }

            @Override
            public void onAdTimeout() {
                if (callback != null) callback.onAdTimeout();
                for (AdListener5 l : listeners) l.onAdTimeout();
            }

            @Override
            public void onAdPriceLoss(PageInfo event) {
                if (callback != null) callback.onAdPriceLoss(event);
                for (AdListener5 l : listeners) l.onAdPriceLoss(event);
            }

            @Override
            public void onAdDismissed() {
                if (callback != null) callback.onAdDismissed();
                for (AdListener5 l : listeners) l.onAdDismissed();
            }

            @Override
            public void onAdClicked() {
                if (callback != null) callback.onAdClicked();
                for (AdListener5 l : listeners) l.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                if (callback != null) callback.onAdClosed();
                for (AdListener5 l : listeners) l.onAdClosed();
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onAdFailed(error);
                for (AdListener5 l : listeners) l.onAdFailed(error);
            }

            @Override
            public void onAdShown() {
                if (callback != null) callback.onAdShown();
                for (AdListener5 l : listeners) l.onAdShown();
            }


            @Override
            public void onAdStateChanged(AdVideoInfo event) {
                if (callback != null) callback.onAdStateChanged(event);
                for (AdListener5 l : listeners) l.onAdStateChanged(event);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onAdLoaded();
                for (AdListener5 l : listeners) l.onAdLoaded();
            }

            @Override
            public void onVideoFinish() {
                if (callback != null) callback.onVideoFinish();
                for (AdListener5 l : listeners) l.onVideoFinish();
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) callback.onSkippedVideo();
                for (AdListener5 l : listeners) l.onSkippedVideo();
            }

            @Override
            public void onAdPriceWin(PageInfo pageInfo) {
                if (callback != null) callback.onAdPriceWin(pageInfo);
                for (AdListener5 l : listeners) l.onAdPriceWin(pageInfo);
            }
        };

        // The delegate reads the loader field only when an event arrives, which lets it refer to a
        // loader created after it.
        loader = new AdLoadManager2(context, request, strategy, delegate);
    }

    /**
     * When the preloader reports a ready ad nothing is loaded; otherwise startLoad runs on an IO
     * task, so it never blocks the calling thread.
     */
    public void loadAd() {
        this.loading = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloader.getInstance().loadAd(this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean isReady) {
                if (isReady) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String readyLog = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String missLog = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    ThreadHelper.runIoTask(loader::startLoad);
                }
            }
        });
    }

    /**
     * Follows the same path as loadAd, but a miss runs resetLoaderState instead of startLoad, and
     * the loading flag is set to true.
     */
    public void reloadAd() {
        this.loading = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloader.getInstance().loadAd(this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean isReady) {
                if (isReady) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String readyLog = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String missLog = loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    ThreadHelper.runIoTask(loader::resetLoaderState);
                }
            }
        });
    }

    public void release() {
        loader.release();
    }


    public boolean isLoading() {
        return loading;
    }

    public String getAdId() {
        return loader.getPositionId();
    }

    /**
     * Duplicates are not checked, so a listener added twice receives each event twice.
     */
    public void addListener(AdListener5 listener) {
        listeners.add(listener);
    }

    public void bindActivity(Activity activity) {
        // Only calls requestAd on the wrapped loader with this activity.
        loader.requestAd(activity);
    }

    public AdViewModel getPolicy() {
        // Returns the loader's stats tracker, typed as an AdViewModel.
        return loader.getStatsTracker();
    }

    public void showAd(Activity activity, AdViewModel strategy) {
        // Passes the activity and strategy to the loader's loadAd; no preloader check is made
        // here, unlike in loadAd above.
        loader.loadAd(activity, strategy);
    }

    public AdInfo2 getSettings() {
        return loader.getLoaderInfo();
    }

    public void setCallback(AdListener5 callback) {
        this.callback = callback;
    }

    public void clearCache() {
        // Only calls dispatchResult on the wrapped loader.
        loader.dispatchResult();
    }

    public void stop() {
        // Only calls refreshLoader on the wrapped loader.
        loader.refreshLoader();
    }

    public void pause() {
        loader.pauseLoad();
    }

    public void resume() {
        loader.resumeLoad();
    }

    public AdLoader getAdLoader() {
        // Returns whatever loader AdLoadManager2 currently reports as active.
        return loader.getActiveLoader();
    }


}
