package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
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

    private static final int FLAG_ENABLED = 1;

    private static final int FLAG_LOADING = 2;

    private static final int FLAG_RELEASED = 4;

    private static final int FLAG_BANNER = 8;

    private static final int FLAG_CACHE = 1 << 6;

    private static final int FLAG_BIT_7 = 1 << 7;

    private static final int FLAG_CACHED = 1 << 8;

    private static final int FLAG_MEDIATION = 1 << 9;

    private static final int BUFFER_SIZE = 1 << 11;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int CHUNK_BYTES = 16;

    private static final int BATCH_SIZE2 = 32;

    private static final int BATCH_SIZE = 1024;

    private int flags = 0;

    private final Map<String, CacheRecord> entriesByKey = new ConcurrentHashMap<>();

    private boolean cancelled = false;

    private String adPositionTypeName;

    private AdLoader currentLoader = null;

    private AdLoader currentLoader2;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    public String adPosition;

    private AdRecord adStrategy;

    private AdLoaderChain2 adNode;

    private TextHolder configBean;

    private AdViewModel adCallback;

    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();

    private long elapsedTime2;

    private AdLoadCallback2 adLoaderCache;

    private final String adId;

    private final String positionId;

    private AdCacheBase adConfig;

    private CompositeAdListener adListener;

    private String sessionId;

    private boolean paused;

    private boolean isRegistered;

    private final Handler mainHandler;

    private Context context;

    private int retryCount;

    private final AtomicBoolean cancelled2;

    private long loadStartTime;

    private long elapsedTime;

    private long expireTime;

    private final AdPositionController adReporter;

    private boolean active;

    private BottomAdLoader bottomAdLoader;

    private String logTag;

    private StringBuilder logBuffer;

    private final AtomicBoolean destroyed = new AtomicBoolean();

    private String adSourceId;

    public volatile boolean cancelled3;

    /**
     * 以默认回调构造管理器。
     *
     * @param context 安卓上下文
     * @param configBean 广告配置
     */
    public AdLoadManager2(Context context, @NonNull TextHolder configBean) {
        this(context, configBean, null, null);
    }

    private void setItemState(ItemRecord itemRecord, ResponseRecord record) {
        long startTime = System.currentTimeMillis();
        itemRecord.setLabel(record.getBody());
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
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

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
        if (winLoader == null || highestComLoader != null && highestComLoader.getScore() > winLoader.getScore()) {
            winLoader = highestComLoader;
        }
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

    public static void applyLoadKey(AdLoadManager2 instance, String keyLog) {
        long startTime = System.currentTimeMillis();
        instance.logChainState(keyLog);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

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

    public static void runLoad(AdLoadManager2 instance) {
        long startTime = System.currentTimeMillis();
        instance.cancelTimeout();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void showAd(AdLoadManager2 instance, Activity activity, int viewId, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        instance.loadAd(activity, viewId, positionConfigBean);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1702374548425L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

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

    private void notifyResult() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String key = EventReporter4.getDeviceIdentifier();
            getOrCreateEntry(key).setOffset(elapsedTime);
            if (highEcpmItem.isSuccess()) {
                new AdRequestCallback(this, key).onPositionConfig(highEcpmItem);
            } else {
                new AdRequestCallback(this, key).onEvent(-1, highEcpmItem.errorMsg);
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
}
