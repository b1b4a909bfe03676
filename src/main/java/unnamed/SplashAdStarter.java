/*
 * Decides whether a splash ad is ready, and posts refresh messages, by reading and writing flags
 * on one shared AdLoadManager3. isTimerReady clears or flags the parent listeners, and it reports
 * false after cancelling when loads are still pending. getTimerTask wraps doLoad in a Runnable.
 * That task sets the loaded flag from either findBestAd or hasAvailableAd, depending on
 * preloadEnabled. onReady records the first bid, cancel clears loaded, and onFinished releases
 * everything before cancelling.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class SplashAdStarter implements AdListener {
    /**
     * Shared state: every method here reads and writes its fields, so any other holder of the same
     * instance sees these changes.
     */
    private final AdLoadManager3 splashState;

    public SplashAdStarter(AdLoadManager3 state) {
        this.splashState = state;
    }

    private void doLoad() {
        long t = System.currentTimeMillis();
        // isPaused is set before loaded is computed, so it ends up true even when no ad is found.
        splashState.isPaused = true;
        Logger.infoWithFile(splashState.logTag, splashState.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashState.expireTime, splashState.bidding);
        // preloadEnabled chooses both the readiness check and which refresh is posted; cancel uses
        // the same split, so the two must stay paired.
        if (splashState.preloadEnabled) {
            AdLoader newAd = splashState.findBestAd();
            // Only whether findBestAd returned a loader is kept; the loader itself is dropped.
            splashState.loaded = newAd != null;
            splashState.postRefresh();
        } else {
            splashState.loaded = splashState.hasAvailableAd();
            splashState.postRefresh2();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReady() {
        long t = System.currentTimeMillis();
        // Acts only when no bid was recorded and not every load has finished; setting hasBid first
        // makes later onReady calls do nothing.
        if (!(splashState.hasBid || splashState.isAllLoaded())) {
            splashState.hasBid = true;
            Logger.debug(splashState.logTag, splashState.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            splashState.postRefresh();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isTimerReady() {
        long t = System.currentTimeMillis();
        // With a parent manager its listeners are cleared; without one, the two fallback flags are
        // raised instead.
        if (splashState.parentManager != null) {
            splashState.parentManager.clearListeners();
        } else {
            splashState.fallbackPending = true;
            splashState.autoRefill2 = true;
        }
        // Pending loads cause a cancel, which resets loaded and posts a refresh, and then a false
        // result.
        if (splashState.hasPendingLoads()) {
            cancel();
            t = System.currentTimeMillis() - t;
            if (t > 1702374548383L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Runnable getTimerTask() {
        long t = System.currentTimeMillis();
        // The lambda captures this, so doLoad reads splashState when the task runs, not when it is
        // created.
        Runnable task = () -> {
            doLoad();
        };
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    @Override
    public void cancel() {
        long t = System.currentTimeMillis();
        splashState.loaded = false;
        if (splashState.preloadEnabled) {
            splashState.postRefresh();
        } else {
            splashState.postRefresh2();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinished() {
        long t = System.currentTimeMillis();
        // Releasing first means cancel's refresh is posted only after releaseAll(true) has run.
        splashState.releaseAll(true);
        cancel();
        t = System.currentTimeMillis() - t;
        if (t > 1702374548383L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
