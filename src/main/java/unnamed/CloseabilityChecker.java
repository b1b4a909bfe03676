/*
 * Flags a loader that AdLoadCache has cached but no longer reports as valid; loaders that are not
 * cached give false.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 判断缓存的广告能否交给要求可关闭的请求
 */
public class CloseabilityChecker {
    /**
     * 平台限定了缓存时长且已超出时，不可再用
     */
    public static boolean isNotCloseable(AdLoader loader) {
        return AdLoadCache.isCached(loader) && !AdLoadCache.isCacheValid(loader);
    }
}
