package unnamed;

import android.app.Activity;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadManager2 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int BATCH_SIZE = 32;
    private String sessionId;
    private AdLoader currentLoader2;
    private long elapsedTime;
    private AdLoaderChain2 adNode;
    private AdRequestTask configBean;
    private AdContainerHolder adCallback;
    private final String positionId;
    public String adPosition;
    private AdCacheBase adConfig;
    private CompositeAdListener adListener;
    private String logTag;
    private AdLoader currentLoader = null;
    private final Map<String, CacheRecord> entriesByKey = new ConcurrentHashMap<>();
    private AdRecord adStrategy;
    private boolean isRegistered;
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();
    private final AdPositionController adReporter;
    public volatile boolean cancelled3;
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_MEDIATION = 2048;
    private static final int FLAG_BANNER = 8;
    private static final int FLAG_CACHE = 64;
    private static final int BUFFER_SIZE = 1024;
    private static final int CHUNK_BYTES = 128;

    public AdCacheBase getConfig() {
        AdCacheBase payloadManager;
        long startTime = System.currentTimeMillis();
        AdCacheBase payloadManager2 = this.adConfig;
        if (payloadManager2 != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payloadManager2;
        }
        if (isClosedFlagSet()) {
            payloadManager = AdLoaderPool.createTagLogger(this.adPosition);
        } else if (isBidding()) {
            payloadManager = AdLoaderPool.createTracker(this.adPosition);
        } else {
            payloadManager = AdLoaderPool.createReporter(this.adPosition);
        }
        this.adConfig = payloadManager;
        AdCacheBase payloadManagerFinalResult = this.adConfig;
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1702374548425L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payloadManagerFinalResult;
    }

    public CacheRecord getOrCreateEntry(String key) {
        long startTime = System.currentTimeMillis();
        CacheRecord entry;
        if (this.entriesByKey.containsKey(key)) {
            entry = this.entriesByKey.get(key);
        } else {
            entry = new CacheRecord();
            entry.setDirty(AdConfigManager3.getInstance().shouldTrigger(this.positionId));
            this.entriesByKey.put(key, entry);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    public void saveConfig(String key) {
        long startTime = System.currentTimeMillis();
        AdCacheBase config = getConfig();
        if (isClosedFlagSet()) {
            AdLoaderPool.getDefaultEventLogger().put(key, config);
        } else if (isBidding()) {
            AdLoaderPool.getTracker().put(key, config);
        } else {
            AdLoaderPool.getReporter().put(key, config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addListener(AdListener3 listener) {
        long startTime = System.currentTimeMillis();
        this.listeners.add(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdInfo2 getLoaderInfo() {
        long startTime = System.currentTimeMillis();
        AdLoader resultObj = getActiveLoader();
        if (resultObj != null) {
            AdInfo2 adLoaderInForLoadLoader = resultObj.getAdInfo();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderInForLoadLoader;
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1702374548425L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public Double getPrice() {
        long startTime = System.currentTimeMillis();
        AdRecord strategy = this.adStrategy;
        if (strategy == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double price = strategy.getPrice();
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1702374548424L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    public boolean isSplashAllowed() {
        long startTime = System.currentTimeMillis();
        boolean z = hasFlag(256);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isLoaderReady() {
        long startTime = System.currentTimeMillis();
        boolean z = getActiveLoader() != null && getActiveLoader().isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isAvailable(String key) {
        long startTime = System.currentTimeMillis();
        boolean z = getOrCreateEntry(key).isDirty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void reloadAll() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        orFlags(FLAG_MEDIATION);
        orFlags(2);
        startLoad2();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reloadBasic() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        orFlags(2);
        startLoad2();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isExpired(String key) {
        long startTime = System.currentTimeMillis();
        boolean z = getOrCreateEntry(key).isLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isBidding() {
        long startTime = System.currentTimeMillis();
        boolean z = hasFlag(1024);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void startLoad() {
        long startTime = System.currentTimeMillis();
        Logger.debug(this.logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetRetryCount();
        orFlags(1);
        startLoad2();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showAd(Activity activity, int maxRetry) {
        long startTime = System.currentTimeMillis();
        requestAd(activity, maxRetry, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyConfig(String key, ConfigResolver.ResolvedResult resolvedResult) {
        long startTime = System.currentTimeMillis();
        if (resolvedResult == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        CacheRecord entry = getOrCreateEntry(key);
        ItemRecord payloadManager = entry.getPayload();
        if (payloadManager != null) {
            payloadManager.setTag(resolvedResult.tag);
            payloadManager.setDescriptionText(resolvedResult.description);
            payloadManager.setEcpmLimit(resolvedResult.score);
            payloadManager.setRatio(resolvedResult.ratio);
            payloadManager.setDescription2(resolvedResult.key);
            payloadManager.setBatchSize(2);
            if (payloadManager.getMaxCount() > 0) {
                payloadManager.setBatchSize(payloadManager.getMaxCount());
            } else {
                payloadManager.setBatchSize(2);
            }
            if (resolvedResult.rule != null) {
                payloadManager.setFlowLimit(resolvedResult.rule.getMargin());
                payloadManager.setPairValue(resolvedResult.rule.getRows(), resolvedResult.rule.getColumns());
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1702374548424L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderChain2 getHolder() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain2 adLoaderInForLoadNode = this.adNode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderInForLoadNode;
    }

    public boolean isNativeEnabled() {
        long startTime = System.currentTimeMillis();
        boolean z = hasFlag(128);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    // Wraps the given listener so that load and show events also update this manager's state.
    public void loadAd(AdListener3 loadListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = new CompositeAdListener(loadListener, this.listeners) {

            @Override
            public void onAdShown() {
                long startTime2 = System.currentTimeMillis();
                AdEventReporter2.reportMessage(AdLoadManager2.getAdPosition(AdLoadManager2.this));
                ThreadPoster.postToMainThread(() -> notifyLoaderSuccess());
                super.onAdShown();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548422L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdStart(AdError2 adError) {
                long startTime2 = System.currentTimeMillis();
                AdEventReporter2.reportAdItem(AdLoadManager2.getAdPosition(AdLoadManager2.this), adError);
                AdLoadManager2.notifyError(AdLoadManager2.this, adError);
                super.onAdStart(adError);
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548422L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime2 = System.currentTimeMillis();
                AdLoadManager2.setPaused(AdLoadManager2.this, true);
                super.onAdClosed();
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548422L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime2 = System.currentTimeMillis();
                Logger.debug(AdLoadManager2.getSceneName(AdLoadManager2.this), AdLoadManager2.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoadManager2.this.isLoaded()) {
                    AdEventReporter2.reportPosition(AdLoadManager2.getAdPosition(AdLoadManager2.this), reason);
                }
                AdLoadManager2.runLoad(AdLoadManager2.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reason)) {
                    AdLoadManager2.this.cancelled3 = true;
                }
                super.onAdFailed(reason);
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548422L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime2 = System.currentTimeMillis();
                AdLoader adLoader = AdLoadManager2.this.getActiveLoader();
                Logger.debug(AdLoadManager2.getSceneName(AdLoadManager2.this), AdLoadManager2.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader != null ? adLoader.getIndex() : -1));
                if (AdLoadManager2.this.isBelowBidLimit(null, adLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed2 = System.currentTimeMillis() - startTime2;
                    if (elapsed2 > 1702374548422L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                if (AdLoadManager2.this.isLoaded()) {
                    AdEventReporter2.reportLoaderEvent(AdLoadManager2.getAdPosition(AdLoadManager2.this), AdLoadManager2.this.getActiveLoader());
                }
                AdLoadManager2.runLoad(AdLoadManager2.this);
                super.onAdLoaded();
                if (AdLoadManager2.this.isLoading() && adLoader != null && !adLoader.isFromCache() && !adLoader.isConsumed() && adLoader.getCacheMode() != 0) {
                    if (AdLoadManager2.this.isClosedFlagSet()) {
                        AdLoaderPool.getDefaultEventLogger().putLoader(AdLoadManager2.this.adPosition, adLoader);
                    } else {
                        AdLoaderPool.getReporter().addLoader(AdLoadManager2.this.adPosition, adLoader);
                    }
                }
                long elapsed3 = System.currentTimeMillis() - startTime2;
                if (elapsed3 > 1702374548422L) {
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void notifyLoaderSuccess() {
                long startTime2 = System.currentTimeMillis();
                AdLoadManager2.getAdReporter(AdLoadManager2.this).onLoaderSuccess(AdLoadManager2.this, AdLoadManager2.this.getActiveLoader());
                long elapsed2 = System.currentTimeMillis() - startTime2;
                if (elapsed2 > 1702374548422L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
