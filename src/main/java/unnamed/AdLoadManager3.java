package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    public static final int MSG_LOAD_DONE = 1;
    public static final int INVALID_VALUE = -1;
    private static final int RETRY_LIMIT = 25;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoaderChain2 parentChain;
    public AdCoordinator adConfig2;
    public boolean isDestroyed;
    public boolean isPaused;
    private boolean isAdPending;
    public boolean autoRefill2;
    public boolean isLoading;
    public boolean isReady;
    private boolean isShown;
    public AdLoader currentLoader;

    private AdListener adTimer;
    public AdLoadManager3(AdLoaderParams adInfo2) {
        super(adInfo2);
    }

    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_LOAD_DONE: // 加载完成
                    AdLoader loader = (AdLoader) msg.obj;
                    getLoaderStates(AdLoadManager3.this).put(loader, true);
                    Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{},new byte[]{})
                            + loader.getSourceInfo().getSourceType()
                            + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{},new byte[]{}), bidding);
                    break;

                default:
                    break;
            }
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1702374548356L){
                System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    };
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();


    private double floorPrice2 = -1.0;
    public boolean hasBid = false;

    /**
     * 从链表头开始遍历（跳过传入的 loader），查找价格更高的可用加载者
     */
    private AdLoader findBestLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader currentLoader = headLoader;
        AdLoader bestLoader = null;
        if (currentLoader == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1702374548357L){
                System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }

        while (true) {
            if (currentLoader == null) {
                // 遍历结束，返回记录下的最优加载者
                currentLoader = bestLoader;
                break;
            }
            // 确保不比较传入的 loader 自身
            if (currentLoader != loader) {
                if (currentLoader.hasLoaded() && currentLoader.isValid()) {
                    // 价格高于当前记录者时直接返回该节点
                    if (bestLoader == null && currentLoader.ecpm != null) {
                        break;
                    }
                    Double ecpm = currentLoader.ecpm;
                    if (ecpm != null && ecpm > bestLoader.ecpm) {
                        break;
                    }
                }
                if (currentLoader.loadFinished && currentLoader.loadSucceeded) {
                    // 如果没有 bestLoader 或者当前的价格更高，则更新 bestLoader
                    if (bestLoader != null || currentLoader.ecpm == null) {
                        Double ecpm = currentLoader.ecpm;
                        if (ecpm != null && ecpm > bestLoader.ecpm) {
                            bestLoader = currentLoader;
                        }
                    } else {
                        bestLoader = currentLoader;
                    }
                }
            }
            // 移动到下一个 AdLoader
            currentLoader = currentLoader.getNextLoader();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1702374548357L){
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return currentLoader;
    }


    private boolean canLoadNext() {
        long startTime = System.currentTimeMillis();
        AdLoader currentNode = headLoader;
        //判断加载链表上的加载者
        while (currentNode != null) {
            if (currentNode.hasLoaded() && currentNode.isValid() && currentNode.isShowable()) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1702374548357L){
                    System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            // 只有加载结束且未成功的节点才继续向后检查
            if (currentNode.loadFinished) {
                if (currentNode.loadSucceeded) {
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1702374548357L){
                        System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
            } else {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1702374548357L){
                    System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            currentNode = currentNode.getNextLoader();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1702374548357L){
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    private boolean needsRefresh = false;
    private AdLoader cachedLoader;

    private AdLoader currentLoader2;

    private void startLoading() {
        long startTime = System.currentTimeMillis();
        isDestroyed = true;
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{},new byte[]{}), bidding);
        processLoaded(cachedLoader);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1702374548357L){
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
