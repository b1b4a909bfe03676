/*
 * Keeps a persisted running count of ad shows and a sum of their prices in MMKV as JSON, and from
 * the sum derives a value it can report to a callback. fetchIdFor passes the loader's bizId and
 * ecpm to loadRevenue, which stops if the user service's last update is more than a day old.
 * Otherwise it converts the price through AdRevenueTracker and hands the result to recordRevenue.
 * recordRevenue, under the write lock, adds the price, derives the value, reports it when it has
 * changed, and writes the state back. The constructor restores that state.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueStatsStore implements AdCounter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used; it guards showCount, totalRevenue and lastEcpm along with the
     * store write.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Field initialisers run before the constructor body, so the store is open when the
     * constructor reads from it.
     */
    private final MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int showCount = 0;

    private BigDecimal totalRevenue;

    private BigDecimal lastEcpm;

    public RevenueStatsStore() {
        String revenueStr = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(revenueStr)) {
            // Stored JSON field ecpm holds the running total and arpu holds the last derived
            // value; toJson is called in the same order, so a write followed by a read gives back
            // the same fields.
            RevenueStats revenueStats = JSON.parseObject(revenueStr, RevenueStats.class);
            if (revenueStats != null) {
                showCount = revenueStats.adShowCount;
                totalRevenue = new BigDecimal(revenueStats.ecpm);
                lastEcpm = new BigDecimal(revenueStats.arpu);
            }
        }

        // With nothing stored, or a parse that returns null, both amounts start at zero and the
        // count at 0.
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }

        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    private void recordRevenue(String bizId, UserService userService, AdProviderCallback adProviderCallback, BigDecimal price) {
        long startTime = System.currentTimeMillis();
        // The lock is held for the whole update, including the callback's onResult, so no two
        // recordings mix their reads and writes.
        lock.writeLock().lock();
        try {
            String tag = logTag;
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bizId);
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

            showCount++;
            totalRevenue = totalRevenue.add(price);

            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());

            // Derived value = total × 100 / 1000, rounded up to 3 decimals: a total of 12.3456
            // gives 1234.56 / 1000 = 1.23456, which rounds up to 1.235.
            BigDecimal ecpm = totalRevenue.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());


            // With no user service nothing is reported, but the new total is still stored below.
            if (userService != null) {
                long lastUpdateTime = userService.getLastUpdateTime();
                long lefTime = System.currentTimeMillis() - lastUpdateTime;
                // 86,400,000 ms fits in an int, so the int product is safe before it widens to
                // long.
                long oneDay = 24 * 60 * 60 * 1000;
                if (lefTime > oneDay) {
                    Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (ecpm.compareTo(lastEcpm) != 0) {
                    Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adProviderCallback != null) {
                        adProviderCallback.onResult(ecpm.toString());
                    }
                }
            }

            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // lastEcpm moves to the new value whether or not it was reported, so the next call
            // compares against this one.
            lastEcpm = ecpm;

            String value = RevenueStats.toJson(showCount, totalRevenue.toString(), lastEcpm.toString());
            // Every recording writes the whole state, so a restart resumes from the last call.
            store.encode(storeKey, value);
        } finally {
            // Unlocking in finally frees the lock even if logging, the callback or the store write
            // throws.
            lock.writeLock().unlock();

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548435L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void loadRevenue(String bizId, double price, AdProviderCallback adProviderCallback) {
        long startTime = System.currentTimeMillis();
        // If no UserService is registered, the staleness check is skipped and the price is still
        // recorded.
        UserService userService = ModuleRegistry.getInstance(UserService.class);
        if (userService != null) {
            long lastUpdateTime = userService.getLastUpdateTime();
            long lefTime = System.currentTimeMillis() - lastUpdateTime;
            long oneDay = 24 * 60 * 60 * 1000;
            // More than a day since the last update drops the price entirely; recordRevenue checks
            // the same age again when the converted value arrives.
            if (lefTime > oneDay) {
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        if (costTime > 1702374548435L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                return;
            }
        }
        // The double price is converted by AdRevenueTracker, and the lambda records whatever
        // BigDecimal it delivers.
        AdRevenueTracker.getInstance().deliverDecimal(price, money -> {
            recordRevenue(bizId, userService, adProviderCallback, money);
        });
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548435L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchIdFor(AdLoader loaderEx2, AdProviderCallback adProviderCallback) {
        long startTime = System.currentTimeMillis();
        // The loader supplies both the business id used in logs and the price that is added.
        loadRevenue(loaderEx2.getBizId(), loaderEx2.getEcpm(), adProviderCallback);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548435L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchId(AdProviderCallback adProviderCallback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548435L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlatformName() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548435L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed constant returned for every call.
        return 10029;

    }

    /**
     * JSONField maps each Java field to its stored JSON name; the private constructor means
     * instances are built only through toJson within this class.
     */
    public static class RevenueStats {
        private RevenueStats() {
        }

        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String ecpm;

        @JSONField(name = "accumulativeARPU")
        public String arpu;

        /**
         * Builds a snapshot from the three values and serialises it with fastjson into the string
         * the store keeps.
         */
        public static String toJson(int showCount, String ecpm, String arpu) {
            long startTime = System.currentTimeMillis();
            RevenueStats res = new RevenueStats();
            res.adShowCount = showCount;
            res.ecpm = ecpm;
            res.arpu = arpu;
            String ret = JSON.toJSONString(res);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548435L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }
}
