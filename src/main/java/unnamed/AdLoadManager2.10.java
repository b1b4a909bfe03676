package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广告加载器
 */
public class AdLoadManager2 {

    private final AdPositionController adReporter;
    private final String positionId;//广告位
    public String adPosition;
    private AdCacheBase adConfig;
    private AdLoaderChain2 adNode;
    private AdLoader currentLoader2;
    private CompositeAdListener adListener;
    private AdLoadCallback2 adLoaderCache;
    private AdViewModel adCallback;
    private Context context;

    private boolean paused;

    private long elapsedTime2;

    private int retryCount;
    private int flags = 0;
    private String logTag;
    private boolean cancelled = false;

    private StringBuilder logBuffer;
    private String adSource;

    public String getOverrideId() {
        long start = System.currentTimeMillis();
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isBelowBidLimit(PositionConfigBean positionConfig, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        if (adLoader == null || !adLoader.isBidding()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (positionConfig == null) {
            positionConfig = AdConfigCache.findPositionConfig(this.positionId);
        }
        double floor = positionConfig != null ? positionConfig.getBidEcpmLimit() : -1.0D;
        Logger.info(
            Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}),
            Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                this.positionId + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                adLoader.getSourceId() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                adLoader.getEcpm() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                floor
        );
        boolean below = adLoader.getEcpm() < floor;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return below;
    }

    public void setSlotFlag(String slotKey, boolean flag) {
        long start = System.currentTimeMillis();
        AdCacheRecord record = getOrCreateEntry(slotKey);
        record.getPayload().setFlag(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void setSlotValue(String slotKey, int value) {
        long start = System.currentTimeMillis();
        AdCacheRecord record = getOrCreateEntry(slotKey);
        record.setMaxRetryMultiplier(value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getActiveLoader() {
        long start = System.currentTimeMillis();
        AdLoader result;
        if (this.adNode != null) {
            result = this.adNode.takeLoader();
        } else {
            result = null;
        }
        if (result != null) {
            Logger.info(
                Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}),
                Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getLoaderType() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getSourceId() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getStateName() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getLoadTime() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getEcpm() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.isBidding() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    result.getLoadState() + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}) +
                    this.adNode.getAdKey()
            );
        }
        if (this.cancelled && (result == null || result.isExpired())) {
            result = loadBestAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getPriority() {
        long start = System.currentTimeMillis();
        int result = this.retryCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void resetState() {
        long start = System.currentTimeMillis();
        resetRetryCount();
        orFlags(32);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdSourceId() {
        long start = System.currentTimeMillis();
        String result = this.adPosition;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void closeAd() {
        long start = System.currentTimeMillis();
        CompositeAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader loader = getActiveLoader();
        if (loader != null && loader.isExpired()) {
            releaseLoader(loader);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void markDismissed() {
        long start = System.currentTimeMillis();
        orFlags(16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void resetAndRefresh() {
        long start = System.currentTimeMillis();
        resetRetryCount();
        orFlags(256);
        orFlags(32);
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isChainReady() {
        long start = System.currentTimeMillis();
        AdLoaderChain2 chain = this.adNode;
        if (chain == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        while (chain != null) {
            if (!chain.isExhausted()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548425L) {
                    System.out.println(elapsed
                            + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            chain = chain.getNextChain();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public void setLoader(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        resetRetryCount();
        orFlags(8);
        this.currentLoader2 = adLoader;
        startLoad2();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public String getPositionKey() {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(this.adSource)) {
            String result = this.positionId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548424L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated
    public void notifyLoadFailed() {
        long start = System.currentTimeMillis();
        if (AppConfig2.isDebug()) {
            Toast.makeText(
                context,
                Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}),
                Toast.LENGTH_SHORT
            ).show();
        }
        AdPositionController reporter = this.adReporter;
        String slotId = this.adCallback != null ? this.adCallback.getAdSlotId() : null;
        reporter.onLoadFailed(slotId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void setSessionKey(String logTag) {
        long start = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public void requestAd(final Activity activity, final int mode, AdViewModel callback) {
        long start = System.currentTimeMillis();
        if (callback != null) {
            this.adCallback = callback;
        }
        ThreadPoster.postToMainThread(() -> showAd3(activity, mode));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogText() {
        long start = System.currentTimeMillis();
        if (this.logBuffer == null) {
            this.logBuffer = new StringBuilder("");
        }
        String result = this.logBuffer.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader selectBestLoader(boolean checkDump, boolean checkReady) {
        long start = System.currentTimeMillis();
        String positionKey = getPositionKey();
        String requestIndexText = getRequestIndexText();
        String retryCountText = getRetryCount();
        String requestIndexString = getRequestIndexString();
        List<AdLoader> loaders = new ArrayList<>();
        if (checkDump) {
            loaders.add(AdLoaderCache2.getDefaultEventLogger().findLoader(requestIndexText, checkReady));
        }
        loaders.add(AdLoaderCache2.getConfigProvider().pickLoader(retryCountText, this.getPositionId(), getOverrideId(), checkReady));
        loaders.add(AdLoaderCache2.getReporter().findByKey(positionKey, checkReady));
        PositionConfigBean config = AdConfigCache.findPositionConfig(this.positionId);
        if (BottomAdPoolManager.getInstance().isPositionAllowed(this.positionId, config)) {
            loaders.add(AdLoaderCache2.getTracker().findByIndex(requestIndexString));
        }
        Collections.sort(loaders, new AdLoaderPriceComparator());
        AdLoader result = loaders.get(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isBusy() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(32);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548424L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getStatusCode() {
        long start = System.currentTimeMillis();
        if (isCached()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isAdAllowed()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isSplashAllowed()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isFlagSet512()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (isBidding()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        if (isInterstitialOnly()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548425L) {
                System.out.println(elapsed
                        + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
            }
            return 7;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548425L) {
            System.out.println(elapsed
                    + Base64Helper.getPseudoDecodedString(new byte[]{}, new byte[]{}));
        }
        return -1;
    }
}
