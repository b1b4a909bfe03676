package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {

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

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    public String adPosition;
    /**
     * 广告位的类型
     */
    private int adPositionType;

    private AdReporter adReporter;

    private Context context;

    /**
     * 加载会话的唯一标识
     */
    private String sessionId;

    private AdCacheBase adConfig;

    private String adSource;
    /**
     *  广告位类型名称
     */
    private String adPositionTypeName;

    /**
     * 用于阻止重复调用,
     */
    private final AtomicBoolean cancelled2;
    private long expireTime;

    private final String adId;

    private long elapsedTime2;

    private AdRecord adStrategy;

    private long loadStartTime;
    private final String positionId;
    private String logTag;
    private CompositeAdListener adListener;
    private AdLoader currentLoader2;
    private boolean cancelled = false;
    public volatile boolean cancelled3;

    /**
     * 为当前广告位加载广告：依次尝试缓存的加载器、预缓存的加载器，最后向服务端请求广告位。
     */
    private void startLoad2() {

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

        adReporter.reset();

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
        var bidMode = null != cfg ? cfg.getBidStrategyType() : 0;

        // 输出 LOG
        var prefix = StringDecoder.decode(new byte[] {}, new byte[] {});
        var separator = StringDecoder.decode(new byte[] {}, new byte[] {});
        var message = prefix + describeLoad() + separator + Settings2.modeName(bidMode);
        Logger.debug(logTag, message);

        // 生成一个会话标识
        var device = EventReporter4.getDeviceIdentifier();
        this.sessionId = device;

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
                adPositionType = cfg.getAdPositionType();
                adPositionTypeName = cfg.getAdPositionTypeName();

                adReporter.saveConfig(cfg, device);

                // 广告的位置信息。
                this.adPosition = getAdPositionKey();

                // vAdPosId 不为空时尝试从缓存加载
                if (!TextUtils.isEmpty(adSource)) {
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

            var key = getStatsTracker() != null ? getStatsTracker().getAdSlotId() : null;
            adReporter.onCachedAd(key);

            // 然后读取缓存的加载器
            if (null != cfg) {

                // 更新状态
                adSource = cfg.getVAdPosId();
                adPositionType = cfg.getAdPositionType();
                adPositionTypeName = cfg.getAdPositionTypeName();

                // 选择缓存的广告，
                AdLoader loader = selectBestLoader(cfg);

                // 对于满足过滤条件的缓存则直接使用
                boolean filterResult = null != loader && !isLoaderRejected(cfg, loader);
                if (filterResult) {

                    prepareAdLoadWithTag(cfg, loader, device);

                    // 拉取配置,
                    if (!Settings2.isModeOne(bidMode)) {
                        var params = Settings2.newBuilder().setAdId(adId).setPositionId(positionId).setSessionId(device).setPrice(getPrice()).setStatusCode(getStatusCode()).setBidStrategyType(bidMode).build();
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
            this.adPositionType = cfg.getAdPositionType();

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
            AdLoader presetLoader2 = AdLoaderCache2.getReporter().getLoader(cacheKey);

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
        AdStrategy2 adSessionState = getOrCreateEntry(device);
        adSessionState.setOffset(SystemClock.uptimeMillis());

        var params = Settings2.newBuilder().setAdId(adId).setPositionId(positionId).setSessionId(device).setPrice(getPrice()).setStatusCode(getStatusCode()).setBidStrategyType(bidMode).setCallback(new AdRequestCallback(this, device)).build();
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
}
