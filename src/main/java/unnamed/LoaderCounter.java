/*
 * Keeps daily show and load counters for ads, kept in three stores that come from AdConfigCache:
 * per position id, per ad type and per source id. Each store is loaded lazily into a field the
 * first time it is used. Whenever it is read, its day-scoped maps are replaced with empty ones if
 * its creation time is not the same day as now, according to ServerClock2.isSameDay. The getters
 * only read and return 0 for a missing key. incrementCount and recordLoad add one to the relevant
 * entries and then pass the updated store to the matching AdConfigCache save method.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class LoaderCounter {

    // 经过日期跨日检查
    private AdConfigCache.TypeShowCounts intStore;
    // 经过日期跨日检查
    private AdConfigCache.SourceShowCounts stringStore;
    /**
     * Position store behind loadCountMap; it stays null until the first call that reads or changes
     * position counts.
     */
    private AdConfigCache.PositionShowCounts countStore = null;

    /**
     * Private so that the only instance is the one SingletonHolder creates.
     */
    private LoaderCounter() {}

    /**
     * Returns the instance from SingletonHolder; the same object comes back on every call because
     * the holder field is static final.
     */
    public static LoaderCounter getInstance() {
        // The elapsed time of the call is compared with a fixed threshold and printed only when it
        // exceeds it; the same pattern closes every method here.
        long startTime = System.currentTimeMillis();
        LoaderCounter instance1 = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    /**
     * Holder class idiom: the JVM initializes the class, and so builds the instance, once, on the
     * first access to SingletonHolder.
     */
    public static class SingletonHolder {
        private static final LoaderCounter instance = new LoaderCounter();

        private SingletonHolder() {}

        public static LoaderCounter getInstance() {
            long startTime = System.currentTimeMillis();
            LoaderCounter instance1 = SingletonHolder.instance;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1702374548380L) {
                System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance1;
        }
    }

    /**
     * Builds a text listing of today's position counts, one block per position id, after any daily
     * reset has been applied by loadCountMap.
     */
    public String dumpCounts() {
        long startTime = System.currentTimeMillis();
        StringBuilder build = new StringBuilder();
        ConcurrentHashMap<String, Integer> map = loadCountMap();
        // The map is a ConcurrentHashMap, so the loop sees a weakly consistent view and does not
        // throw if another thread adds entries meanwhile.
        for (String key : ((AbstractMap<String, Integer>) map).keySet()) {
            Integer count = map.get(key);
            // get can return null if the key was removed after keySet produced it; such keys are
            // skipped instead of printed.
            if (count != null) {
                build.append(key).append(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{})).append(count).append("\n");
                // Each entry ends with its own newline plus this one, so entries are separated by
                // a blank line.
                build.append("\n");
            }
        }
        String result = build.toString();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Never returns null: the store is loaded once, its map is reset on a new day and replaced if
     * absent.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> loadCountMap() {
        long startTime = System.currentTimeMillis();
        // Lazy load; later calls reuse the same store object and do not read from AdConfigCache
        // again.
        if (countStore == null) {
            countStore = AdConfigCache.loadEcpmStats();
        }
        // 每日清零
        long creationTime = countStore.creationTime;
        // A new day restarts the position counts. The reset only changes memory; it reaches
        // storage the next time incrementCount saves the store.
        if (!ServerClock2.isSameDay(System.currentTimeMillis(), creationTime)) {
            countStore.creationTime = System.currentTimeMillis();
            countStore.positionShowCounts = new ConcurrentHashMap<>();
            Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 确保 positionShowCounts 不为 null
        if (countStore.positionShowCounts == null) {
            countStore.positionShowCounts = new ConcurrentHashMap<>();
        }
        // The live map is returned, not a copy, so incrementCount's put goes straight into
        // countStore.
        ConcurrentHashMap<String, Integer> result = countStore.positionShowCounts;

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns today's count for a position id, or 0 when the map is empty, the id is missing or
     * its value is gone.
     */
    public int getCountOf(String name) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> map = loadCountMap();
        // The isEmpty check runs first; when the map has entries, a null name reaches
        // ConcurrentHashMap.containsKey, which throws NullPointerException.
        if (!map.isEmpty() && map.containsKey(name)) {
            Integer count = map.get(name);
            if (count != null) {
                int result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1702374548380L) {
                    System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Reads todayTypeShowCounts for the ad type, the map that recordLoad raises on every call; 0
     * when absent.
     */
    public int getRequestCount(int type) {
        long startTime = System.currentTimeMillis();
        // loadIntStore runs the daily reset first, so the map read here always belongs to the
        // current day.
        ConcurrentHashMap<Integer, Integer> map = loadIntStore().todayTypeShowCounts;
        if (!map.isEmpty() && map.containsKey(type)) {
            Integer count = map.get(type);
            if (count != null) {
                int result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1702374548380L) {
                    System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Loads the source store on first use and resets todaySourceShowCounts on a new day. Unlike
     * loadCountMap, it does not replace a null map.
     */
    private AdConfigCache.SourceShowCounts loadStringStore() {
        long startTime = System.currentTimeMillis();
        if (stringStore == null) {
            stringStore = AdConfigCache.loadTodayShowCounts();
        }
        // 每日清零
        long creationTime = stringStore.creationTime;
        // As with the position store, the reset is saved only when recordLoad next saves stats2.
        if (!ServerClock2.isSameDay(System.currentTimeMillis(), creationTime)) {
            stringStore.creationTime = System.currentTimeMillis();
            stringStore.todaySourceShowCounts = new ConcurrentHashMap<>();
            Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdConfigCache.SourceShowCounts result = stringStore;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Loads the type store on first use and applies the daily reset to it.
     */
    private AdConfigCache.TypeShowCounts loadIntStore() {
        long startTime = System.currentTimeMillis();
        if (intStore == null) {
            intStore = AdConfigCache.loadShowCountStats();
        }
        // 每日清零
        long creationTime = intStore.creationTime;
        // Only the two today maps are cleared on a new day; totalTypeShowCounts keeps its values
        // across days.
        if (!ServerClock2.isSameDay(System.currentTimeMillis(), creationTime)) {
            intStore.creationTime = System.currentTimeMillis();
            intStore.todayTypeShowCounts = new ConcurrentHashMap<>();
            intStore.todayTypeShowCountsExcludingBingo = new ConcurrentHashMap<>();
            Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdConfigCache.TypeShowCounts result = intStore;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads todayTypeShowCountsExcludingBingo, which recordLoad raises only for loaders whose
     * request ad id does not match the decoded constant, so this is at most getRequestCount for
     * the same type.
     */
    public int getLoadCount(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> map = loadIntStore().todayTypeShowCountsExcludingBingo;
        if (!map.isEmpty() && map.containsKey(type)) {
            Integer count = map.get(type);
            if (count != null) {
                int result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1702374548380L) {
                    System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Adds one to today's count for a position id and saves the position store.
     */
    public void incrementCount(String positionId) {
        long startTime = System.currentTimeMillis();
        // A null id returns early, because ConcurrentHashMap.put rejects null keys.
        if (positionId == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1702374548380L) {
                System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConcurrentHashMap<String, Integer> map = loadCountMap();
        // Starts at 1 so a new id is stored as 1; an id already at 2 becomes 1 + 2 = 3.
        int count = 1;
        if (!map.isEmpty() && map.containsKey(positionId)) {
            Integer current = map.get(positionId);
            if (current != null) {
                count += current;
            }
        }
        // The read and this put are separate steps, not one atomic map update.
        map.put(positionId, count);
        Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), positionId + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // 持久化
        AdConfigCache.saveEcpmStatsAsync(countStore);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up the source store under a decoded key and returns 0 when that key has no entry
     * today.
     */
    public int getTotalCount() {
        long startTime = System.currentTimeMillis();
        int result = getCountFromStore(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads totalTypeShowCounts, which recordLoad raises on every call and the daily reset never
     * clears, so it keeps counting across days.
     */
    public int getFilledCount(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> map = loadIntStore().totalTypeShowCounts;
        if (!map.isEmpty() && map.containsKey(type)) {
            Integer count = map.get(type);
            if (count != null) {
                int result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1702374548380L) {
                    System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns today's source count for a key, or 0 when it is missing; like getCountOf, a null key
     * throws once the map has entries.
     */
    public int getCountFromStore(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> map = loadStringStore().todaySourceShowCounts;
        if (!map.isEmpty() && map.containsKey(key)) {
            Integer count = map.get(key);
            if (count != null) {
                int result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1702374548380L) {
                    System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Records one load for the loader. Its ad type is added to the today map, to the excluding map
     * unless the ad id matches the decoded constant, and to the total map, and that store is
     * saved. When the loader has a request config, its ad id and a running total are also added to
     * the source store, which is saved as well.
     */
    public void recordLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 今日加载
        int t = loader.getAdType();
        // Fetching the store once and keeping its maps locally means all three updates hit the
        // same maps, even if a later call swaps them.
        AdConfigCache.TypeShowCounts stats = loadIntStore();
        ConcurrentHashMap<Integer, Integer> map1 = stats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> map2 = stats.todayTypeShowCountsExcludingBingo;
        // Example: on the first load of type 4 today, map1 has no entry for 4, so count stays 1
        // and 4 -> 1 is stored.
        int count = 1;
        if (!map1.isEmpty() && map1.containsKey(t)) {
            Integer current = map1.get(t);
            if (current != null) {
                count += current;
            }
        }
        map1.put(t, count);
        // A missing request config also counts here; only a config whose ad id equals the decoded
        // constant skips this map.
        if (loader.getRequestConfig() == null || !unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loader.getRequestConfig().getAdId())) {
            int countExcludingBingo = 1;
            if (!map2.isEmpty() && map2.containsKey(t)) {
                Integer current = map2.get(t);
                if (current != null) {
                    countExcludingBingo += current;
                }
            }
            map2.put(t, countExcludingBingo);
        }
        // Same one-more step for totalTypeShowCounts; this map never resets, so its value can be
        // higher than count.
        int filled = 1;
        ConcurrentHashMap<Integer, Integer> map3 = stats.totalTypeShowCounts;
        if (!map3.isEmpty() && map3.containsKey(t)) {
            Integer current = map3.get(t);
            if (current != null) {
                filled += current;
            }
        }
        map3.put(t, filled);
        Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + t + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + t + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + filled);
        // 持久化
        AdConfigCache.saveShowCountStatsAsync(stats);
        // Source counting needs the ad id, so it happens only when a config is present; the type
        // counts above are already saved by this point.
        AbstractAdLoader config = loader.getRequestConfig();
        if (config != null) {
            // 今日全部加载
            String adId = config.getAdId();
            AdConfigCache.SourceShowCounts stats2 = loadStringStore();
            ConcurrentHashMap<String, Integer> map = stats2.todaySourceShowCounts;
            // Both start at 1: the ad id's own count and the running total under the decoded key
            // each grow by one per call.
            int current = 1;
            int total = 1;
            // An empty map, as on a new day, leaves both at 1 without any lookups.
            if (!map.isEmpty()) {
                if (map.containsKey(adId)) {
                    Integer currentCount = map.get(adId);
                    if (currentCount != null) {
                        current += currentCount;
                    }
                }
                if (map.containsKey(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer currentTotal = map.get(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (currentTotal != null) {
                        total += currentTotal;
                    }
                }
            }
            // The total is written before the ad id's count, and both are written before the
            // source store is saved.
            map.put(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), total);
            map.put(adId, current);
            Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + total);
            Logger.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
            // 持久化
            AdConfigCache.saveTodayShowCountsAsync(stats2);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548380L) {
            System.out.println(duration + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
