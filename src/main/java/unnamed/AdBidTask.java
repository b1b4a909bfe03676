/*
 * Collects the prices of the ad loaders in the context's chain that loaded or hit the cache,
 * reports the best one, and sends a position-config request that carries every source's price,
 * with this object as the callback. A timeout posted on the context's handler fails the request
 * after RETRY_DELAY_MS unless onSuccess or onError removes it first. A non-empty answer is handed
 * to the parent loader when it is an AbstractPositionAdLoader; every other outcome goes to
 * onError, which builds an ItemRecord and reports it. cancel and onFinished end by updating the
 * context's loaded flag and posting a refresh. load runs at most once per instance, because
 * nothing resets the requesting flag.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告竞价任务：负责收集价格、上报价格和请求广告源配置。
 */
public class AdBidTask implements AdListener, AdLoadCallback2 {
    /**
     * Delay in milliseconds before timeoutTask fires after load posts it.
     */
    public static final int RETRY_DELAY_MS = 5000;

    private final AdLoadManager3 context;
    private final String TAG;
    private final AdLoadManager2 reporter;
    /**
     * Set once by load's compareAndSet and never cleared, so a second load call returns at once.
     */
    private final AtomicBoolean requesting;
    /**
     * Built once so that removeCallbacks gets the same Runnable instance that load posted; a fresh
     * method reference would not match it.
     */
    private final Runnable timeoutTask;
    /**
     * Set by onTimeout after its onError call; from then on, later onSuccess and onError calls
     * stop after removing the timeout.
     */
    private volatile boolean finished;
    /**
     * Stays null until isTimerReady runs, so earlier log lines start with the text "null".
     */
    private String logPrefix;
    /**
     * Becomes true only when onSuccess hands a config to the parent loader; cancel reads it
     * through isLoaded.
     */
    private volatile boolean loaded;
    /**
     * Uptime taken at dispatch; onSuccess uses it for the expire delta, and onError uses it as the
     * record's start time.
     */
    private long requestStartTime;

    public AdBidTask(AdLoadManager3 context) {
        this.context = context;
        this.TAG = context.logTag;
        this.reporter = context.adSource;
        this.requesting = new AtomicBoolean(false);
        this.finished = false;
        this.timeoutTask = this::onTimeout;
    }

    /**
     * Returns false and cancels when the context's chain is empty; otherwise returns true. When
     * there is no parent manager, the ready flags are set first, whatever the chain holds.
     */
    @Override
    public boolean isTimerReady() {
        long l = System.currentTimeMillis();
        logPrefix = context.placementId;
        if (context.parentManager == null) {
            markReadyFlags();
        }
        Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (context.isChainEmpty()) {
            Logger.info(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markReadyFlags();
            cancel();
            if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    @Override
    public void onSuccess(PositionConfigBean config) {
        long l = System.currentTimeMillis();
        Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timeout is removed before anything else, so it cannot fire after the answer has been
        // handled.
        context.loadHandler.removeCallbacks(timeoutTask);
        // A timeout has already failed this bid, so the late answer is dropped.
        if (finished) {
            Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // A null config, a null ad config or an empty ad config all take the -500 error path
        // below.
        if (config != null && config.getAdConfig() != null && config.getAdConfig().size() != 0) {
            // Only an AbstractPositionAdLoader parent can take the config; any other parent, or a
            // null one, fails with -500.
            if (!(context.parentManager instanceof AbstractPositionAdLoader)) {
                Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loaded = true;
                // Time between dispatch and answer, e.g. a dispatch at uptime 10000 and an answer
                // at 10800 give 800.
                long delta = SystemClock.uptimeMillis() - requestStartTime;
                AbstractPositionAdLoader adView = (AbstractPositionAdLoader) context.parentManager;
                adView.setExpireTime(delta);
                adView.setPositionConfig(config);
                // loaded is already true and the parent is non-null here, so cancel takes its
                // branch that clears the parent's listeners.
                cancel();
            }
        } else {
            Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Gets code -500 from onSuccess and 500 from onTimeout, besides any code the position request
     * reports.
     */
    @Override
    public void onError(int code, String message) {
        long l = System.currentTimeMillis();
        Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        context.loadHandler.removeCallbacks(timeoutTask);
        // The record is reported only once the bid is not finished, a reporter exists and it is
        // not loading; otherwise the call only removes the timeout.
        if (!finished && reporter != null && !reporter.isLoading()) {
            long now = SystemClock.uptimeMillis();
            ItemRecord record = new ItemRecord();
            record.setSortIndex(reporter.hashCode());
            record.setAdKey(context.adKey);
            record.setPositionId(reporter.getPositionId());
            record.setStartTime(requestStartTime);
            record.setEndTime(now);
            record.setSession(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The error code and message travel in the setRetryLimit and setStgIdText fields.
            record.setRetryLimit(code);
            record.setStgIdText(message);
            record.setSourceIp(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setFlags(reporter.getFlagsString());
            // The batch size is fixed at 4 for every record.
            record.setBatchSize(4);
            EventReporter4.reportSession(record);
            cancel();
        }
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void load() {
        long l = System.currentTimeMillis();
        // Only the first caller switches false to true; every later or concurrent call leaves
        // without a request.
        if (!requesting.compareAndSet(false, true)) {
            if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // Prices are collected and the best one reported before the request, because dispatchBids
        // sends this map.
        Map<String, Double> bids = collectBids();
        new AdLoadManager2.AdCallbackWrapper(context.adSource).refreshPage();
        // Fails the bid if the position request gets no answer in time
        context.loadHandler.postDelayed(timeoutTask, RETRY_DELAY_MS);
        // Passing this makes onSuccess or onError receive the answer.
        dispatchBids(bids, this);
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * The context's hasBid flag is set before load runs, so only the first onReady for that
     * context starts a bid.
     */
    @Override
    public void onReady() {
        long l = System.currentTimeMillis();
        if (!context.hasBid) {
            context.hasBid = true;
            Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            load();
        }
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Each call returns a new Runnable that runs runFallback.
     */
    @Override
    public Runnable getTimerTask() {
        long l = System.currentTimeMillis();
        Runnable runnable = this::runFallback;
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return runnable;
    }

    /**
     * onError runs while finished is still false, so the timeout is reported; setting finished
     * afterwards blocks the late answer.
     */
    private void onTimeout() {
        long l = System.currentTimeMillis();
        onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finished = true;
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Sets the context's fallbackPending and autoRefill2 flags; isTimerReady and cancel both call
     * it.
     */
    private void markReadyFlags() {
        long l = System.currentTimeMillis();
        context.fallbackPending = true;
        context.autoRefill2 = true;
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Marks the context as paused and starts the bid; if load has already run, only the flag and
     * the log line take effect.
     */
    private void runFallback() {
        long l = System.currentTimeMillis();
        context.isPaused = true;
        Logger.info(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        load();
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private Map<String, Double> collectBids() {
        long l = System.currentTimeMillis();
        Map<String, Double> priceMap = new HashMap<>();
        // The chain is a singly linked list walked through getNextLoader until null.
        AdLoader head = context.headLoader;
        String bestKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        double bestPrice = 0.0d;
        while (head != null) {
            if (head.isLoadSucceed() || head.isHitCache()) {
                String key = head.getSource().getSourceName();
                // Uses the loader's ecpm only when it is in bidding mode or has an ecpm; every
                // other loader counts as -1.
                double price = (head.isBiddingMode() || head.hasEcpm) ? head.getEcpm() : -1.0d;
                // Keeps the highest price per source name, e.g. two loaders of one source at 1.5
                // and 2.0 leave 2.0.
                if (!priceMap.containsKey(key)) {
                    priceMap.put(key, price);
                } else {
                    Double old = priceMap.get(key);
                    if (price > (old != null ? old : -1.0d)) {
                        priceMap.put(key, price);
                    }
                }
                // The best price starts at 0 and is only replaced by a strictly higher one, so -1
                // prices never win and on a tie the earlier loader keeps its place; with no
                // positive price, 0 and the initial key are reported.
                if (price > bestPrice) {
                    bestPrice = price;
                    bestKey = key;
                }
            }
            head = head.getNextLoader();
        }
        reportBids(bestPrice, bestKey, context.adKey);
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return priceMap;
    }

    /**
     * Returns an empty string for a null map or when logging is off, so the map is only serialized
     * when it can be logged.
     */
    private String toJsonString(Map<?, ?> value) {
        long l = System.currentTimeMillis();
        if (value == null || !Logger.isEnabled()) {
            if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return "";
        }
        String json = JSON.toJSONString(value);
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return json;
    }

    /**
     * Sends the winning price, its source name and the ad key through a wrapper around the
     * reporter.
     */
    private void reportBids(double bestPrice, String bestKey, String adKey) {
        long l = System.currentTimeMillis();
        new AdLoadManager2.AdCallbackWrapper(reporter).updatePrice(bestPrice, bestKey, adKey);
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Builds the position request from the context's group, type, key, the ad source's price and
     * status code, a count of 1, the price map and the callback.
     */
    public void dispatchBids(Map<String, Double> priceMap, AdLoadCallback2 callback) {
        long l = System.currentTimeMillis();
        if (AppBootstrap2.isDebug()) {
            Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJsonString(priceMap));
        }
        Settings2 request = Settings2.newBuilder()
                .withAuthor(context.adGroup)
                .withTitle(context.adType)
                .withKey(context.adKey)
                .withScore(context.adSource.getPrice())
                .withState(context.adSource.getStatusCode())
                .withCount(1)
                .withValues(priceMap)
                .withPolicy(callback)
                .build();
        // Set just before the request, so the start time is in place even if the callback comes
        // back at once.
        requestStartTime = SystemClock.uptimeMillis();
        PositionConfigManager.getInstance(context.context).requestPosition(request);
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private boolean isLoaded() {
        long l = System.currentTimeMillis();
        boolean loadedResult = loaded;
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return loadedResult;
    }

    /**
     * With a null parent or no loaded config, resets the context's loaded flag, sets the ready
     * flags and posts one of two refreshes, chosen by preloadEnabled; with a loaded config and a
     * parent, it only clears the parent's listeners.
     */
    @Override
    public void cancel() {
        long l = System.currentTimeMillis();
        if (context.parentManager == null || !isLoaded()) {
            if (!isLoaded()) {
                Logger.info(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.info(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            context.loaded = false;
            markReadyFlags();
            if (context.preloadEnabled) {
                context.postRefresh();
            } else {
                context.postRefresh2();
            }
        } else {
            Logger.debug(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.parentManager.clearListeners();
        }
        if (System.currentTimeMillis() - l > 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * The context counts as loaded only when findBestAd returns an ad; with none, every loader is
     * released, and a refresh is posted either way.
     */
    @Override
    public void onFinished() {
        long l = System.currentTimeMillis();
        AdLoader found = context.findBestAd();
        context.loaded = found != null;
        if (!context.loaded) {
            context.releaseAll(true);
        }
        context.postRefresh();
        if (System.currentTimeMillis() - l> 1702374548382L){ System.out.println(( System.currentTimeMillis() - l) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
