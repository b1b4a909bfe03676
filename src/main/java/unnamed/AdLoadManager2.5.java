package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器。
 * <p>
 * 负责调度不同的 {@link AdLoader} 完成广告的请求、填充以及生命周期管理。
 */
public class AdLoadManager2 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final AtomicBoolean destroyed = new AtomicBoolean();

    private final String positionId;
    private String logTag;

    private AdViewModel adCallback;

    private AdCacheBase adConfig;
    public String adPosition;

    private long expireTime;

    private boolean active;

    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();

    private final AdPositionController adReporter;
    private Context context;

    private String sessionId;

    private static final int FLAG_CACHE = 0x40;
    private int flags = 0;

    private AdLoaderChain2 adNode;

    private AdLoadCallback2 adLoaderCache;
    private AdLoader currentLoader;
    private String adPositionTypeName;
    private int retryCount;
    private String adSource;
    private final Handler mainHandler;
    private final AtomicBoolean cancelled2;
    private boolean isRegistered;
    private boolean cancelled = false;
    private CompositeAdListener adListener;
    private long loadStartTime;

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

    public static boolean setLoaderReady(AdLoadManager2 obj, boolean z) {
        long startTime = System.currentTimeMillis();
        obj.isRegistered = z;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }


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


    private void reportEvent(AdErrorInfo pageInfo) {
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
            if (this.isRegistered && activeLoader != null) {
                this.cancelled = true;
                this.currentLoader = activeLoader;
                showAd(activity, i2);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548425L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            this.adSource = bean.getVAdPosId();
            this.retryCount = bean.getAdPositionType();
            this.adPositionTypeName = bean.getAdPositionTypeName();
            activeLoader = loadBestAd();
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader);
            if (activeLoader != null) {


                if (activeLoader.isShown() || isBelowBidLimit(bean, activeLoader)) {

                } else {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.isCacheLoader() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeLoader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sessionId);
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
                        String adKey = this.adNode != null ? this.adNode.getAdKey() : getCacheKey();
                        AdKeyReporter.report(this.positionId, adKey);
                        activeLoader.show(activity, i2, true);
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
            reportPositionData(bean, i2);
            if (this.adListener != null) {
                AdErrorInfo errorInfo = new AdErrorInfo();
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

    private void resetRetryCount() {
        long startTime = System.currentTimeMillis();
        this.flags = 0;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
