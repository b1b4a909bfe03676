package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告位加载管理
 */
public abstract class AdLoadManager3 extends AdLoaderChain2 implements Observer {

    private static final int RETRY_LIMIT = 25;

    private boolean bidReady;

    private boolean chainDone = false;

    public boolean isDestroyed;

    public AdLoaderChain2 parentManager;

    public AdCoordinator adConfig2;

    public boolean isAdPending;

    public boolean autoRefill2;

    public boolean isPaused;

    private void handleLoadedAd(AdLoader sender) {
        long startTime = System.currentTimeMillis();

        this.isDestroyed = true;

        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{},
                new byte[]{}), this.bidding);

        this.processLoaded(sender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 加载器锁定相关 ====================

    private void activateLoader(AdLoader coin) {
        long startTime = System.currentTimeMillis();

        coin.liIii1(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录加载失败并通知回调
     */
    private void reportFailure() {
        long startTime = System.currentTimeMillis();
        if (this.adSource != null) {
            this.adSource.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{},
                new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdFailed(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 广告链管理 ====================

    private void reportLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.takeLoader();
        if (this.adSource != null && result != null) {
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + result.Il1lI().II1l1Ilii());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + result.IIli1lI1());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + result.Il1l1lliII());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + this.adSource.getPaused()); // 记录执行日志
            this.adSource.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + result.i1ii1iI());
        }
        String currKey = result != null ? result.i1ii1iI() : "";
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{})
                + currKey + StringCipher.decode(new byte[]{}, new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 满足条件时向广告源发起请求
     */
    private void tryDispatchShow() {
        long startTime = System.currentTimeMillis();
        Logger.debug(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));

        // 是否暂停状态
        boolean paused = this.isPaused || this.isAllLoaded();

        // 父广告位缺失？
        boolean parentMissing = this.parentManager == null;
        // 子广告位缺失？
        boolean childMissing = this.autoRefill2 && this.adConfig2 == null;
        boolean chainValidateFailed = this.adConfig2 != null && (this.adConfig2.validateChain() || this.adConfig2.reportEnabled);
        boolean missingParent = parentMissing || childMissing || chainValidateFailed;

        Logger.debug(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}) + paused
                + StringCipher.decode(new byte[]{}, new byte[]{}) + missingParent);
        if (paused && missingParent) {
            this.getAdSource().requestAd(this.adKey);
            Logger.debug(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void processLoaded(AdLoader coin) {
        long startTime = System.currentTimeMillis();
        if (coin != null) {
            this.log.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            this.detachLoader(coin);
        }

        //重置正在加载状态和加载状态
        this.isAdPending = false;
        this.loaded = false;
        this.bidReady = true;

        if (this.preloadEnabled) {
            this.postRefresh();
        } else {
            this.postRefresh2();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 验证广告链是否有效
     */
    private boolean validateChain2() {
        long startTime = System.currentTimeMillis();
        AdLoader coin = this.headLoader;
        int counter = 25; // 最多遍历25次
        boolean valid = true; // 默认有效

        while (coin != null) {
            if (counter <= 0) {
                break; // 遍历次数超过限制，退出循环
            }
            if (coin.Iilllli) {
                if (coin.iilli) {
                    valid = false;
                    break;
                }
            } else {
                valid = false;
                break;
            }
            counter--;
            coin = coin.iIili();
        }

        if (counter == 0 && Logger.isEnabled()) {
            Logger.debugWithThrowable(this.logTag, this.placementId + StringCipher.decode(new byte[]{},
                    new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    private void notifyAdLoaded(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{})
                + adLoader.i1ii1iI() + StringCipher.decode(new byte[]{}, new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResult(AdEntry bundle) {
        long startTime = System.currentTimeMillis();
        this.showAdAtPrice(bundle.bidPrice);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadedWithTracking() {
        long startTime = System.currentTimeMillis();
        AdLoader coin = this.takeLoader();
        if (this.adSource != null && coin != null) {
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + coin.Il1lI().II1l1Ilii());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + coin.IIli1lI1());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + coin.Il1l1lliII());
            this.adSource.appendLog(StringCipher.decode(new byte[]{},
                    new byte[]{}) + this.adSource.getPaused());
            this.adSource.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + coin.i1ii1iI());
        }
        String currKey = coin != null ? coin.i1ii1iI() : "";
        Logger.infoWithFile(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{})
                + currKey + StringCipher.decode(new byte[]{}, new byte[]{}), this.bidding);
        if (this.reporter != null) {
            this.reporter.onAdLoaded(); // 通知加载成功
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以缓存中的广告为准处理链上其余加载器，并将其移到链首（只执行一次）
     */
    private void dispatchToChain() {
        long startTime = System.currentTimeMillis();
        if (this.chainDone) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return; // 已经处理过，直接返回
        }
        Logger.info(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));

        if (this.headLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return; // 链表是空的
        }
        AdLoader newHead = this.getCachedAd();
        if (newHead == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548357L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader coin = this.headLoader;
        while (coin != null) {
            if (coin != newHead) {
                if (coin.lllIl11()) {
                    if (coin.lI11()) {
                        coin.ill1l(newHead);
                    } else if (coin.Iilllli) {
                        if (coin.iilli) {
                            coin.ill1l(newHead);
                        }
                    }
                }
            }
            coin = coin.iIili(); // 移动到下一个节点
        }
        this.releaseAll(false);
        this.moveToHead(newHead);
        Logger.info(this.logTag, this.placementId + StringCipher.decode(new byte[]{}, new byte[]{}));
        this.chainDone = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548357L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
