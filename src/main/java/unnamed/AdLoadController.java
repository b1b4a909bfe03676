/*
 * Collects each ad network's best bid price from a manager's linked chain of loaders, then reports
 * those prices once ad config is available. The controller and an AdLoadManager3 share state. The
 * controller reads the manager's loader chain and ad source. It writes manager flags such as
 * hasBid, isPaused and loaded, and calls its refresh methods. onReady, isTimerReady and the timer
 * task all funnel into load(). load() snapshots prices and defers reportInBackground until config
 * exists. reportAll then runs on a background thread and posts cancel() back to the main thread.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器
 * 职责：
 * 1. 收集各广告源的报价
 * 2. 配置就绪后在后台线程上报报价并刷新加载状态
 */
public class AdLoadController implements AdListener {

    /**
     * The manager this controller drives; reportAll also reads it as an AdLoaderChain2, so
     * AdLoadManager3 must stay assignable to that type.
     */
    private final AdLoadManager3 loadManager;
    /**
     * Set by the first load() that wins compareAndSet; nothing in this class clears it, so later
     * load() calls collect prices and return without scheduling a report.
     */
    private final AtomicBoolean loading;
    /**
     * Log tag and prefix are copied from the manager once, at construction, so later changes on
     * the manager are not seen here.
     */
    private final String logTag;
    private final String logPrefix;

    public AdLoadController(AdLoadManager3 manager) {
        this.loadManager = manager;
        this.loading = new AtomicBoolean(false);
        this.logTag = loadManager.logTag;
        this.logPrefix = loadManager.placementId;
    }

    /**
     * 记录日志后在后台线程执行上报
     *
     * @param bidMap 竞价信息Map
     * @param done 回调结果
     */
    private void reportInBackground(Map bidMap, Boolean done) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.info(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // The report runs off the calling thread, and this method returns as soon as it is posted.
        ThreadPoster.runInBackground(() -> reportAll(bidMap));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void forceLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marks the manager paused before taking the same load path that onReady and isTimerReady
        // use.
        loadManager.isPaused = true;
        Logger.info(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告位标志位
     *
     * @param isLoading 标志值
     */
    private void setLoadingState(boolean isLoading) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no ad source there is nothing to flag, so the call is skipped.
        if (loadManager.adSource != null) {
            loadManager.adSource.setSlotFlag(loadManager.adKey, isLoading);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集竞价网络的价格信息
     * 遍历广告加载器链，记录每个网络的最高价
     *
     * @return 网络ID到价格的映射，无价格则为-1.0
     */
    private Map<String, Double> collectBidPrices() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Double> bidMap = new HashMap<>();
        AdLoader firstLoader = loadManager.headLoader;

        // Walks the chain through getNextLoader until it reaches null; an empty chain yields an
        // empty map.
        while (firstLoader != null) {
            // Only loaders that have finished, with success or failure, count; loaders still in
            // flight are left out.
            boolean isValidBid = firstLoader.isLoadSuccess() || firstLoader.isLoadFailed();
            if (isValidBid) {
                String networkId = firstLoader.getAdSource().getSourceType();
                // A price counts if either hasEcpm() or the hasEcpm field says so; otherwise -1.0
                // stands for "no price".
                boolean hasPrice = firstLoader.hasEcpm() || firstLoader.hasEcpm;
                double price = hasPrice ? firstLoader.getEcpm() : -1.0;

                Double existingPrice;
                // Keeps the highest price per source type. Example: loaders of one type report
                // 1.5, no price and then 2.0. The map holds 1.5, keeps it because -1.0 < 1.5, then
                // replaces it with 2.0.
                if (!bidMap.containsKey(networkId)) {
                    bidMap.put(networkId, price);
                } else {
                    existingPrice = bidMap.get(networkId);
                    // A missing value compares as "no price".
                    if (existingPrice == null) {
                        existingPrice = -1.0;
                    }
                    if (price > existingPrice) {
                        bidMap.put(networkId, price);
                    }
                }
            }

            firstLoader = firstLoader.getNextLoader();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidMap;
    }

    /**
     * 真正执行上报逻辑
     * 在后台线程调用
     *
     * @param bidMap 竞价信息
     */
    private void reportAll(Map bidMap) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain2 chain = loadManager;
        // The slot flag comes from ConfigResolver.matchesFlag, checked against the manager's
        // source type, scene tag and maximum loader count.
        setLoadingState(ConfigResolver.matchesFlag(chain.sourceType, chain.sceneTag, chain.getMaxLoaders()));

        loadManager.updateBidPrices(bidMap, loadManager.parentManager);

        // Wraps the manager's ad source so its page is refreshed after prices are updated.
        new AdLoadManager2.AdCallbackWrapper(loadManager.adSource).refreshPage();

        // cancel() is posted to the main thread, so its reset and refresh of the manager run there
        // after the report work above.
        ThreadPoster.postToMainThread(this::cancel);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Triggers load() only on the first call while hasBid is false; setting hasBid first keeps
     * repeat onReady calls from loading again.
     */
    @Override
    public void onReady() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!loadManager.hasBid) {
            loadManager.hasBid = true;
            Logger.debug(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            load();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Snapshots bid prices and lets one report through, run once ad config is present.
     */
    @Override
    public void load() {
        long currentTimeMillis = System.currentTimeMillis();

        // The map is built before the guard and captured by the lambda below, so loaders that
        // finish after this call are not in the report.
        Map<String, Double> bidMap = collectBidPrices();

        // Only the first caller passes; any other call returns here after the price walk.
        if (!loading.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548383L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The bid map captured above goes to reportInBackground together with the Boolean handed
        // to the callback; DelayedConsumer is built with 60 and false.
        OnceCallback<Boolean> onceCallback =
                new OnceCallback<>(
                        (AdCallable<Boolean>) flag1Done -> reportInBackground(bidMap, flag1Done)
                );

        DelayedConsumer delayedCallback =
                new DelayedConsumer<>(onceCallback, 60, false);

        // With config already cached, the callback is fed true at once; otherwise it waits as a
        // config observer.
        if (AdConfigCache.hasAdConfig()) {
            delayedCallback.accept(true);
        } else {
            // The unregister hook is attached before register, so the observer removes itself when
            // it completes rather than staying registered.
            delayedCallback.setOnComplete(() -> {
                long callbackStart = System.currentTimeMillis();
                ConfigObservers.getInstance().unregister(delayedCallback);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548383L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            ConfigObservers.getInstance().register(delayedCallback);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查并加载下一个广告
     * 低于限制时主动触发加载
     */
    @Override
    public boolean isTimerReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a parent manager this manager marks itself for fallback and auto refill; with
        // one, it only logs.
        if (loadManager.parentManager == null) {
            loadManager.fallbackPending = true;
            loadManager.autoRefill2 = true;
        } else {
            Logger.debug(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        // Returns false after starting a load because the manager is below its limit, and true
        // when no load was started.
        if (loadManager.isBelowLimit()) {
            Logger.info(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            load();

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548383L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds the timer's task; forceLoad runs only when the timer executes the runnable, not here.
     */
    @Override
    public Runnable getTimerTask() {
        long currentTimeMillis = System.currentTimeMillis();
        Runnable runnable = () -> forceLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return runnable;
    }

    /**
     * 有上级加载组时交由其处理，否则重置加载状态并刷新
     */
    @Override
    public void cancel() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain2 parentManager = loadManager.parentManager;
        // With a parent, the parent's listeners are cleared and this manager's state is left
        // alone. Without one, loaded is reset and autoRefill picks postRefresh or postRefresh2.
        if (parentManager != null) {
            parentManager.clearListeners();
        } else {
            Logger.info(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            loadManager.loaded = false;
            if (loadManager.autoRefill) {
                loadManager.postRefresh();
            } else {
                loadManager.postRefresh2();
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新加载器
     * 查找最佳广告并触发刷新
     */
    @Override
    public void onFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        // loaded becomes true exactly when findBestAd returns a loader.
        AdLoader bestLoader = loadManager.findBestAd();
        loadManager.loaded = (bestLoader != null);

        // With no usable ad, every loader is released (argument true) before the refresh.
        if (!loadManager.loaded) {
            loadManager.releaseAll(true);
        }

        // The refresh runs in both cases, after loaded has been set.
        loadManager.postRefresh();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548383L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
