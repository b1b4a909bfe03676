/*
 * Declares a keyed store of AdLoader objects on top of AdCacheBase. Implementations can put,
 * cache, look up, peek at, count, test for and remove loaders by ad key, and the interface carries
 * a storeName constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache4 extends AdCacheBase {
    String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    void removeLoader(String adKey);

    AdLoader[] findLoaders(String adKey, @Nullable AdLoader except, boolean makeIfMissing);

    int countLoaders(String adKey, boolean includeExtra);

    void putLoader(String adKey, AdLoader loader);

    void cacheLoader(String adKey, AdLoader loader);

    AdLoader findLoader(String adKey, boolean freshest);

    AdLoader peekLoader(String adKey);

    AdLoader findLoader(String adKey, @Nullable AdLoader omit, boolean allowEmpty, boolean force);

    boolean hasLoader(String adKey);
}
