package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {

    private static final int FLAG_1024 = 1024;
    private static final int FLAG_2 = 2;
    private static final int FLAG_2048 = 2048;
    private static final int FLAG_1 = 1;
    private static final int FLAG_32 = 32;
    private static final int FLAG_512 = 512;
    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;
    private static final int FLAG_128 = 128;
    private static final int FLAG_64 = 64;
    private static final int FLAG_256 = 256;
    private static final int FLAG_4 = 4;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static long DEFAULT_TIMEOUT_MS = 5000;
    private final String adId;
    /**
     * 广告位配置回调
     */
    public static class AdRequestCallback implements AdLoadCallback2 {

        private final AdLoadManager2 owner;

        private final String adRequestKey;

        public AdRequestCallback(AdLoadManager2 owner, String adRequestKey) {
            this.owner = owner;
            this.adRequestKey = adRequestKey;
        }

        @Override
        public void onPositionConfig(PositionConfigBean bean) {

            long __apm_start = System.currentTimeMillis();

            if (owner == null || owner.isLoading()) {
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            if (AdLoadManager2.getCallback(owner) != null) {
                // 有回调
                AdLoadManager2.getCallback(owner).onPositionConfig(bean);
            }
            AdLoadManager2.setAdPosId(owner, bean.getVAdPosId());
            AdLoadManager2.setAdIndex(owner, bean.getAdPositionType());
            AdLoadManager2.setPlaceKey(owner, bean.getAdPositionTypeName());
            // 进行广告上报
            AdLoadManager2.getAdReporter(owner).trackRequest(bean, adRequestKey);
            final String currentImpl;
            if (!owner.isClosedFlagSet() && !owner.isBidding()) {
                currentImpl = owner.getPositionKey();
            } else {
                currentImpl = String.valueOf(bean.getAdPositionType());
            }
            owner.adPosition = currentImpl;
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                Logger.info(
                    EventReporter4.baseTag,
                    owner.getPositionLabel() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                AdConfigManager3.getInstance().markForceBypass();
            }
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
            if (owner.isPreloadEnabled() && AdLoadManager2.getAdLoader(owner) != null) {
                AdLoadManager2.startLoad(owner, bean, AdLoadManager2.getAdLoader(owner));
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
            if (owner.isCacheEnabled() && AdLoaderCache2.getReporter().findCachedLoader(owner.adPosition) != null) {
                Logger.verbose(AdLoadManager2.getTag(owner),
                    AdLoadManager2.getAdPosition(owner) + " " + AdLoadManager2.getAdSource(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                AdLoadManager2.getAdReporter(owner).markFilled(bean);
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
            AdLoadManager2.getAdReporter(owner).markRequested(bean);
            int adPositionType = bean.getAdPositionType();
            adLocalStrategy = AdConfigManager3.getInstance().getSourceById(adPositionType).sourceValue;
            currentCacheItem = owner.getOrCreateEntry(adRequestKey);
            long cacheItemTime = currentCacheItem.getOffset();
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
                MainThreadRunner.postToMainThread(() -> notifyFailure(bean));
                long __apm_duration = System.currentTimeMillis() - __apm_start;
                if (__apm_duration > 1702374548423L) {
                    System.out.println(__apm_duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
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
            if (AdLoadManager2.getStrategy(owner) == null) {
                Logger.error(AdLoadManager2.getTag(owner),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getPositionId(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + AdLoadManager2.getAdPosition(owner) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                MainThreadRunner.postToMainThread(() -> failAndNotify());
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
            AdLoadManager2.setLoaderReady(owner, false);
            AdLoadManager2.getStrategy(owner).clearListeners();
            int chainLength = owner.chainLength();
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
    }

    public String adPosition;
    private String sessionId;
    private int retryCount;
    private String adSource;
    private AdCacheBase adConfig;
    private Context context;
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();
    private long loadStartTime;
    private AdLoader currentLoader2;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private String adPositionTypeName;

    private boolean isRegistered;
    private long elapsedTime;
    private long expireTime;
    private final String positionId;
    private AdLoaderChain2 adNode;
}
