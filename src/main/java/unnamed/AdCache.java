/*
 * Adds key-based lookups to the common cache; a lookup returns one loader or an array, with flags
 * for closeable and preload. It also has calls to add, put, store and remove loaders under a key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 广告位缓存池
 */
public interface AdCache extends AdCacheBase {
    /**
     * 查看缓存中的广告（不标记使用）
     */
    AdLoader getCachedLoader(String key);

    AdLoader findByKey(String key, boolean preloadEnabled);

    AdLoader findLoader(String key, @Nullable AdLoader adLoader, boolean closeable, boolean preloadEnabled);

    AdLoader[] findLoaders(String key, @Nullable AdLoader adLoader, boolean closeable);

    boolean hasCachedLoader(String key);

    void addLoader(String key, AdLoader adLoader);

    void putLoader(String key, AdLoader adLoader);

    /**
     * 从缓存中移除加载器
     */
    void store(String key, AdLoader adLoader);

    void removeLoaders(String key);
}
