/*
 * Picks one cached ad per ad position that is ready to show, and hands it either to a listener
 * (all positions) or to a callback on the main thread (one position). The constructor builds one
 * filter chain and one merging source. Two pool sources each take the first accepted ad from every
 * queue, and the merging source keeps the highest eCPM per position. With the flag option on,
 * flagged ads are drawn into the result, their flag is spread to equal-priced rivals, and they are
 * then removed. refreshAds uses that option and loadAd does not.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 管理已加载好、可以随时展示的广告的缓存。
 */
public class AdCache2 {
    /**
     * Divisor used only to turn an ad's age from milliseconds into seconds for the expiry log
     * lines.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Minutes an ad must have been held before ExpiryFilter accepts it, used when no frequency
     * config is available.
     */
    public static final int DEFAULT_MAX_AGE_MINUTES = 10;
    /**
     * Multiplier that turns the configured minute count into milliseconds for comparison with an
     * ad's age.
     */
    public static final int MILLIS_PER_MINUTE = 60_000;

    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * May be null, in which case refreshAds still runs the merge but reports nothing.
     */
    private final CacheListener listener;

    /**
     * Head of the filter chain that every pool source applies to each queued ad.
     */
    private final AdFilter   filter;
    /**
     * Queries the secondary pool first and the primary pool second; the merge depends on that
     * order only when prices and load times tie.
     */
    private final AdSource   loader;

    /**
     * Called by MergingAdLoader.load after any eviction, so the log shows the final map that
     * callers receive.
     */
    public static void dumpCache(HashMap<Integer, CachedAdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        AdCache2.logEntries(loaders);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548265L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs one line per entry, labelled by a three-way choice: high-eCPM loaders first, then
     * cached loaders, then all others. Entries whose value or loader is null are skipped. An empty
     * map logs a single line instead.
     */
    private static void logEntries(HashMap<Integer, CachedAdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders.size() > 0) {
            for (Integer positionId : loaders.keySet()) {
                CachedAdLoader loader = loaders.get(positionId);
                AdLoader       l      = (loader != null) ? loader.loader : null;
                if (l != null) {
                    String type = l.isHighEcpmLoader() ? StringDecoder.decode(new byte[] {}, new byte[] {})
                            : l.isCached() ? StringDecoder.decode(new byte[] {}, new byte[] {})
                            : StringDecoder.decode(new byte[] {}, new byte[] {});
                    Logger.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + type + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getPositionId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getEcpm());
                }
            }
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548265L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Each filter asks its inner filter first, so an ad is checked for expiry, then for a price
     * threshold, then for not yet shown. Once one check fails, the outer filters skip their own
     * test and pass the rejection up.
     */
    public AdCache2(CacheListener listener) {
        this.listener = listener;
        this.filter = new   ValidFilter(
            new PriceFilter(
                new ExpiryFilter(null)));
        this.loader = new   MergingAdLoader(
            new SecondaryPoolLoader(),
            new PrimaryPoolLoader()
        );
    }

    /**
     * 刷新缓存：合并各广告池中可展示的广告，移除被标记的广告后通知监听者。
     */
    @WorkerThread
    public void refreshAds() {
        long startTime = System.currentTimeMillis();
        // Passing true puts flagged ads into the merge so they can be found and evicted; the
        // listener receives only what survives.
        HashMap<Integer, CachedAdLoader> loaders = loader.load(filter, true);
        if (listener != null) {
            // The AdSource contract allows null, so listeners are always given a map, possibly
            // empty, and never null.
            if (loaders == null) {
                loaders = new HashMap<Integer, CachedAdLoader>();
            }
            listener.onCacheUpdated(loaders);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548265L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 从缓存中取出指定广告位可以展示的广告，结果回调到主线程。
     */
    @WorkerThread
    public void loadAd(int positionId, ResultCallback2<MetricSample> listener) {
        long startTime = System.currentTimeMillis();
        // Flags are ignored here, so a flagged ad can still be returned; get yields null when no
        // source produced an ad for this position.
        CachedAdLoader ad = loader.load(filter, false).get(positionId);
         if (ad == null) {
             Logger.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
             // Even a miss is reported asynchronously on the main thread, so callers must not
             // expect a synchronous answer.
             ThreadPoster.postToMainThread(() -> {
                 long postStartTime = System.currentTimeMillis();
                 listener.onResult(null);
                 long postEndTime = System.currentTimeMillis();
                 long postCostTime = postEndTime - postStartTime;
                 if (postCostTime > 1702374548265L) {
                     System.out.println(postCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                 }
             });
         } else {
             ThreadPoster.postToMainThread(() -> {
                 long postStartTime = System.currentTimeMillis();
                 // remainingMillis is read when the posted task runs on the main thread, not at
                 // lookup time, so it reflects any delay in posting.
                 listener.onResult(new MetricSample(ad.loader.getAdPositionType(), ad.loader.getEcpm(), ad.remainingMillis()));
                 long postEndTime = System.currentTimeMillis();
                 long postCostTime = postEndTime - postStartTime;
                 if (postCostTime > 1702374548265L) {
                     System.out.println(postCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                 }
             });
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548265L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Pool source reading its queues from AdLoaderCache2.getConfigProvider(); its logic matches
     * SecondaryPoolLoader line for line.
     */
    public static final class PrimaryPoolLoader implements AdSource {
        private PrimaryPoolLoader() {}

        @Override
        public HashMap<Integer, CachedAdLoader> load(AdFilter filter, boolean evictFlagged) {
            long startTime = System.currentTimeMillis();
            Collection<? extends SortedSet<CachedAdLoader>> providers = AdLoaderCache2.getConfigProvider().getAdQueues();
            // An empty queue collection is only logged; the loop below then returns an empty map.
            if (providers.size() == 0) {
                Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            HashMap<Integer, CachedAdLoader> candidates = new HashMap<Integer, CachedAdLoader>();
            // Each queue is walked in its own sort order, and at most one accepted ad per queue is
            // considered, because every accepted branch ends in break.
            for (SortedSet<CachedAdLoader> provider : providers) {
                // 每个队列只取第一个通过过滤的广告
                for (CachedAdLoader l : provider) {
                    if (filter.accept(l)) {
                        AdLoader adL = l.loader;
                        int    positionId = adL.getAdPositionType();
                        // A flagged ad overwrites whatever an earlier queue stored for the same
                        // position. For example, if queue A gives an unflagged ad for position 2
                        // and queue B later gives a flagged one, position 2 now holds the flagged
                        // ad, which the merge will then evict.
                        if (evictFlagged && l.getFlagged()) {
                            Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adL.getAdPositionType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adL.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adL.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            candidates.put(positionId, l);
                            break;
                        }
                        // For unflagged ads, the first queue to reach a position keeps it; later
                        // queues' ads for that position are dropped, not compared by price.
                        if (candidates.get(positionId) == null) {
                            Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adL.getAdPositionType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adL.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adL.getEcpm());
                            candidates.put(positionId, l);
                        }
                        // Stops this queue even when its ad was not stored, so a second accepted
                        // ad further down the same queue is never tried.
                        break;
                    }
                }
            }

            // Debug listing only; it does not change the returned map.
            if (candidates.size() > 0) {
                for (Integer positionId : candidates.keySet()) {
                    CachedAdLoader loader = candidates.get(positionId);
                    AdLoader       l      = (loader != null) ? loader.loader : null;
                    if (l != null) {
                        Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getEcpm());
                    }
                }
            } else {
                Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548265L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return candidates;
        }
    }

    /**
     * Pool source over AdLoaderCache2.getDefaultEventLogger().getAdQueues(), with the same
     * per-queue, first-accepted selection as PrimaryPoolLoader.
     */
    public static final class SecondaryPoolLoader implements AdSource {
        private SecondaryPoolLoader() {}

        @Override
        public HashMap<Integer, CachedAdLoader> load(AdFilter filter, boolean evictFlagged) {
            long startTime = System.currentTimeMillis();
            Collection<? extends SortedSet<CachedAdLoader>> poolLoaders = AdLoaderCache2.getDefaultEventLogger().getAdQueues();
            if (poolLoaders.size() == 0) {
                Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            HashMap<Integer, CachedAdLoader> candidates = new HashMap<Integer, CachedAdLoader>();
            for (SortedSet<CachedAdLoader> poolLoader : poolLoaders) {
                // 每个队列只取第一个通过过滤的广告
                for (CachedAdLoader adl0 : poolLoader) {
                    if (filter.accept(adl0)) {
                        AdLoader adl        = adl0.loader;
                        int    positionId = adl.getAdPositionType();
                        // As in the primary pool, a flagged ad replaces an earlier candidate for
                        // its position when flags are being evicted.
                        if (evictFlagged && adl0.getFlagged()) {
                            Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adl.getAdPositionType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adl.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adl.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            candidates.put(positionId, adl0);
                            break;
                        }
                        // Otherwise the first queue to supply a position wins within this pool;
                        // price comparison happens only later, across pools, in keepBest.
                        if (candidates.get(positionId) == null) {
                            Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adl.getAdPositionType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adl.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adl.getEcpm());
                            candidates.put(positionId, adl0);
                        }
                        break;
                    }
                }
            }

            if (candidates.size() > 0) {
                for (Integer positionId : candidates.keySet()) {
                    CachedAdLoader loader = candidates.get(positionId);
                    AdLoader       l      = (loader != null) ? loader.loader : null;
                    if (l != null) {
                        Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + l.getEcpm());
                    }
                }
            } else {
                Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548264L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return candidates;
        }
    }

    public static final class MergingAdLoader implements AdSource {
        /**
         * Keys are collected first and removed in a second pass, because removing from a HashMap
         * while iterating its entrySet would throw ConcurrentModificationException.
         */
        private void evictFlagged(HashMap<Integer, CachedAdLoader> loaders) {
            long startTime = System.currentTimeMillis();
            if (loaders != null && loaders.size() > 0) {
                List<Integer> remPositionIds = new ArrayList<Integer>();
                for (Map.Entry<Integer, CachedAdLoader> pos : loaders.entrySet()) {
                    CachedAdLoader v = pos.getValue();
                    if (v.getFlagged()) {
                        remPositionIds.add(pos.getKey());
                    }
                }
                if (remPositionIds.size() > 0) {
                    for (Integer removePositionId : remPositionIds) {
                        CachedAdLoader ald = loaders.remove(removePositionId);
                        if (ald != null) {
                            AdLoader    remL = ald.loader;
                            // The label uses the same three-way choice as logEntries: high-eCPM,
                            // then cached, then other.
                            String adType = remL.isHighEcpmLoader() ? StringDecoder.decode(new byte[] {}, new byte[] {})
                                    : remL.isCached() ? StringDecoder.decode(new byte[] {}, new byte[] {})
                                    : StringDecoder.decode(new byte[] {}, new byte[] {});
                            Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adType + StringDecoder.decode(new byte[] {}, new byte[] {}) + removePositionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + remL.getPositionId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + remL.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + remL.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548264L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * Keeps the better of the stored ad and a new candidate for one position. For example,
         * with 30.0 stored, a candidate at 30.5 replaces it and one at 29.0 is ignored. At exactly
         * 30.0, the result depends on filterFlagged, as below.
         */
        private void keepBest(HashMap<Integer, CachedAdLoader> loaders, Integer positionId, CachedAdLoader fill, boolean filterFlagged) {
            long startTime = System.currentTimeMillis();
            if (! loaders.containsKey(positionId)) {           // 该广告位还没有记录，直接放入
                loaders.put(positionId, fill);
            } else {
                CachedAdLoader mostExpensive0 = loaders.get(positionId);
                AdLoader       mostExpensive = mostExpensive0 != null ? mostExpensive0.loader : null;
                // A missing or null stored entry counts as price 0, so any positive eCPM replaces
                // it.
                double         maxPrice      = mostExpensive == null ? 0 : mostExpensive.getEcpm();
                double         price         = fill.loader.getEcpm();
                // Double.compare treats NaN as greater than every other value, so a NaN eCPM
                // candidate replaces a finite one.
                int            compare       = Double.compare(price, maxPrice);
                if (compare > 0) {
                    loaders.put(positionId, fill);
                } else if (compare == 0) {
                    // On an equal price with eviction enabled, the stored ad is not replaced;
                    // instead it is marked flagged if either ad is. The mark sets state on the
                    // shared cached object, and evictFlagged then drops the position.
                    if (filterFlagged) {
                        if (mostExpensive0.getFlagged() || fill.getFlagged()) {
                            mostExpensive0.setFlagged(true);
                        }
                    } else if (mostExpensive0.getLoadTime() < fill.getLoadTime()) {
                        loaders.put(positionId, fill);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548264L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public HashMap<Integer, CachedAdLoader> load(AdFilter filter, boolean filterFlagged) {
            long startTime = System.currentTimeMillis();
            HashMap<Integer, CachedAdLoader> loaders = new HashMap<Integer, CachedAdLoader>();
            for (AdSource l : this.loaders) {
                HashMap<Integer, CachedAdLoader> pos = l.load(filter, filterFlagged);
                // A source may return null, which contributes nothing to the merge.
                if (pos != null) {
                    for (Map.Entry<Integer, CachedAdLoader> position : pos.entrySet()) {
                        keepBest(loaders, position.getKey(), position.getValue(), filterFlagged);
                    }
                }
            }

            if (filterFlagged) {
                evictFlagged(loaders);
            }
            AdCache2.dumpCache(loaders);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548264L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return loaders;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array, so the source list
         * cannot grow after construction.
         */
        private MergingAdLoader(AdSource... sources) {
            this.loaders = Arrays.asList(sources);
        }

        private final List<AdSource> loaders;
    }

    /**
     * Sources return a map keyed by the ad's position type, holding one ad per position, or null;
     * filterFlagged asks them to prefer flagged ads so the caller can evict them.
     */
    public interface AdSource {
        HashMap<Integer, CachedAdLoader> load(AdFilter filter, boolean filterFlagged);
    }

    /**
     * Outermost check in the chain: after the inner filters accept, it rejects ads whose loader
     * reports it has already been shown.
     */
    public static final class ValidFilter extends BaseFilter {
        public ValidFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            boolean accept = next == null || next.accept(adLoader);
            if (accept) {
                accept = ! adLoader.loader.isShown();
                Logger.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.loader.getAdPositionType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.loader.getAdId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.loader.isShown() + StringDecoder.decode(new byte[] {}, new byte[] {}) + (accept ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548264L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return accept;
        }
    }

    /**
     * Innermost check in the chain: it rejects timed-out ads and accepts others only once they
     * have been held at least the configured number of minutes.
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            boolean accept = next == null || next.accept(adLoader);
            if (accept) {
                // Uses the configured minute count when the frequency config exists, otherwise
                // DEFAULT_MAX_AGE_MINUTES.
                int highPriceCacheTimeMinute = (getConfig() != null) ? getConfig().highPriceCacheTime : DEFAULT_MAX_AGE_MINUTES;
                long loadTime = adLoader.getLoadTime();
                // The age is meaningful only if getLoadTime is on the SystemClock.elapsedRealtime
                // clock, which does not jump when the wall clock is changed.
                long age      = SystemClock.elapsedRealtime() - loadTime;
                int  positionId = adLoader.loader.getAdPositionType();
                String sdkName = adLoader.loader.getAdId();
                // A timed-out ad is rejected whatever its age.
                if (adLoader.isTimedOut()) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (age / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    accept = false;
                } else {
                    // The minute count is widened to long before multiplying, so large values
                    // cannot overflow int. With 10 minutes the bar is 600,000 ms: an age of
                    // 599,999 is rejected and 600,000 is accepted.
                    accept = age >= ((long) highPriceCacheTimeMinute) * MILLIS_PER_MINUTE;
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (age / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{}) + highPriceCacheTimeMinute + StringDecoder.decode(new byte[]{}, new byte[]{}) + (accept ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548265L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return accept;
        }
    }

    /**
     * Middle check in the chain: it accepts an ad only when its position has a configured eCPM
     * threshold and the ad's price meets it.
     */
    public static final class PriceFilter extends BaseFilter {
        public PriceFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            boolean accept = next == null || next.accept(adLoader);
            if (accept) {
                AdLoader l       = adLoader.loader;
                int     positionId = l.getAdPositionType();
                double  price   = l.getEcpm();
                boolean cond    = false;
                boolean matched = false;

                // A null config or a null list leaves matched false, so every ad is rejected.
                List<AdConfig4.PositionEcpm> highPriceUnClearFields = (getConfig() != null) ? getConfig().highPriceUnShowRecycleFields : null;
                if (highPriceUnClearFields != null) {
                    // Only the first config entry for the position is used. For example, with an
                    // entry for position 3 at 50, an eCPM of 60 passes, 40 fails, and any ad at
                    // position 5 fails because nothing matches.
                    for (AdConfig4.PositionEcpm pe : highPriceUnClearFields) {
                        if (positionId == pe.positionType) {
                            // The threshold is inclusive, so a price exactly equal to the
                            // configured eCPM passes.
                            cond = price >= pe.ecpm;
                            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + pe.ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + (cond ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            matched = true;
                            break;
                        }
                    }
                }

                // 未配置该广告位的价格门槛时不通过
                if (! matched) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + l.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    accept = false;
                } else {
                    accept = cond;
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548263L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return accept;
        }
    }

    /**
     * Shared base for the chain: each subclass delegates to next first and reads thresholds
     * through getConfig.
     */
    public static abstract class BaseFilter implements AdFilter {
        public BaseFilter(AdFilter next) { this.next = next; }

        /**
         * Returns the frequency config from the stored show record, or null when there is no
         * record. It is read again on every call, so filters see config changes without being
         * rebuilt.
         */
        public AdConfig4.AdReqFreqConfig getConfig() {
            long startTime = System.currentTimeMillis();
            // loadShowRecord is called twice, once for the null test and once for the field.
            AdConfig4.AdReqFreqConfig result =  AdConfigCache.loadShowRecord() != null ? AdConfigCache.loadShowRecord().adReqFreqConfigDto : null;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548264L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }

        /**
         * A null next ends the chain, and subclasses then treat the inner result as accepted.
         */
        public AdFilter next;
    }

    /**
     * Returns true to keep an ad as a candidate; pool sources call it on each queued ad until one
     * passes.
     */
    public interface AdFilter {
        boolean accept(CachedAdLoader adLoader);
    }
}
