package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载管理器抽象基类
 * 实现Observer接口
 */
public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {
    
    // ========== 核心字段 ==========
    /** 主线程Handler */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private static final int RETRY_LIMIT = 25;
    
    // ========== 加载器状态管理 ==========
    /** 已分发加载的加载器及其状态 */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    
    // ========== 状态标志 ==========
    public boolean isPaused;
    
    public boolean isAdPending;
    
    private boolean bidReady;
    
    private boolean needsRefresh;
    
    public boolean autoRefill2;
    
    public AdCoordinator adConfig2;
    
    // ========== 计时器 ==========
    private AdLoadTimer adTimer;
    
    /**
     * 处理加载器的加载结果（根据加载器状态、竞价结果进行决策）
     *
     * @param adLoader 待处理的加载器实例
     */
    public void dispatchLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (isDestroyed()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 获取加载器状态（可能为null）
        Boolean state = this.loaderStates.get(adLoader);
        
        if (adLoader.loadSucceeded) {
            boolean shouldHandle;
            if (adLoader.isParallel() && Boolean.TRUE.equals(state)) {
                shouldHandle = true;
                this.loaderStates.remove(adLoader);
            } 
            else if ((adLoader.isBidding() || adLoader.isCacheHit()) && this.isPaused) {
                shouldHandle = true;
            } 
            else {
                shouldHandle = false;
            }
            
            if (shouldHandle) {
                Logger.warn(this.logTag, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(adLoader);
                putLoader(this.loadCount, adLoader);
                if (this.isAdPending) {
                    AdLoadManager2 adLoadManager2 = this.adSource;
                    if (adLoadManager2 != null) {
                        adLoadManager2.saveConfig(this.loadCount);
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        if (this.isPaused) { 
            if (adLoader.isParallel() && adLoader.isLoading() && !this.loaderStates.containsKey(adLoader)) {
                long uptime = SystemClock.uptimeMillis();
                adLoader.getStatistics().setFinishTime(uptime);
                if (adLoader.isParallel()) {
                    adLoader.getStatistics().setBidFinishTime(uptime);
                }
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
                EventReporter4.report(adLoader.getStatistics(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            ensureFilled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // ecpm低于竞价下限的加载器标记为失败
        if (this.adSource.isClosedFlagSet() && adLoader.isBidding()) {
            double doubleValue = this.adSource.getBidLimitEcpm().doubleValue();
            if (adLoader.getEcpm() < doubleValue) {
                adLoader.belowFloor = true;
                adLoader.loadSucceeded = false;
                adLoader.loadFailed = true;
            }
        }
        
        if (validateChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            adTimer.onReady();
        }
        
        // 首次处理仍在加载中的竞价加载器：发起加载并记录开始时间
        if (!loaderStates.containsKey(adLoader)&&adLoader instanceof AbstractPriceAdLoader&&adLoader.isBidding()
                && adLoader.isParallel() && !adLoader.loadSucceeded && !adLoader.loadFailed) { 
            loaderStates.put(adLoader, false); 
            sendDelayedLoad(adLoader);
            
            Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            ((AbstractPriceAdLoader) adLoader).dispatchLoad();
            adLoader.loadStatistics.setStartTime(SystemClock.uptimeMillis());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        Logger.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
       
        loadHandler.removeMessages(1, adLoader);
        loaderStates.remove(adLoader);
        
        // 验证当前加载器是否有效
        boolean isValid = isValid(adLoader);
        if(isValid){
            if (adLoader.loadSucceeded) {
                removeCachedLoader(adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoaderEntry(adLoader, false);
                putLoader(this.loadCount, adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(adLoader);
            }
            AdLoader adLoaderFindBestAd = findBestAd();
            if (adLoaderFindBestAd != null) {
                adLoaderFindBestAd.setManager(this);
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getEcpm(), this.bidding);
                if (!this.isAdPending) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoaderEntry(adLoaderFindBestAd, false);
                    moveToHead(adLoaderFindBestAd);
                }
            }
            if (isAllLoaded()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (adLoaderFindBestAd != null) {
                    this.loaded = true;
                    Logger.infoWithFile(this.logTag, this.placementId + adLoaderFindBestAd.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getStatInfo().getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindBestAd.getDescription(), this.bidding);
                }
                postRefresh();
            } else {
                Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isAllLoaded() && findBestAd() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            this.loaded = true;
            postRefresh();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (validateChain2()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
            adTimer.onFinished();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载下一条广告
     * 包含前置条件校验、逻辑链验证和广告请求流程
     */
    @Override
    public void loadNextAd() {
        long startTime = System.currentTimeMillis();
        
        if (this.preloadEnabled) {
            tryDispatchShow();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        AdLoaderChain2 adLoaderChain2 = this.adConfig2;
        if (adLoaderChain2 != null) {
            if (!this.autoRefill2) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            if (!adLoaderChain2.reportEnabled && !adLoaderChain2.validateChain()) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else if (!this.autoRefill2 && !this.isPaused) {
            Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        if (this.needsRefresh) {
            if (this.isAdPending && getAdSource() != null) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdRequester().requestAd(this.adKey);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!this.bidReady) {
                Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        if (!this.isPaused && !validateChain()) {
            Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 状态正常，执行请求
        Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getAdRequester().requestAd(this.adKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 通过 ThreadPoster 投递执行 processLoadResult
     */
    public void postRefresh() {
        long startTime = System.currentTimeMillis();
        ThreadPoster.postOrRun(() -> processLoadResult(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
