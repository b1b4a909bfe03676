/*
 * Keeps ad loaders in per-key sets inherited from AdLoaderCache2 and exposes them through the
 * AdLoaderCache4 methods. Almost every key-based call first prefixes the key with a string from
 * StringDecoder.decode and then delegates to an inherited cache operation, so all entries live
 * under prefixed keys in the shared loaderSets map. The exceptions are bind, which passes the raw
 * key to cacheLoader so the prefix is still added once, and getAdQueues, which takes no key. Each
 * public method times itself with System.currentTimeMillis and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderManager extends AdLoaderCache2 implements AdLoaderCache4 {

    public AdLoaderManager() {
        // The no-argument constructor extends the inherited logTag with a decoded suffix, while
        // the tagged constructor at the end of the class passes its tag to the superclass
        // unchanged.
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createLoader(String key, String platform, int lruSize) {
        long startTime = System.currentTimeMillis();
        // The lookup uses the prefixed key as the tag, so a loader created or found here sits in
        // the same set that the other prefixed methods read.
        AdLoader ret = this.findLoaderByTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, platform, lruSize);
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it is greater than this fixed threshold; otherwise
        // the method stays silent and just returns its result.
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String keyFor(String key) {
        long startTime = System.currentTimeMillis();
        key = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The set is read straight from the shared map with the prefixed key; a key with no set
        // leaves the builder holding only its initial string.
        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
        if (set != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ConcurrentSkipListSet iterates in its sorted order and is weakly consistent, so
            // loaders added or removed during the loop may or may not appear in the text.
            for (CachedAdLoader cl : set) {
                builder.append(cl.loader.getDebugInfo());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String ret = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void removeLoader(String key) {
        long startTime = System.currentTimeMillis();
        // Clearing goes through the same prefix, so a raw key passed here removes exactly the set
        // that cacheLoader filled for that key.
        clearKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bind(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The raw key is passed on because cacheLoader adds the prefix itself; prefixing here as
        // well would store the loader under a doubly prefixed key.
        cacheLoader(key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void put(String key, AdCacheBase source) {
        long startTime = System.currentTimeMillis();
        // The source is queried with the unprefixed key, and its loaders are merged into this
        // cache under the prefixed key.
        mergeLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, source.getCacheSet(key));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader[] findLoaders(String key, @Nullable AdLoader previewLoader, boolean closeable) {
        long startTime = System.currentTimeMillis();
        // Both loaders are requested with auto-play and preloading turned on, no title or
        // placement id, and the caller's optional preview loader and closeable flag.
        AdLoader[] ret = pollTwoLoaders(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .setAutoPlay(true)
                .setTitle(null)
                .setPlacementId(null)
                .setLoader(previewLoader)
                .setCloseable(closeable)
                .setPreloadEnabled(true)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int countLoaders(String key, boolean statedEmpty) {
        long startTime = System.currentTimeMillis();
        int ret = this.countLoaders2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, statedEmpty);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // This calls the inherited two-argument removeLoader with the prefixed key and the given
        // loader, not the one-argument removeLoader declared above.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader is prepared before it is added, so every loader stored through this path has
        // had prepareForCache called first.
        loader.prepareForCache();
        this.addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String key, boolean preloadDisabled) {
        long startTime = System.currentTimeMillis();
        // The boolean argument is passed unchanged to setPreloadEnabled; auto-play is on,
        // closeable is off and no preview loader is supplied.
        AdLoader ret = this.pollLoader(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .setAutoPlay(true)
                .setLoader(null)
                .setCloseable(false)
                .setPreloadEnabled(preloadDisabled)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public Set<CachedAdLoader> getEntries(String key, boolean markUsed) {
        long startTime = System.currentTimeMillis();
        Set<CachedAdLoader> ret = this.getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, markUsed);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public AdLoader peekLoader(String key) {
        long startTime = System.currentTimeMillis();
        // Unlike the findLoader variants, auto-play is off here and setPreloadEnabled is not
        // called, so the builder's own default applies.
        AdLoader ret = this.pollLoader(AdConfig5
                .Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .setAutoPlay(false)
                .setLoader(null)
                .setCloseable(false)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void onSetEmpty(int lostLevel) {
        long startTime = System.currentTimeMillis();
        // A level of zero or below does nothing beyond timing; only a positive level is logged and
        // triggers a pool request.
        if (lostLevel > 0) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lostLevel + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The level is sent as its decimal string, for example 3 becomes "3", with an empty
            // second argument.
            HighEcpmPositionManager.getInstance().requestPool(String.valueOf(lostLevel), "");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAdQueues() {
        long startTime = System.currentTimeMillis();
        // This is the only delegating method that applies no key prefix; it returns whatever
        // collection of sets getAllSets gives back.
        Collection<? extends SortedSet<CachedAdLoader>> ret = this.getAllSets();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public Set<CachedAdLoader> getCacheSet(String key) {
        long startTime = System.currentTimeMillis();
        // The key is prefixed before the inherited lookup, matching how cacheLoader and put store
        // entries.
        Set<CachedAdLoader> ret = this.getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public AdLoader findLoader(String key, @Nullable AdLoader previewLoader, boolean closeable, boolean preloadDisabled) {
        long startTime = System.currentTimeMillis();
        // This is the fullest single-loader request: the caller chooses the preview loader, the
        // closeable flag and the value passed to setPreloadEnabled, while auto-play is always on.
        AdLoader ret = this.pollLoader(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .setAutoPlay(true)
                .setLoader(previewLoader)
                .setCloseable(closeable)
                .setPreloadEnabled(preloadDisabled)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean hasLoader(String key) {
        long startTime = System.currentTimeMillis();
        // The answer comes from hasValidLoader on the prefixed key, so loaders stored under the
        // raw key by other code are not counted here.
        boolean ret = this.hasValidLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548396L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public AdLoaderManager(String tag) {
        super(tag);
    }
}
