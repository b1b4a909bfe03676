package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    private static final int RETRY_LIMIT = 25;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private AdLoader currentLoader2;
    public boolean isAdPending;
    public boolean autoRefill2;
    public boolean isPaused;
    private AdListener listener;
    public AdLoaderChain2 parentManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public void setDelegate(AdLoaderChain2 delegate) {
        long start = System.currentTimeMillis();
        this.parentManager = delegate;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd() {
        long start = System.currentTimeMillis();
        loadNextAd();
        fillFromPool(null);
        AdLoader loader = takeLoader();
        if (loader != null) {
            this.started = true;
            Logger.infoWithFile(logTag, placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            ThreadPoster.postToMainThread(() -> notifyAdLoaded(loader));
        } else {
            Logger.infoWithFile(logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.failReason, this.bidding);
            Logger.infoWithFile(logTag, this.placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            ThreadPoster.postToMainThread(() -> reportFailure());
        }
        this.isAdPending = true;
        AdConfigManager configManager = this.manager;
        if (configManager != null) {
            configManager.saveConfig(this.channel);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public boolean hasAvailableAd() {
        long start = System.currentTimeMillis();
        boolean result = findBestLoader() != null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    public void onCancel() {
        long start = System.currentTimeMillis();
        this.listener.cancel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public AdLoader findBestAd() {
        long start = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader bestAd = null;
        int remainingCount = RETRY_LIMIT;
        AdLoader current = loader;
        while (current != null && remainingCount > 0) {
            if (isValid(current)) {
                boolean isVideo = current.loadFinished;
                boolean isOnline = current.loadSucceeded;
                if (isVideo && isOnline) {
                    if (bestAd == null && current.ecpm != null) {
                        bestAd = current;
                    } else {
                        Double currentPrice = current.ecpm;
                        if (currentPrice != null && currentPrice > bestAd.ecpm) {
                            bestAd = current;
                        }
                    }
                }
            }
            current = current.getNext();
            remainingCount--;
        }
        if (remainingCount == 0 && Logger.isEnabled()) {
            Logger.debugWithThrowable(logTag, placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestAd;
    }
    public AdLoader getCachedAd() {
        long start = System.currentTimeMillis();
        if (this.loaded && this.headLoader != null) {
            AdLoader adLoader = this.headLoader.peekCachedLoader();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    public AdLoaderChain2 getDelegate() {
        long start = System.currentTimeMillis();
        AdLoaderChain2 delegate = this.parentManager;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delegate;
    }
    public void setListener(AdListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        this.enabled = (listener instanceof AdLoadController || listener instanceof AdBidTask);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void showAd(final AdLoader loader) {
        long start = System.currentTimeMillis();
        if (this.isPaused) {
            loader.setEcpm(0.0);
        }
        loader.prepareShow();
        activateLoader(loader);
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoader(loader);
        }
        if (isPaused) {
            loader.setStatus(2);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public AdLoader pollLoader(boolean searchNext) {
        long start = System.currentTimeMillis();
        if (!this.loaded) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (this.headLoader != null) {
            AdLoader poll = this.headLoader.pollCachedLoader();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return poll;
        }
        if (!searchNext) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader nextLoader = peekLoader(false);
        if (nextLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Logger.infoWithFile(logTag, this.placementId +StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPositionId(), this.bidding);
        moveToHead(nextLoader);
        AdLoader adLoader = takeLoader();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
    public boolean isAllLoaded() {
        long start = System.currentTimeMillis();
        boolean allLoaded = true;
        AdLoader loader = this.headLoader;
        int remaining = RETRY_LIMIT;
        while (loader != null && remaining > 0) {
            Boolean loaderHasAds = this.loaderStates.get(loader);
            boolean loaderException = loader.isCached() && Boolean.TRUE.equals(loaderHasAds);
            if (!loader.loadFinished && !loaderException) {
                allLoaded = false;
                break;
            }
            loader = loader.getNext();
            remaining--;
        }
        if (remaining == 0 && Logger.isEnabled()) {
            Logger.debugWithThrowable(logTag, this.placementId +StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allLoaded;
    }
    public boolean isValid(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (!loader.isCacheEnabled() || !loader.isCached() || !loader.isCacheValid() || loader.cacheConsumed) {
            boolean adValid = loader.loadFinished && loader.loadSucceeded;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adValid;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    @SuppressLint("DefaultLocale")
    @Override
    public void beginLoad(final AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger.infoWithFile(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                placementId, loader.getPriority(), loader.ecpm, loader.getPositionId(), loader.getAdSource().getSourceType()), bidding);

        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSessionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoader(loader);
        }

        if (!isPaused || autoRefill2) {
            loadNextAd();
        }
        activateLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void release() {
        long start = System.currentTimeMillis();
        super.release();
        AdLoaderChain2 delegate = this.parentManager;
        if (delegate != null) {
            delegate.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void onLoadComplete(final AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger.infoWithFile(logTag, placementId +StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);

        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSessionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoader(loader);
        }

        if (!isPaused || autoRefill2) {
            loadNextAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
