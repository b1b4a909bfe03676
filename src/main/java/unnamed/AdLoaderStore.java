/*
 * Declares a store of ad loaders grouped by a source key, with lookups that can be narrowed by ad
 * id and slot, which callers may pass as null. It extends AdCacheBase, and the matching rules are
 * left to implementations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore extends AdCacheBase {
    /**
     * Computed once, when the interface is initialised.
     */
    String KEY = AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{});

    boolean hasLoader(String sourceKey, String adId);

    void putLoader(String sourceKey, AdLoader adLoader);

    AdLoader pollLoader(String sourceKey, @Nullable String adId, @Nullable String slot);

    /**
     * The flags ask for loaders that are available and whether a loader is added when none is
     * found.
     */
    AdLoader findLoader(String sourceKey,
                               @Nullable String adId,
                               @Nullable String slot,
                               @Nullable AdLoader adLoader,
                               boolean requireAvailable,
                               boolean putIfAbsent);

    AdLoader findLoader(String sourceKey,
                          @Nullable String adId,
                          @Nullable String slot,
                          boolean putIfAbsent);

    AdLoader[] findLoaders(String sourceKey,
                          @Nullable String adId,
                          @Nullable String slot,
                          @Nullable AdLoader adLoader,
                          boolean requireAvailable);

    boolean isLoaderAvailable(String sourceKey, @Nullable String adId, @Nullable String slot);

    void replaceLoader(String sourceKey, AdLoader adLoader);

    void clearLoaders(String sourceKey);

}
