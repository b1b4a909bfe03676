/*
 * Estimates the current server time by storing a server timestamp together with the device's
 * elapsedRealtime at the moment of sync, then adding the monotonic time elapsed since. Before any
 * sync, getServerTime falls back to the device clock. isSameDay groups timestamps into days that
 * roll over at 16:00 UTC. The two static fields are shared state, and only syncServerTime sets
 * them.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ServerClock2 {

    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * 最近一次同步的服务端时间
     */
    private static long serverTimeMillis = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE is a sentinel that means no sync has happened yet. getServerTime checks
     * both fields for it.
     */
    private static long elapsedRealtimeAtSync = Integer.MIN_VALUE;

    /**
     * 同步服务端时间
     *
     * @param timeAtServer (serverTimeMillis)，服务器返回的当前时间
     */
    public static void syncServerTime(long timeAtServer) {
        long startTime = System.currentTimeMillis();
        serverTimeMillis = timeAtServer;
        // elapsedRealtime is monotonic and not affected by changes to the wall clock, so the time
        // elapsed since the sync can be measured even if the user changes the device time.
        elapsedRealtimeAtSync = SystemClock.elapsedRealtime();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548681l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 两个时间是否属于同一天，每天以第16小时(UTC)为分界
     *
     * @param sn 时间(毫秒)
     * @param ln 时间(毫秒)
     */
    public static boolean isSameDay(long sn, long ln) {
        long startTime = System.currentTimeMillis();
        // Rounds down to midnight UTC by taking whole multiples of one day since the epoch.
        long sn_updateTimePointMs = sn / ONE_DAY_MILLIS * ONE_DAY_MILLIS;
        long ln_updateTimePointMs = ln / ONE_DAY_MILLIS * ONE_DAY_MILLIS;

        // This is the UTC hour of the day. For example, 15:59 on day D stays on D, while 16:00 on
        // day D moves to D+1. So 16:00 on D and 15:00 on D+1 both land on D+1 and count as the
        // same day.
        long sn_hours = sn % ONE_DAY_MILLIS / ONE_HOUR_MILLIS;
        if (sn_hours >= 16) {
            //16时及以后归入下一天
            sn_updateTimePointMs += ONE_DAY_MILLIS;
        }

        long ln_hours = ln % ONE_DAY_MILLIS / ONE_HOUR_MILLIS;
        if (ln_hours >= 16) {
            //16时及以后归入下一天
            ln_updateTimePointMs += ONE_DAY_MILLIS;
        }
        boolean sameDay = sn_updateTimePointMs == ln_updateTimePointMs;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548681l)
            System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
        return sameDay;
    }

    /**
     * @return 服务端时间(毫秒)
     */
    public static long getServerTime() {
        long startTime = System.currentTimeMillis();
        // If either sentinel is still present, the device clock is used, so results before the
        // first sync follow local time.
        if (serverTimeMillis == Integer.MIN_VALUE || elapsedRealtimeAtSync == Integer.MIN_VALUE) {
            //若是未获取过服务端的时间，使用本地时间
            long localTime = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548681l)
                System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
            return localTime;
        } else {
            //若是serverTimeMillis为上次同步时间，加上流逝的时间即为服务器时间
            long elapsed = SystemClock.elapsedRealtime() - elapsedRealtimeAtSync;
            long result = serverTimeMillis + elapsed;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548681l)
                System.out.println(cost + QuestServiceImpl5.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
