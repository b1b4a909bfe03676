/*
 * Singleton counter kept in an MMKV store. getCount loads the stored value once and caches it in
 * memory, and sync adds one and writes the new value back.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 操作计数：收到算法策略的广告位配置时累加一次并持久化，随配置请求上报
 */
public class SyncStateStore {
    private static final SyncStateStore instance = new SyncStateStore();
    private final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means not loaded yet. A fresh store reads as 0, so the first sync writes 1.
     */
    private long count = -1;

    public static SyncStateStore getInstance() {
        return instance;
    }

    /**
     * Synchronized along with sync, so concurrent increments on this instance are not lost.
     */
    public synchronized long getCount() {
        if (count < 0) {
            count = store().decodeLong(countKey, 0L);
        }
        return count;
    }

    public synchronized void sync() {
        // Goes through getCount so a value that is not yet loaded is read from storage before
        // adding one.
        count = getCount() + 1;
        store().encode(countKey, count);
    }

    private MMKV store() {
        return MmkvStore.openStore(storeId);
    }
}
