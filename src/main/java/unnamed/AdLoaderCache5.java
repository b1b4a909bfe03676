/*
 * Adapts the AdLoaderStore interface onto the keyed loader sets inherited from AdLoaderCache2.
 * Almost every method builds a key by putting a decoded prefix before the caller's type or package
 * name, then hands that key to an inherited method such as addLoader, pollLoader, getLoaderSet or
 * clearKey. Only hasLoader and keyFor read the inherited loaderSets directly, and hasLoader prunes
 * expired entries before it searches by position key. The pollLoader, findLoader and findLoaders
 * variants differ only in the AdConfig5 they build before polling. Each method times its own work
 * and prints the elapsed milliseconds only when they exceed one fixed constant.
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
 * Holds no state of its own: stored loaders live in the parent's loaderSets, and the constructor
 * only adjusts the inherited logTag.
 */
public final class AdLoaderCache5 extends AdLoaderCache2 implements AdLoaderStore {
    public AdLoaderCache5() {
        // 构造函数，调用父类的构造函数，并添加一个TAG标识
        super();
        // Appends a decoded suffix to logTag, so it relies on super() having set the base tag
        // first.
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reports whether the set stored under the prefixed package name holds a loader whose load
     * manager has position key posId. A null pkgName returns false before any lookup. Expired
     * entries are pruned from the stored set along the way, so this query also changes the cache.
     */
    @Override
    public boolean hasLoader(String posId, String pkgName) {
        long startTime = System.currentTimeMillis();
        if (pkgName == null) {
            // Every exit path repeats this elapsed-time check before returning, so the timing
            // covers whichever branch was taken.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName;
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaderSet = loaderSets.get(key);
            if (loaderSet != null && !loaderSet.isEmpty()) {
                // removeExpired acts on the set held in loaderSets, not on a copy, so stale
                // loaders are also gone for later callers.
                removeExpired(loaderSet);
            }
            if (AppBootstrap2.isDebug()) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSet.toString());
            }

            // By default the stored skip-list set itself is searched. When the feature flag is on,
            // a HashSet copy without idle loaders is searched instead, and the stored set keeps
            // its idle loaders.
            Set<CachedAdLoader> validLoaders = loaderSet;
            if (AdConfigManager3.getInstance().isFeatureEnabled()) {
                validLoaders = new HashSet<>();
                for (CachedAdLoader cachedLoader : loaderSet) {
                    if (!isIdleLoader(cachedLoader.loader)) {
                        validLoaders.add(cachedLoader);
                    }
                }
            }

            for (CachedAdLoader cachedLoader : validLoaders) {
                AdLoadManager2 adManager = cachedLoader.loader.getLoadManager();
                // Loaders with no load manager are skipped. equals is called on the manager's key,
                // so a null posId matches nothing and the method falls through to false.
                if (adManager != null && adManager.getPositionKey().equals(posId)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548393L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Looks up rather than builds: it returns whatever findLoaderByTag yields for the prefixed
     * package name, loaderKey and width.
     */
    @Override
    public AdLoader createLoader(String pkgName, String loaderKey, int width) {
        long startTime = System.currentTimeMillis();
        AdLoader result = findLoaderByTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName, loaderKey, width);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a text dump, not a key. It starts with a decoded header. Only if a set exists under
     * the prefixed suffix does it add the full key, then each loader's describe() output, each
     * followed by a decoded separator. With nothing stored, only the header comes back.
     */
    @Override
    public String keyFor(String keySuffix) {
        long startTime = System.currentTimeMillis();

        StringBuilder result = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fullKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + keySuffix;

        Set<CachedAdLoader> cachedLoaders = loaderSets.get(fullKey);
        if (cachedLoaders != null) {
            result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.append(fullKey);
            result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The stored sets are concurrent skip-list sets, so this walk is weakly consistent:
            // loaders added or removed during it may or may not show up.
            for (CachedAdLoader cachedLoader : cachedLoaders) {
                result.append(cachedLoader.loader.describe());
                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String resultString = result.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultString;
    }

    /**
     * prepareForCache runs before addLoader, so the loader is prepared before it can be seen in
     * the set. A null loader fails at that call, before anything is stored.
     */
    @Override
    public void putLoader(String type, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.prepareForCache();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same as putLoader. The nested call makes its own timing check, so a slow bind can
     * print twice.
     */
    @Override
    public void bind(String type, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        putLoader(type, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges cacheBase's set into this store's set under the prefixed type. The type goes to
     * cacheBase.getCacheSet unprefixed, so any key rule is cacheBase's own.
     */
    @Override
    public void put(String type, AdCacheBase cacheBase) {
        long startTime = System.currentTimeMillis();
        mergeLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, cacheBase.getCacheSet(type));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Polls with autoPlay false. targetKey becomes the config title and posId the placement id.
     * The external loader, closeable and preload settings are left unset on the builder.
     */
    @Override
    public AdLoader pollLoader(String type, @Nullable String targetKey, @Nullable String posId) {
        long startTime = System.currentTimeMillis();
        AdConfig5 config = AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + type)
                .setAutoPlay(false)
                .setTitle(targetKey)
                .setPlacementId(posId)
                .build();

        AdLoader result = pollLoader(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Polls with autoPlay true and passes externalLoader through. The autoPlay parameter goes to
     * setCloseable and silentLoad to setPreloadEnabled; neither reaches setAutoPlay.
     */
    @Override
    public AdLoader findLoader(String type, @Nullable String targetKey, @Nullable String posId,
                                      @Nullable AdLoader externalLoader, boolean autoPlay, boolean silentLoad) {
        long startTime = System.currentTimeMillis();
        AdLoader result = pollLoader(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + type)
                .setAutoPlay(true)
                .setTitle(targetKey)
                .setPlacementId(posId)
                .setLoader(externalLoader)
                .setCloseable(autoPlay)
                .setPreloadEnabled(silentLoad)
                .build());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shorter variant: autoPlay true, silentLoad goes to preload, and no external loader or
     * closeable value is set.
     */
    @Override
    public AdLoader findLoader(String type, @Nullable String targetKey, @Nullable String posId,
                                       boolean silentLoad) {
        long startTime = System.currentTimeMillis();
        AdLoader result = pollLoader(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + type)
                .setAutoPlay(true)
                .setTitle(targetKey)
                .setPlacementId(posId)
                .setPreloadEnabled(silentLoad)
                .build());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the array from pollTwoLoaders. Preload is enabled here whatever the arguments are,
     * and autoPlay again goes to setCloseable.
     */
    @Override
    public AdLoader[] findLoaders(String type, @Nullable String targetKey, @Nullable String posId,
                                     @Nullable AdLoader externalLoader, boolean autoPlay) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = pollTwoLoaders(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + type)
                .setAutoPlay(true)
                .setTitle(targetKey)
                .setPlacementId(posId)
                .setLoader(externalLoader)
                .setCloseable(autoPlay)
                .setPreloadEnabled(true)
                .build());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes autoPlay straight through to the inherited getLoaders along with the prefixed type.
     */
    @Override
    public Set<CachedAdLoader> getEntries(String type, boolean autoPlay) {
        long startTime = System.currentTimeMillis();
        Set<CachedAdLoader> result = getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, autoPlay);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The inherited hasLoaderForIds decides availability for the prefixed type, matched against
     * targetKey and posId.
     */
    @Override
    public boolean isLoaderAvailable(String type, @Nullable String targetKey, @Nullable String posId) {
        long startTime = System.currentTimeMillis();
        boolean result = hasLoaderForIds(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, targetKey, posId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Takes no type and adds no prefix, so the caller gets whatever getAllSets returns across
     * every key.
     */
    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAdQueues() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedAdLoader>> result = getAllSets();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<CachedAdLoader> getCacheSet(String type) {
        long startTime = System.currentTimeMillis();
        Set<CachedAdLoader> result = getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only removes loader from the prefixed type's set; nothing is put back in its place.
     */
    @Override
    public void replaceLoader(String type, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the whole entry for the prefixed type through clearKey, not just single loaders.
     */
    @Override
    public void clearLoaders(String type) {
        long startTime = System.currentTimeMillis();
        clearKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
