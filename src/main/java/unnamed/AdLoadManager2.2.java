package unnamed;
import android.content.Context;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int FLAG_LOADING = 2;
    private static final int BUFFER_SIZE = 1024;
    private static final int CHUNK_SIZE = 512;
    private final AtomicBoolean cancelled2;
    private final String adId;
    private final AdPositionController adReporter;
    private final String positionId;
    private final Map<String, CacheRecord> entriesByKey = new ConcurrentHashMap<>();
    public String adPosition;
    private Context context;
    private AdViewModel adCallback;
    private CompositeAdListener adListener;
    private long loadStartTime;
    private int retryCount;
    private String adPositionTypeName;
    private int flags = 0;
    private boolean active;
    private boolean handled = false;
    private TextHolder configBean;
    private AdLoaderChain2 adNode;
    private String logTag;
    private BottomAdPoolHolder adResponse;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private long elapsedTime2;
    private AdLoader currentLoader2;

    private void prepareAdLoad(PositionConfigBean positionConfigBean, AdLoader adBridge) {
        long startTime = System.currentTimeMillis();
        MenuItem menuItem = new MenuItem();
        menuItem.setConfig(this);
        menuItem.setUrl(this.positionId);
        menuItem.setIcon(this.adListener);
        menuItem.setContext(this.context);
        menuItem.setListener(this.adCallback);
        menuItem.setTag(positionConfigBean.getStgId());
        menuItem.setPriority(positionConfigBean.getAdPositionType());
        menuItem.setLevel(adBridge.getLoadType() == 0 ? 0 : 1);
        menuItem.setKey(adBridge.getRequestKey());
        this.adNode = AdChainLoader.create(menuItem, adBridge);
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSourceId());
        this.adReporter.applyManualConfig(positionConfigBean);
        this.adNode.clearListeners();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]
                    {}, new byte[]{}));
        }
    }

    private void prepareAdLoadWithTag(PositionConfigBean positionConfigBean, AdLoader adBridge, String key) {
        long startTime = System.currentTimeMillis();
        MenuItem menuItem = new MenuItem();
        menuItem.setConfig(this);
        menuItem.setUrl(this.positionId);
        menuItem.setIcon(this.adListener);
        menuItem.setContext(this.context);
        menuItem.setListener(this.adCallback);
        menuItem.setTag(positionConfigBean.getStgId());
        menuItem.setPriority(positionConfigBean.getAdPositionType());
        menuItem.setKey(key);
        menuItem.setLevel(adBridge.getLoadType() == 0 ? 0 : 1);
        AdLoadManager2 oldDrawSwitchController = adBridge.getOwner();

        if (oldDrawSwitchController != null) {
            oldDrawSwitchController.active = true;
            if (!oldDrawSwitchController.isAdAllowed() && !oldDrawSwitchController.isClosedFlagSet()) {
                if (positionConfigBean.isLocalCacheConfig()) {
                    adBridge.getStatBean().setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    adBridge.getStatBean().setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else if (oldDrawSwitchController.isClosedFlagSet()) {
                adBridge.getStatBean().setModuleId(positionConfigBean.getModuleId());
                adBridge.getStatBean().setModuleName(positionConfigBean.getModuleName());
                adBridge.getStatBean().setAdPosName(positionConfigBean.getAdPosName());
                adBridge.getStatBean().setAdPositionType(positionConfigBean.getAdPositionType());
                adBridge.getStatBean().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            }
        }
        this.adNode = AdChainLoader.create(menuItem, adBridge);
        this.active = true;
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adBridge.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{})
                + adBridge.getSourceId());
        this.adReporter.applyAutoStrategy(positionConfigBean);
        this.adNode.clearListeners();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]
                    {}, new byte[]{}));
        }
    }

    public static void dispatchLoad(AdLoadManager2 innerSwipeListener, String key, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        innerSwipeListener.requestAd(key, positionConfigBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the loader to use from the high-eCPM pool, the shared pool and the cache.
    private AdLoader selectBestLoader(PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        String expectAdPosition = this.getPositionKey();
        String adPositionScene6 = this.getRequestIndexText();
        String adPositionScene7 = this.getRetryCount();
        AdLoader highBridge;
        AdLoader configBridge;
        AdLoader bridge;
        boolean isRefresh;

        boolean enabled = this.getStatsTracker() != null && this.getStatsTracker().isEnabled();
        if (!enabled && HighEcpmPositionManager.getInstance().isAllowed(this.positionId
                , positionConfigBean)) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            highBridge = AdLoaderCache2.getDefaultEventLogger().takeLoader(adPositionScene6, false);
            if (highBridge != null) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + highBridge.getSourceId());
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + highBridge.getEcpm());
            } else {
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                HighEcpmPositionManager.getInstance().loadPool(adPositionScene6);
            }
        } else {
            if (enabled) {
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            highBridge = null;
        }
        configBridge = AdLoaderCache2.getConfigProvider().findLoader(adPositionScene7,
                this.getPositionId(), this.getOverrideId(), false);
        isRefresh = AdLoaderCache2.getConfigProvider().hasLoader(expectAdPosition,
                adPositionScene7);
        if (configBridge != null) {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + configBridge.getSourceId());
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + configBridge.getEcpm());
        } else {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }


        if (positionConfigBean.isEnableCache()) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            bridge = AdLoaderCache2.getReporter().getCachedLoader(expectAdPosition);
            if (bridge != null) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bridge.getSourceId());
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + bridge.getEcpm());
            } else {
                Logger.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            bridge = null;
        }

        AdLoader bridge1 = chooseBetterLoader(highBridge, configBridge);
        AdLoader bestBridge = chooseBetterLoader(bridge, bridge1);

        if (highBridge == null && bridge == null && !isRefresh) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            bestBridge = null;
        }

        if (bestBridge != null) {
            if (highBridge != null && bestBridge != highBridge) {
                highBridge.getStatBean().setOwnEcpm(highBridge.getEcpm());
                double percent = bestBridge.getEcpm();
                highBridge.getStatBean().setWinnerEcpm(percent);
            }
            Logger.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + bestBridge.getSourceId());
            bestBridge.markUsed();
            if (bestBridge.isHighEcpmLoader()) {
                this.adPosition = adPositionScene6;
            }
            if (bestBridge.isSharedLoader()) {
                this.adPosition = adPositionScene7;
            }
            this.adPosition = expectAdPosition;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestBridge;

        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
    private void orFlags(int flags) {
        long startTime = System.currentTimeMillis();
        this.flags |= flags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
