/*
 * Caches ad loaders per key on top of AdLoaderCache2 and exposes them through the AdCache
 * interface. Every non-constructor method records the wall-clock start time, delegates to an
 * inherited or sibling method, and then checks how long the call took. Lookups build an AdConfig5
 * request through its builder and hand it to pollLoader or pollTwoLoaders. Only put has its own
 * logic. It reads another cache's loaders for a key, sends loaders priced at or above the
 * configured floor price to the shared config provider, drops expired loaders, and merges the
 * remainder into this cache.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存实现类
 */
public final class AdLoaderCache extends AdLoaderCache2 implements AdCache {
    /**
     * Defaults to false and is assigned only by the two-argument constructor.
     */
    private boolean enabled;

    /**
     * The superclass no-arg constructor runs first, so the inherited logTag already holds its base
     * value when the suffix is appended; the constructors that take a name never append this
     * suffix.
     */
    public AdLoaderCache() {
        // 日志标签追加后缀
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader getCachedLoader(String key) {
        long startTime = System.currentTimeMillis();
        // Goes through this class's findLoader with no preferred loader, not closeable and preload
        // off, so the lookup becomes an auto-play pollLoader request whose own timing check runs
        // nested inside this one.
        AdLoader result = findLoader(key, null, false, false);
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are printed with a suffix only when they exceed this fixed
        // threshold; every method here repeats the same start, elapsed and compare steps around
        // its delegate call.
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader createLoader(String key, String adType, int index) {
        long startTime = System.currentTimeMillis();
        // Delegates straight to the inherited findLoaderByTag with adType and index passed through
        // unchanged.
        AdLoader result = findLoaderByTag(key, adType, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void bind(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Calls this class's putLoader override, which calls addLoader, so bind and putLoader end
        // in the same store apart from one extra timing check.
        putLoader(key, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void put(String key, AdCacheBase cache) {
        long startTime = System.currentTimeMillis();

        // Loaders come from the other cache for the same key; a null or empty set skips all
        // filtering and merging and only logs the key.
        Set<CachedAdLoader> loaders = cache.getCacheSet(key);
        if (loaders != null && !loaders.isEmpty()) {
            // Collects entries to take out of the source set, both expired loaders and those moved
            // to the config provider; it stays empty when the strategy is off or no floor price is
            // set, so mergeLoaders then gets the whole set and an empty removal set.
            Set<CachedAdLoader> expiredSet = new HashSet<>();
            if (AdConfigManager3.isStrategyEnabled()) {
                Double floorPrice = AdConfigManager3.getFloorPrice();
                if (floorPrice != null) {
                    double floorPriceValue = floorPrice;
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPriceValue);
                    // 价格不低于底价的广告转存后从集合中移除
                    for (CachedAdLoader cachedAdLoader : loaders) {
                        AdLoader loader = cachedAdLoader.loader;
                        // Expired loaders are dropped before any price check.
                        if (loader.isExpired()) {
                            expiredSet.add(cachedAdLoader);
                            continue;
                        }
                        int adHashCode = loader.getAdHashCode();
                        // Example with floor 5.0: a loader priced 6.0 or exactly 5.0 is stored in
                        // the config provider under the decimal string of its ad hash code and
                        // marked for removal; one priced 4.0 stays in the set; one with no price
                        // is only logged and also stays.
                        if (loader.hasPrice() && loader.getPrice() >= floorPriceValue) {
                            Logger.debug(logTag, loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPriceValue);
                            AdLoaderCache2.getConfigProvider().putLoader(String.valueOf(adHashCode), cachedAdLoader.loader);
                            expiredSet.add(cachedAdLoader);
                        } else if (!loader.hasPrice()) {
                            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!expiredSet.isEmpty()) {
                        // removeAll returns false when it changed nothing; in that case each
                        // collected entry is removed one at a time as a second attempt.
                        boolean success = loaders.removeAll(expiredSet);
                        if (!success) {
                            for (CachedAdLoader cachedAdLoader : expiredSet) {
                                loaders.remove(cachedAdLoader);
                            }
                        }
                    }
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaders.size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Runs for every non-empty set whether or not the floor-price filter ran, receiving
            // what is left of the source set plus the entries taken out of it.
            mergeLoaders(key, loaders, expiredSet);
        } else {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasCachedLoader(String key) {
        long startTime = System.currentTimeMillis();
        // The answer comes entirely from the inherited hasValidLoader.
        boolean result = hasValidLoader(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void removeExpired(ConcurrentSkipListSet<CachedAdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        // Must name super explicitly; an unqualified removeExpired call would recurse into this
        // override.
        super.removeExpired(loaders);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeLoaders(String key) {
        long startTime = System.currentTimeMillis();
        // Drops the loaders registered under the key through the inherited clearKey.
        clearKey(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void store(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Delegates to the inherited removeLoader for this key and loader; nothing is added here.
        removeLoader(key, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        addLoader(key, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAdLoader> getEntries(String key, boolean flag) {
        long startTime = System.currentTimeMillis();
        // The flag is forwarded unchanged to the inherited getLoaders.
        Set<CachedAdLoader> result = getLoaders(key, flag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader findLoader(String key, @Nullable AdLoader adLoader, boolean closeable, boolean preloadEnabled) {
        long startTime = System.currentTimeMillis();
        // Auto-play is always requested, while the caller's loader, closeable and preload values
        // complete the request; pollLoader's result is returned as is.
        AdConfig5 adRequest = AdConfig5.Builder.create(key)
                .setAutoPlay(true)
                .setLoader(adLoader)
                .setCloseable(closeable)
                .setPreloadEnabled(preloadEnabled).build();
        AdLoader result = pollLoader(adRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader findByKey(String key, boolean preloadEnabled) {
        long startTime = System.currentTimeMillis();
        // Builds the same request as findLoader(key, null, false, preloadEnabled), so both paths
        // reach pollLoader with identical settings.
        AdConfig5 adRequest = AdConfig5.Builder.create(key)
                .setAutoPlay(true)
                .setLoader(null)
                .setCloseable(false)
                .setPreloadEnabled(preloadEnabled).build();
        AdLoader result = pollLoader(adRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAdQueues() {
        long startTime = System.currentTimeMillis();
        // Returns the inherited getAllSets result directly, as sorted sets of cached loaders.
        Collection<? extends SortedSet<CachedAdLoader>> result = getAllSets();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<CachedAdLoader> getCacheSet(String key) {
        long startTime = System.currentTimeMillis();
        // Delegates to the inherited getLoaderSet for the key.
        Set<CachedAdLoader> result = getLoaderSet(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader[] findLoaders(String key, @Nullable AdLoader adLoader, boolean closeable) {
        long startTime = System.currentTimeMillis();
        // Unlike the single-loader lookups, title and placement id are cleared explicitly and
        // preload is forced on; pollTwoLoaders yields an array of loaders instead of one.
        AdConfig5 adRequest = AdConfig5.Builder.create(key)
                .setAutoPlay(true)
                .setTitle(null)
                .setPlacementId(null)
                .setLoader(adLoader)
                .setCloseable(closeable)
                .setPreloadEnabled(true).build();
        AdLoader[] result = pollTwoLoaders(adRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the name to the superclass and leaves logTag without the suffix the no-arg
     * constructor adds; enabled stays false.
     */
    public AdLoaderCache(String name) {
        super(name);
    }

    /**
     * Same as the one-argument constructor, then records the given enabled value.
     */
    public AdLoaderCache(String name, boolean enabled) {
        super(name);
        this.enabled = enabled;
    }
}
