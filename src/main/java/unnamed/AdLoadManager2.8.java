package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告装载管理
 */
public class AdLoadManager2 {
    @Deprecated
    public static final String DEPRECATED_VALUE = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private final Handler mainHandler;

    private final AdPositionController adReporter;

    private final String positionId;

    private String adPositionTypeName;

    private String cacheKey;

    private AdLoaderChain2 adNode;

    private AdLoadCallback2 adLoaderCache;

    private boolean isRegistered;

    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_LOADING = 2;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_CACHE = 0b1000000;

    private String logTag;

    private AdRecord adStrategy;

    private BottomAdPoolHolder adResponse;
    /**
     * 标志位
     */
    private int flags = 0;

    private boolean active;

    private boolean cancelled = false;

    private final AtomicBoolean destroyed = new AtomicBoolean();

    private AdLoader currentLoader = null;

    private AdLoader currentLoader2;

    private int retryCount;

    private static final int BATCH_SIZE = 32;

    public void requestAd(Activity activity) {
        long start = System.currentTimeMillis();
        requestAdWithCallback(activity, -1, null);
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
        String result = cacheKey;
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
        AdLoaderChain2 node = adNode;
        if (node != null) {
            if (node.isEnabled()) {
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
        if (!isLoading() && flags != 0) {
            PositionConfigBean config = AdConfigCache.findPositionConfig(positionId);
            if (config == null) {
                // 位置配置尚未就绪，登记回调等待配置
                adLoaderCache = new AdLoadCallback2() {
                    @Override
                    public void onPositionConfig(PositionConfigBean config) {
                        long callbackStart = System.currentTimeMillis();
                        AdLoadManager2.showAd(AdLoadManager2.this, activity, position, config);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548422L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onEvent(int i, String type) {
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
                if (isRegistered) {
                    Logger.debug(logTag,
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) +
                                    positionId);
                    adLoaderCache.onEvent(701,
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
        long result = adReporter.getStartTime(positionId);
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
}
