package unnamed;

import android.app.Activity;
import android.content.Context;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 广告加载管理器
 * </p>
 */

public class AdLoadManager2 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int CHUNK_BYTES = 128;
    private static final int BATCH_SIZE2 = 16;
    private static final int FLAG_BANNER = 1 << 3;
    /**
     * 待加载的广告位id
     */
    private final String positionId;
    private String logTag;
    private String adSource;
    private AdViewModel adCallback;
    /**
     * 加载上下文
     */
    private Context context;
    /**
     * 加载标识
     */
    private int flags = 0;
    private CompositeAdListener adListener;
    /**
     * 根节点
     */
    private AdLoaderChain2 adNode;
    private AdLoader currentLoader2;
    private final AtomicBoolean cancelled2;
    private long elapsedTime;
    private boolean isRegistered;
    private int retryCount;
    private final AdPositionController adReporter;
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
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain2 node = adNode;
        boolean isGroupChain = node instanceof GroupAdLoaderChain;
        boolean hasHighLevel = false;
        boolean hasLowLevel = false;
        for (; node != null; node = node.getNextChain()) {
            if (node.getLevel() < 2) {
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
        long currentTimeMillis = System.currentTimeMillis();
        AdStatBean statBean = new AdStatBean();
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
        EventReporter4.reportStat(statBean, getAdInfo(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1702374548425L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
