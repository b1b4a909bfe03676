package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoaderGroup extends AdLoaderGroupBase implements Observer {
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    public boolean isPaused;
    public boolean isAdPending;
    public AdLoadResult adConfig2;
    public boolean autoRefill2;
    public AdLoader currentLoader;
    public boolean fallbackPending;
    private double floorPrice2 = -1f;

    private static final int RETRY_LIMIT = 25;

    private void refreshAdDisplay() {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        // 取出当前广告源
        AdLoader loader = takeLoader();
        if (loader != null) {
            // 竞价广告：处理竞价结果
            if (loader.isClientBidding() || loader.isServerBidding()) {
                bindLoaders(loader, currentLoader);
            }
            loader.markSelected();
        }

        if (loader != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceType()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Logger.infoWithFile(logTag, placementId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + sb, bidding);
        sb.setLength(0);
        sb.append(placementId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.infoWithFile(logTag, sb.toString(), bidding);
        sb.setLength(0);

        loadNextAd();
        fillFromPool(loader);

        sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader = takeLoader();
        if (loader != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceType())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Logger.infoWithFile(logTag, sb.toString(), bidding);

        // 在主线程上报加载结果
        ThreadPoster.postToMainThread(() -> {
            reportLoadedWithTracking();
        });
        isAdPending = true;
        if (adSource != null) {
            adSource.saveConfig(channel);
        }
        AdLoader shownLoader = takeLoader();
        sb.setLength(0);
        sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shownLoader != null ? shownLoader.getPositionId() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.infoWithFile(logTag, sb.toString(), bidding);
        // 耗时日志，阈值极大，实际不会输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(AdLoadResult coord) {
        long startTime = System.currentTimeMillis();
        if (coord != null) {
            adConfig2 = coord;
            autoRefill2 = true;
            currentLoader = adConfig2.getFirstLoader();
            fallbackPending = currentLoader == null;
        } else {
            adConfig2 = null;
            autoRefill2 = true;
            fallbackPending = true;
        }
        if (!validateChain() && !isPaused) {
            Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        } else {
            if (preloadEnabled) {
                postRefresh();
            } else {
                postRefresh2();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader findBestLoader() {
        long startTime = System.currentTimeMillis();
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader bestLoader = null;
        AdLoader current = headLoader;
        while (current != null) {
            if (isValid(current)) {
                // 只考虑有出价的广告源，取出价最高者
                if (current.biddingPrice != null && (bestLoader == null || current.biddingPrice > bestLoader.biddingPrice)) {
                    bestLoader = current;
                }
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    private void showAdAtPrice(double price) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        floorPrice2 = price;
        if (isAdPending) {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isPaused) {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isAllLoaded()) {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader loader = findBestAd();
        if (loader != null) {
            if (loader.getEcpm() >= price && price >= 0) {
                sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(logTag, sb.toString());
                moveToHead(loader);
                refreshAdDisplay();
            } else {
                sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(logTag, sb.toString());
            }
        } else {
            sb.append(placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag, sb.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static Map getLoaderStates(AdLoaderGroup group) {
        long startTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> states = group.loaderStates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return states;
    }

    private void appendResponseLog(AdLoadResult adConfig) {
        long startTime = System.currentTimeMillis();
        StringBuffer logBuf = adConfig != null ? adConfig.getLog() : null;
        if (logBuf != null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(logBuf)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadedAd() {
        long startTime = System.currentTimeMillis();
        if (adSource != null) {
            AdLoader l = takeLoader();
            if (l != null) {
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getAdSource().getName());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getAdType());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getPriority());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource.getPaused());
                adSource.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getPositionId());
            }
        }

        if (reporter != null) {
            AdLoader loader = takeLoader();
            String positionId = loader != null ? loader.getPositionId() : "";
            Logger.infoWithFile(logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
            // 外部上报效果
            reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
