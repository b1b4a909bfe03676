/*
 * Loads and shows ads for one ad position. Each public entry point first sets bits in flags and
 * then calls startLoad2, and those bits decide where the ad comes from. startLoad2 can replay a
 * prepared high-eCPM or bottom-pool result, reuse a preset or cached loader, or request the
 * position config from PositionConfigManager. In the last case an AdRequestCallback builds the
 * loader chain (adNode) through requestAd and arms a timeout on the main-thread handler. Showing
 * runs through loadAd and showAd3, which pick a loader by eCPM or score from the chain and the
 * global caches. Per-request state lives in entriesByKey under the session key, and the
 * CompositeAdListener built by loadAd(AdListener3) feeds load and show events back into this state
 * and to adReporter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ToastUtils;
import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理器。
 */
public class AdLoadManager2 {

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    /**
     * Bit 1. startLoad sets it, and isLoaded tests it so that the composite listener sends
     * position reports for loads and failures.
     */
    private static final int FLAG_ENABLED = 1;

    /**
     * Bit 2. reloadBasic, reloadAll, clearState, resetWithFlags and release set it.
     * isLoadingFlagSet and isForceActive test it, and requestAd counts it toward marking the load
     * request as bidding.
     */
    private static final int FLAG_LOADING = 2;

    /**
     * Bit 4. release sets it together with bit 2. isAdAllowed and isDetachEnabled test it, and it
     * turns on the final-ad fields and the weight of 3 in reports.
     */
    private static final int FLAG_RELEASED = 4;

    /**
     * Bit 8. setLoader sets it. isFlagSet8, usesPresetLoader and isPreloadEnabled all test it, so
     * loading is routed through the loader held in currentLoader2.
     */
    private static final int FLAG_BANNER = 8;

    /**
     * Bit 64. setConfig sets it. isClosedFlagSet tests it, and getConfig, saveConfig and the
     * composite listener then use the default event-logger pool instead of the reporter cache.
     */
    private static final int FLAG_CACHE = 1 << 6;

    private static final int FLAG_BIT_7 = 1 << 7;

    /**
     * Bit 256. setStatusListener and resetAndRefresh set it. isCached, isSplashAllowed,
     * usesSharedCache and isKeepActive all read this same bit.
     */
    private static final int FLAG_CACHED = 1 << 8;

    /**
     * Bit 512. reloadAll, resetFlagsAndState and resetWithFlags set it. While it is set,
     * startLoad2 skips reuse of the previously handed-in loader (shouldSkipCachedLoader).
     */
    private static final int FLAG_MEDIATION = 1 << 9;

    private static final int BUFFER_SIZE = 1 << 11;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int CHUNK_BYTES = 16;

    private static final int BATCH_SIZE2 = 32;

    private static final int BATCH_SIZE = 1024;

    /**
     * Bits chosen by the entry point for the current load round. Each entry point clears them with
     * resetRetryCount, ORs in its own bits and then calls startLoad2. loadAd and showAd2 do
     * nothing while the value is zero.
     */
    private int flags = 0;

    /**
     * Per-request records keyed by the session key or by a caller's slot key. getOrCreateEntry
     * creates them lazily. The concurrent map lets callback threads and the main thread read and
     * write entries at the same time.
     */
    private final Map<String, CacheRecord> entriesByKey = new ConcurrentHashMap<>();

    /**
     * Set when showing starts in loadAd. While it is set, getActiveLoader replaces a missing or
     * expired loader via loadBestAd, and isClosed reports true, so AdRequestCallback.onError
     * ignores late errors. startLoad2 clears it.
     */
    private boolean cancelled = false;

    private String adPositionTypeName;

    /**
     * Loader picked by the last show in loadAd. requestAd(String) prefers it over the chain's
     * loader when its slot matches and it pays more. showAd(PositionConfigBean) hands the chain to
     * it.
     */
    private AdLoader currentLoader = null;

    /**
     * Loader passed to setLoader. When bit 8 is set, startLoad2 and AdRequestCallback.onSuccess
     * build the chain around it. startLoad2 also reuses it directly if it is still usable.
     * removeCachedLoader clears it.
     */
    private AdLoader currentLoader2;

    /**
     * Item passed to setConfig. When bit 64 is set, startLoad2 replays it through notifyResult
     * instead of requesting the position from the server.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    /**
     * Cache key for storing and finding this position's loaders. startLoad2, selectBestLoader and
     * AdRequestCallback.onSuccess set it. getConfig, loadBestAd and the composite listener's
     * onAdLoaded read it.
     */
    public String adPosition;

    /**
     * Strategy record passed to setStatusListener. It supplies the price sent with position
     * requests, plus the strategy fields and the load-duration base in reports. It stays null
     * until setStatusListener runs.
     */
    private AdRecord adStrategy;

    /**
     * Head of the loader chain, built by prepareAdLoad, prepareAdLoadWithTag or requestAd(String,
     * PositionConfigBean). Showing, getActiveLoader and the chain walks (chainLength,
     * isChainReady, findLoader) all start here.
     */
    private AdLoaderChain2 adNode;

    /**
     * Holder of the id text read by the constructor. requestAd passes it to the loader helper as
     * the request's listener.
     */
    private TextHolder configBean;

    /**
     * Caller's view model. It supplies scene ids and the slot id for reports, and when it reports
     * enabled, selectBestLoader skips the high-eCPM pool. destroy sets it to null, and
     * requestAd(Activity, int, AdViewModel) can replace it.
     */
    private AdViewModel adCallback;

    /**
     * Listeners added after the first one. The CompositeAdListener built in loadAd(AdListener3)
     * holds this same list. Copy-on-write lets addListener append while events are being
     * dispatched.
     */
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();

    private long elapsedTime2;

    /**
     * Callback installed by showAd2 while the position config is still missing. AdRequestCallback
     * forwards success and error to it before doing its own work.
     */
    private AdLoadCallback2 adLoaderCache;

    /**
     * Configured id when AdConfigManager3 knows the id text, otherwise null. The static
     * getPositionId(manager) returns this field, while the instance getPositionId() returns
     * positionId.
     */
    private final String adId;

    /**
     * Position id used for config lookups, reports and the log tag. The constructor derives it
     * either through AdConfigManager3 or directly from the id text.
     */
    private final String positionId;

    /**
     * Loader cache created lazily by getConfig and then kept. The flags in force at the first
     * getConfig call therefore decide which kind it is.
     */
    private AdCacheBase adConfig;

    /**
     * Composite listener built by loadAd(AdListener3). The constructor builds it through
     * addListener even when no listener is given, so it is set once construction ends.
     */
    private CompositeAdListener adListener;

    /**
     * Session key stamped by startLoad2 from EventReporter4.getDeviceIdentifier. It is used when
     * rebinding cached loaders, when creating loadBestAd's challengers, and in logs.
     */
    private String sessionId;

    /**
     * Set by onAdClosed and pauseLoad, and cleared by resumeLoad and when requestAd releases the
     * old chain. In debug builds, replacing a chain whose loader is not ready while this is false
     * raises a warning toast.
     */
    private boolean paused;

    /**
     * AdRequestCallback.onSuccess clears it when arming the load timeout, and cancelTimeout sets
     * it when the listener reports a load or failure. If it is still false when the timeout fires,
     * releaseLoadFlag hands the manager to AdCache3 for recycling.
     */
    private boolean isRegistered;

    /**
     * Main-looper handler that carries the load timeout. cancelTimeout and AdRequestCallback
     * remove everything queued on it.
     */
    private final Handler mainHandler;

    /**
     * Android context passed in. destroy sets it to null, and copyManager falls back to the
     * application when it is null.
     */
    private Context context;

    /**
     * Holds the config's ad position type. getRetryCount, getRequestIndexText,
     * getRequestIndexString and getPriority all read it, and the three string getters return the
     * same decimal text used as cache keys.
     */
    private int retryCount;

    /**
     * Guard against overlapping loads. startLoad2 flips it from false to true before searching the
     * caches and stops if it was already true. cancelTimeout and releaseLoadFlag set it back to
     * false.
     */
    private final AtomicBoolean cancelled2;

    /**
     * Value passed to setConfig. While bit 64 is set, AdRequestCallback uses it as the end time of
     * its report records.
     */
    private long loadStartTime;

    /**
     * Offset that notifyResult writes into the request entry before replaying highEcpmItem.
     */
    private long elapsedTime;

    /**
     * Uptime stamped by startLoad2 before a fresh lookup. requestAd subtracts it to get the
     * elapsed milliseconds passed to the loader helper, and isInRequestInterval measures from it.
     */
    private long expireTime;

    /**
     * Per-position controller that receives config, request, show, cache-hit and failure events.
     * It also keeps the state returned by getPageStore.
     */
    private final AdPositionController adReporter;

    /**
     * Set by prepareAdLoadWithTag, both on this manager and on the manager that owns the chosen
     * loader. getPaused returns it.
     */
    private boolean active;


    /**
     * Log tag built by the constructor from a decoded prefix and positionId. setSessionKey can
     * replace it.
     */
    private String logTag;

    /**
     * Debug-only text log filled by appendLog. getLogText and getErrorDetail read it, and
     * failAndNotify puts it into the failure message.
     */
    private StringBuilder logBuffer;

    /**
     * Set once by destroy. isLoading, isLoadDisabled and isClosed read it, and startLoad2, the
     * show paths and both request callbacks stop when it is set.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();

    private String adSourceId;

    /**
     * Cleared at each startLoad2 and set when the composite listener's onAdFailed receives one
     * particular decoded reason. It is public and volatile so other threads see the latest value.
     */
    public volatile boolean cancelled3;

    /**
     * 以默认回调构造管理器。
     *
     * @param context 安卓上下文
     * @param configBean 广告配置
     */
    public AdLoadManager2(Context context, @NonNull TextHolder configBean) {
        // Passes no view model and no listener. The four-argument constructor still builds a
        // composite listener, wrapping the null listener.
        this(context, configBean, null, null);
    }

    /**
     * Sets a report record's label from the strategy token and its weight from the flags. Bit 4
     * gives 3 and bit 64 gives 4. Otherwise, when bit 2 or bit 32 is set, bit 256 gives 1, bit 512
     * or bit 2048 gives 2, and anything else gives 0. With none of these bits the weight is 0.
     * Example: flags 256|32 give weight 1; flags 1 give 0.
     */
    private void setItemState(ItemRecord itemRecord, AdMeta record) {
        long startTime = System.currentTimeMillis();
        itemRecord.setLabel(record.getToken());
        if (isAdAllowed()) {
            itemRecord.setWeight(3);
        } else if (isClosedFlagSet()) {
            itemRecord.setWeight(4);
        } else if (isLoadingFlagSet() || isBusy()) {
            if (isSplashAllowed()) {
                itemRecord.setWeight(1);
            } else if (isFlagSet512()) {
                itemRecord.setWeight(2);
            } else if (isInterstitialOnly()) {
                itemRecord.setWeight(2);
            } else {
                itemRecord.setWeight(0);
            }
        } else {
            itemRecord.setWeight(0);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        // Elapsed-time probe that this class repeats in almost every method. It prints the
        // duration in milliseconds with a decoded suffix only when the duration exceeds the large
        // constant, and it never changes what the method returns or stores.
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Picks a loader to show by score. The first loader from AdLoaderPicker is challenged by two
     * loaders that the current cache creates for adPosition at indexes 0 and 1. The higher-scoring
     * challenger (index 1 on a tie) replaces the picked loader unless the picked one scores
     * strictly more. Example: picked 5, index 0 scores 7, index 1 scores 6, so index 0 is
     * returned. Null only when all three are missing.
     */
    private AdLoader loadBestAd() {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderPicker.selectBestLoaders(
                positionId,
                this,
                null,
                true,
                false
        );
        AdLoader topAdLoader = null;
        // Only the first element is used, so the picker's ordering decides the baseline.
        if (loaders != null && loaders.length > 0) {
            topAdLoader = loaders[0];
        }
        if (topAdLoader != null) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + topAdLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + topAdLoader.getLoadState() + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + topAdLoader.getPrice() + StringDecoder.decode(new byte[] {}, new byte[] {}) + topAdLoader.getCategory() + StringDecoder.decode(new byte[] {}, new byte[] {}) + topAdLoader.getScore() + StringDecoder.decode(new byte[] {}, new byte[] {}) + topAdLoader.getWeight() + StringDecoder.decode(new byte[] {}, new byte[] {}) + topAdLoader.getCreatedAt() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sessionId);
        }
        String highestEcpm = getAdSourceId();
        AdLoader highestComLoader = null;
        AdLoader highType = null;
        // No challengers are created while adPosition is still null, which is the case before any
        // load path has set it.
        if (highestEcpm != null) {
            highestComLoader = createLoader(highestEcpm, sessionId, 0);
            if (highestComLoader != null) {
                Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + highestComLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highestComLoader.getLoadState() + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + highestComLoader.getPrice() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highestComLoader.getCategory() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highestComLoader.getScore() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highestComLoader.getWeight() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highestComLoader.getCreatedAt() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sessionId);
            }
            highType = createLoader(highestEcpm, sessionId, 1);
            if (highType != null) {
                Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + highType.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highType.getLoadState() + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + highType.getPrice() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highType.getCategory() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highType.getScore() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highType.getWeight() + StringDecoder.decode(new byte[] {}, new byte[] {}) + highType.getCreatedAt() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sessionId);
            }
        }
        // 取两个候选中得分较高者，再与首选加载器比较
        AdLoader winLoader = highType;
        // A null index-1 loader lets the index-0 loader through, even when that one is null too.
        if (winLoader == null || highestComLoader != null && highestComLoader.getScore() > winLoader.getScore()) {
            winLoader = highestComLoader;
        }
        // The comparison is strict, so a tie goes to the challenger. A null picked loader is
        // replaced whenever a challenger exists.
        if (winLoader != null && (topAdLoader == null || !(topAdLoader.getScore() > winLoader.getScore()))) {
            topAdLoader = winLoader;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return topAdLoader;
    }

    /**
     * Lets AdRequestCallback read the chain that dispatchLoad built. A null result means no chain
     * could be built for the config.
     */
    public static AdLoaderChain2 getStrategy(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        AdLoaderChain2 result = instance.adNode;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Lets the callback write its request key into the debug buffer and the log.
     */
    public static void applyLoadKey(AdLoadManager2 instance, String keyLog) {
        long startTime = System.currentTimeMillis();
        instance.logChainState(keyLog);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs the config-based pool selection for the callback's bit-256 path. It may return null,
     * and it marks the returned loader as used.
     */
    public static AdLoader loadWithBean(AdLoadManager2 instance, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = instance.selectBestLoader(positionConfigBean);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loader;
    }

    /**
     * Called by the composite listener on every load or failure. Through cancelTimeout it drops
     * the pending timeout, ends the in-progress mark and marks the manager registered.
     */
    public static void runLoad(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        instance.cancelTimeout();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Routes a config that arrives in showAd2's deferred callback into the private loadAd.
     */
    public static void showAd(AdLoadManager2 instance, Activity activity, int viewId, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        instance.loadAd(activity, viewId, positionConfigBean);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds a fresh manager for the same id text and view model. The view model's extras are
     * cleared first, and the application context is used when destroy has already set the context
     * to null. The copy gets no listener, so its composite listener wraps null.
     */
    public static AdLoadManager2 copyManager(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        Context ctx = instance.context;
        if (ctx == null) {
            ctx = AppBootstrap2.getApplication();
        }
        AdViewModel adCallback = instance.adCallback;
        if (adCallback != null) {
            adCallback.clearExtras();
        }
        AdLoadManager2 result = new AdLoadManager2(ctx, instance.configBean, instance.adCallback);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdLoadCallback2 getCallback(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = instance.adLoaderCache;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns positionId, which the callback's reports and log lines use, not adPosition.
     */
    public static String getAdPosition(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String setPlaceKey(AdLoadManager2 instance, String adPositionTypeName_) {
        long startTime = System.currentTimeMillis();
        instance.adPositionTypeName = adPositionTypeName_;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adPositionTypeName_;
    }

    /**
     * Replays the high-eCPM item as if the position request had answered. An error item goes to
     * AdRequestCallback.onError with code -1, and any other item goes to onSuccess, both under a
     * fresh session key whose entry offset is set to elapsedTime. Without an item the composite
     * listener gets a failure. loadAdAsync posts this method to the main thread.
     */
    private void notifyResult() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String key = EventReporter4.getDeviceIdentifier();
            getOrCreateEntry(key).setOffset(elapsedTime);
            if (!(highEcpmItem instanceof HighEcpmPositionConfigBean.ErrorPositionConfigItem)) {
                new AdRequestCallback(this, key).onSuccess(highEcpmItem);
            } else {
                new AdRequestCallback(this, key).onError(-1, ((HighEcpmPositionConfigBean.ErrorPositionConfigItem) highEcpmItem).errorMsg);
            }
        } else {
            CompositeAdListener adListener = this.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns isRegistered. The instance isLoading() reads destroyed instead;
     * AdCallbackWrapper.canLoad uses this static one.
     */
    public static boolean isLoading(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        boolean result = instance.isRegistered;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static CompositeAdListener getListener(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        CompositeAdListener result = instance.adListener;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static boolean setPaused(AdLoadManager2 instance, boolean paused_) {
        long startTime = System.currentTimeMillis();
        instance.paused = paused_;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return paused_;
    }
    private static final int CHUNK_SIZE = 512;
    private boolean handled = false;
    /**
     * Bottom-pool holder passed to startLoad(BottomAdPoolHolder). When bit 1024 is set,
     * showPreparedAd replays its config.
     */
    private BottomAdPoolHolder adResponse;

    /**
     * Builds the chain around a loader that is already in hand, such as the preset loader from
     * setLoader, and applies the manual strategy. The menu item carries this manager, positionId,
     * the listener, context, view model, strategy id, position type and the loader's own request
     * key. The level is 0 when the loader's load type is 0 and 1 otherwise. The new chain's
     * listeners are cleared at the end.
     */
    private void prepareAdLoad(PositionConfigBean positionConfigBean, AdLoader adBridge) {
        long startTime = System.currentTimeMillis();
        MenuItem menuItem = new MenuItem();
        menuItem.setConfig(this);
        menuItem.setUrl(this.positionId);
        menuItem.setIcon(this.adListener);
        menuItem.setContext(this.context);
        menuItem.setListener(this.adCallback);
        menuItem.setTag(positionConfigBean.getStgId());
        menuItem.setPriority(positionConfigBean.getAdPositionType());
        menuItem.setLevel(adBridge.getLoadType() == 0 ? 0 : 1);
        menuItem.setKey(adBridge.getRequestKey());
        this.adNode = AdChainLoader.create(menuItem, adBridge);
        // Debug trace of the chosen source, load type, priority and source id. appendLog stores
        // nothing outside debug builds.
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSourceId());
        // Manual strategy here; prepareAdLoadWithTag applies the automatic one instead.
        this.adReporter.applyManualConfig(positionConfigBean);
        this.adNode.clearListeners();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]
                    {}, new byte[]{}));
        }
    }

    /**
     * Same chain setup as prepareAdLoad, but keyed by the given request key and using the
     * automatic strategy; it is used when a loader was picked from the pools. If the loader still
     * belongs to a manager, that manager is marked active and the loader's stat bean is tagged. It
     * gets a load source (one of two, by local-cache config) when that manager has neither bit 4
     * nor bit 64, or the config's module and position fields when it has bit 64.
     */
    private void prepareAdLoadWithTag(PositionConfigBean positionConfigBean, AdLoader adBridge, String key) {
        long startTime = System.currentTimeMillis();
        MenuItem menuItem = new MenuItem();
        menuItem.setConfig(this);
        menuItem.setUrl(this.positionId);
        menuItem.setIcon(this.adListener);
        menuItem.setContext(this.context);
        menuItem.setListener(this.adCallback);
        menuItem.setTag(positionConfigBean.getStgId());
        menuItem.setPriority(positionConfigBean.getAdPositionType());
        menuItem.setKey(key);
        menuItem.setLevel(adBridge.getLoadType() == 0 ? 0 : 1);
        AdLoadManager2 oldDrawSwitchController = adBridge.getLoadManager();

        if (oldDrawSwitchController != null) {
            oldDrawSwitchController.active = true;
            if (!oldDrawSwitchController.isAdAllowed() && !oldDrawSwitchController.isClosedFlagSet()) {
                if (positionConfigBean.isLocalCacheConfig()) {
                    adBridge.getStatBean().setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    adBridge.getStatBean().setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else if (oldDrawSwitchController.isClosedFlagSet()) {
                adBridge.getStatBean().setModuleId(positionConfigBean.getModuleId());
                adBridge.getStatBean().setModuleName(positionConfigBean.getModuleName());
                adBridge.getStatBean().setAdPosName(positionConfigBean.getAdPosName());
                adBridge.getStatBean().setAdPositionType(positionConfigBean.getAdPositionType());
                adBridge.getStatBean().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            }
        }
        // Replaces any previous chain without releasing it; only requestAd(String,
        // PositionConfigBean) releases the old chain before building a new one.
        this.adNode = AdChainLoader.create(menuItem, adBridge);
        this.active = true;
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSourceId());
        // The automatic strategy marks this chain as picked from the caches rather than handed in.
        this.adReporter.applyAutoStrategy(positionConfigBean);
        this.adNode.clearListeners();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]
                    {}, new byte[]{}));
        }
    }

    /**
     * Builds the chain for the callback's request key. Afterwards getStrategy shows whether a
     * chain came out.
     */
    public static void dispatchLoad(AdLoadManager2 innerSwipeListener, String key, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        innerSwipeListener.requestAd(key, positionConfigBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the loader to use from the high-eCPM pool, the shared pool and the cache.
    private AdLoader selectBestLoader(PositionConfigBean positionConfigBean) {
        // Three candidates compete by eCPM. The first is the high-eCPM pool, used only when the
        // view model is absent or not enabled and HighEcpmPositionManager allows the position. The
        // second is the shared config pool keyed by the position type. The third is the reporter
        // cache, used only when the config enables caching. The returned loader is marked used,
        // and adPosition is updated to the key of the pool it came from.
        long startTime = System.currentTimeMillis();
        // expectAdPosition is adSource, or positionId when adSource is empty. The two scene keys
        // are both the decimal position type.
        String expectAdPosition = this.getPositionKey();
        String adPositionScene6 = this.getRequestIndexText();
        String adPositionScene7 = this.getRetryCount();
        AdLoader highBridge;
        AdLoader configBridge;
        AdLoader bridge;
        boolean isRefresh;

        boolean enabled = this.getStatsTracker() != null && this.getStatsTracker().isEnabled();
        if (!enabled && HighEcpmPositionManager.getInstance().isAllowed(this.positionId
                , positionConfigBean)) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            highBridge = AdLoaderCache2.getDefaultEventLogger().findLoader(adPositionScene6, false);
            if (highBridge != null) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + highBridge.getSourceId());
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + highBridge.getEcpm());
            } else {
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A miss asks the pool to load for later requests; this call continues without a
                // high-eCPM candidate.
                HighEcpmPositionManager.getInstance().loadPool(adPositionScene6);
            }
        } else {
            if (enabled) {
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            highBridge = null;
        }
        // The shared pool is queried by position type, positionId and adSource, without a
        // readiness check.
        configBridge = AdLoaderCache2.getConfigProvider().findLoader(adPositionScene7,
                this.getPositionId(), this.getOverrideId(), false);
        // isRefresh records whether the shared pool holds any loader for this position. It decides
        // below whether a lone shared-pool candidate may be used.
        isRefresh = AdLoaderCache2.getConfigProvider().hasLoader(expectAdPosition,
                adPositionScene7);
        if (configBridge != null) {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + configBridge.getSourceId());
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + configBridge.getEcpm());
        } else {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }


        if (positionConfigBean.isEnableCache()) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            bridge = AdLoaderCache2.getReporter().getCachedLoader(expectAdPosition);
            if (bridge != null) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bridge.getSourceId());
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + bridge.getEcpm());
            } else {
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            bridge = null;
        }

        // Ties keep the first argument, so the high-eCPM loader beats an equal shared one and the
        // cached loader beats both. Example: high 12, shared 15, cached 15 gives the cached
        // loader.
        AdLoader bridge1 = chooseBetterLoader(highBridge, configBridge);
        AdLoader bestBridge = chooseBetterLoader(bridge, bridge1);

        // A shared-pool winner is dropped when neither other source answered and the shared pool
        // reports nothing for this position.
        if (highBridge == null && bridge == null && !isRefresh) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            bestBridge = null;
        }

        if (bestBridge != null) {
            // The losing high-eCPM loader records its own eCPM and the winner's eCPM on its stat
            // bean.
            if (highBridge != null && bestBridge != highBridge) {
                highBridge.getStatBean().setOwnEcpm(highBridge.getEcpm());
                double percent = bestBridge.getEcpm();
                highBridge.getStatBean().setWinnerEcpm(percent);
            }
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + bestBridge.getSourceId());
            // markUsed claims the loader. adPosition then follows the loader's pool so later
            // caching uses the same key. The shared-pool check comes last, so it wins if a loader
            // carries both marks.
            bestBridge.markUsed();
            this.adPosition = expectAdPosition;
            if (bestBridge.isHighEcpmLoader()) {
                this.adPosition = adPositionScene6;
            }
            if (bestBridge.isSharedLoader()) {
                this.adPosition = adPositionScene7;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestBridge;

        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
    /**
     * ORs bits in without clearing any; callers reset first with resetRetryCount.
     */
    private void orFlags(int flags) {
        long startTime = System.currentTimeMillis();
        this.flags |= flags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * vAdPosId from the position config. When non-empty it replaces positionId as the cache key
     * (getPositionKey), and startLoad2 and onSuccess use it to look up AdCache3.
     */
    private String adSource;
    private String ownerName;

    public static int setRetryCount(AdLoadManager2 manager, int retryCount) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.retryCount = retryCount;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryCount;
    }

    public static String getAdName(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        String ownerName = manager.ownerName;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ownerName;
    }

    /**
     * Returns the preset loader from setLoader, for the callback's bit-8 path.
     */
    public static AdLoader getAdLoader(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = manager.currentLoader2;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public static void accessPrepareAdLoad(AdLoadManager2 manager, PositionConfigBean config, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.prepareAdLoad(config, loader);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异常回调
     */
    public static void notifyError(AdLoadManager2 manager, PageInfo error) {
        // dispatchTask posts the report to the main thread, so this returns before the controller
        // sees the error.
        long currentTimeMillis = System.currentTimeMillis();
        manager.dispatchTask(error);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdViewModel getAdCallback(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewModel callback = manager.adCallback;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getSceneName(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = manager.logTag;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Clears the given bits; for example, flags 0b1010 with i = 0b0010 leave 0b1000.
     */
    private void clearFlags(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        flags = (~i) & flags;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548424L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在指定的viewGroup 中显示广告内容
     */
    private void showAd3(Activity activity, int cuidFlag) {
        // Shows through the chain on the main thread unless destroyed. With no chain nothing
        // happens and no listener is told. The request is tracked with the chain key, and that key
        // is reported, before the chain shows.
        long currentTimeMillis = System.currentTimeMillis();
        if (!isLoading()) {
            AdLoaderChain2 adLoaderDAG = adNode;
            if (adLoaderDAG != null) {
                adReporter.trackRequest(this, positionId, adLoaderDAG.getAdKey());
                EventReporter4.reportKeyValue(positionId, adNode.getAdKey());
                adNode.showAd(activity, cuidFlag);
            }
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restarts the controller's load tracking. If cancelled2 still marks a load in progress, it
     * also posts an error with code 500 to the controller.
     */
    private void reportFailure(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adReporter.startLoad(this);
        if (cancelled2.get()) {
            dispatchTask(new PageInfo(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when the load timeout armed by AdRequestCallback fires. It ends the in-progress mark,
     * and if no load or failure was reported meanwhile (isRegistered still false), it hands this
     * manager to AdCache3 for recycling.
     */
    private void releaseLoadFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        cancelled2.compareAndSet(true, false);
        // 未注册时放回缓存
        if (!isRegistered) {
            AdCache3.getInstance().recycle(this);
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步分发
     */
    private void dispatchLoad() {
        // Runs on a TaskExecutor3 thread from startLoad2 and hops to the main thread to replay the
        // bottom-pool result.
        long currentTimeMillis = System.currentTimeMillis();
        ThreadPoster.postToMainThread(() -> showPreparedAd());
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548424L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 遍历节点链，按节点级别和根节点类型记录加载类型
     */
    private void reportChainType(String key) {
        // Labels the chain in the request's record. Nodes with priority below 2 count as low and
        // the rest as high, and the walk stops once both kinds are seen. The label depends on
        // whether any high node exists and whether the head is an AdLoadManager3. An empty chain
        // gets the low, non-group label.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain2 node = adNode;
        boolean isGroupChain = node instanceof AdLoadManager3;
        boolean hasHighLevel = false;
        boolean hasLowLevel = false;
        for (; node != null; node = node.getNextChain()) {
            if (node.getPriority() < 2) {
                hasLowLevel = true;
            } else {
                hasHighLevel = true;
            }
            if (hasLowLevel && hasHighLevel) {
                break;
            }
        }
        String chainType = hasHighLevel
                ? isGroupChain
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})
                : isGroupChain
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        getLoadRecord(key).setChainType(chainType);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548424L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报加载统计
     */
    private void reportLoadStat(PositionConfigBean config, int code) {
        // Builds a code-701 stat record with the view model's scene ids and the position fields of
        // the given config, or of the cached config when none is passed. With no config at all
        // only the scene fields are set. The caller's int is stored as the code string, and loadAd
        // passes its view id there.
        long currentTimeMillis = System.currentTimeMillis();
        ItemRecord statBean = new ItemRecord();
        AdViewModel callback = adCallback;
        if (callback != null) {
            statBean.setSceneAdId(callback.getSceneAdId());
            statBean.setPositionId(positionId);
            statBean.setSrcSceneAdId(adCallback.getSceneAdId());
            statBean.setSubSceneAdId(adCallback.getSubSceneAdId());
        }
        if (config == null) {
            config = AdConfigCache.findPositionConfig(positionId);
        }
        if (config != null) {
            statBean.setCpAdPosId(config.getCpAdPosId());
            statBean.setVAdPosId(config.getVAdPosId());
            statBean.setVadPosName(config.getVadPosName());
            statBean.setAdPosName(config.getAdPosName());
            statBean.setAdPositionType(config.getAdPositionType());
            statBean.setAdPositionTypeName(config.getAdPositionTypeName());
            statBean.setEventType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statBean.setCode(String.valueOf(code));
            statBean.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statBean.setStgId(config.getStgId());
            statBean.setStgName(config.getStgName());
            statBean.setCrowdId(config.getCrowdId());
            statBean.setModuleId(config.getModuleId());
            statBean.setModuleName(config.getModuleName());
            statBean.setEcpmLimit(config.getEcpmLimit());
            statBean.setAdSource(adSource);
        }
        // Ad info is taken from currentLoader and is null before the first show.
        EventReporter4.reportStat(statBean, getAdInfo(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;
    private static final int FLAG_32 = 32;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_512 = 512;
    private static final int FLAG_1024 = 1024;
    private static final int FLAG_2048 = 2048;

    /**
     * 为当前广告位加载广告：依次尝试缓存的加载器、预缓存的加载器，最后向服务端请求广告位。
     */
    private void startLoad2() {

        // Core load path called by the flag-setting entry points. Early exits come first, in
        // order: SDK not initialized, manager destroyed, position on the show config's close list.
        // A bit-64 or bit-1024 result is then replayed on a worker thread. Otherwise, when neither
        // bit 8 nor bit 256 is set, the AdCache3 entry, the handed-in loader and the pools are
        // tried. Next come the preset loader (bit 8) and the shared cache (bit 256). Finally the
        // position is requested from the server with an AdRequestCallback.
        long startTime = System.currentTimeMillis();

        // 首先我们需要判斷 SDK 是否已经进行初始化。
        if (!AppBootstrap2.isInitialized()) {

            if (null != adListener) {
                adListener.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // 函数退出
            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548424L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        if (isLoadDisabled()) {

            Logger.error(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548424L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 重置状态
        this.cancelled3 = false;
        this.cancelled = false;

        // 如果是关闭的广告位，则直接回调失败
        var showCfg = AdConfigCache.loadShowRecord();
        var closePositions = null != showCfg ? showCfg.closePositionList : null;
        if (null != closePositions && 0 < closePositions.size() && closePositions.contains(positionId)) {

            StringDecoder.decode(new byte[] {}, new byte[] {});

            Logger.warn(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));

            // 回调失败。
            if (null != adListener) {
                adListener.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548424L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // Resets the controller before any branch reports to it.
        adReporter.reset();

        // Both replay branches return before expireTime and sessionId are touched. notifyResult
        // and showPreparedAd create their own session key instead.
        if (shouldLoadAsync()) {

            Logger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);

            TaskExecutor3.getInstance().execute(() -> loadAdAsync());

            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548424L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        if (shouldDispatchLoad()) {

            Logger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);

            TaskExecutor3.getInstance().execute(() -> dispatchLoad());

            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548424L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 进行时间统计,
        this.expireTime = SystemClock.uptimeMillis();

        var cfg = AdConfigCache.findPositionConfig(positionId);
        // Without a config the bid mode is 0.
        var bidMode = null != cfg ? cfg.getBidStrategyType() : 0;

        // 输出 LOG
        var prefix = StringDecoder.decode(new byte[] {}, new byte[] {});
        var separator = StringDecoder.decode(new byte[] {}, new byte[] {});
        var message = prefix + describeLoad() + separator + Settings2.modeName(bidMode);
        Logger.debug(logTag, message);

        // 生成一个会话标识
        var device = EventReporter4.getDeviceIdentifier();
        // One session key per load round. It keys the request entry, the session report, the
        // position request and the chain.
        this.sessionId = device;

        // The cache search runs only when neither a preset loader (bit 8) nor the shared cache
        // (bit 256) was requested.
        var initResult = isCacheEnabled();

        if (initResult) {

            var record = new ItemRecord();

            record.setPositionId(positionId);
            record.setSessionId(device);

            // 上报会话消息
            EventReporter4.reportSession(record);
            if (null != cfg) {

                // 更新状态
                adSource = cfg.getVAdPosId();
                retryCount = cfg.getAdPositionType();
                adPositionTypeName = cfg.getAdPositionTypeName();

                // The config is saved with the controller before any cache hit, so the controller
                // has it even when the load returns early.
                adReporter.saveConfig(cfg, device);

                // 广告的位置信息。
                this.adPosition = getAdPositionKey();

                // vAdPosId 不为空时尝试从缓存加载
                if (!TextUtils.isEmpty(adSource)) {
                    // AdCache3 may satisfy the whole load for this vAdPosId. A hit returns before
                    // cancelled2 is touched.
                    var loaded = AdCache3.getInstance().loadAd(adSource, this);
                    if (loaded) {
                        // 输出 LOG
                        var loadedMessage = positionId + " " + adSource + StringDecoder.decode(new byte[] {}, new byte[] {});
                        Logger.verbose(logTag, loadedMessage);

                        // 退出执行序列
                        long costTime = (System.currentTimeMillis() - startTime);
                        if (1702374548424L < costTime) {
                            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    } else {
                        // 输出日志
                        Logger.verbose(logTag, positionId + " " + adSource + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            }

            // 防止重复加载
            if (!cancelled2.compareAndSet(false, true)) {

                Logger.error(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));

                // 退出
                long costTime = (System.currentTimeMillis() - startTime);
                if (1702374548424L < costTime) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }

            // 如果已有可用的缓存加载器则直接使用
            if (!shouldSkipCachedLoader()) {
                AdLoader loader = getCachedLoader();

                // Usable means present, not consumed, not under the bid floor and not expired.
                // Success is then reported without building a new chain, and cancelled2 stays set
                // until the listener's onAdLoaded runs cancelTimeout.
                boolean fResult = null != loader && !loader.isConsumed() && !isLoaderRejected(cfg, loader) && !CachedAdLoader.isExpired(loader);

                if (fResult) {

                    Logger.error(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));

                    // 回调
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }

                    long costTime = (System.currentTimeMillis() - startTime);
                    if (1702374548424L < costTime) {
                        System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
            }

            // Records a cached-ad attempt for the view model's slot, or for null without a view
            // model, before the pools are searched.
            var key = getStatsTracker() != null ? getStatsTracker().getAdSlotId() : null;
            adReporter.onCachedAd(key);

            // 然后读取缓存的加载器
            if (null != cfg) {

                // 更新状态
                adSource = cfg.getVAdPosId();
                retryCount = cfg.getAdPositionType();
                adPositionTypeName = cfg.getAdPositionTypeName();

                // 选择缓存的广告，
                AdLoader loader = selectBestLoader(cfg);

                // 对于满足过滤条件的缓存则直接使用
                boolean filterResult = null != loader && !isLoaderRejected(cfg, loader);
                if (filterResult) {

                    // The chain is built under this round's session key. Unless the bid mode is
                    // mode one, the position is still requested, with no AdRequestCallback
                    // attached.
                    prepareAdLoadWithTag(cfg, loader, device);

                    // 拉取配置,
                    if (!Settings2.isModeOne(bidMode)) {
                        var params = Settings2.newBuilder().withAuthor(adId).withKey(positionId).withTitle(device).withScore(getPrice()).withState(getStatusCode()).withCount(bidMode).build();
                        {
                            PositionConfigManager.getInstance(context).requestPosition(params);
                        }
                    }

                    long costTime = (System.currentTimeMillis() - startTime);
                    if (1702374548424L < costTime) {
                        System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
            }
        }

        // 然后进行预缓存加载
        if (usesPresetLoader() && null != cfg) {

            // 广告配置信息
            this.adSource = cfg.getVAdPosId();

            // 广告的位置类型
            this.retryCount = cfg.getAdPositionType();

            // 广告的位置名字
            this.adPositionTypeName = cfg.getAdPositionTypeName();

            // 广告的位置
            this.adPosition = getAdPositionKey();

            // 假如预缓存存在
            AdLoader currentLoader2 = this.currentLoader2;
            if (null != currentLoader2) {
                prepareAdLoad(cfg, currentLoader2);

                // 添加日志，
                Logger.verbose(logTag, positionId + " " + adSource + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548424L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 假如使用本地已经缓存的广告
        if (usesSharedCache() && null != cfg) {

            // 广告配置信息
            this.adSource = cfg.getVAdPosId();

            var cacheKey = getAdPositionKey();
            AdLoader presetLoader2 = AdLoaderCache2.getReporter().getCachedLoader(cacheKey);

            boolean processed = null != presetLoader2 && !isLoaderRejected(cfg, presetLoader2);
            if (processed) {

                // 输出日志
                Logger.debug(logTag, positionId + " " + adSource + StringDecoder.decode(new byte[] {}, new byte[] {}));

                adReporter.applyAutoStrategy(cfg);

                // 回调
                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                // 输出日志
                long costTime = (System.currentTimeMillis() - startTime);
                if (1702374548424L < costTime) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
        }

        // 最后向服务端请求广告位
        Logger.verbose(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));

        // 记录请求开始时间
        CacheRecord adSessionState = getOrCreateEntry(device);
        adSessionState.setOffset(SystemClock.uptimeMillis());

        // The price comes from adStrategy and may be null. The status code tells which flag path
        // is running (see getStatusCode). The AdRequestCallback receives the result under this
        // round's session key.
        var params = Settings2.newBuilder().withAuthor(adId).withKey(positionId).withTitle(device).withScore(getPrice()).withState(getStatusCode()).withCount(bidMode).withPolicy(new AdRequestCallback(this, device)).build();
        {
            // 执行
            PositionConfigManager.getInstance(context).requestPosition(params);
        }

        long costTime = (System.currentTimeMillis() - startTime);
        if (1702374548424L < costTime) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return;
    }

    /**
     * 进行加载器的释放工作.
     */
    private void releaseLoader(AdLoader loader) {

        // Cancels and then destroys the loader; a null loader is ignored.
        long startTime = System.currentTimeMillis();

        if (null == loader) {

            // 方法退出
            long costTime = (System.currentTimeMillis() - startTime);
            if (1702374548425L < costTime) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 释放加载器
        loader.cancelLoad();
        loader.destroy();

        // method exit.
        long costTime = (System.currentTimeMillis() - startTime);
        if (1702374548425L < costTime) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Marks the manager destroyed first, so the checks in startLoad2, the show paths and the
     * callbacks stop further work. It then detaches the caller's listener from the composite. The
     * active loader is released only when AdCache3 accepts this manager and the loader has already
     * been shown. Context and view model are cleared last. adNode and the handler are left as they
     * are.
     */
    private void destroy() {
        long startTime = System.currentTimeMillis();

        Logger.debug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.destroyed.set(true);
        CompositeAdListener compositeAdListener = this.adListener;
        if (compositeAdListener != null) {
            compositeAdListener.setPrimaryListener(null);
        }

        AdLoader activeLoader = getActiveLoader();
        if (activeLoader != null) {
            AdCache3 instance = AdCache3.getInstance();
            if (!instance.canLoad(this)) {
                Logger.debug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (activeLoader.isShown()) {
                Logger.debug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader);
                releaseLoader(activeLoader);
            }
        }

        this.context = null;
        this.adCallback = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Exposes the handler on which AdRequestCallback arms the load timeout.
     */
    public static Handler getHandler(AdLoadManager2 obj) {
        long startTime = System.currentTimeMillis();
        Handler handler = obj.mainHandler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static AdPositionController getAdReporter(AdLoadManager2 obj) {
        long startTime = System.currentTimeMillis();
        AdPositionController adPositionController = obj.adReporter;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionController;
    }

    /**
     * Called when a load or failure is reported. It drops the pending timeout and anything else
     * queued on the handler, ends the in-progress mark so the next startLoad2 can pass, and marks
     * the manager registered so releaseLoadFlag will not recycle it.
     */
    private void cancelTimeout() {
        long startTime = System.currentTimeMillis();
        this.mainHandler.removeCallbacksAndMessages(null);
        this.cancelled2.compareAndSet(true, false);
        this.isRegistered = true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sets isRegistered. AdRequestCallback passes false right before arming the timeout.
     */
    public static boolean setLoaderReady(AdLoadManager2 obj, boolean z) {
        long startTime = System.currentTimeMillis();
        obj.isRegistered = z;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }


    /**
     * Returns the loader with the higher eCPM and keeps the first argument on ties. A null side
     * yields the other one, and two nulls yield null. Example: 8.0 against 8.0 keeps activeLoader.
     */
    private AdLoader chooseBetterLoader(AdLoader activeLoader, AdLoader candidate) {
        long startTime = System.currentTimeMillis();
        AdLoader betterLoader = candidate == null ? activeLoader :
                (activeLoader == null ? candidate :
                        (activeLoader.getEcpm() >= candidate.getEcpm()) ? activeLoader : candidate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return betterLoader;
    }


    /**
     * Passes the result and the current active loader to the controller; dispatchTask posts this
     * call to the main thread.
     */
    private void reportEvent(PageInfo pageInfo) {
        long startTime = System.currentTimeMillis();
        adReporter.onAdResult(this, getActiveLoader(), pageInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLoadStartTime(AdLoadManager2 obj) {
        long startTime = System.currentTimeMillis();
        long j = obj.loadStartTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Shows an ad for the given config on the caller's thread. If a load already registered and
     * the chain has a loader, it reshows through the chain. Otherwise it picks a loader with
     * loadBestAd, rebinds a cache loader to this activity and session, and shows it directly. When
     * nothing usable is found it sends a stat report and calls the listener's onAdStart with code
     * 701. It does nothing while destroyed, with no flags set, or without a config.
     */
    private void loadAd(Activity activity, int i2, PositionConfigBean bean) {
        AdLoader activeLoader;
        long startTime = System.currentTimeMillis();
        Logger.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.adNode != null) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isRegistered + StringDecoder.decode(new byte[]{}, new byte[]{}) + this
        );
        if (!isLoading() && this.flags != 0 && bean != null) {
            activeLoader = getActiveLoader();
            // Reuse path. cancelled is set first, so getActiveLoader falls back to loadBestAd if
            // this loader expires before the posted show runs.
            if (this.isRegistered && activeLoader != null) {
                this.cancelled = true;
                this.currentLoader = activeLoader;
                // Goes through requestAd, which posts showAd3 to the main thread.
                showAd(activity, i2);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548425L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Copies the position fields from the config before picking, as startLoad2 and
            // onSuccess do, so getPositionKey reflects this config.
            this.adSource = bean.getVAdPosId();
            this.retryCount = bean.getAdPositionType();
            this.adPositionTypeName = bean.getAdPositionTypeName();
            activeLoader = loadBestAd();
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader);
            if (activeLoader != null) {


                // A loader that was already shown, or is a bidding loader under the floor, is not
                // shown; the code falls through to the failure report below.
                if (activeLoader.isShown() || isBelowBidLimit(bean, activeLoader)) {

                } else {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.isCacheLoader() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sessionId);
                    // A cache loader is rebound to this activity, manager, view model, session and
                    // listener. rebind may return null, which also ends in the failure report.
                    if (activeLoader.isCacheLoader()) {
                        activeLoader = activeLoader.rebind(activity, this, this.adCallback, this.sessionId, this.adListener);
                        if (activeLoader != null && this.adNode != null) {
                            activeLoader.setLoaderChain(this.adNode);
                        }
                    }
                    if (activeLoader != null) {
                        this.adReporter.trackRequest(this, this.positionId, this.sessionId);
                        this.cancelled = true;
                        this.currentLoader = activeLoader;
                        // The chain's key is reported when a chain exists; otherwise the vAdPosId
                        // from getCacheKey is reported.
                        String adKey = this.adNode != null ? this.adNode.getAdKey() : getCacheKey();
                        EventReporter4.reportKeyValue(this.positionId, adKey);
                        activeLoader.show(activity, i2);
                        // If the entry for that key is already marked loaded,
                        // showAd(PositionConfigBean) hands the chain to the loader that was just
                        // shown.
                        CacheRecord entry = getOrCreateEntry(adKey);
                        if (entry != null && entry.isLoaded()) {
                            showAd(bean);
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1702374548425L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }
            // Failure path, reached when no loader was picked, it was rejected above, or rebind
            // returned null.
            reportLoadStat(bean, i2);
            if (this.adListener != null) {
                PageInfo errorInfo = new PageInfo();
                errorInfo.setCode(701);
                errorInfo.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.adListener.onAdStart(errorInfo);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Body of the load timeout that AdRequestCallback.onSuccess posts.
     */
    public static void startLoadTask(AdLoadManager2 obj) {
        long startTime = System.currentTimeMillis();
        obj.releaseLoadFlag();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static String setAdPosId(AdLoadManager2 obj, String str2) {
        long startTime = System.currentTimeMillis();
        obj.adSource = str2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * Clears every flag bit. Each entry point calls it before ORing in its own bits.
     */
    private void resetRetryCount() {
        long startTime = System.currentTimeMillis();
        this.flags = 0;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将当前节点交给当前加载器
     */
    private void showAd(PositionConfigBean responseBean) {
        // Hands the chain to currentLoader and copies the detail from the loader's load info. When
        // the loader or the chain is missing, it only logs.
        long startTime = System.currentTimeMillis();
        if (currentLoader != null && adNode != null) {
            currentLoader.setLoaderChain(adNode);
            if (currentLoader.getLoadInfo() != null) {
                currentLoader.setDetail(currentLoader.getLoadInfo().getDetail());
            } else {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + adNode);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过 ThreadPoster 执行 reportEvent
     */
    private void dispatchTask(PageInfo pageInfo) {
        // Posts the report so the controller always handles it on the main thread, whichever
        // thread the error arrived on.
        long startTime = System.currentTimeMillis();
        ThreadPoster.postToMainThread(() -> {
            this.reportEvent(pageInfo);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放旧节点并按广告位配置创建新的加载节点
     *
     * @param positionId 广告位id
     */
    private void requestAd(String positionId, PositionConfigBean positionConfig) {
        // Builds a new chain for a position config, releasing the previous chain first. Nothing
        // happens when the config has neither an ad config nor a bid strategy. The first argument
        // is AdRequestCallback's request key and becomes the load request's position key. The
        // request counts as bidding when any of bits 2, 4, 32, 64 or 1024 is set.
        long startTime = System.currentTimeMillis();
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adNode != null) {
            // In debug builds, warns and toasts when a chain whose loader is still not ready is
            // replaced while not paused.
            if (AppBootstrap2.isDebug()) {
                AdLoader loader = this.getActiveLoader();
                if (loader != null && !loader.isReady() && !paused) {
                    Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            paused = false;
            adNode.release();
        }
        // Milliseconds since startLoad2 stamped expireTime; for example, a stamp at 10000 and
        // uptime 10350 give 350 as timeoutMillis.
        long adRetryCount = SystemClock.uptimeMillis() - this.expireTime;
        boolean isBidding = isLoadingFlagSet() || isAdAllowed() || isBusy() || isClosedFlagSet() || this.isBidding();
        AdLoaderHelper2.LoadRequest loadRequest = new AdLoaderHelper2.LoadRequest();
        loadRequest.positionKey = positionId;
        loadRequest.placementId = adId;
        loadRequest.bidding = isBidding;
        loadRequest.context = context;
        loadRequest.requestParams = this;
        loadRequest.positionConfig = positionConfig;
        loadRequest.listener = configBean;
        loadRequest.timeoutMillis = adRetryCount;
        // The result may be null; AdRequestCallback checks it through getStrategy and fails the
        // load in that case.
        adNode = AdLoaderHelper2.loadPosition(loadRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on a TaskExecutor3 thread from startLoad2 and posts notifyResult to the main thread.
     */
    private void loadAdAsync() {
        long startTime = System.currentTimeMillis();
        ThreadPoster.postToMainThread(() -> {
            this.notifyResult();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdLoadManager2 adLoadManager) {
        long startTime = System.currentTimeMillis();
        Context context = adLoadManager.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns adId, which is null when the constructor did not find the id text in
     * AdConfigManager3.
     */
    public static String getPositionId(AdLoadManager2 adLoadManager) {
        long startTime = System.currentTimeMillis();
        String positionId = adLoadManager.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Builds the chain under the callback's request key around a loader found by loadWithBean.
     */
    public static void onLoaded(AdLoadManager2 adLoadManager, PositionConfigBean responseBean, AdLoader adLoader, String adChannel) {
        long startTime = System.currentTimeMillis();
        adLoadManager.prepareAdLoadWithTag(responseBean, adLoader, adChannel);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将已获取的广告位配置结果交给回调，没有结果时通知失败
     */
    private void showPreparedAd() {
        // Replays the bottom-pool config the same way notifyResult replays the high-eCPM item, but
        // it stamps the entry offset with the current uptime. Without a holder or a config, the
        // listener gets a failure.
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adResponse == null || adResponse.getConfig() == null) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            String adSlot = EventReporter4.getDeviceIdentifier();
            getOrCreateEntry(adSlot).setOffset(SystemClock.uptimeMillis());
            if (!(adResponse.getConfig() instanceof BottomAdPoolConfig.ErrorPositionConfigItem)) {
                new AdRequestCallback(this, adSlot).onSuccess(adResponse.getConfig());
            } else {
                new AdRequestCallback(this, adSlot).onError(-1, ((BottomAdPoolConfig.ErrorPositionConfigItem) adResponse.getConfig()).errorMsg);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * 判断是否设置了某个标志位
     *
     * @return boolean
     */
    private boolean hasFlag(int flag) {
        // True only when every bit of the mask is set, so hasFlag(0) is true and hasFlag(6) needs
        // both bit 2 and bit 4.
        long startTime = System.currentTimeMillis();
        boolean hasFlag = (this.flags & flag) == flag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    public boolean isCached() {
        long startTime = System.currentTimeMillis();
        // Tests bit 256, the same bit that isSplashAllowed and usesSharedCache read.
        boolean isCached = hasFlag(FLAG_CACHED);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isCached;
    }

    public String getRequestIndexString() {
        long startTime = System.currentTimeMillis();
        // Decimal text of the position type; it equals getRetryCount and getRequestIndexText.
        String valueOf = String.valueOf(this.retryCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valueOf;
    }

    public String describeLoader(String tag) {
        long startTime = System.currentTimeMillis();
        // Label of the request entry. An unknown tag gets a new entry first.
        String availabilitySummary = getOrCreateEntry(tag).getLabel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availabilitySummary;
    }

    public AdViewModel getStatsTracker() {
        long startTime = System.currentTimeMillis();
        // Returns the view model. selectBestLoader and startLoad2 read its enabled state and slot
        // id through this method.
        AdViewModel statsTracker = adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statsTracker;
    }

    public boolean isInterstitialOnly() {
        long startTime = System.currentTimeMillis();
        boolean interstitialOnly = hasFlag(2048);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialOnly;
    }

    public String appendLog(String logLine) {
        long startTime = System.currentTimeMillis();
        // Outside debug builds nothing is stored and a fixed decoded text is returned. In debug
        // builds the line and a newline are appended, and the whole buffer is returned, so the
        // result grows with each call.
        if (!AppBootstrap2.isDebug()) {
            String disabledText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return disabledText;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        logBuffer.append(logLine);
        logBuffer.append("\n");
        String logText = logBuffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logText;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean isLoaded = hasFlag(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoaded;
    }

    public AdCacheBase getConfig() {
        AdCacheBase payloadManager;
        long startTime = System.currentTimeMillis();
        // Creates the loader cache on first use according to the flags at that moment: bit 64
        // gives the tag logger, then bit 1024 gives the tracker, and otherwise the reporter is
        // used, each keyed by adPosition. Later calls return the same object, even after flags or
        // adPosition change.
        AdCacheBase payloadManager2 = this.adConfig;
        if (payloadManager2 != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payloadManager2;
        }
        if (isClosedFlagSet()) {
            payloadManager = AdLoaderCache2.createTagLogger(this.adPosition);
        } else if (isBidding()) {
            payloadManager = AdLoaderCache2.createTracker(this.adPosition);
        } else {
            payloadManager = AdLoaderCache2.createReporter(this.adPosition);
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
        // Creates a missing entry with a dirty mark from AdConfigManager3.shouldTrigger for this
        // position. That mark lets requestAd(String) record the chain once per entry. A null key
        // makes the concurrent map throw.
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
        // Stores the loader cache under the key in the global pool that matches the flags: bit 64
        // selects the default event logger, then bit 1024 the tracker, otherwise the reporter.
        // This is the same precedence as getConfig.
        AdCacheBase config = getConfig();
        if (isClosedFlagSet()) {
            AdLoaderCache2.getDefaultEventLogger().put(key, config);
        } else if (isBidding()) {
            AdLoaderCache2.getTracker().put(key, config);
        } else {
            AdLoaderCache2.getReporter().put(key, config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addListener(AdListener3 listener) {
        long startTime = System.currentTimeMillis();
        // The first call, made from the constructor, wraps its argument (even null) in the
        // composite listener and does not put it in the list. Later calls only append to
        // listeners, which the composite already holds.
        if (this.adListener == null) {
            // 第一个监听（构造时传入）建出分发给各监听的包装
            loadAd(listener);
            return;
        }
        this.listeners.add(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdInfo2 getLoaderInfo() {
        long startTime = System.currentTimeMillis();
        // Snapshot of the active loader's id, price, priority, source and readiness; null with no
        // loader. Once a show has started, getActiveLoader may return a loadBestAd pick.
        AdLoader resultObj = getActiveLoader();
        if (resultObj != null) {
            AdInfo2 adLoaderInForLoadLoader = new AdInfo2();
            adLoaderInForLoadLoader.setAdId(resultObj.getAdId());
            adLoaderInForLoadLoader.setPlacementId(positionId);
            adLoaderInForLoadLoader.setPrice(resultObj.getEcpm());
            adLoaderInForLoadLoader.setPriority(resultObj.getPriority());
            adLoaderInForLoadLoader.setTitle(resultObj.getSourceName());
            adLoaderInForLoadLoader.setSourceType(resultObj.getAdSourceType());
            adLoaderInForLoadLoader.setValid(resultObj.isReady());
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
        // Strategy price, or null when no strategy was set; the position request carries this
        // value.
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
        // Calls getActiveLoader twice, and each call asks the chain again through takeLoader.
        boolean z = getActiveLoader() != null && getActiveLoader().isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isAvailable(String key) {
        long startTime = System.currentTimeMillis();
        // Returns the entry's dirty mark, which stays true until requestAd(String) first reports
        // the entry; isNoFill negates it.
        boolean z = getOrCreateEntry(key).isDirty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void reloadAll() {
        long startTime = System.currentTimeMillis();
        // Sets bits 512 and 2, so startLoad2 skips reuse of the handed-in loader and requestAd
        // marks the request as bidding.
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
        // Bit 2 only; reloadAd calls this after moving the entry's offset to now.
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
        // Returns the entry's loaded mark, which requestAd(String) sets after a report.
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
        // Plain load with bit 1, which turns on the composite listener's position reports.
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
        // Keeps the current view model and posts showAd3 through requestAd.
        requestAd(activity, maxRetry, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyConfig(String key, ConfigResolver.ResolvedResult resolvedResult) {
        long startTime = System.currentTimeMillis();
        // Copies a resolved result onto the entry's payload, if the entry has one. The batch size
        // is the payload's max count when positive, otherwise 2: a max count of 5 gives 5, and 0
        // gives 2. The flow limit and row/column pair are set only when the result has a rule.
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
        // Bit 128, which clearState sets.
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
        // Each call replaces adListener with a new composite around loadListener and the shared
        // listeners list. The overrides below update this manager before passing each event on.
        this.adListener = new CompositeAdListener(loadListener, this.listeners) {

            @Override
            public void onAdShown() {
                // Reports the show and posts notifyLoaderSuccess to the main thread, then passes
                // the event on.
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
            public void onAdStart(PageInfo adError) {
                long startTime2 = System.currentTimeMillis();
                // onAdStart carries errors in this class. The error is reported and posted to the
                // controller through notifyError before the wrapped listeners hear of it.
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
                // Closing marks the manager paused, which requestAd reads when it replaces the
                // chain.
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
                // Position reports for failures and loads are sent only for bit-1 loads, which
                // startLoad starts.
                if (AdLoadManager2.this.isLoaded()) {
                    AdEventReporter2.reportPosition(AdLoadManager2.getAdPosition(AdLoadManager2.this), reason);
                }
                // Cancels the timeout and marks the manager registered before the listeners hear
                // of the failure.
                AdLoadManager2.runLoad(AdLoadManager2.this);
                // One specific decoded reason also sets cancelled3.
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
                // A bidding loader under the floor turns the load into a failure, running
                // onAdFailed above instead of the success steps.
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
                // The loader is offered to a global pool under adPosition only when isLoading (the
                // destroyed mark) is true and the loader is new, unconsumed and has a non-zero
                // cache mode. Bit 64 selects the event-logger pool; otherwise the reporter is
                // used.
                if (AdLoadManager2.this.isLoading() && adLoader != null && !adLoader.isFromCache() && !adLoader.isConsumed() && adLoader.getCacheMode() != 0) {
                    if (AdLoadManager2.this.isClosedFlagSet()) {
                        AdLoaderCache2.getDefaultEventLogger().cacheLoader(AdLoadManager2.this.adPosition, adLoader);
                    } else {
                        AdLoaderCache2.getReporter().addLoader(AdLoadManager2.this.adPosition, adLoader);
                    }
                }
                long elapsed3 = System.currentTimeMillis() - startTime2;
                if (elapsed3 > 1702374548422L) {
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void notifyLoaderSuccess() {
                long startTime2 = System.currentTimeMillis();
                // Runs on the main thread after a show and tells the controller which loader
                // succeeded.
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
    @Deprecated
    public static final String DEPRECATED_VALUE = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private String cacheKey;

    public void requestAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Shows with mode -1 and the current view model.
        requestAd(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public void clearState() {
        long start = System.currentTimeMillis();
        // Sets bits 2 and 128 and starts a load round.
        resetRetryCount();
        orFlags(FLAG_LOADING);
        orFlags(1 << 7);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public String getCacheKey() {
        long start = System.currentTimeMillis();
        // Returns adSource, the config's vAdPosId; null until a config or setAdPosId sets it.
        String result = adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 执行销毁操作
     */
    public void postDestroy() {
        long start = System.currentTimeMillis();
        // Runs destroy through ThreadPoster.postOrRun with false as its second argument.
        ThreadPoster.postOrRun(() -> destroy(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public String getPositionId() {
        long start = System.currentTimeMillis();
        String result = positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    public boolean canReloadAd() {
        long start = System.currentTimeMillis();
        // True only with an enabled chain whose active loader is not a bidding loader under the
        // floor. No chain, or a disabled chain, gives false.
        AdLoaderChain2 node = adNode;
        if (node != null) {
            if (node.getEnabled()) {
                boolean result = !isBelowBidLimit(null, getActiveLoader());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548425L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return result;
            } else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548425L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return false;
    }

    /**
     * 更新cache中hits属性
     * @param key
     */
    public void incrementCounter(String key) {
        long start = System.currentTimeMillis();
        // Creates the entry if needed, then adds one to its hit count.
        CacheRecord record = getOrCreateEntry(key);
        record.setHits(record.getHits() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 判断{@link #flags}是否含有{@link #FLAG_LOADING}
     * @return
     */
    public boolean isLoadingFlagSet() {
        long start = System.currentTimeMillis();
        // Tests bit 2, which the reload entry points and release set.
        boolean result = hasFlag(FLAG_LOADING);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 判断{@link #destroyed}是否已销毁
     * @return
     */
    public boolean isLoading() {
        long start = System.currentTimeMillis();
        // Reads the destroyed mark; the static isLoading(manager) reads isRegistered instead.
        boolean result = destroyed.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public AdLoader getPendingLoader() {
        long start = System.currentTimeMillis();
        // Loader picked by the last show in loadAd.
        AdLoader result = currentLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    public AbstractAdLoader getLoaderInfo2() {
        long start = System.currentTimeMillis();
        AdLoader loader = getActiveLoader();
        AbstractAdLoader result = loader != null ? loader.getLoaderInfo() : null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public boolean getPaused() {
        long start = System.currentTimeMillis();
        // Returns active, which prepareAdLoadWithTag sets, not paused.
        boolean result = active;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public void resetFlagsAndState() {
        long start = System.currentTimeMillis();
        // Sets bits 512 and 32 and starts a load round; dispatchResult calls this.
        resetRetryCount();
        orFlags(1 << 9);
        orFlags(1 << 5);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 赋值给cache
     * @param key
     * @param loader
     */
    public void copyLoaderInfo(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        // Copies seven fields from the loader's record onto the entry's payload. Nothing is copied
        // when the entry has no payload, and the loader's record must not be null.
        CacheRecord record = getOrCreateEntry(key);
        ItemRecord source = loader.getRecord();
        ItemRecord target = record.getPayload();
        if (target != null) {
            target.setLegacyValue(source.getLegacyLabel());
            target.setRefreshToken(source.getTitle3());
            target.setToken(source.getAltLabel());
            target.setSuffix(source.getHeader());
            target.setScale2(source.getWeight2());
            target.setDelta(source.getEffectiveWeight());
            target.setReady(source.isReady());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * chain长度
     * @return
     */
    public int chainLength() {
        long start = System.currentTimeMillis();
        // Counts nodes from the head, unwrapping an AdLoadManager3 head to its delegate first. A
        // chain of head, n2 and n3 gives 3, and no chain gives 0. AdRequestCallback multiplies the
        // per-node expire time by this count, so a count of 0 arms a zero-delay timeout.
        AdLoaderChain2 head = adNode;
        if (head instanceof AdLoadManager3) {
            head = ((AdLoadManager3) head).getDelegate();
        }
        int length = 0;
        AdLoaderChain2 node = head;
        while (node != null) {
            node = node.getNextChain();
            ++length;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return length;
    }

    public void refreshLoader() {
        long start = System.currentTimeMillis();
        // Restarts the controller's tracking and, while cancelled2 marks a load in progress, posts
        // error 500 to it.
        reportFailure(getActiveLoader());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 获取重试次数
     * @return
     */
    public String getRetryCount() {
        long start = System.currentTimeMillis();
        // Decimal position type, used as the shared pool's key.
        String result = String.valueOf(retryCount);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 判断{@link #flags}第9位是否为1
     * @return
     */
    public boolean isFlagSet512() {
        long start = System.currentTimeMillis();
        // Tests bit 512, which reloadAll, resetFlagsAndState and resetWithFlags set.
        boolean result = hasFlag(1 << 9);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    public void showAd2(final Activity activity, final int position) {
        long start = System.currentTimeMillis();
        // Public show entry that waits for the config when needed; nothing happens while destroyed
        // or with no flags set. With a cached config it shows at once through loadAd. Without one
        // it installs adLoaderCache, so a later AdRequestCallback.onSuccess shows through loadAd
        // and an onError reaches the listener as onAdStart with the code and text.
        if (!isLoading() && flags != 0) {
            PositionConfigBean config = AdConfigCache.findPositionConfig(positionId);
            if (config == null) {
                // 位置配置尚未就绪，登记回调等待配置
                adLoaderCache = new AdLoadCallback2() {
                    @Override
                    public void onSuccess(PositionConfigBean config) {
                        long callbackStart = System.currentTimeMillis();
                        AdLoadManager2.showAd(AdLoadManager2.this, activity, position, config);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548422L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(int i, String type) {
                        long callbackStart = System.currentTimeMillis();
                        if (AdLoadManager2.getListener(AdLoadManager2.this) != null) {
                            PageInfo pageInfo = new PageInfo();
                            pageInfo.setPages(i);
                            pageInfo.setTitle(type);
                            AdLoadManager2.getListener(AdLoadManager2.this).onAdStart(pageInfo);
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548422L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                // isRegistered is set once a load reported back through cancelTimeout, and in that
                // case the deferred callback is failed at once with code 701.
                if (isRegistered) {
                    Logger.debug(logTag,
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) +
                                    positionId);
                    adLoaderCache.onError(701,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                } else {
                    Logger.debug(logTag,
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) +
                                    positionId);
                }
            } else {
                Logger.debug(logTag,
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) +
                                positionId);
                loadAd(activity, position, config);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * @param bean
     */
    public void setStatusListener(AdRecord bean) {
        long start = System.currentTimeMillis();
        // Stores the strategy that supplies price and report fields, then loads with bit 256, the
        // shared-cache path.
        resetRetryCount();
        orFlags(FLAG_CACHED);
        this.adStrategy = bean;
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public void resetWithFlags() {
        long start = System.currentTimeMillis();
        // Same bits as reloadAll: 512 and 2.
        resetRetryCount();
        orFlags(1 << 9);
        orFlags(FLAG_LOADING);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public String getFlagsString() {
        long start = System.currentTimeMillis();
        // Binary text of the flags; bits 512 and 2 give 1000000010. Reports and logs carry it.
        String result = Integer.toBinaryString(flags);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 判断{@link #FLAG_CACHE}是否为1
     * @return
     */
    public boolean isClosedFlagSet() {
        long start = System.currentTimeMillis();
        // Bit 64, which setConfig sets. It also selects the tag-logger pool in getConfig and
        // saveConfig.
        boolean result = hasFlag(FLAG_CACHE);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * @param layer
     * @return
     */
    public boolean isHandledBy(AdLoader layer) {
        long start = System.currentTimeMillis();
        // Asks the chain whether the loader is its head loader; false when there is no chain.
        AdLoaderChain2 node = adNode;
        if (node != null) {
            boolean result = node.isHeadLoader(layer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return false;
    }

    public AdLoader createLoader(String platform, String source, int index) {
        long start = System.currentTimeMillis();
        // Delegates to the flag-chosen loader cache. loadBestAd passes adPosition, the session key
        // and index 0 or 1.
        AdLoader result = getConfig().createLoader(platform, source, index);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    public long getLastLoadTime(final String positionId) {
        long start = System.currentTimeMillis();
        // The controller's first request time for the given id.
        long result = adReporter.getFirstRequestTime(positionId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    public boolean isFlagSet8() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(8);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }
    private static final int container = 1 << 3;

    public void startLoad(BottomAdPoolHolder callback) {
        long start = System.currentTimeMillis();
        // Bottom-pool entry. It stores the holder and sets bit 1024, so startLoad2 replays it on a
        // worker thread instead of requesting the position.
        resetRetryCount();
        this.adResponse = callback;
        orFlags(1 << 10);
        startLoad2();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAdAllowed() {
        long start = System.currentTimeMillis();
        // Bit 4, which release sets.
        boolean result = hasFlag(1 << 2);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public synchronized void requestAd(String slotId) {
        // Reports the outcome of a request entry and then hands the chain to currentLoader. Only
        // entries whose page count is nonzero (see countLoad) are reported. The entry must already
        // hold a payload, which AdRequestCallback.onSuccess stores, because the payload is read
        // before the page-count check. It runs under this manager's lock and saves the loader
        // cache under adPosition in every case.
        long start = System.currentTimeMillis();
        CacheRecord entry = getOrCreateEntry(slotId);
        boolean pageListEmpty = entry.getPageCount() == 0;
        int sceneType = entry.getSceneType();
        int subScene = entry.getSubScene();
        int pageIndex = entry.getPageIndex();
        String pageName = entry.getLabel();
        ItemRecord adInfo= entry.getPayload();
        int fillType=adInfo.getFillType();
        boolean preload = adInfo.isPreload();
        String sessionId = adInfo.getSessionId();
        boolean hasValidAd = false;
        // Stamps the controller's current token on the payload before any branch.
        adInfo.setStrategyId(adReporter.getCurrentToken());
        if (!pageListEmpty) {
            AdLoader currentLoader = getActiveLoader();
            long startTime = adInfo.getStartTime();
            long now = SystemClock.uptimeMillis();
            // Prefer the remembered successful loader when it belongs to this slot and pays more
            if (this.currentLoader!=null) {
                // With no active loader, the remembered loader is taken whenever its slot matches.
                if (this.currentLoader.getSlotId().equals(slotId) && (currentLoader == null || currentLoader.getEcpm() < this.currentLoader.getEcpm())) {
                    currentLoader = this.currentLoader;
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdId());
                }
            }
            if (currentLoader != null) {
                ItemRecord resultInfo;
                // A reused loader that belongs to another slot is not reported; the entry's own
                // payload is reported in its place.
                if (currentLoader.isReused() && !currentLoader.getSlotId().equals(slotId)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (isAdAllowed()) {
                        adInfo.setFinalAdId(adInfo.getAdId());
                        adInfo.setFinalSource(adInfo.getSource());
                        adInfo.setFinalEcpm(adInfo.getEcpm());
                        adInfo.setFinalPriority(adInfo.getPriority());
                        if (adStrategy != null) {
                            // Here the load duration is measured from the strategy's start on the
                            // elapsed-realtime clock; the other branch measures from the loader's
                            // load time.
                            adInfo.setLoadDuration(SystemClock.elapsedRealtime() - adStrategy.getStartTime());
                        }
                    }
                    resultInfo = adInfo;
                }else {
                    resultInfo = currentLoader.getAdInfo();
                    resultInfo.setLoadedAdId(currentLoader.getAdId());
                    if (isAdAllowed()) {
                        resultInfo.setFinalAdId(currentLoader.getAdId());
                        resultInfo.setFinalSource(currentLoader.getSource().getName());
                        resultInfo.setFinalEcpm(currentLoader.getEcpm());
                        resultInfo.setFinalPriority(currentLoader.getAdInfo().getPriority());
                        if (adStrategy != null) {
                            resultInfo.setLoadDuration(currentLoader.getLoadTime() - adStrategy.getStartTime());
                        }
                    }
                }

                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getCacheType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getEcpm());
                // The label and weight come from the flags before the item report is sent; see
                // setItemState.
                reportAdStatus(resultInfo, getPageStore());
                if (isAdAllowed()) {
                    resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adStrategy != null) {
                        resultInfo.setStrategyGroupId(adStrategy.getGroupId());
                        resultInfo.setStrategyTestId(adStrategy.getTestId());
                        resultInfo.setStrategyBucket(adStrategy.getBucket());
                        resultInfo.setStrategyVersion(adStrategy.getVersion());
                    }
                } else {
                    // The hit type follows the first matching flag in this order; with none of
                    // them it is left unset.
                    if (isClosedFlagSet()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isBidding()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isSplashAllowed()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isFlagSet512()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isInterstitialOnly()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (null != currentLoader.getAdObject()) {
                    resultInfo.setLoaderHash(currentLoader.getAdObject().hashCode());
                }
                resultInfo.setOriginRequestId(adInfo.getRequestId());
                resultInfo.setSceneType(sceneType);
                resultInfo.setSubScene(subScene);
                resultInfo.setPageIndex(pageIndex);
                resultInfo.setPageName(pageName);
                resultInfo.setFillType(fillType);
                resultInfo.setPreload(preload);
                resultInfo.setSessionId(sessionId);
                // Cost since the request went out; for example, an offset of 5000 and now at 5800
                // give 800. A non-positive result is recomputed with a fresh uptime read.
                long acquireTime = entry.getOffset();
                long need = now - acquireTime;
                if (need <= 0) {
                    need = SystemClock.uptimeMillis() - acquireTime;
                }
                adReporter.setExpireTime(need);
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + need);
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter4.reportDetailed(resultInfo, acquireTime, now, need);
                // Marks the entry loaded. Only on the entry's first report, while its dirty mark
                // is still set, is the chain recorded with the controller.
                entry.setLoaded(true);
                if (entry.isDirty()) {
                    entry.setDirty(false);
                    adReporter.recordChain(adNode);
                }
                ItemRecord loaderInfo = currentLoader.getAdInfo();
                // Records a successful bid for the loader's request, position and source.
                BidRecordCache.getInstance().recordBid(true, currentLoader.getRequestId(), currentLoader.getPositionId(),
                        currentLoader.getSourceId(), loaderInfo.getSourceName(), loaderInfo.getAdType(), loaderInfo.getPriceLevel(),
                        loaderInfo.getBidType(), false, System.currentTimeMillis());
            } else {
                // No loader is available, so the request's own payload is reported with its own
                // cost time.
                reportAdStatus(adInfo, getPageStore());
                if (isAdAllowed()) {
                    adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (isClosedFlagSet()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isBidding()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isSplashAllowed()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isFlagSet512()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isInterstitialOnly()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                adInfo.setLoaderHash(hashCode());
                adInfo.setSceneType(sceneType);
                adInfo.setSubScene(subScene);
                adInfo.setPageIndex(pageIndex);
                adInfo.setPageName(pageName);
                adInfo.setEndTime(SystemClock.uptimeMillis());
                EventReporter4.reportDetailed(adInfo, startTime, now, adInfo.getCostTime());
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getCostTime());
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                adReporter.setExpireTime(adInfo.getCostTime());
                entry.setLoaded(true);
                if (entry.isDirty()) {
                    entry.setDirty(false);
                    adReporter.recordChain(adNode);
                }
            }
            hasValidAd = true;
        } else {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs for entries with a page count of zero as well.
        saveConfig(adPosition);
        if (hasValidAd) {
            // showAd(null) hands the chain to currentLoader.
            showAd(null);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestIndexText() {
        long start = System.currentTimeMillis();
        String s = String.valueOf(retryCount);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getOverrideId() {
        long start = System.currentTimeMillis();
        // Returns adSource; selectBestLoader passes it as the shared pool's override id.
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isBelowBidLimit(PositionConfigBean positionConfig, AdLoader adLoader) {
        // Only bidding loaders can be under the floor. The floor is the config's bid eCPM limit,
        // looked up by positionId when no config is passed, or -1 when there is no config.
        // Example: floor 20 with eCPM 15 gives true, and eCPM 20 gives false.
        long start = System.currentTimeMillis();
        if (adLoader == null || !adLoader.isBidding()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (positionConfig == null) {
            positionConfig = AdConfigCache.findPositionConfig(this.positionId);
        }
        double floor = positionConfig != null ? positionConfig.getBidEcpmLimit() : -1.0D;
        Logger.info(
            Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}),
            Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                this.positionId + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                adLoader.getSourceId() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                adLoader.getEcpm() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                floor
        );
        boolean below = adLoader.getEcpm() < floor;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return below;
    }

    public void setSlotFlag(String slotKey, boolean flag) {
        long start = System.currentTimeMillis();
        // Requires an existing payload on the key's entry.
        CacheRecord record = getOrCreateEntry(slotKey);
        record.getPayload().setFlag(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void setSlotValue(String slotKey, int value) {
        long start = System.currentTimeMillis();
        // Sets the max size of the key's entry, creating the entry if needed.
        CacheRecord record = getOrCreateEntry(slotKey);
        record.setMaxSize(value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getActiveLoader() {
        // Asks the chain for its loader through takeLoader and logs the loader's state. Once a
        // show has started (cancelled set), a missing or expired loader is replaced by loadBestAd,
        // so the result may come from outside the chain.
        long start = System.currentTimeMillis();
        AdLoader result;
        if (this.adNode != null) {
            result = this.adNode.takeLoader();
        } else {
            result = null;
        }
        if (result != null) {
            Logger.info(
                Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}),
                Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getLoaderType() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getSourceId() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getStateName() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getLoadTime() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getEcpm() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.isBidding() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getLoadState() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    this.adNode.getAdKey()
            );
        }
        if (this.cancelled && (result == null || result.isExpired())) {
            result = loadBestAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getPriority() {
        long start = System.currentTimeMillis();
        // Returns the position type held in retryCount.
        int result = this.retryCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void resetState() {
        long start = System.currentTimeMillis();
        // Sets bit 32 only and starts a load round.
        resetRetryCount();
        orFlags(32);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdSourceId() {
        long start = System.currentTimeMillis();
        // Returns adPosition, the key that loadBestAd uses to create its challengers.
        String result = this.adPosition;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void closeAd() {
        // Tells the listener first, which marks the manager paused, then releases the active
        // loader only if it has expired.
        long start = System.currentTimeMillis();
        CompositeAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader loader = getActiveLoader();
        if (loader != null && loader.isExpired()) {
            releaseLoader(loader);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void markDismissed() {
        long start = System.currentTimeMillis();
        // Sets bit 16 without clearing other bits or starting a load; isReady tests this bit.
        orFlags(16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void resetAndRefresh() {
        long start = System.currentTimeMillis();
        // Bits 256 and 32: startLoad2 takes the shared-cache path, and setItemState gives weight
        // 1.
        resetRetryCount();
        orFlags(256);
        orFlags(32);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isChainReady() {
        // True when there is no chain or every node reports exhausted; the first node that is not
        // exhausted gives false.
        long start = System.currentTimeMillis();
        AdLoaderChain2 chain = this.adNode;
        if (chain == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        while (chain != null) {
            if (!chain.isExhausted()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548425L) {
                    System.out.println(elapsed
                            + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            chain = chain.getNextChain();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public void setLoader(AdLoader adLoader) {
        // Preset entry. It stores the loader and sets bit 8, so startLoad2 builds the chain around
        // it through prepareAdLoad.
        long start = System.currentTimeMillis();
        resetRetryCount();
        orFlags(8);
        this.currentLoader2 = adLoader;
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public String getPositionKey() {
        long start = System.currentTimeMillis();
        // adSource when non-empty, otherwise positionId.
        if (TextUtils.isEmpty(this.adSource)) {
            String result = this.positionId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated
    public void notifyLoadFailed() {
        // Shows a debug toast, then tells the controller of the failure for the view model's slot,
        // or for null without a view model.
        long start = System.currentTimeMillis();
        if (AppBootstrap2.isDebug()) {
            Toast.makeText(
                context,
                Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}),
                Toast.LENGTH_SHORT
            ).show();
        }
        AdPositionController reporter = this.adReporter;
        String slotId = this.adCallback != null ? this.adCallback.getAdSlotId() : null;
        reporter.onLoadFailed(slotId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void setSessionKey(String logTag) {
        long start = System.currentTimeMillis();
        // Replaces the log tag used by this manager's log calls.
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void requestAd(final Activity activity, final int mode, AdViewModel callback) {
        long start = System.currentTimeMillis();
        // A non-null view model replaces the current one, and null keeps it. The show itself runs
        // later on the main thread in showAd3.
        if (callback != null) {
            this.adCallback = callback;
        }
        ThreadPoster.postToMainThread(() -> showAd3(activity, mode));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogText() {
        long start = System.currentTimeMillis();
        // Returns the debug log, creating an empty buffer on first use.
        if (this.logBuffer == null) {
            this.logBuffer = new StringBuilder("");
        }
        String result = this.logBuffer.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader selectBestLoader(boolean checkDump, boolean checkReady) {
        // Collects up to four candidates: the event-logger pool when checkDump is set, the shared
        // pool, the reporter cache, and the tracker when BottomAdPoolManager allows the position.
        // checkReady is passed to the first three lookups. The list is sorted with
        // AdLoaderPriceComparator and the first element returned. Entries may be null, and at
        // least two are always added, so get(0) has an element.
        long start = System.currentTimeMillis();
        String positionKey = getPositionKey();
        String requestIndexText = getRequestIndexText();
        String retryCountText = getRetryCount();
        String requestIndexString = getRequestIndexString();
        List<AdLoader> loaders = new ArrayList<>();
        if (checkDump) {
            loaders.add(AdLoaderCache2.getDefaultEventLogger().findLoader(requestIndexText, checkReady));
        }
        loaders.add(AdLoaderCache2.getConfigProvider().findLoader(retryCountText, this.getPositionId(), getOverrideId(), checkReady));
        loaders.add(AdLoaderCache2.getReporter().findByKey(positionKey, checkReady));
        PositionConfigBean config = AdConfigCache.findPositionConfig(this.positionId);
        if (BottomAdPoolManager.getInstance().isPositionAllowed(this.positionId, config)) {
            loaders.add(AdLoaderCache2.getTracker().findByIndex(requestIndexString));
        }
        Collections.sort(loaders, new AdLoaderPriceComparator());
        AdLoader result = loaders.get(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isBusy() {
        long start = System.currentTimeMillis();
        // Bit 32, which resetState, resetAndRefresh and resetFlagsAndState set.
        boolean result = hasFlag(32);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getStatusCode() {
        // Maps the flags to the code sent with position requests, and the first matching check
        // wins. Bit 256 gives 2, bit 4 gives 3, bit 512 gives 5, bit 1024 gives 6 and bit 2048
        // gives 7; with none of these the result is -1. Example: reloadAll sets 512 and 2, which
        // gives 5.
        long start = System.currentTimeMillis();
        if (isCached()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isAdAllowed()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isSplashAllowed()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isFlagSet512()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (isBidding()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        if (isInterstitialOnly()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 7;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return -1;
    }



    public void countLoad(String adCoo2) {
        // Adds one to the entry's page count. requestAd(String) reports an entry only after this
        // has run for its key.
        CacheRecord entry = getOrCreateEntry(adCoo2);
        entry.setPageCount(entry.getPageCount() + 1);
    }

    public Double getBidLimitEcpm() {
        // Bid floor of the high-eCPM item; null without an item.
        if(highEcpmItem == null){
            return null;
        }
        return highEcpmItem.getBidEcpmLimit();
    }


    public void bindLoader(String adCoo, AdLoader loader) {
        // Binds the loader under the key in the flag-chosen loader cache.
        getConfig().bind(adCoo, loader);
    }

    public AdListener5 getCache() {
        return adListener;
    }

    public boolean isReady() {
        // Bit 16, which markDismissed sets.
        return hasFlag(16);
    }

    public void loadAd(Activity activity, AdViewModel callback) {
        requestAd(activity, -1, callback);
    }

    public String getCacheKey2() {
        return logTag;
    }
    public void release(){
        // Sets bits 4 and 2 and starts a load round. Bit 4 gives weight 3 in setItemState and
        // turns on the final-ad fields in requestAd(String).
        resetRetryCount();
        orFlags(FLAG_RELEASED);
        orFlags(FLAG_LOADING);
        startLoad2();
    }




    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig, long lastTime, long loadStartTime) {
        // High-eCPM entry. It stores the item and its two times and sets bit 64, so startLoad2
        // replays the item through notifyResult on a worker thread.
        resetRetryCount();
        orFlags(64);
        this.highEcpmItem = positionConfig;
        this.elapsedTime2 = lastTime;
        this.loadStartTime = loadStartTime;

        startLoad2();
    }

    public int getHitCount(String adCoo) {
        CacheRecord entry = getOrCreateEntry(adCoo);
        return entry.getHits();
    }

    public AdMeta getPageStore() {
        // Controller state that setItemState reads for the report label.
        return adReporter.getState();
    }


    /**
     * Receives a position config request's result for one manager and one request key, which is
     * the session key from startLoad2 or a replay. onSuccess tries, in order, the bit-256 caches,
     * the preset loader, a cached loader, and finally a new chain with a timeout. onError reports
     * the failure and passes the message to the listener on the main thread.
     */
    public static class AdRequestCallback implements AdLoadCallback2 {
        private final String adRequestKey;
        private final AdLoadManager2 owner;


        public AdRequestCallback(AdLoadManager2 adLoadManager2,String string){
            adRequestKey=string;
            this.owner = adLoadManager2;
        }

        private void notifyFailed(String errorMessage) {
            // Writes the message to the debug buffer and forwards it to the listener.
            owner.appendLog(errorMessage);
            if (AdLoadManager2.getAdListener(owner) != null) {
                AdLoadManager2.getAdListener(owner).onAdFailed(errorMessage);
            }
        }
        private void failAndNotify() {
            // Runs when no chain could be built. With bit 4 set it first restarts a bit-2 load for
            // the same key. The listener then gets a failure that names the position and includes
            // the debug log text.
            if (owner.isAdAllowed()) {
                Logger.info(AdLoadManager2.getTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.reloadAd(adRequestKey);
            }
            if (AdLoadManager2.getAdListener(owner) != null) {
                AdLoadManager2.getAdListener(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getPositionId(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getErrorDetail(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        private void notifyFailure(PositionConfigBean adProvider) {
            // Failure named after the config's position name; used for configs that come back
            // empty.
            owner.appendLog(adProvider.getAdPosName());
            if (AdLoadManager2.getAdListener(owner) != null) {
                AdLoadManager2.getAdListener(owner)
                        .onAdFailed(adProvider.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSuccess(PositionConfigBean bean) {

            // Ignored once the owner is destroyed. The owner's vAdPosId, position type and type
            // name are updated before any branch, so every path below sees the new values.
            long __apm_start = System.currentTimeMillis();

            if (owner == null || owner.isLoading()) {
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            // A callback installed by showAd2 gets the config before anything else, which lets it
            // show through loadAd.
            if (AdLoadManager2.getCallback(owner) != null) {
                // 有回调
                AdLoadManager2.getCallback(owner).onSuccess(bean);
            }
            AdLoadManager2.setAdPosId(owner, bean.getVAdPosId());
            AdLoadManager2.setAdIndex(owner, bean.getAdPositionType());
            AdLoadManager2.setPlaceKey(owner, bean.getAdPositionTypeName());
            // 进行广告上报
            AdLoadManager2.getAdReporter(owner).saveConfig(bean, adRequestKey);
            final String currentImpl;
            // Bit-64 and bit-1024 loads key their pools by the position type; other loads use
            // vAdPosId or positionId.
            if (!owner.isClosedFlagSet() && !owner.isBidding()) {
                currentImpl = owner.getPositionKey();
            } else {
                currentImpl = String.valueOf(bean.getAdPositionType());
            }
            owner.adPosition = currentImpl;
            // Automatic or bid strategies mark a forced bypass in AdConfigManager3.
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                Logger.info(
                    EventReporter4.baseTag,
                    owner.getPositionLabel() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                AdConfigManager3.getInstance().markForceBypass();
            }
            // Bit-256 path. AdCache3 is tried first, then the three pools. A hit returns; a miss
            // falls through to the branches below.
            if (owner.isSplashAllowed()) {
                // 尝试加载开屏缓存
                final boolean loadResult;
                if (!TextUtils.isEmpty(AdLoadManager2.getAdSource(owner))) {
                    loadResult = AdCache3.getInstance().loadAd(AdLoadManager2.getAdSource(owner), owner);
                    if (loadResult) {
                        Logger.debug(AdLoadManager2.getTag(owner),
                            StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosition(owner)
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdSource(owner)
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        long __apm_duration = System.currentTimeMillis() - __apm_start;
                        if (__apm_duration > 1702374548423L) {
                            System.out.println(__apm_duration
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return;
                    }
                    Logger.debug(AdLoadManager2.getTag(owner),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosition(owner)
                            + StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdSource(owner)
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                AdLoader loader = AdLoadManager2.loadWithBean(owner, bean);
                if (loader != null) {
                    AdLoadManager2.onLoaded(owner, bean, loader, adRequestKey);
                    long __apm_duration = System.currentTimeMillis() - __apm_start;
                    if (__apm_duration > 1702374548423L) {
                        System.out.println(__apm_duration
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
            }
            // Bit-8 path with a preset loader: the chain is built around that loader under the
            // manual strategy.
            if (owner.isPreloadEnabled() && AdLoadManager2.getAdLoader(owner) != null) {
                AdLoadManager2.accessPrepareAdLoad(owner, bean, AdLoadManager2.getAdLoader(owner));
                Logger.debug(AdLoadManager2.getTag(owner),
                    AdLoadManager2.getAdPosition(owner) + " " + AdLoadManager2.getAdSource(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            // A cached loader for adPosition counts as loaded when both the flags (isCacheEnabled)
            // and the config allow caching.
            if (owner.isCacheEnabled() && bean.isEnableCache() && AdLoaderCache2.getReporter().getCachedLoader(owner.adPosition) != null) {
                Logger.verbose(AdLoadManager2.getTag(owner),
                    AdLoadManager2.getAdPosition(owner) + " " + AdLoadManager2.getAdSource(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                AdLoadManager2.getAdReporter(owner).onCachedAd(owner.getStatsTracker() != null ? owner.getStatsTracker().getAdSlotId() : null);
                if (AdLoadManager2.getListener(owner) != null) {
                    AdLoadManager2.getListener(owner).onAdLoaded();
                }
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }

            final int adLocalStrategy;
            ItemRecord adSession;
            final CacheRecord currentCacheItem;

            // 统计广告被请求上报
            AdLoadManager2.getAdReporter(owner).trackRequest(owner, owner.positionId, adRequestKey);
            int adPositionType = bean.getAdPositionType();
            // Expire time of the source for this position type; the report records carry it as
            // last-seen.
            adLocalStrategy = AdConfigManager3.getInstance().getSourceById(adPositionType).expireTime;
            currentCacheItem = owner.getOrCreateEntry(adRequestKey);
            long cacheItemTime = currentCacheItem.getOffset();
            // An empty config that has a strategy id is reported and then failed on the main
            // thread without building a chain.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                adSession = ItemRecord.fromPositionConfig(bean);
                adSession.setSortIndex(owner.hashCode());
                EventReporter4.applyLimitConfig(adSession, bean);
                adSession.setTag(adRequestKey);
                adSession.setAdPosition(AdLoadManager2.getAdPosition(owner));
                // 设置当前的时间戳
                adSession.setStartTime(SystemClock.uptimeMillis());
                if (owner.isAdAllowed()) {
                    adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else if (owner.isClosedFlagSet()) {
                    adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else if (owner.isBidding()) {
                    adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else if (owner.isNativeEnabled()) {
                    adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else if (owner.isFlagSet512()) {
                    adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else if (owner.isInterstitialOnly()) {
                    adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else {
                    adSession.setSession(bean.isConfigFromCache()
                        ? StringDecoder.decode(new byte[] {}, new byte[] {})
                        : StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                adSession.setSelected(bean.isConfigFromCache());
                if (owner.isClosedFlagSet()) {
                    adSession.setEndTime(AdLoadManager2.getLoadStartTime(owner));
                } else {
                    adSession.setEndTime(SystemClock.uptimeMillis());
                }
                adSession.setRetryLimit(0);
                adSession.setLastSeen(adLocalStrategy);
                adSession.setFlags(owner.getFlagsString());
                final String adType;
                if (AdLoadManager2.getAdStrategy(owner) != null) {
                    adType = AdLoadManager2.getAdStrategy(owner).getStrategyValue();
                    adSession.setPayload(adType);
                }
                EventReporter4.uploadFullInfo(adSession);

                Logger.debug(AdLoadManager2.getTag(owner),
                    AdLoadManager2.getAdPosition(owner) + " " + AdLoadManager2.getAdSource(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                // 回调到主线程
                ThreadPoster.postToMainThread(() -> notifyFailure(bean));
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            // The entry's payload is stored now, and requestAd(String) reads it later when
            // reporting the outcome.
            long startTime = SystemClock.uptimeMillis();
            currentCacheItem.setLastAccess(startTime);
            adSession = ItemRecord.fromPositionConfig(bean);
            // 填充广告上报实体
            adSession.setTag(adRequestKey);
            adSession.setAdPosition(AdLoadManager2.getAdPosition(owner));
            adSession.setCount(bean.getFillAdTargetNum());
            adSession.setStartTime(startTime);
            if (owner.isAdAllowed()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isClosedFlagSet()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isBidding()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isNativeEnabled()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isFlagSet512()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isInterstitialOnly()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                adSession.setSession(bean.isConfigFromCache()
                    ? StringDecoder.decode(new byte[] {}, new byte[] {})
                    : StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            adSession.setLastSeen(adLocalStrategy);
            adSession.setSelected(bean.isConfigFromCache());
            adSession.setReferrer(bean.getUseLocalStgReason());
            adSession.setFlags(owner.getFlagsString());
            if (AdLoadManager2.getAdStrategy(owner) != null) {
                adSession.setPayload(AdLoadManager2.getAdStrategy(owner).getStrategyValue());
            }

            adSession.setAverage(owner.getPrice());
            EventReporter4.applyLimitConfig(adSession, bean);
            currentCacheItem.setPayload(adSession);
            // A second record, starting at the entry offset instead of now, is uploaded as the
            // request report.
            adSession = ItemRecord.fromPositionConfig(bean);
            EventReporter4.applyLimitConfig(adSession, bean);
            adSession.setTag(adRequestKey);
            adSession.setSortIndex(owner.hashCode());
            adSession.setAdPosition(AdLoadManager2.getAdPosition(owner));
            adSession.setStartTime(cacheItemTime);
            if (owner.isAdAllowed()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isClosedFlagSet()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isBidding()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isNativeEnabled()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isFlagSet512()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isInterstitialOnly()) {
                adSession.setSession(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                adSession.setSession(bean.isConfigFromCache() ? StringDecoder.decode(new byte[] { 29 }, new byte[] {})
                    : StringDecoder.decode(new byte[] { 28 }, new byte[] {}));
            }
            adSession.setSelected(bean.isConfigFromCache());
            adSession.setReferrer(bean.getUseLocalStgReason());
            if (owner.isClosedFlagSet()) {
                adSession.setEndTime(AdLoadManager2.getLoadStartTime(owner));
            } else {
                adSession.setEndTime(SystemClock.uptimeMillis());
            }
            adSession.setRetryLimit(0);
            adSession.setLastSeen(adLocalStrategy);
            adSession.setFlags(owner.getFlagsString());
            if (AdLoadManager2.getAdStrategy(owner) != null) {
                adSession.setPayload(AdLoadManager2.getAdStrategy(owner).getStrategyValue());
            }
            EventReporter4.uploadFullInfo(adSession);
            owner.appendLog(
                StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getPositionId(owner));
            owner.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {})
                + AdLoadManager2.getAdPosition(owner));
            owner.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {})
                + bean.getCpAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {})
                + bean.getVAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + bean.getAdPosName());
            owner.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + bean.getStgId());
            Logger.verbose(AdLoadManager2.getTag(owner),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getPositionId(owner)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosition(owner)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.verbose(AdLoadManager2.getTag(owner),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getPositionId(owner)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosition(owner)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + bean.getVAdPosId());
            // 加载广告
            AdLoadManager2.dispatchLoad(owner, adRequestKey, bean);
            // No chain means no loader could be built, so the load fails on the main thread.
            if (AdLoadManager2.getStrategy(owner) == null) {
                Logger.error(AdLoadManager2.getTag(owner),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getPositionId(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                ThreadPoster.postToMainThread(() -> failAndNotify());
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            AdLoadManager2.applyLoadKey(owner, adRequestKey);
            Logger.verbose(AdLoadManager2.getTag(owner),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosition(owner));
            // isRegistered is cleared, so the timeout recycles the manager unless the listener
            // reports first.
            AdLoadManager2.setLoaderReady(owner, false);
            AdLoadManager2.getStrategy(owner).clearListeners();
            // The timeout is the chain's expire time multiplied by its node count; for example,
            // 3000 ms and 4 nodes give 12000 ms.
            int chainLength = owner.chainLength();
            // Any older timeout is dropped before the new one is armed.
            AdLoadManager2.getHandler(owner).removeCallbacksAndMessages(null);
            // 超时后启动下一轮加载
            AdLoadManager2.getHandler(owner).postDelayed(() -> {
                long __apm_start2 = System.currentTimeMillis();
                AdLoadManager2.startLoadTask(owner);
                long __apm_duration = System.currentTimeMillis() - __apm_start2;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }, AdLoadManager2.getStrategy(owner).getExpireTime() * chainLength);

            long __apm_duration = System.currentTimeMillis() - __apm_start;
            if (__apm_duration > 1702374548423L) {
                System.out.println(__apm_duration
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        @Override
        public void onError(int error, String msg) {

            // Ignored once the owner is destroyed or a show has started (isClosed). A callback
            // installed by showAd2 hears of the error first.
            long start = System.currentTimeMillis();

            if (owner == null || owner.isClosed()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548423L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner).onError(error, msg);
            }

            CacheRecord record = owner.getOrCreateEntry(adRequestKey);

            // Uptime at which the request started
            long dataSize = record.getOffset();
            // Error -2 gets a longer log block; the reporting below is the same for every code.
            if (error == -2) {
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + " " + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.error(null, AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + error + " " + msg);
            }

            // Milliseconds since the request went out, measured from the entry offset.
            long entityCost = SystemClock.uptimeMillis() - dataSize;

            Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + entityCost);

            // 数据上报
            ItemRecord item = new ItemRecord();
            item.setSortIndex(owner.hashCode());
            item.setRequestKey(adRequestKey);
            item.setPositionName(AdLoadManager2.getAdPosition(owner));
            item.setStartTime(dataSize);
            if (owner.isClosedFlagSet()) {
                item.setEndTime(AdLoadManager2.getLoadStartTime(owner)); //结束
            } else {
                item.setEndTime(SystemClock.uptimeMillis()); //结束
            }
            if (owner.isAdAllowed()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isClosedFlagSet()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBidding()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isSplashAllowed()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFlagSet512()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isInterstitialOnly()) {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                item.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The error code and the message go into the record's retry-limit and strategy-id text
            // fields.
            item.setRetryLimit(error);
            item.setStgIdText(msg);
            item.setFlagsString(owner.getFlagsString());
            if (AdLoadManager2.getAdStrategy(owner) != null) {
                item.setPayload(AdLoadManager2.getAdStrategy(owner).getExtras());
            }
            EventReporter4.uploadFullInfo(item);

            // 上报统计
            StatsReporter.getInstance(AdLoadManager2.getContext(owner)).reportAdAction(3, AdLoadManager2.getAdPosition(owner), "", "", msg);

            // Listener notification is posted to the main thread.
            ThreadPoster.postToMainThread(() -> {
                owner.handleLoadFailure(msg);
            });

            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548423L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public AdLoadManager2(Context context, @NonNull TextHolder configBean, AdViewModel wrapper) {
        // Passes no listener; the four-argument constructor still builds the composite listener.
        this(context, configBean, wrapper, null);
    }

    public AdLoadManager2(Context context, @NonNull TextHolder configBean, AdViewModel wrapper,AdListener3 listener) {
        // Order matters here. The handler and both ids are set before addListener builds the
        // composite listener, and the controller is created last from the derived positionId.
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // A known configured id is mapped to its position id; otherwise the text is the position id itself.
        if (AdConfigManager3.getInstance().containsPosition(configBean.getText())) {
            this.adId = configBean.getText();
            this.positionId = AdConfigManager3.getInstance().getPositionId(adId);
        } else {
            this.adId = null;
            this.positionId = configBean.getText();
        }
        this.adCallback = wrapper;
        // Builds the composite listener, even for a null listener.
        addListener(listener);
        this.configBean = configBean;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId;
        this.cancelled2 = new AtomicBoolean(false);

        this.adReporter = new AdPositionController(positionId);
        this.cancelled3 = false;
    }

    /**
     * Thin adapter for one manager. It exposes the controller's strategy switches, the
     * isRegistered check and price updates on request entries.
     */
    public final static class AdCallbackWrapper {
        private final AdLoadManager2 manager;

        public AdCallbackWrapper(AdLoadManager2 manager) {
            this.manager = manager;
        }

        public void clearPage() {
            AdLoadManager2.getAdReporter(manager).setStrategyAuto();
        }

        public void onPageLoaded(ConfigResolver.ResolvedResult page) {
            AdLoadManager2.getAdReporter(manager).updateAutoStrategyId(page);
        }

        public boolean canLoad() {
            // Returns isRegistered through the static isLoading.
            return AdLoadManager2.isLoading(manager);
        }

        public void updatePrice(double price, String source, String adCoo2) {
            // Writes the price as both ratio and price, and the source as both source and tag,
            // only when the entry already has a payload.
            CacheRecord entry = manager.getOrCreateEntry(adCoo2);
            ItemRecord payload = entry.getPayload();
            if (payload != null) {
                payload.setRatio(price);
                payload.setPrice(price);
                payload.setSource(source);
                payload.setTag(source);
            }

        }

        public void refreshPage() {
            AdLoadManager2.getAdReporter(manager).setStrategyManual();
        }
    }
    private static final int FLAG_256 = 256;
    private static final int FLAG_BIT_4 = 1 << 4;
    private static final int FLAG_BATCH = 1 << 5;

    // ---------- 加载流程用到的判断 ----------

    /** 已释放的管理器不再加载 */
    private boolean isLoadDisabled() {
        return destroyed.get();
    }

    /** 距上次加载开始还不到广告位配置的请求间隔（秒） */
    public boolean isInRequestInterval() {
        PositionConfigBean cfg = AdConfigCache.findPositionConfig(positionId);
        int interval = cfg == null ? 0 : cfg.getIntervalTime();
        // The interval is in seconds. With 30 s, expireTime 100000 and uptime 120000, the
        // difference is 20000, which is below 30000, so the result is true. A zero interval or an
        // unset expireTime gives false.
        return interval > 0 && expireTime > 0 && SystemClock.uptimeMillis() - expireTime < interval * 1000L;
    }

    /** 展示策略关闭了这个广告位 */
    public boolean isStrategyDisabled() {
        var showCfg = AdConfigCache.loadShowRecord();
        // The same close-list check that startLoad2 performs inline.
        return showCfg != null && showCfg.closePositionList != null && showCfg.closePositionList.contains(positionId);
    }

    /** 高价池广告位：按高价池配置加载 */
    private boolean shouldLoadAsync() {
        // Needs both the bit and the item; bit 64 without an item falls through to the normal load
        // path.
        return hasFlag(64) && highEcpmItem != null;
    }

    /** 兜底池广告位：按兜底池配置加载 */
    private boolean shouldDispatchLoad() {
        // Needs both the bit and the holder; bit 1024 without a holder falls through to the normal
        // load path.
        return hasFlag(1 << 10) && adResponse != null;
    }

    /** 交来已加载的加载器（setLoader）或读共享缓存时，不再走缓存查找 */
    private boolean isCacheEnabled() {
        // True only when neither bit 8 nor bit 256 is set.
        return !usesPresetLoader() && !usesSharedCache();
    }

    /** 重新加载全部时不用已缓存的加载器 */
    private boolean shouldSkipCachedLoader() {
        return hasFlag(FLAG_MEDIATION);
    }

    private AdLoader getCachedLoader() {
        // The loader from setLoader; startLoad2 reuses it directly while it is still usable.
        return currentLoader2;
    }

    private boolean isLoaderRejected(PositionConfigBean cfg, AdLoader loader) {
        // Rejection means only the bid-floor check.
        return isBelowBidLimit(cfg, loader);
    }

    private boolean usesPresetLoader() {
        return isFlagSet8();
    }

    private boolean usesSharedCache() {
        return hasFlag(FLAG_CACHED);
    }

    private String getAdPositionKey() {
        return getPositionKey();
    }

    private String describeLoad() {
        // positionId followed by the binary flags in brackets; flags 2 give the id followed by
        // [10].
        return positionId + "[" + getFlagsString() + "]";
    }

    private ItemRecord getAdInfo() {
        return currentLoader != null ? currentLoader.getAdInfo() : null;
    }

    private CacheRecord getLoadRecord(String key) {
        return getOrCreateEntry(key);
    }

    /** 整理一次展示结果的统计并上报 */
    private void reportAdStatus(ItemRecord resultInfo, AdMeta record) {
        // The label and weight are set before the item report is sent.
        setItemState(resultInfo, record);
        EventReporter4.reportItem(resultInfo);
    }

    public void logChainState(String keyLog) {
        // Writes the key to the debug buffer and to the log.
        appendLog(keyLog);
        Logger.debug(logTag, keyLog);
    }

    // ---------- 供广告位分层、缓存和预加载调用 ----------

    /** 从缓存池里为本广告位挑一个可用的加载器 */
    public AdLoader queryLoader(boolean bid, boolean filter) {
        // Same pick as the first step of loadBestAd, but with caller-chosen bid and filter flags;
        // null when the picker returns nothing.
        AdLoader[] loaders = AdLoaderPicker.selectBestLoaders(positionId, this, null, bid, filter);
        return loaders != null && loaders.length > 0 ? loaders[0] : null;
    }

    public AdLoader findLoader(String source, String key, int index) {
        // Scans each chain node's loader list in order and returns the first loader with the given
        // source name and, unless index is negative, that index. An index of -1 matches any index.
        for (AdLoaderChain2 node = adNode; node != null; node = node.getNextChain()) {
            for (AdLoader it = node.headLoader; it != null; it = it.getNext()) {
                if (source != null && source.equals(it.getSourceName()) && (index < 0 || it.getIndex() == index)) {
                    return it;
                }
            }
        }
        return null;
    }

    /** 共享缓存池 */
    public boolean isPoolEnabled() {
        return usesSharedCache();
    }

    public int getPoolType() {
        // Position type held in retryCount; getPoolLevel returns the same value.
        return retryCount;
    }

    public int getPoolLevel() {
        return retryCount;
    }

    public String getPoolKey() {
        // Same rule as getPositionKey: adSource when non-empty, otherwise positionId.
        return TextUtils.isEmpty(adSource) ? positionId : adSource;
    }

    public String getSourceKey() {
        return getPoolKey();
    }

    public Map<String, Object> getReportParams() {
        // New mutable map with three entries on each call; sessionId is null before the first load
        // round.
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("position_id", positionId);
        params.put("session_id", sessionId);
        params.put("flags", getFlagsString());
        return params;
    }

    public String getTag() {
        return logTag;
    }

    public String getStrategyKey() {
        // Strategy id as text; null without a strategy.
        return adStrategy != null ? String.valueOf(adStrategy.getStrategyId()) : null;
    }

    public String getGroupId() {
        return adStrategy != null ? String.valueOf(adStrategy.getGroupId()) : null;
    }

    public String getChannelId() {
        return adSource;
    }

    public String getPositionLabel() {
        // positionId and adPosition joined by a slash; adPosition may still be null.
        return positionId + "/" + adPosition;
    }

    /** 这个加载器的广告已由本次请求展示过 */
    public boolean hasShown(AdLoader loader) {
        // Identity check against currentLoader, combined with the loader's shown state.
        return loader != null && loader == currentLoader && loader.isShown();
    }

    public void removeCachedLoader(String key, AdLoader loader) {
        // Forgets the preset loader if it is this loader. The key's entry is removed only when the
        // loader is the current show loader.
        CacheRecord record = entriesByKey.get(key);
        if (loader != null && loader == currentLoader2) {
            currentLoader2 = null;
        }
        if (record != null && loader != null && loader == currentLoader) {
            entriesByKey.remove(key);
        }
    }

    public void addToCache(String key) {
        saveConfig(key);
    }

    public boolean canLoad(Object owner, AdLoader loader) {
        // True when the loader is the chain's head loader.
        return isHandledBy(loader);
    }

    public boolean isNoFill(String key) {
        // Negation of the entry's dirty mark.
        return !isAvailable(key);
    }

    public void recordKey(String key) {
        incrementCounter(key);
    }

    public boolean isForceActive() {
        return hasFlag(FLAG_LOADING);
    }

    public boolean isKeepActive() {
        return hasFlag(FLAG_CACHED);
    }

    public boolean isDeferEnabled() {
        return hasFlag(FLAG_MEDIATION);
    }

    public boolean isDetachEnabled() {
        return hasFlag(FLAG_RELEASED);
    }

    public boolean isParallelMode() {
        return isBidding();
    }

    public boolean isPreloadEnabled() {
        return hasFlag(FLAG_BANNER);
    }

    public boolean isClosed() {
        // Destroyed, or a show has started in this load round.
        return destroyed.get() || cancelled;
    }

    public void reloadAd(String key) {
        // Moves the entry's request start to now and reruns a bit-2 load.
        getOrCreateEntry(key).setOffset(SystemClock.uptimeMillis());
        reloadBasic();
    }

    public void handleLoadFailure(String msg) {
        // Main-thread end of AdRequestCallback.onError: logs the message and tells the listener.
        appendLog(msg);
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    public void loadPosition() {
        // Runs startLoad, the bit-1 load.
        startLoad();
    }

    public void loadVirtualPosition() {
        // Runs reloadBasic, the bit-2 load.
        reloadBasic();
    }

    public void resetLoaderState() {
        startLoad();
    }

    public void dispatchResult() {
        resetFlagsAndState();
    }

    public void pauseLoad() {
        paused = true;
    }

    public void resumeLoad() {
        paused = false;
    }

    // ---------- 配置回调里用到的存取 ----------

    public static CompositeAdListener getAdListener(AdLoadManager2 manager) {
        return manager.adListener;
    }

    public static String getErrorDetail(AdLoadManager2 manager) {
        // Debug log text, or an empty string when nothing was logged.
        return manager.logBuffer == null ? "" : manager.logBuffer.toString();
    }

    public static void setAdIndex(AdLoadManager2 manager, int adPositionType) {
        // Stores the position type in retryCount.
        manager.retryCount = adPositionType;
    }

    public static String getAdSource(AdLoadManager2 manager) {
        return manager.adSource;
    }

    public static AdRecord getAdStrategy(AdLoadManager2 manager) {
        return manager.adStrategy;
    }

    public static String getTag(AdLoadManager2 manager) {
        return manager.logTag;
    }
}
