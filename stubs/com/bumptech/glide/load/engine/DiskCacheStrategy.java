// Stand-in for Glide's DiskCacheStrategy (Glide's AAR needs AndroidX AARs that are not served): which fetched
// data Glide keeps in its disk cache.
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.DataSource;

public final class DiskCacheStrategy {

    /** Keeps the original data of every source. */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);
    /** The default: keeps only data fetched over the network. */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(false);

    private final boolean cachesLocal;

    private DiskCacheStrategy(boolean cachesLocal) {
        this.cachesLocal = cachesLocal;
    }

    public boolean isDataCacheable(DataSource source) {
        return source == DataSource.REMOTE || (cachesLocal && source == DataSource.LOCAL);
    }
}
