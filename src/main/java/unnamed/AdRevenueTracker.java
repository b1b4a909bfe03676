/*
 * Accumulates a per-day tally of ad impressions and their eCPM prices, derives an ARPU figure from
 * the running total, and persists the tally to an MMKV store as JSON. An AdLoader passed to
 * fetchIdFor supplies the ad id and eCPM. reportRevenue turns the price into a BigDecimal through
 * deliverDecimal and hands it to recordRevenue. recordRevenue updates the shared counters under
 * the write lock, notifies the callback when the ARPU changes, and saves a snapshot. The single
 * instance comes from TrackerHolder, and its constructor restores the last saved snapshot so
 * counts survive process restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdCounter {
    private static final String logTag = StringDecoder.decode(new byte[] {},
        new byte[] {});
    private static final String dayKey = StringDecoder.decode(new byte[] {},
        new byte[] {});
    private static final String lastDateKey = StringDecoder.decode(new byte[] {},
        new byte[] {});
    private static final String statsKey = StringDecoder.decode(new byte[] {},
        new byte[] {});
    /**
     * ARPU computed by the most recent recordRevenue call. It is zero on a fresh store and is
     * reset to zero on the first record of a new day, so the day's first nonzero ARPU counts as a
     * change.
     */
    private BigDecimal lastArpu;
    private final MMKV store;
    /**
     * Guards the four counter fields while recordRevenue reads, resets and updates them; only the
     * write side is taken in this class.
     */
    private final ReadWriteLock lock;
    private final SimpleDateFormat dateFormat;
    /**
     * Impressions recorded since the day stored in lastDate began; incremented once per
     * recordRevenue call.
     */
    private int showCount;
    /**
     * Sum of all prices recorded for the current day, kept as BigDecimal so repeated additions do
     * not pick up binary rounding error.
     */
    private BigDecimal totalRevenue;
    /**
     * Formatted date of the last recorded impression. It stays null until a snapshot is loaded or
     * a price is recorded, which makes isToday false and forces a reset on the first record.
     */
    private String lastDate;

    public static class TrackerHolder {
        /**
         * Holder idiom: the JVM initializes TrackerHolder once, on first access, so every
         * getInstance call returns this same instance, and the constructor's store read happens at
         * that moment.
         */
        private static final AdRevenueTracker instance = new AdRevenueTracker();

        private TrackerHolder() {
            super();
        }

        public static AdRevenueTracker getInstance() {
            final long _stack_start = System.currentTimeMillis();
            final AdRevenueTracker retval = instance;
            final long _stack_end = System.currentTimeMillis();
            final long _stack_cost = _stack_end - _stack_start;
            if (_stack_cost > 1702374548433L) {
                System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            }
            return retval;
        }
    }

    public interface DecimalListener {

        void onDecimal(BigDecimal decimal);
    }

    /**
     * Delegates to the holder, so the first call triggers construction and loading of the saved
     * snapshot.
     */
    public static AdRevenueTracker getInstance() {
        final long _stack_start = System.currentTimeMillis();
        final AdRevenueTracker retval = TrackerHolder.getInstance();
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return retval;
    }

    /**
     * Wraps the price with BigDecimal.valueOf, which goes through Double.toString, so 0.1 becomes
     * exactly 0.1 rather than its binary expansion. It then calls the listener synchronously on
     * the caller's thread; a null listener throws NullPointerException.
     */
    public void deliverDecimal(final double val, final DecimalListener listener) {
        final long _stack_start = System.currentTimeMillis();
        listener.onDecimal(BigDecimal.valueOf(val));
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
    }

    @Override
    public int getPlatformName() {
        final long _stack_start = System.currentTimeMillis();
        final int retval = 10;
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return retval;
    }

    /**
     * Compares the given string with the current time formatted by dateFormat, so both must use
     * the same pattern; empty or null input is never treated as today.
     */
    private boolean isToday(final String date) {
        final long _stack_start = System.currentTimeMillis();
        if (TextUtils.isEmpty(date)) {
            final long _stack_end = System.currentTimeMillis();
            final long _stack_cost = _stack_end - _stack_start;
            if (_stack_cost > 1702374548433L) {
                System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            }
            return false;
        }
        final String currentDate = this.dateFormat.format(System.currentTimeMillis());
        final boolean retval = date.equals(currentDate);
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return retval;
    }

    /**
     * Tracks the day separately from the snapshot, under lastDateKey in the store. When no date is
     * stored or it differs from today, it writes today's date and returns true; otherwise it
     * returns whether the stored date still equals a freshly formatted current date.
     */
    private boolean checkAndMarkToday() {
        final long _stack_start = System.currentTimeMillis();
        final String lastDate = this.store.getString(lastDateKey, null);
        if (TextUtils.isEmpty(lastDate) || !isToday(lastDate)) {
            this.store.putString(lastDateKey, this.dateFormat.format(System.currentTimeMillis()));
            final long _stack_end = System.currentTimeMillis();
            final long _stack_cost = _stack_end - _stack_start;
            if (_stack_cost > 1702374548433L) {
                System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            }
            return true;
        }
        final String currentDate = this.dateFormat.format(System.currentTimeMillis());
        final boolean retval = lastDate.equals(currentDate);
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return retval;
    }

    /**
     * Must be called with a non-null price, since BigDecimal.add rejects null. The callback, if
     * any, runs while the write lock is held, before the snapshot is written.
     */
    private void recordRevenue(final String adId, final AdCounter.AdProviderCallback callback,
                               final BigDecimal price) {
        final long _stack_start = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(new byte[] {},
                    new byte[] {})
                    + adId);
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(new byte[] {},
                    new byte[] {})
                    + price);
            // Day rollover: when the in-memory date is missing or not today, all three counters
            // restart from zero before this price is added.
            if (!this.isToday(this.lastDate)) {
                this.showCount = 0;
                this.totalRevenue = new BigDecimal(0);
                this.lastArpu = new BigDecimal(0);
            }
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(new byte[] {},
                    new byte[] {})
                    + this.showCount);
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(
                    new byte[] {},
                    new byte[] {})
                    + this.totalRevenue.toString());
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(
                    new byte[] {},
                    new byte[] {})
                    + this.lastArpu.toString());
            ++this.showCount;
            this.totalRevenue = this.totalRevenue.add(price);
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(new byte[] {},
                    new byte[] {})
                    + this.showCount);
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(
                    new byte[] {},
                    new byte[] {})
                    + this.totalRevenue.toString());
            // ARPU is the total times 100 divided by 1000, kept to three decimals and rounded away
            // from zero. A total of 12.34 gives 1234.00 / 1000 = 1.234, and a total of 0.00001
            // gives 0.000001, which rounds up to 0.001.
            final BigDecimal newArpu = this.totalRevenue
                .multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3,
                    RoundingMode.UP);
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(
                    new byte[] {},
                    new byte[] {})
                    + newArpu.toString());
            if (this.checkAndMarkToday()) {
                Logger.debug(AdRevenueTracker.logTag,
                    StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                // compareTo ignores scale, so 0.5 and 0.500 count as equal; the callback receives
                // the plain string form, such as "1.234".
                if (newArpu.compareTo(this.lastArpu) != 0) {
                    Logger.debug(AdRevenueTracker.logTag,
                        StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
                    if (callback != null) {
                        callback.onResult(newArpu.toString());
                    }
                }
            }
            else {
                Logger.debug(AdRevenueTracker.logTag,
                    StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            Logger.debug(AdRevenueTracker.logTag,
                StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            // The new ARPU and today's date become the baseline for the next call and are written,
            // together with the count and total, as one JSON snapshot under statsKey.
            this.lastArpu = newArpu;
            this.lastDate = this.dateFormat.format(System.currentTimeMillis());
            final String jsonString = StatsSnapshot.toJsonString(this.showCount,
                this.totalRevenue.toString(), this.lastArpu.toString(), this.lastDate);
            this.store.putString(AdRevenueTracker.statsKey, jsonString);
        }
        finally {
            // Unlocking in finally keeps the lock from staying held if the callback or the store
            // throws.
            this.lock.writeLock().unlock();
            final long _stack_end = System.currentTimeMillis();
            final long _stack_cost = _stack_end - _stack_start;
            if (_stack_cost > 1702374548433L) {
                System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            }
        }
    }

    private void reportRevenue(final String adId, final double price,
                               final AdCounter.AdProviderCallback callback) {
        final long _stack_start = System.currentTimeMillis();
        // The lambda runs synchronously inside deliverDecimal, so recording has finished by the
        // time reportRevenue returns.
        this.deliverDecimal(price, decimal -> this.recordRevenue(adId, callback, decimal));
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
    }

    @Override
    public void fetchIdFor(final AdLoader adLoader, final AdCounter.AdProviderCallback callback) {
        final long _stack_start = System.currentTimeMillis();
        // A null loader is ignored without touching the counters or calling the callback.
        if (adLoader == null) {
            final long _stack_end = System.currentTimeMillis();
            final long _stack_cost = _stack_end - _stack_start;
            if (_stack_cost > 1702374548433L) {
                System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            }
            return;
        }
        this.reportRevenue(adLoader.getAdId(), adLoader.getEcpm(), callback);
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
    }

    @Override
    public void fetchId(final AdCounter.AdProviderCallback callback) {
        final long _stack_start = System.currentTimeMillis();
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
    }

    public BigDecimal getLastArpu() {
        final long _stack_start = System.currentTimeMillis();
        final BigDecimal retval = this.lastArpu;
        final long _stack_end = System.currentTimeMillis();
        final long _stack_cost = _stack_end - _stack_start;
        if (_stack_cost > 1702374548433L) {
            System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return retval;
    }

    /**
     * The lock and date format are created before any store access. A saved snapshot restores the
     * count, total, ARPU and date. When no snapshot is stored, or it parses to null, the total and
     * ARPU fall back to zero and lastDate stays null, so the first record starts a fresh day.
     */
    private AdRevenueTracker() {
        super();
        this.lock = new ReentrantReadWriteLock();
        this.dateFormat = new SimpleDateFormat(
            StringDecoder.decode(
                new byte[] {},
                new byte[] {}),
            Locale.getDefault());
        this.store = MmkvHelper2.openStore(
            StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.showCount = 0;
        final String jsonString = this.store.getString(StringDecoder.decode(new byte[] {},
            new byte[] {}), null);
        if (!TextUtils.isEmpty(jsonString)) {
            final StatsSnapshot parsed = JSON.parseObject(jsonString, StatsSnapshot.class);
            if (parsed != null) {
                this.showCount = parsed.currentAdShowCount;
                this.totalRevenue = new BigDecimal(parsed.accumulativeEcpm);
                this.lastArpu = new BigDecimal(parsed.accumulativeArpu);
                this.lastDate = parsed.cacheDayArpu;
            }
        }
        if (this.totalRevenue == null) {
            this.totalRevenue = new BigDecimal(0);
        }
        if (this.lastArpu == null) {
            this.lastArpu = new BigDecimal(0);
        }
    }

    /**
     * JSON shape of the persisted tally; the JSONField names are the stored keys, and cacheDayArpu
     * holds the formatted date rather than an ARPU value.
     */
    public static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private StatsSnapshot() {
            super();
        }

        /**
         * Argument order is count, total eCPM, ARPU, date, matching the call in recordRevenue.
         */
        public static String toJsonString(final int currentAdShowCount,
                                          final String accumulativeEcpm, final String accumulativeArpu, final String cacheDayArpu) {
            final long _stack_start = System.currentTimeMillis();
            final StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.currentAdShowCount = currentAdShowCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            snapshot.cacheDayArpu = cacheDayArpu;
            final String retval = JSON.toJSONString(snapshot);
            final long _stack_end = System.currentTimeMillis();
            final long _stack_cost = _stack_end - _stack_start;
            if (_stack_cost > 1702374548433L) {
                System.out.println(_stack_cost + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            }
            return retval;
        }
    }
}
