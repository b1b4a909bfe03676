/*
 * Keeps cached ad loaders grouped by page key by forwarding each call to the set-based cache
 * methods inherited from AdLoaderCache2, under the AdLoaderRegistry2 contract. Every method that
 * takes a key puts the StringDecoder.decode result in front of it before it reaches the inherited
 * storage, either itself or by calling another method of this class that does. Every method also
 * times its own body and prints the elapsed milliseconds to standard output when they exceed a
 * fixed limit. Ads come out through the pollLoader and pollTwoLoaders requests built with
 * AdConfig5.Builder, and they go in through setLoader and mergeLoaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCacheManager extends AdLoaderCache2 implements AdLoaderRegistry2 {

    public AdCacheManager() {
        // The no-argument constructor appends a decoded suffix to the inherited logTag, and the
        // String constructor below hands its tag straight to the superclass.
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Takes up to two loaders in one request: the prefixed oaid becomes the builder key, reslist
     * is passed as the request's loader and may be null, and isRealTime becomes the closeable
     * flag.
     */
    @Override
    public AdLoader[] findLoaders(String oaid, @Nullable AdLoader reslist, boolean isRealTime) {
        long startTime = System.currentTimeMillis();
        // Auto-play and preload are always on for this request, and title and placement id are
        // cleared to null.
        AdLoader[] ret = pollTwoLoaders(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid)
                .setAutoPlay(true)
                .setTitle(null)
                .setPlacementId(null)
                .setLoader(reslist)
                .setCloseable(isRealTime)
                .setPreloadEnabled(true)
                .build());
        long period = System.currentTimeMillis() - startTime;
        // The same timing guard closes every method: period is the wall-clock milliseconds the
        // call took, and output appears only above this fixed limit.
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The single-loader form of findLoaders, with only auto-play, loader and closeable set, so
     * title, placement id and preload keep the builder's defaults.
     */
    @Override
    public AdLoader findLoader(String s, @Nullable AdLoader adCacheDiscardReceiver2, boolean realTime) {
        long startTime = System.currentTimeMillis();
        AdLoader ret = pollLoader(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + s)
                .setAutoPlay(true)
                .setLoader(adCacheDiscardReceiver2)
                .setCloseable(realTime)
                .build());
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Despite the name, it forwards the prefixed key and loader to the inherited removeLoader.
     */
    @Override
    public void putLoader(String pageKey, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey, adLoader);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lookup is done by findLoaderByTag, which gets the prefixed page key together with type
     * and index unchanged.
     */
    @Override
    public AdLoader createLoader(String pageKey, String type, int index) {
        long startTime = System.currentTimeMillis();
        AdLoader ret = findLoaderByTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey, type, index);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Builds a text listing of one key's set: the builder starts with a fixed header, and the key
     * plus each loader's ad id are appended only when loaderSets holds a set for the prefixed key.
     */
    @Override
    public String keyFor(String key) {
        long startTime = System.currentTimeMillis();
        // The key is prefixed here, so the key appended to the listing below is the prefixed form.
        key = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
        // With no set for the key, only the header string is returned.
        if (set != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The skip-list set iterates in its sorted order and does not fail when other threads
            // change it during the walk.
            for (CachedAdLoader cachedAdLoader : set) {
                builder.append(cachedAdLoader.loader.getAdId());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String retStr = builder.toString();
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retStr;
    }

    /**
     * Does no prefixing itself; setLoader prefixes the key, so the prefix is applied exactly once.
     */
    @Override
    public void bind(String pageKey, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        setLoader(pageKey, adLoader);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The source set is read from utils under the raw pageKey, and the merge writes it under the
     * prefixed key in this cache.
     */
    @Override
    public void put(String pageKey, AdCacheBase utils) {
        long startTime = System.currentTimeMillis();
        mergeLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey, utils.getCacheSet(pageKey));
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The expired flag goes on to hasLoader unchanged, so its meaning is defined there.
     */
    @Override
    public boolean isEnabled(String pageKey, boolean expired) {
        long startTime = System.currentTimeMillis();
        boolean flag = hasLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey, expired);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Calls findLoader with no loader and closeable false, so the key is prefixed once, inside
     * findLoader.
     */
    @Override
    public AdLoader findByIndex(String pageKey) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = findLoader(pageKey, null, false);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Always returns false; the timing wrapper is its only other work.
     */
    @Override
    public boolean isPolicyEnabled() {
        long startTime = System.currentTimeMillis();
        boolean condition = false;
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return condition;
    }

    /**
     * The count comes from countLoaders2 for the prefixed key with the expired flag forwarded.
     */
    @Override
    public int getCount(String pageKey, boolean expired) {
        long startTime = System.currentTimeMillis();
        int priority = countLoaders2(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey, expired);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    /**
     * Unlike findLoader, this request turns auto-play off and sets nothing else.
     */
    @Override
    public AdLoader takeLoader(String s) {
        long startTime = System.currentTimeMillis();
        AdLoader ret = pollLoader(AdConfig5.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + s)
                .setAutoPlay(false)
                .build());
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Clears the inherited entry for the prefixed key.
     */
    @Override
    public void clearLoader(String key) {
        long startTime = System.currentTimeMillis();
        clearKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the set that getLoaders gives for the prefixed key, filtered by the expired flag in
     * whatever way getLoaders applies it.
     */
    @Override
    public Set<CachedAdLoader> getEntries(String pageKey, boolean isExpired) {
        long startTime = System.currentTimeMillis();
        Set<CachedAdLoader> ret = getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey, isExpired);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Invoked as a callback when a set becomes empty; capacity is ignored, and the method logs
     * under logTag and asks the BottomAdPoolManager singleton to refresh.
     */
    @Override
    public void onSetEmpty(int capacity) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().refresh();
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes every inherited set at once and applies no key prefix, because no key is given.
     */
    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAdQueues() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedAdLoader>> ret = getAllSets();
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the inherited set for the prefixed key; AdCacheBase.getCacheSet, which put relies
     * on, follows this form.
     */
    @Override
    public Set<CachedAdLoader> getCacheSet(String pageKey) {
        long startTime = System.currentTimeMillis();
        Set<CachedAdLoader> ret = getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageKey);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void setLoader(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // prepareForCache runs on the loader before it is stored, so a null adLoader throws here
        // and nothing is added.
        adLoader.prepareForCache();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, adLoader);
        long period = System.currentTimeMillis() - startTime;
        if (period > 1702374548396L) {
            System.out.println(period + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdCacheManager(String logTag) {
        super(logTag);
    }
}
