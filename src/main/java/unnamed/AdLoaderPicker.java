/*
 * Picks which pooled ad loader to use for an ad position by consulting up to four pools (cache,
 * high-ecpm, bottom-price and strategy), each gated by its own enablement check against the
 * position config. selectBestLoader takes each pool's single pick and keeps the highest ecpm with
 * a fixed tie order. It accepts that pick only if it beats the caller's current loader on price
 * or, on equal price, on the readiness score from rankLoader. selectBestLoaders merges pool arrays
 * into one ordered set and also returns a runner-up, while collectCandidates gathers every entry
 * of the enabled pools into a sorted list. An accepted pick is marked used unless fast is set; the
 * class holds no fields, so all state lives in the pools and loaders.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择器
 * 从各广告池中选取最佳加载器
 */
public class AdLoaderPicker {

    /**
     * 给广告加载器评分，用于在ecpm相同时比较
     * @param loader 广告加载器
     * @return 评分，loader为null时返回-1
     */
    private static int rankLoader(@Nullable AdLoader loader) {

        // 耗时统计
        long start = System.currentTimeMillis();

        // A null loader scores -1, below every score a non-null loader can reach (5 to 9), so a
        // missing base always loses the equal-price tie-break in the selectors.
        if (loader == null) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // The four states are read once up front; isActive means ready and idle, that is, not
        // loading, not showing and not expired.
        boolean isLoading = loader.isLoading();
        boolean isShow = loader.isShowing();
        boolean isExpired = loader.isExpired();
        boolean isReady = loader.isReady();
        boolean isActive = isReady && !isLoading && !isShow && !isExpired;

        int rank = 0;

        // Scores from best to worst are ready and idle 9, ready but loading 8, ready but showing
        // 7, ready but expired 6, and not ready 5. A ready loader in several busy states takes the
        // first branch that matches, so one that is ready, loading and expired scores 8.
        if (!loader.isReady()) {
            rank = 5;
        } else if (isActive) {
            rank = 9;
        } else if (isLoading) {
            rank = 8;
        } else if (isShow) {
            rank = 7;
        } else if (isExpired) {
            rank = 6;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rank;
    }

    /**
     * 选择更高ecpm的加载器，相同时取loader
     * @param loader 加载器
     * @param ref 比较的加载器
     * @return ecpm更高的加载器
     */
    private static AdLoader higherPriced(AdLoader loader, AdLoader ref) {

        long start = System.currentTimeMillis();

        // A null on either side returns the other, and two nulls give null, so the method can fold
        // optional pool results without separate null checks.
        if (null == ref) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }

        if (null == loader) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ref;
        }

        // Equal ecpm keeps loader, the first argument; the nesting in selectBestLoader relies on
        // this to give a fixed pool preference on ties.
        if (loader.getEcpm() >= ref.getEcpm()) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ref;

    }

    /**
     * 将Cache对象转为结果对象，并添加到列表中
     * @param list 结果列表
     * @param cacheAdLoaders 缓存的广告加载器
     */
    private static void addCandidates(List<AdLoadResult> list, Set<CachedAdLoader> cacheAdLoaders) {

        long start = System.currentTimeMillis();

        // A null or empty set adds nothing; otherwise each entry's loader is wrapped in a new
        // AdLoadResult and appended in the set's iteration order, with no check for loaders
        // already in the list.
        if (cacheAdLoaders == null || cacheAdLoaders.size() == 0) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (CachedAdLoader cached : cacheAdLoaders) {

            AdLoadResult item = new AdLoadResult(cached.loader);
            list.add(item);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加候选加载器到优先级集合
     */
    private static void addLoaders(Collection<PrioritizedAdLoader> candidates, AdLoader... loaders) {

        long start = System.currentTimeMillis();

        // loaders is null when a caller passes a null AdLoader[] variable, because that array
        // itself becomes the varargs array; a single null AdLoader instead arrives as a
        // one-element array and is dropped by the element check below.
        if (loaders == null) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (AdLoader loader : loaders) {

            if (loader != null) {

                // Position in a TreeSet comes from PrioritizedAdLoader's ordering, and an element
                // that compares equal to one already present is not added, so insertion order
                // decides which of two equal entries is kept.
                candidates.add(new PrioritizedAdLoader(loader));
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选择最佳广告 - 从所有广告池中选择
     *
     * @param positionId  广告位ID
     * @param request     请求参数
     * @param base        基准广告加载器（用于比较）
     * @param preferCurrent 传给各广告池；为true且当前广告有效时，不再与当前广告比较
     * @param fast        为true时不标记选中的广告
     * @return 选中的最佳广告加载器，如果没有合适的则返回null
     */
    public static AdLoader selectBestLoader(
            String positionId,
            AdLoadManager2 request,
            AdLoader base,
            boolean preferCurrent,
            boolean fast) {

        long start = System.currentTimeMillis();

        // 1、获取当前Loader的价格，如果没有，则设置为-1
        double currentMax = base != null ? base.getEcpm() : -1;

        // 2、获取广告配置，和各广告池的查找键
        PositionConfigBean config = AdConfigCache.findPositionConfig(positionId);
        // Each pool has its own key from the request: the cache pool uses the position key, the
        // high-ecpm pool the request index text, the strategy pool the source key plus position ID
        // and override ID, and the bottom pool the request index string; cacheKey only tags debug
        // logs.
        String reportKey = request.getPositionKey();
        String eventKey = request.getRequestIndexText();
        String configKey = request.getSourceKey();
        String trackerKey = request.getRequestIndexString();
        String cacheKey = request.getCacheKey2();

        // These slots are combined as higherPriced(cache, higherPriced(high-ecpm,
        // higherPriced(bottom, strategy))), so on equal ecpm cache wins over high-ecpm, then
        // bottom, then strategy. Example: cache 10, high-ecpm 10, bottom 12, strategy 12: bottom
        // beats strategy on the tie, high-ecpm loses 10 to 12, cache loses 10 to 12, so the bottom
        // pool's loader is chosen.
        AdLoader bestPrice1 = null;
        AdLoader bestPrice2 = null;
        AdLoader bestPrice3 = null;
        AdLoader bestPrice4 = null;

        // 3、检查高ecpm广告池
        if (HighEcpmPositionManager.getInstance().isAllowed(positionId, config)) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // base and preferCurrent are handed to the pool as well; a null result leaves this
            // slot empty, which higherPriced treats as absent.
            bestPrice1 = AdLoaderCache2.getDefaultEventLogger()
                    .findLoader(eventKey, base, preferCurrent, true);

            if (bestPrice1 != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice1.getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice1.getEcpm());

            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 4、检查策略AB广告池
        if (AdConfigManager3.isStrategyEnabled()) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

            bestPrice2 = AdLoaderCache2.getConfigProvider()
                    .findLoader(configKey, positionId, request.getOverrideId(), base, preferCurrent, true);

            if (bestPrice2 != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice2.getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice2.getEcpm());
            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 5、检查缓存广告池：需要广告位开启缓存
        if (config != null && config.isEnableCache()) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

            bestPrice3 = AdLoaderCache2.getReporter()
                    .findLoader(reportKey, base, preferCurrent, true);

            if (bestPrice3 != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice3.getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice3.getEcpm());

            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 6、最后检查底价池
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config)) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

            bestPrice4 = AdLoaderCache2.getTracker()
                    .findLoader(trackerKey, base, preferCurrent);

            if (bestPrice4 != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice4.getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice4.getEcpm());
            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 7、找出最高价格的广告
        AdLoader best = higherPriced(bestPrice3,
                higherPriced(bestPrice1,
                        higherPriced(bestPrice4, bestPrice2)));

        // 找不到最佳广告对象，返回
        if (best == null) {

            // Every rejection path in this method returns null, the same value as finding nothing,
            // so callers cannot tell an empty result from a pick that lost to base.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 找到了最佳广告，但是最佳广告和传入广告是同一个
        if (best == base) {

            // best == base compares references: when a pool hands back the very loader passed in
            // as base, no other loader is picked and null is returned, while an equal but distinct
            // object goes on to the price checks.
            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // With base null, currentMax is -1, so a pick with ecpm of -1 or more is accepted; at
        // exactly -1 the rank check runs and base's rank of -1 always loses.
        double bestPrice = best.getEcpm();
        Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

        // When preferCurrent is set and base still passes AdLoadCache.isCacheValid, the price and
        // rank checks are skipped and best is accepted even if it is cheaper than base.
        if (preferCurrent && base != null && AdLoadCache.isCacheValid(base)) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
        } else {

            // 比较价格，如果最新广告的价格更低，则不使用
            if (bestPrice < currentMax) {

                // Example: base ecpm 30, best ecpm 25; 25 < 30, so base is kept and null is
                // returned without marking anything.
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentMax
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548389L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // 如果广告价格相同，则会比较基础的评分
            if (bestPrice == currentMax) {

                // Example: both at ecpm 20, base ready and idle (9), best ready but loading (8); 9
                // >= 8, so base is kept. best must score strictly higher to replace base.
                int bestRank = rankLoader(best);
                int currentRank = rankLoader(base);

                // 最优加载器得分更高才使用，否则不使用
                if (currentRank >= bestRank) {

                    // base cannot be null here: a null base scores -1, below any non-null score,
                    // so this branch is reached only with a non-null base.
                    Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + base.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548389L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

            }

        }

        // 最终还是更新
        if (!fast) {

            // Marking happens only after every check passes and only when fast is false, so a fast
            // call can preview the pick without calling markUsed on it.
            best.markUsed();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * 选择最佳广告及其后一个候选广告
     * @param positionId 广告位ID
     * @param request 请求参数
     * @param base 基准广告加载器（用于比较）
     * @param preferCurrent 传给各广告池；为true且当前广告有效时，不再与当前广告比较
     * @param fast 为true时不标记选中的广告
     * @return [选中的广告, 候选广告]
     */
    public static AdLoader[] selectBestLoaders(
            String positionId,
            AdLoadManager2 request,
            AdLoader base,
            boolean preferCurrent,
            boolean fast) {

        long start = System.currentTimeMillis();

        // 1、获取当前Loader的价格，如果没有，则设置为-1
        double currentMax = base != null ? base.getEcpm() : -1;

        // 2、获取广告配置，和各广告池的查找键
        PositionConfigBean config = AdConfigCache.findPositionConfig(positionId);
        String reportKey = request.getPositionKey();
        String eventKey = request.getRequestIndexText();
        String configKey = request.getSourceKey();
        String trackerKey = request.getRequestIndexString();
        String cacheKey = request.getCacheKey2();

        // Each pool now returns an array; only element 0 is checked for logging, but every
        // non-null element of every array is later merged into one ordered set.
        AdLoader[] bestPrice1 = null;
        AdLoader[] bestPrice2 = null;
        AdLoader[] bestPrice3 = null;
        AdLoader[] bestPrice4 = null;

        // 3、检查高ecpm广告池
        if (HighEcpmPositionManager.getInstance().isAllowed(positionId, config)) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestPrice1 = AdLoaderCache2.getDefaultEventLogger()
                    .findLoaders(eventKey, base, preferCurrent);

            // A non-null array whose first element is null is logged as a miss, yet its other
            // elements still become candidates below.
            if (bestPrice1 != null && bestPrice1[0] != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice1[0].getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice1[0].getEcpm());

            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 4、检查策略AB广告池
        if (AdConfigManager3.isStrategyEnabled()) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

            bestPrice2 = AdLoaderCache2.getConfigProvider()
                    .findLoaders(configKey, positionId, request.getOverrideId(), base, preferCurrent);

            if (bestPrice2 != null && bestPrice2[0] != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice2[0].getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice2[0].getEcpm());
            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 5、检查缓存广告池：需要广告位开启缓存
        if (config != null && config.isEnableCache()) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

            bestPrice3 = AdLoaderCache2.getReporter()
                    .findLoaders(reportKey, base, preferCurrent);

            if (bestPrice3 != null && bestPrice3[0] != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice3[0].getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice3[0].getEcpm());

            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 6、最后检查底价池
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config)) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));

            bestPrice4 = AdLoaderCache2.getTracker()
                    .findLoaders(trackerKey, base, preferCurrent);

            if (bestPrice4 != null && bestPrice4[0] != null) {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice4[0].getSourceName());
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice4[0].getEcpm());
            } else {

                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 创建一个存储所有候选加载器的集合
        NavigableSet<PrioritizedAdLoader> candidates = new TreeSet<>();
        // Arrays are inserted in the order cache, high-ecpm, bottom, strategy, the same pool
        // preference higherPriced gives; since the set drops entries that compare equal, this
        // order decides which pool's entry is kept on a tie.
        addLoaders(candidates, bestPrice3);
        addLoaders(candidates, bestPrice1);
        addLoaders(candidates, bestPrice4);
        addLoaders(candidates, bestPrice2);

        // 如果有候选项，则取出第一个
        PrioritizedAdLoader best = candidates.isEmpty() ? null : candidates.first();

        // 找到其对应的广告
        AdLoader b = best != null ? best.loader : null;

        // 加进原始广告，再找到排在最佳广告之后的一个
        addLoaders(candidates, base);

        // base is added only after first() was read, so it can become the runner-up returned by
        // higher(best) even when no pool offered it; higher gives the next element after best in
        // the set's order.
        PrioritizedAdLoader high = best == null || candidates.isEmpty() ? null : candidates.higher(best);
        // n is null when best is null or when nothing sorts after best.
        AdLoader n = high != null ? high.loader : null;

        // 第一个为选中的广告，默认为空；第二个为候选广告
        AdLoader[] ret = new AdLoader[] {null, n};

        // 找不到最佳广告对象，返回
        if (b == null) {

            // No best means n is also null, so the result here is [null, null].
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // 找到了最佳广告，但是最佳广告和传入广告是同一个
        if (b == base) {

            // b is base by reference: slot 0 stays null and slot 1 holds whatever followed base in
            // the set.
            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        double bestPrice = b.getEcpm();
        Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + b.getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + b.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

        // Same shortcut as in selectBestLoader: a still-valid base with preferCurrent skips the
        // price and rank checks.
        if (preferCurrent && base != null && AdLoadCache.isCacheValid(base)) {

            Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
        } else {

            // 比较价格，如果最新广告的价格更低，则不使用
            if (bestPrice < currentMax) {

                // Example: base ecpm 30, b ecpm 25; the result becomes [null, b], with b replacing
                // the runner-up n in slot 1.
                Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentMax
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 最佳广告作为候选
                ret[1] = b;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548389L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }

            // 如果广告价格相同，则会比较基础的评分
            if (bestPrice == currentMax) {

                // Same strict tie-break as selectBestLoader; on a loss the result is [null, n],
                // keeping the runner-up rather than b.
                int bestRank = rankLoader(b);
                int currentRank = rankLoader(base);

                // 最优加载器得分更高才使用，否则不使用
                if (currentRank >= bestRank) {

                    Logger.debug(cacheKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + b.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + base.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1702374548389L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                }
            }

        }

        // 最终还是更新
        if (!fast) {

            // Only a fully accepted b is marked, and only when fast is false.
            b.markUsed();
        }

        // On success the result is [b, n]; on every other path slot 0 is null, while the array
        // itself is never null.
        ret[0] = b;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 收集当前广告位各已启用广告池中的广告加载器，并进行排序
     *
     * @param positionId   广告位ID
     * @param scene 场景
     * @return 广告加载结果列表
     */
    public static List<AdLoadResult> collectCandidates(@NonNull String positionId, int scene) {

        long begin = System.currentTimeMillis();

        // 根据广告位ID，取出对应的广告位配置
        PositionConfigBean position = AdConfigCache.findPositionConfig(positionId);

        // 从广告位配置中拿出vAdPosId，没有则使用广告位ID
        String vPosId = position != null ? position.getVAdPosId() : null;
        // TextUtils.isEmpty covers both null and empty, so a missing config or a blank vAdPosId
        // falls back to positionId; only the cache pool is keyed by this value.
        vPosId = TextUtils.isEmpty(vPosId) ? positionId : vPosId;

        // 根据场景，获取查找键
        String configKey = String.valueOf(scene);
        // The high-ecpm, bottom and strategy pools are all keyed by the scene number as a string,
        // e.g. scene 3 gives "3", so these keys do not depend on positionId.
        String eventKey = String.valueOf(scene);
        String trackerKey = String.valueOf(scene);

        List<AdLoadResult> candidates = new ArrayList<>();

        // 检查是否允许使用高Ecpm广告池
        boolean isAllowedForHighEcpm = HighEcpmPositionManager.getInstance().isAllowed(positionId, position);

        // 检查策略AB广告池是否启用
        boolean isAllowedForStrategyAB = AdConfigManager3.isStrategyEnabled();

        // 查看广告位是否开启了缓存功能
        boolean isAllowedForCache = position != null && position.isEnableCache();

        // 检查是否允许使用底价广告池
        boolean isAllowedForTracker = BottomAdPoolManager.getInstance().isPositionAllowed(positionId, position);

        // 缓存广告池
        if (isAllowedForCache) {

            // Pools are appended in the order cache, high-ecpm, bottom, strategy, with getEntries
            // called with true each time. A loader held by several pools appears once per pool.
            // Collections.sort is stable, so entries ItemComparator treats as equal keep this pool
            // order.
            addCandidates(candidates, AdLoaderCache2.getReporter().getEntries(vPosId, true));
        }

        // 高ecpm广告池
        if (isAllowedForHighEcpm) {

            addCandidates(candidates, AdLoaderCache2.getDefaultEventLogger().getEntries(eventKey, true));
        }

        // 底价广告池
        if (isAllowedForTracker) {

            addCandidates(candidates, AdLoaderCache2.getTracker().getEntries(trackerKey, true));
        }

        // 策略AB广告池
        if (isAllowedForStrategyAB) {

            addCandidates(candidates, AdLoaderCache2.getConfigProvider().getEntries(configKey, true));
        }

        // 排序
        Collections.sort(candidates, new ItemComparator());

        long duration = System.currentTimeMillis() - begin;
        if (duration > 1702374548389L) {

            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The list is never null; it is empty when no pool is enabled or every enabled pool has no
        // entries.
        return candidates;
    }

    /**
     * 选择最佳广告，并标记选中的广告
     *
     * @param positionId  广告位ID
     * @param request     请求参数
     * @param base        基准广告加载器（用于比较）
     * @param preferCurrent 传给各广告池；为true且当前广告有效时，不再与当前广告比较
     * @return 选中的最佳广告加载器，如果没有合适的则返回null
     */
    public static AdLoader selectLoader(String positionId, AdLoadManager2 request, AdLoader base, boolean preferCurrent) {

        long start = System.currentTimeMillis();

        // Passing fast as false means an accepted pick is always marked used; a null return covers
        // both finding nothing and a pick rejected against base.
        AdLoader bestLoader = selectBestLoader(positionId, request, base, preferCurrent, false);

        long duration = System.currentTimeMillis() - start;

        if (duration > 1702374548389L) {

            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bestLoader;
    }
}
