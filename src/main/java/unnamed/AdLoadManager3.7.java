package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean autoRefill2;
    public boolean isDestroyed;
    public boolean isPaused;
    private static final int RETRY_LIMIT = 25;

    private AdListener adTimer;
    public boolean isAdPending;

    private AdLoader cachedLoader;
    public AdLoader currentLoader;
    private AdLoader currentLoader2;

    // Handles a loader of the chain that has finished loading.
    public void onLoaderUpdate(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isChainEmpty()) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1702374548357L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AdLoader adLoader2 = this.cachedLoader;
        if (adLoader2 != null && adLoader == adLoader2) {
            if (this.isDestroyed) {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                if (adLoader.isFinished() && adLoader.isSucceeded() && adLoader.usable) {
                    this.pendingLoaders.add(adLoader);
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1702374548357L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else if (adLoader.isFinished() && adLoader.isSucceeded()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (adLoader.usable) {
                    removeCachedLoader(adLoader);
                    bindLoaders(adLoader, this.currentLoader);
                    AdLoader takeLoader = takeLoader();
                    String str = takeLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str, this.bidding);
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                    fillFromPool(takeLoader);
                    AdLoader takeLoader2 = takeLoader();
                    String str2 = takeLoader2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader2.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader2.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2, this.bidding);
                    ThreadPoster.postToMainThread(() -> reportLoadedAd());
                    this.isAdPending = true;
                    AdLoadManager2 adLoadManager2 = this.adSource;
                    if (adLoadManager2 != null) {
                        adLoadManager2.saveConfig(this.loadCount);
                    }
                    long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis5 > 1702374548357L) {
                        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedLoader.getSourceName());
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedLoader.getSourceName(), this.bidding);
                processLoaded(this.cachedLoader);
            }
        }
        AdLoader adLoader3 = this.currentLoader2;
        if (adLoader3 != null && adLoader == adLoader3) {
            if (adLoader.usable) {
                this.mainHandler.removeCallbacksAndMessages(null);
                putLoader(this.loadCount, adLoader);
                this.currentLoader2 = null;
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1702374548357L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (this.isPaused) {
            if (adLoader.isSucceeded() && adLoader.needsReport() && !adLoader.reported) {
                long j = SystemClock.uptimeMillis();
                adLoader.getStatRecord().setEndTime(j);
                if (adLoader.isSucceeded()) {
                    adLoader.getStatRecord().setSuccessTime(j);
                }
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                EventReporter4.reportEvent(adLoader.getStatRecord(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            if (this.autoRefill2) {
                ensureFilled();
            }
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 > 1702374548357L) {
                System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (isValid(adLoader)) {
            if (adLoader.usable) {
                removeCachedLoader(adLoader);
            }
            AdLoader findBestLoader = findBestLoader();
            if (findBestLoader != null) {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoaderEntry(findBestLoader, false);
                moveToHead(findBestLoader);
            }
            if (validateChain()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (findBestLoader != null) {
                    this.loaded = true;
                    Logger.infoWithFile(this.logTag, this.placementId + findBestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findBestLoader.getSourceInfo().getName(), this.bidding);
                }
                postRefresh2();
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 > 1702374548357L) {
                System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (validateChain() && hasAvailableAd()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.loaded = true;
            postRefresh2();
            long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis9 > 1702374548357L) {
                System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            if (canLoadNext()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                releaseAll(true);
                onCancel();
            }
            long currentTimeMillis10 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis10 > 1702374548357L) {
                System.out.println(currentTimeMillis10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    public void postRefresh2() {
        long currentTimeMillis = System.currentTimeMillis();

        ThreadPoster.postOrRun(() -> runAdCycle(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548357L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearListeners() {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingLoaders.clear();
        if (!this.adTimer.isTimerReady()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548357L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AdLoader adLoader = this.headLoader;
        Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.preloadEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        while (adLoader != null) {
            String str = adLoader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adLoader.isSucceeded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adLoader.isFinished() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            adLoader.clearListener();
            getAdSource().recordKey(this.adKey);
            adLoader = adLoader.getNext();
        }
        this.mainHandler.postDelayed(this.adTimer.getTimerTask(), this.expireTime);
        new AdLoadManager2.AdCallbackWrapper(this.adSource).clearPage();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548357L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
