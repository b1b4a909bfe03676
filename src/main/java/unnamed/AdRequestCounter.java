/*
 * Counts ad requests for two type codes, keeping the running total in an MMKV store so it outlasts
 * the process. Each counted request bumps the total under a write lock, passes the new value to
 * the caller as a string, then saves it.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告请求计数器
 */
public class AdRequestCounter implements AdCounter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESERVED_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    /**
     * Starts from the stored value, or 0 when nothing is stored yet.
     */
    private int count = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void fetchIdFor(AdLoader spec, AdCounter.AdProviderCallback callback) {
        if (spec == null) {
            return;
        }
        int typeCode = spec.getTypeCode();
        // Only type codes 6 and 4 are counted; any other loader returns without calling back, so
        // the callback may never fire.
        if (typeCode == 6 || typeCode == 4) {
            // The write lock makes increment, callback and save one step, so two concurrent calls
            // cannot get the same number.
            lock.writeLock().lock();
            try {
                count++;
                Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + spec.getLogLabel());
                Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + count);
                // The callback runs while the lock is held and before the save; e.g. a stored 41
                // becomes 42, the callback receives "42", then 42 is written.
                callback.onResult(String.valueOf(count));
                storage.encode(COUNT_KEY, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void fetchId(AdCounter.AdProviderCallback callback) {

    }

    @Override
    public int getPlatformName() {
        return 5;
    }
}
