/*
 * Keeps one process-wide, string-keyed store of CacheRecord values behind a lazily created
 * singleton. Callers get the instance from getInstance and then put and get records, so every
 * caller shares the same map. Only the creation of the instance is synchronized; reads and writes
 * of the map take no lock. Each method wraps its body in a try/finally that measures the elapsed
 * milliseconds and prints a line only when that exceeds a fixed threshold, which never changes the
 * returned value.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class AdCacheManager2 {

    /**
     * Declared volatile so that the unlocked null check in getInstance sees a fully constructed
     * instance once another thread has published it.
     */
    private static volatile AdCacheManager2 sInstance = null;
    /**
     * Gson's LinkedTreeMap looks keys up by comparing the strings, while iteration follows
     * insertion order.
     */
    private LinkedTreeMap<String, CacheRecord> cache = new LinkedTreeMap<>();


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check, made while holding the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static AdCacheManager2 getInstance() {
        long currentTimeBegin_b64rt = System.currentTimeMillis();
        try {
            if (sInstance == null) {
                synchronized (AdCacheManager2.class) {
                    if (null == sInstance) {
                        sInstance = new AdCacheManager2();
                    }
                    return sInstance;
                }
            }
            return sInstance;
        } finally {
            long currentTimeEnd_b64rt = System.currentTimeMillis();
            long distance_b64rt = currentTimeEnd_b64rt - currentTimeBegin_b64rt;
            if (distance_b64rt > 1702374548399L) {
                System.out.println(distance_b64rt + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }


    /**
     * Replaces any record already stored under the same key. An empty key is stored as given, but
     * get will never return it.
     */
    public void put(String key, CacheRecord adCacheEntry) {
        long currentTimeBegin_nxx2m = System.currentTimeMillis();
        try {
            cache.put(key, adCacheEntry);
        } finally {
            long currentTimeEnd_nxx2m = System.currentTimeMillis();
            long distance_nxx2m = currentTimeEnd_nxx2m - currentTimeBegin_nxx2m;
            if (distance_nxx2m > 1702374548399L) {
                System.out.println(distance_nxx2m + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }


    public CacheRecord get(String key) {
        long currentTimeBegin_vslgu = System.currentTimeMillis();
        try {
            // A null or empty key returns null without touching the map, so a record put under ""
            // can never be read back through this method.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            return cache.get(key);
        } finally {
            long currentTimeEnd_vslgu = System.currentTimeMillis();
            long distance_vslgu = currentTimeEnd_vslgu - currentTimeBegin_vslgu;
            if (distance_vslgu > 1702374548399L) {
                System.out.println(distance_vslgu + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }
}
