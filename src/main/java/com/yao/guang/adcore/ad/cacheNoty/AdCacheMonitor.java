/*
 * Runs AdCache2.refreshAds on a dedicated HandlerThread, once right after start and then about
 * every 60 seconds until stop removes the pending run. The monitor also serves as the cache's
 * listener and logs the loader count on each update. The calls must come in the order init, then
 * start or stop, then destroy; start or stop before init finds a null handler.
 */
package com.yao.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

import unnamed.AdCache2;
import unnamed.CacheListener;
import unnamed.CachedAdLoader;
import unnamed.Logger;
import unnamed.StringDecoder;

/**
 * 高价未展示广告的缓存监控：定时在工作线程刷新各广告池中可回收的广告
 */
public class AdCacheMonitor implements CacheListener {
    /**
     * In milliseconds: 60,000 ms is 60 seconds.
     */
    private static final long REFRESH_INTERVAL = 60_000L;

    private HandlerThread thread;
    private Handler handler;
    private AdCache2 cache;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            cache.refreshAds();
            // The next run is scheduled only after a refresh ends, so a slow refresh stretches the
            // cycle: with refreshes that take 2 s, runs start at 0, 62 and 124 s.
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public void init() {
        cache = new AdCache2(this);
        thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        // The handler is bound to the worker thread's looper, so refresh always runs off the main
        // thread.
        handler = new Handler(thread.getLooper());
    }

    public void start() {
        // Each call posts another chain of runs; stop removes every pending run of refresh at
        // once.
        handler.post(refresh);
    }

    public void stop() {
        handler.removeCallbacks(refresh);
    }

    public void destroy() {
        // quitSafely lets messages that are already due finish and drops later delayed ones; it
        // does not call stop first.
        thread.quitSafely();
    }

    @Override
    public void onCacheUpdated(HashMap<Integer, CachedAdLoader> loaders) {
        // Only the number of loaders is logged; the map's contents are not read.
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loaders.size());
    }
}
