/*
 * Position-based ad loader that can resolve its ad configuration from a cache before falling back
 * to the superclass's pending-loader check. hasPendingLoaders first calls tryLoadCache, which
 * either finishes at once when configuration is available or registers a StrategyManager callback
 * and reports work pending. Finishing goes through onLoadFinished, which sends a slot flag to the
 * ad source, updates bid prices with zero weights per configured platform and marks the instance
 * resolved. cacheResult, built on the cache path, is what prepareRetry later hands to the ad
 * source.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于广告位配置的加载器
 */
public abstract class AbstractPositionAdLoader extends AbstractAdLoaderManager {

    public final PositionConfigBean positionConfig;
    public final String cacheKey2;
    /**
     * Assigned only when hasPendingLoaders takes the cache path; until then it is null and
     * prepareRetry passes null on.
     */
    public ConfigResolver.ResolvedResult cacheResult;
    /**
     * Set by onLoadFinished; once true, tryLoadCache returns false without touching the cache.
     */
    private boolean resolved;

    public AbstractPositionAdLoader(MenuItem builder, PositionConfigBean config) {
        super(builder, config);
        // Built from logTag as left by the superclass constructor, so the tag is fixed at
        // construction and returned by getLogTag.
        this.cacheKey2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.logTag;
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = config;
        this.dispatcher.setSourceName(this.cacheKey);
        // shouldSkipLoad() is evaluated once here and its result handed to the strategy; later
        // changes do not reach it.
        this.loadManager = new PriceSortedAdStrategy(this, config,builder,
            shouldSkipLoad());
    }

    /**
     * buildPlatformWeights方法用于构建平台权重。
     *
     * @return Map<String, Double>:Key为广告平台标识，Value初始为0.0。
     */
    private Map<String, Double> buildPlatformWeights() {
        long s0 = System.currentTimeMillis();
        // A HashMap keyed by platform, so duplicate platforms collapse into one entry and a
        // missing config yields an empty map.
        Map<String, Double> weights = new HashMap<>();

        // 检查是否配置了positionConfig和广告配置
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            // 遍历所有的广告配置，将每个平台以0.0加入到weights中
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                weights.put(item.getAdPlatform(), 0.0);
            }
        }

        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 返回构建好的权重Map
        return weights;
    }


    /**
     * dispatchResult方法用于将加载结果派发给相应的处理器。
     *
     * @param isSuccess: 表示广告加载是否成功的布尔值。true表示成功，false表示失败。
     */
    private void dispatchResult(boolean isSuccess) {
        long s0 = System.currentTimeMillis();
        // 竞价结果处理器存在时才派发
        if (getAdSource() != null) {
            // 将广告加载结果派发给竞价结果处理器，包括广告位ID和加载结果
            getAdSource().setSlotFlag(adKey, isSuccess);
        }
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * invokeCallback方法用于调用 AdCallable 回调。
     *
     * @param loadComplete: 广告加载结果。
     * @param finishCallback: 广告加载完成后的回调函数。
     */
    private void invokeCallback(AdCallable finishCallback, Boolean loadComplete) {
        long s0 = System.currentTimeMillis();
        // 调用完成后回调，传递广告加载结果
        finishCallback.call(loadComplete);
        // 回调完成后执行释放
        release();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadFinished(Boolean loadComplete) {
        long s0 = System.currentTimeMillis();
        // The flag sent to the ad source comes from ConfigResolver.matchesFlag over sourceType,
        // sceneTag and getMaxLoaders(), not from loadComplete.
        dispatchResult(ConfigResolver.matchesFlag(sourceType, sceneTag, getMaxLoaders()));
        updateBidPrices(buildPlatformWeights(), this);
        // Set last, so tryLoadCache keeps attempting the cache until a finish has actually run.
        resolved = true;
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 竞价请求拿到的广告位配置交给瀑布流 */
    public void setPositionConfig(PositionConfigBean config) {
        // Replaces the waterfall strategy's configuration; this class's positionConfig field stays
        // as given to the constructor.
        loadManager.setPositionConfig(config);
    }

    @Override
    public String getLogTag() {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey2;
    }

    /**
     * 这个方法重写了 hasPendingLoaders ，用于检查是否有待加载的广告，同时处理是否需要从缓存中加载广告
     */
    @Override
    public boolean hasPendingLoaders() {
        long s0 = System.currentTimeMillis();
        // true here means a wait was registered with StrategyManager; the immediate-finish path
        // returns false and falls through to the superclass.
        if (this.tryLoadCache()) {
            // 走缓存流程时生成缓存结果并直接返回 true
            this.cacheResult = ConfigResolver.ResolvedResult.create(this.sceneTag, 0.0, 0.0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 否则调用 AbstractAdLoaderManager#hasPendingLoaders 方法处理
        boolean ret = super.hasPendingLoaders();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void prepareRetry() {
        long s0 = System.currentTimeMillis();
        if (getAdSource() == null) {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Hands the adKey slot whatever cacheResult currently holds, possibly null.
        getAdSource().applyConfig(adKey, cacheResult);
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearListeners() {
        long s0 = System.currentTimeMillis();
        super.clearListeners();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isQueueEmpty() {
        long s0 = System.currentTimeMillis();
        // Null or empty map counts as empty. For example {a: null, b: null} is also empty and logs
        // a warning, while {a: null, b: r} is not empty.
        if (bidResults == null || bidResults.size() == 0) {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean empty = true;
        for (ConfigResolver.ResolvedResult bid : bidResults.values()) {
            if (bid != null) {
                empty = false;
                break;
            }
        }

        if (empty) {
            Logger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    public boolean tryLoadCache() {
        long s0 = System.currentTimeMillis();
        // 功能开关关闭不读取缓存
        if (!this.preloadEnabled) {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Only sourceType 1 uses the cache path.
        if (sourceType != 1) {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 限制缓存只解析一次
        if (resolved) {
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 缓存解析完成后，通过回调方法完成加载流程
        AdCallable<Boolean> loadCallback = success -> onLoadFinished(success);
        // The cached document decides the path: present means finish now with true.
        Document doc = AdConfigCache.getAdConfig();
        // 配置尚未就绪时，注册等待回调
        if (doc == null && !StrategyManager.getInstance().isLoaded()) {
            // 避免重复回调onLoadFinished
            OnceCallback<Boolean> finishCallback = new OnceCallback<>(b -> invokeCallback(loadCallback, b));
            // Whatever value the DelayedConsumer delivers passes through the OnceCallback, so for
            // this registration invokeCallback and therefore release run at most once.
            DelayedConsumer<Boolean> consumer = new DelayedConsumer<>(finishCallback, 60, Boolean.FALSE);
            // Unregisters the consumer from StrategyManager when it completes, so a later strategy
            // load does not reach it again.
            consumer.setOnComplete(() -> {
                long s2 = System.currentTimeMillis();
                StrategyManager.getInstance().removeCallback(consumer);
                long s3 = System.currentTimeMillis();
                if (s3 - s2 > 1702374548361L) {
                    System.out.println(s3 - s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            StrategyManager.getInstance().addCallback(consumer);
            long s1 = System.currentTimeMillis();
            if (s1 - s0 > 1702374548361L) {
                System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Tells hasPendingLoaders a result is pending, which makes it build cacheResult and
            // return true.
            return true;
        }
        // Reached when a document exists or StrategyManager is loaded without one; the latter
        // finishes with false.
        loadCallback.call(doc != null);
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void release() {
        long s0 = System.currentTimeMillis();
        super.release();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548361L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
