/*
 * Common contract of ad loader pools keyed by a string. Loaders can be created, bound, merged in
 * from another pool, and read back as sets or sorted queues.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告缓存池的公共接口
 */
public interface AdCacheBase {
    /**
     * 按请求标签查找加载器
     */
    AdLoader createLoader(String key, String requestTag, int mode);

    /**
     * 放入广告缓存
     */
    void bind(String key, AdLoader loader);

    /**
     * 合并另一个缓存池中该 key 的加载器
     */
    void put(String key, AdCacheBase source);

    Set<CachedAdLoader> getEntries(String key, boolean autoClean);

    Set<CachedAdLoader> getCacheSet(String key);

    /**
     * Each queue is a SortedSet, so its order comes from the implementation's comparator.
     */
    Collection<? extends SortedSet<CachedAdLoader>> getAdQueues();

    /**
     * 缓存 key 下加载器的描述，用于上报
     */
    String keyFor(String key);
}
