/*
 * Static helpers that keep a flag, timestamps and int counters in a PreferenceStore, opening a
 * fresh store by name on every call and caching nothing between calls. checkDateRollover reads the
 * stored timestamp, formats it and the current time with one date pattern, and on a first run or a
 * changed result clears the flag through recordAccess, which then stamps a new time. elapsedHours
 * turns a stored timestamp into whole hours since it was written. decrementCounter, isCounterZero
 * and writeIntValue build a countdown on the value that readIntValue returns.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class AdPrefsTracker {

    /**
     * 保存布尔值并记录当前时间
     * @param context 上下文
     * @param flag 布尔值
     */
    public static void recordAccess(Context context, boolean flag) {
        long startTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        recordTimestampNow(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录当前时间
     */
    public static void recordTimestamp(Context context) {
        long startTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取一个long类型值
     * @param context 上下文
     * @return 一个long类型值
     */
    public static long readLongValue(Context context) {
        long startTime = System.currentTimeMillis();
        long result = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 记录当前时间
     */
    public static void recordTimestampNow(Context context) {
        long startTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取上次记录
     * @param context 上下文
     * @return 上次记录
     */
    public static long readLastRecord(Context context) {
        long startTime = System.currentTimeMillis();
        long result = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 标记当前时间
     * @param context 上下文
     */
    public static void markNow(Context context) {
        long startTime = System.currentTimeMillis();
        new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取一个int类型值
     * @param context 上下文
     * @return 一个int类型值
     */
    public static int readIntValue(Context context) {
        long startTime = System.currentTimeMillis();
        int count = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }

    /**
     * 比较上次记录与当前时间格式化后的日期，不同或未记录时重置
     * @param context 上下文
     */
    public static void checkDateRollover(Context context) {
        long startTime = System.currentTimeMillis();
        long lastTime = readLastRecord(context);
        // Zero or a negative value counts as never recorded and triggers the reset straight away.
        if (lastTime <= 0) {
            recordAccess(context, false);
        } else {
            try {
                // Both times are formatted with the same pattern, so two times count as the same
                // period only when their formatted strings are equal.
                final SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String lastDate = sdf.format(lastTime);
                final String thisDate = sdf.format(System.currentTimeMillis());
                if (!lastDate.equals(thisDate)) {
                    recordAccess(context, false);
                }
            } catch (Exception e) {}
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 递减计数器
     * @param context 上下文
     */
    public static void decrementCounter(Context context) {
        long startTime = System.currentTimeMillis();
        // Read and write are separate store calls with no lower bound, so repeated calls keep
        // going below zero, which isCounterZero still reports as zero.
        writeIntValue(context, readIntValue(context) - 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取一个非负的long类型值
     * @param context 上下文
     * @return 一个非负的long类型值
     */
    public static long readNonNegativeLong(Context context) {
        long startTime = System.currentTimeMillis();
        // Negative stored values are clamped, so -5 becomes 0 and the caller sees it as unset.
        long result = Math.max((new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{})), 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 获取已经过了多少小时
     * @param context 上下文
     * @return 已经过了多少小时
     */
    public static int elapsedHours(Context context) {
        long startTime = System.currentTimeMillis();
        long lastTime = readNonNegativeLong(context);
        // Zero means nothing usable was stored, so the result is 0 hours rather than hours since
        // the epoch.
        if (lastTime <= 0L) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548448L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            // Integer division truncates: 9,000,000 ms gives 9,000 s, and 9,000 / 3,600 gives 2
            // hours, not 2.5. A timestamp later than now gives a negative count.
            int result = (int) ((System.currentTimeMillis() - lastTime) / 1000L / (60L * 60));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548448L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

    }

    /**
     * 获取一个布尔值
     * @param context 上下文
     * @return 一个布尔值
     */
    public static boolean readBoolean(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = (new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 写入一个int类型值
     * @param context 上下文
     * @param count   值
     */
    public static void writeIntValue(Context context, int count) {
        long startTime = System.currentTimeMillis();
        new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 如果尚未记录时间则写入当前时间
     * @param context 上下文
     */
    public static void initIfExpired(Context context) {
        long startTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Writes only when the stored value is zero or below, so the first timestamp survives
        // later calls.
        if (preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) <= 0L) {
            preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取一个int类型值
     * @param context 上下文
     * @return 一个int类型值
     */
    public static int readIntOrDefault(Context context) {
        long startTime = System.currentTimeMillis();
        int value = (new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Zero or negative falls back to 24 * 60 * 60 = 86,400, the seconds in a day; a stored 600
        // is returned as 600, a stored 0 or -3 as 86,400.
        if (value <= 0) {
            value = 24 * 60 * 60;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 写入一个int类型值
     * @param context 上下文
     * @param value   值
     */
    public static void writeIntValueAlt(Context context, int value) {
        // Writes the given value as is; negative and zero values are stored too, though
        // readIntOrDefault turns them into 86,400 when read.
        long startTime = System.currentTimeMillis();
        new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断计数器是否不大于0
     * @param context 上下文
     * @return 是否不大于0
     */
    public static boolean isCounterZero(Context context) {
        long startTime = System.currentTimeMillis();
        // Negative counts also report true, so a counter decremented past zero still reads as used
        // up.
        boolean result = readIntValue(context) <= 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 获取一个long类型值
     * @param context 上下文
     * @return 一个long类型值
     */
    public static long readLongFallback(Context context) {
        // Returns the raw stored long with no clamping or default substitution.
        long startTime = System.currentTimeMillis();
        long result = (new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548448L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
