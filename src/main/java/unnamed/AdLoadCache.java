/*
 * Keeps two static in-memory tables: the time each loader's cache key was last recorded, and
 * per-position, per-platform limits that updateConfigs rebuilds from an AdConfig4. getCachedPrice
 * turns a loader into a limit by looking up its position, then its platform, then its bidding
 * mode, and returns null at the first step that fails. isCached is a null check over that lookup,
 * while isCacheValid combines the recorded time with the limit. Lookups return null until
 * updateConfigs has filled the table, and isCacheValid is false for any key that recordLoadTime
 * has not stored.
 */
package unnamed;

import android.os.SystemClock;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoadCache {

   private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 存储广告加载时间，value为开机以来的毫秒数
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();

   /**
 * 广告配置缓存映射表
 * - 存储所有广告位置和平台的配置信息
 * - 第一层Map key: 广告位置ID
 * - 第二层Map key: 广告平台名称
 * - 第二层Map value: 平台限制配置
 */
private static final Map<String, Map<String, AdConfig4.PlatformLimit>> adConfigs = new HashMap<>();

   /**
     * 检查当前广告是否存在缓存时间配置
     * 
     * 如果能获取到缓存时间配置，则返回true
     * 
     * @param loader 广告加载器，包含用于查询配置的广告信息
     * @return 如果存在缓存时间配置返回true，否则返回false
     */
    public static boolean isCached(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // True whenever any limit is found, whatever its value, so a limit of zero still counts as
        // cached; passing false keeps the lookup from logging.
        boolean result = getCachedPrice(loader, false) != null;
        long costTime = System.currentTimeMillis() - startTime;
        // Elapsed wall-clock time is printed only above this fixed threshold; every method in this
        // class ends with the same check.
        if (costTime > 1702374548381L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取指定广告配置的缓存时间
     * 
     * @param loader 广告加载器，包含广告位置ID、广告平台等信息
     * @param printLog 是否打印调试日志
     * @return 广告的缓存时间（限制时间），如果没有找到相关配置则返回null
     */
    public static Integer getCachedPrice(AdLoader loader, boolean printLog) {
        long startTime = System.currentTimeMillis();
        // 检查广告配置是否为空，如果为空则返回null
        if (isConfigEmpty()) {
            // Logs only when the caller asks for it, as isCacheValid does and isCached does not.
            if (printLog) Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548381L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 从加载器中获取广告位置ID和广告平台信息
        String adPositionId = String.valueOf(loader.getAdPositionType());
        // The source type is the inner-map key, so it must equal a limitedPlatform string exactly
        // as stored by updateConfigs.
        String adPlatform = loader.getAdSource().getSourceType();
        // 检查是否为竞价广告
        boolean isBidding = loader.isBidding() || loader.isSecondaryBidding();

        // 获取指定广告位置的平台限制配置
        Map<String, AdConfig4.PlatformLimit> platformLimits = adConfigs.get(adPositionId);
        // The position type was turned into a string with String.valueOf, so type 3 looks up key
        // "3" and must match adPositionType exactly; an empty inner map, as built from a position
        // with no platform entries, counts as missing.
        if (platformLimits == null || platformLimits.size() == 0) {
            if (printLog) Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + 
                    adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548381L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 获取指定广告平台的限制配置
        AdConfig4.PlatformLimit platformLimit = platformLimits.get(adPlatform);
        // A position that is configured but does not list this platform also yields null.
        if (platformLimit == null) {
            if (printLog) Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + 
                    adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548381L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 检查是否支持当前的竞价方式
        if (!platformLimit.limitedBidding && isBidding) {
            // Loaders that are bidding or secondary bidding are served only when limitedBidding is
            // set; non-bidding loaders pass this check regardless of the flag.
            if (printLog) Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548381L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 返回匹配的缓存时间
        if (printLog) Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + 
                platformLimit.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
        // Returned as stored; isCacheValid multiplies it by 1000 and compares the product with
        // milliseconds.
        Integer result = platformLimit.limitedTime;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548381L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查广告配置是否为空
     * 
     * 该方法通过检查广告配置集合的大小来判断配置是否为空
     * 如果集合大小为0，则认为配置为空
     * 
     * @return 如果广告配置为空返回true，否则返回false
     */
    private static boolean isConfigEmpty() {
        long startTime = System.currentTimeMillis();
        // Empty when updateConfigs has not run, or when it received a null config or one without
        // impressionLimits.
        boolean result = adConfigs.size() == 0;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548381L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断广告缓存是否有效
     * 
     * 该方法检查指定广告配置的缓存是否在有效期内。通过比较当前时间与加载时间的差值，
     * 判断是否小于设定的限制时间（单位：秒）来确定缓存是否有效
     * 
     * @param loader 广告加载器，包含用于查询缓存的广告信息和加载时间信息
     * @return 如果缓存有效返回true，否则返回false
     */
    public static boolean isCacheValid(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 获取加载时间，如果为空，打印日志并返回false
        Long loadTime = loadTimes.get(loader.getCacheKey());
        // Without a recorded time the cache is invalid whatever the configuration says; unlike
        // getCachedPrice, this logs unconditionally.
        if (loadTime == null) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey() + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548381L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 获取缓存时间限制（秒），如果没有找到配置，则为0
        Integer cachedPrice = getCachedPrice(loader, true);
        // A missing limit becomes 0 ms, so only a load recorded in the same millisecond (fut 0)
        // stays valid; a limit of 30 becomes 30000 ms.
        long limitTime = cachedPrice != null ? cachedPrice * 1000L : 0; // 转换为毫秒

        // 计算当前广告加载时间与限制时间的差值，判断是否在有效期内
        long fut = (SystemClock.elapsedRealtime() - loadTime);
        // Both sides come from elapsedRealtime, so wall-clock changes do not move the result, and
        // the bound is inclusive: loaded at 100000, checked at 125000, fut is 25000 and a 30000
        // limit gives true.
        boolean result = fut <= limitTime;
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey() + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + fut + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTime + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548381L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 记录广告加载时间
     * 
     * 该方法用于记录广告加载的时间，存储在静态Map中
     * 使用SystemClock.elapsedRealtime()来获取系统启动以来的毫秒数，便于后续计算缓存时间
     * 
     * @param loader 广告加载器
     */
    public static void recordLoadTime(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String key = loader.getCacheKey();
        // A second record for the same key overwrites the first, restarting its validity window;
        // elapsedRealtime is used so isCacheValid subtracts values from the same clock.
        loadTimes.put(key, SystemClock.elapsedRealtime());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548381L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新广告配置缓存
     * 
     * 该方法用于从广告配置对象中提取配置信息并重新构建内部的缓存映射
     * 缓存结构为：Map<广告位置, Map<广告平台, 平台限制配置>>
     * 每次调用时都会清空旧的缓存数据并重新构建
     * 
     * @param config 广告配置对象，包含广告位置和平台的限制配置信息，如果为null则只清空现有缓存
     */
    public static void updateConfigs(AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing first means positions absent from the new config disappear, and a null config
        // leaves every lookup returning null.
        adConfigs.clear();
        if (config != null && config.impressionLimits != null) {
            for (AdConfig4.PositionLimit impressionLimit : config.impressionLimits) {
                Map<String, AdConfig4.PlatformLimit> subConfigs = new HashMap<>();
                for (AdConfig4.PlatformLimit limit : impressionLimit.platformLimits) {
                    // If two entries name the same platform within one position, the later one
                    // wins.
                    subConfigs.put(limit.limitedPlatform, limit);
                }
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionLimit.adPositionType);
                // A repeated adPositionType replaces the earlier inner map as a whole; entries are
                // not merged.
                adConfigs.put(impressionLimit.adPositionType, subConfigs);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548381L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
