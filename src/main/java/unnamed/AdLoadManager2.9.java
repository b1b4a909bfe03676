package unnamed;
import android.os.SystemClock;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoadManager2 {

    private final String positionId;
    private int retryCount;
    public String adPosition;
    private BottomAdPoolHolder adResponse;
    private AdRecord adStrategy;
    private AdLoaderChain2 adNode;
    private final AdPositionController adReporter;
    private boolean active;
    private AdLoader currentLoader = null;
    private static final int container = 1 << 3;
    private AdLoader currentLoader2;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    public void startLoad(BottomAdPoolHolder callback) {
        long start = System.currentTimeMillis();
        resetRetryCount();
        this.adResponse = callback;
        orFlags(1 << 10);
        startLoad2();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAdAllowed() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(1 << 2);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public synchronized void requestAd(String slotId) {
        long start = System.currentTimeMillis();
        CacheRecord entry = getOrCreateEntry(slotId);
        boolean pageListEmpty = entry.isPageListEmpty();
        int sceneType = entry.getSceneType();
        int subScene = entry.getSubScene();
        int pageIndex = entry.getPageIndex();
        String pageName = entry.getPageName();
        ItemRecord adInfo= entry.getAdInfo();
        int fillType=adInfo.getFillType();
        boolean preload = adInfo.isPreload();
        String sessionId = adInfo.getSessionId();
        boolean hasValidAd = false;
        adInfo.setStrategyId(adReporter.getStrategyId());
        if (!pageListEmpty) {
            AdLoader currentLoader = getActiveLoader();
            long startTime = adInfo.getStartTime();
            long now = SystemClock.uptimeMillis();
            // Prefer the remembered successful loader when it belongs to this slot and pays more
            if (this.currentLoader!=null) {
                if (this.currentLoader.getSlotId().equals(slotId) && (currentLoader == null || currentLoader.getEcpm() < this.currentLoader.getEcpm())) {
                    currentLoader = this.currentLoader;
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdId());
                }
            }
            if (currentLoader != null) {
                ItemRecord resultInfo;
                if (currentLoader.isReused() && !currentLoader.getSlotId().equals(slotId)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (isAdAllowed()) {
                        adInfo.setFinalAdId(adInfo.getAdId());
                        adInfo.setFinalSource(adInfo.getSource());
                        adInfo.setFinalEcpm(adInfo.getEcpm());
                        adInfo.setFinalPriority(adInfo.getPriority());
                        adInfo.setLoadDuration(SystemClock.elapsedRealtime() - adStrategy.getStartTime());
                    }
                    resultInfo = adInfo;
                }else {
                    resultInfo = currentLoader.getAdInfo();
                    resultInfo.setLoadedAdId(currentLoader.getAdId());
                    if (isAdAllowed()) {
                        resultInfo.setFinalAdId(currentLoader.getAdId());
                        resultInfo.setFinalSource(currentLoader.getSource().getName());
                        resultInfo.setFinalEcpm(currentLoader.getEcpm());
                        resultInfo.setFinalPriority(currentLoader.getAdInfo().getPriority());
                        resultInfo.setLoadDuration(currentLoader.getLoadTime() - adStrategy.getStartTime());
                    }
                }

                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getCacheType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getEcpm());
                reportAdStatus(resultInfo, getPageStore());
                if (isAdAllowed()) {
                    resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resultInfo.setStrategyGroupId(adStrategy.getGroupId());
                    resultInfo.setStrategyTestId(adStrategy.getTestId());
                    resultInfo.setStrategyBucket(adStrategy.getBucket());
                    resultInfo.setStrategyVersion(adStrategy.getVersion());
                } else {
                    if (isClosedFlagSet()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isBidding()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isSplashAllowed()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isFlagSet512()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isInterstitialOnly()) {
                        resultInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (null != currentLoader.getAdObject()) {
                    resultInfo.setLoaderHash(currentLoader.getAdObject().hashCode());
                }
                resultInfo.setOriginRequestId(adInfo.getRequestId());
                resultInfo.setSceneType(sceneType);
                resultInfo.setSubScene(subScene);
                resultInfo.setPageIndex(pageIndex);
                resultInfo.setPageName(pageName);
                resultInfo.setFillType(fillType);
                resultInfo.setPreload(preload);
                resultInfo.setSessionId(sessionId);
                long acquireTime = entry.getAcquireTime();
                long need = now - acquireTime;
                if (need <= 0) {
                    need = SystemClock.uptimeMillis() - acquireTime;
                }
                adReporter.recordCost(need);
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + need);
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter4.reportDetailed(resultInfo, acquireTime, now, need);
                entry.setDelivered(true);
                if (entry.isPendingNotify()) {
                    entry.setPendingNotify(false);
                    adReporter.notifyNode(adNode);
                }
                ItemRecord loaderInfo = currentLoader.getAdInfo();
                BidRecordCache.getInstance().recordHit(true, loaderInfo.getPositionId(), currentLoader.getLevel(), loaderInfo.getCacheType(),
                        currentLoader.getAdId(), currentLoader.getLoadMode(), loaderInfo.getChildPositionId(), loaderInfo.getSource(),
                        false, System.currentTimeMillis());
            } else {
                reportAdStatus(adInfo, getPageStore());
                if (isAdAllowed()) {
                    adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (isClosedFlagSet()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isBidding()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isSplashAllowed()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isFlagSet512()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isInterstitialOnly()) {
                        adInfo.setHitType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                adInfo.setLoaderHash(hashCode());
                adInfo.setSceneType(sceneType);
                adInfo.setSubScene(subScene);
                adInfo.setPageIndex(pageIndex);
                adInfo.setPageName(pageName);
                adInfo.setEndTime(SystemClock.uptimeMillis());
                EventReporter4.reportDetailed(adInfo, startTime, now, adInfo.getCostTime());
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getCostTime());
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                adReporter.recordCost(adInfo.getCostTime());
                entry.setDelivered(true);
                if (entry.isPendingNotify()) {
                    entry.setPendingNotify(false);
                    adReporter.notifyNode(adNode);
                }
            }
            hasValidAd = true;
        } else {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        saveConfig(adPosition);
        if (hasValidAd) {
            showAd(null);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestIndexText() {
        long start = System.currentTimeMillis();
        String s = String.valueOf(retryCount);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
