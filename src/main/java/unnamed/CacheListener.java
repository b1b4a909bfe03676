package unnamed;

import java.util.HashMap;

/**
 * 可展示广告缓存刷新后的回调
 */
public interface CacheListener {
    /**
     * @param loaders 广告位类型 -> 该广告位可展示的广告
     */
    void onCacheUpdated(HashMap<Integer, CachedAdLoader> loaders);
}
