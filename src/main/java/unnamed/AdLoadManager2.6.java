package unnamed;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 加载广告管理器
 */
public class AdLoadManager2 {
    private static final int FLAG_CACHED = 1 << 2;
    private static final int FLAG_RELEASED = 1 << 8;
    private static final int FLAG_LOADING = 1 << 1;


    private String adSource;
    private boolean paused;
    private int flags = 0;
    private StringBuilder logBuffer;
    private final String adId;
    private boolean active;
    private BottomAdPoolHolder adResponse;

    private int retryCount;

    private CompositeAdListener adListener;

    private long loadStartTime;
    private long expireTime;

    private AdLoaderChain2 adNode;
    private AdViewModel adCallback;
    private Context context;
    private TextHolder configBean;
    private AdRecord adStrategy;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final Map<String, CacheRecord> entriesByKey = new ConcurrentHashMap<>();
    private AdLoader currentLoader = null;
    private String logTag;

    /**
     * 将当前节点交给当前加载器
     */
    private void showAd(PositionConfigBean responseBean) {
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
        long startTime = System.currentTimeMillis();
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adNode != null) {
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
        adNode = AdLoaderHelper2.loadPosition(loadRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public static String getPositionId(AdLoadManager2 adLoadManager) {
        long startTime = System.currentTimeMillis();
        String positionId = adLoadManager.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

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
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adResponse == null || adResponse.getConfig() == null) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            String adSlot = EventReporter4.getDeviceIdentifier();
            getOrCreateEntry(adSlot).setOffset(SystemClock.uptimeMillis());
            if (adResponse.getConfig().isSuccess()) {
                new AdRequestCallback(this, adSlot).onPositionConfig(adResponse.getConfig());
            } else {
                new AdRequestCallback(this, adSlot).onEvent(-1, adResponse.getConfig().errorMsg);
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
        boolean isCached = hasFlag(FLAG_CACHED);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isCached;
    }

    public String getRequestIndexString() {
        long startTime = System.currentTimeMillis();
        String valueOf = String.valueOf(this.retryCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valueOf;
    }

    public String describeLoader(String tag) {
        long startTime = System.currentTimeMillis();
        String availabilitySummary = getOrCreateEntry(tag).getLabel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availabilitySummary;
    }

    public AdViewModel getStatsTracker() {
        long startTime = System.currentTimeMillis();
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

}
