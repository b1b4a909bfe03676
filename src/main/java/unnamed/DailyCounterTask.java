/*
 * Keeps an integer counter in an MMKV store so it outlasts the instance: the constructor loads it,
 * and each fetchId call raises it by one, passes the new value to the callback as a string and
 * writes it back. If a UserService is registered and its timestamp is more than a day old, fetchId
 * returns before anything changes. fetchIdFor and getPlatformName leave the counter alone.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 计数任务：每次刷新时计数加一，并保存到MMKV
 */
public class DailyCounterTask implements AdCounter {
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String unusedString = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used, in fetchId, and it covers the increment, callback and save; it
     * is reentrant, so a callback that calls fetchId on the same thread does not deadlock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int count;

    public DailyCounterTask() {
        store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Starts at 0 when the store has no entry under the key read here.
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Never calls adCallback and ignores the loader, so only fetchId advances the count.
     */
    @Override
    public void fetchIdFor(AdLoader loaderSource, final AdCounter.AdProviderCallback adCallback) {
        long enterTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548436L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 时间戳距今超过一天时跳过；否则计数加一、回调结果并保存
     *
     * @param adCallback 计数结果回调
     */
    @Override
    public void fetchId(final AdCounter.AdProviderCallback adCallback) {
        long enterTime = System.currentTimeMillis();
        UserService memberContract = ModuleRegistry.getInstance(UserService.class);
        // With no UserService registered, the day check is skipped and the count always advances.
        if (memberContract != null) {
            long vipExpireTime = memberContract.getTimestamp();
            long currentTime = System.currentTimeMillis();
            // The limit is 86,400,000 ms: a timestamp 25 hours old gives 90,000,000, so the call
            // returns with no increment and no callback; exactly 24 hours still counts.
            if (currentTime - vipExpireTime > 24 * 60 * 60 * 1000) {
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed2 = System.currentTimeMillis() - enterTime;
                if (elapsed2 > 1702374548436L)
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

        }
        lock.writeLock().lock();
        try {
            count = count + 1;
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

            // The callback runs under the lock and before the save, so if it throws, count is
            // already one higher in memory but the store keeps the old value; finally still
            // releases the lock.
            adCallback.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
            long elapsed2 = System.currentTimeMillis() - enterTime;
            if (elapsed2 > 1702374548436L)
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlatformName() {
        long enterTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548436L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 10030;
    }
}
