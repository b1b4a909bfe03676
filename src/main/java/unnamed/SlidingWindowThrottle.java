/*
 * Limits one ad event type to a maximum count within a rolling window measured with
 * SystemClock.elapsedRealtime. configure sets the window length and limit and turns the throttle
 * on only when both are positive. logEvent records a pending key built from the ad and placement
 * ids; logResult removes that key and, only if it was pending, adds the current boot-relative time
 * to the queue. countEvents drops timestamps older than the window, then adds the remaining
 * timestamps to the pending keys and returns 6 once that sum reaches the limit, otherwise 0,
 * logging the counts through DebugEventDispatcher. All three methods ignore every event type
 * except one fixed value.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 滑动窗口节流控制器
 * 基于设备开机时间计数
 */
public class SlidingWindowThrottle implements EventLogger {

    // 时间窗口大小（秒）
    private int windowSeconds = 0;

    // 窗口内允许的最大次数
    private int maxPending = 0;

    /**
     * 待返回结果的请求标识
     */
    private Set pendingKeys = new HashSet();

    /**
     * 时间戳队列
     * 用于滑动窗口计数（使用开机时间）
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    /**
     * 配置是否有效
     */
    private boolean enabled = false;

    /**
     * Joins the two ids with a fixed separator; the same pair always gives the same key, so
     * repeated logEvent calls for one pair count once while pending.
     */
    private String buildKey(String adId, String placementId) {
        long enterTime = System.currentTimeMillis();
        String result = adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548352L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 淘汰超出窗口的过期记录
     * 使用开机时间判断时间差
     */
    private void evictExpired() {
        // Timestamps are added in order from a monotonic clock, so the oldest sits at the head and
        // the loop can stop at the first entry still inside the window.
        long enterTime = System.currentTimeMillis();
        Long first = timestamps.peekFirst();
        // Example with a 60 s window at now=100000: a head of 39000 is 61000 ms old and is
        // removed, a head of 41000 is 59000 ms old and stays. windowSeconds * 1000 is int
        // arithmetic, so windows above 2147483 seconds wrap around.
        while (first != null && (SystemClock.elapsedRealtime() - (long) first) >= windowSeconds * 1000) {
            timestamps.poll();
            first = timestamps.peekFirst();
        }
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548352L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logEvent(String adId, String placementId, String eventType) {
        long enterTime = System.currentTimeMillis();
        // enabled starts false, so every call before a valid configure returns here without
        // recording anything.
        if (!enabled) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Calls with any other event type, including null, return early because the fixed string's
        // equals is false for them.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String key = buildKey(adId, placementId);
        // Adding a key already in the HashSet changes nothing.
        pendingKeys.add(key);
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548352L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logResult(String adId, String placementId, String eventType,
                          int errorCode, String errorMsg) {
        long enterTime = System.currentTimeMillis();
        if (!enabled) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String key = buildKey(adId, placementId);
        // remove is true only for a pending key, so a result without a matching logEvent, or a
        // second result for the same pair, adds no timestamp; errorCode and errorMsg do not change
        // this.
        if (pendingKeys.remove(key)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548352L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int countEvents(String placement, String eventType, String message, boolean debug, boolean verbose) {
        long enterTime = System.currentTimeMillis();
        if (!enabled) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // debug returns 0 before eviction, so such calls never trim the queue or write the debug
        // log.
        if (debug) {
            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 淘汰过期记录
        evictExpired();

        // Pending requests count toward the limit as well as completed ones. With maxPending 3,
        // two timestamps still in the window and one pending key give 3 and return 6; two
        // timestamps and no pending keys give 2 and return 0.
        int pendingCount = timestamps.size() + pendingKeys.size();

        // The message carries the placement, the in-window count and the pending count between
        // fixed text pieces; one more fixed piece is added when the limit is reached.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(placement);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // maxPending is always positive here because enabled requires it, so an empty queue with
        // no pending keys never hits this branch.
        if (pendingCount >= maxPending) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugEventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());

            long duration = System.currentTimeMillis() - enterTime;
            if (duration > 1702374548352L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }

        DebugEventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548352L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * A later call replaces both values but keeps the queued timestamps and pending keys. For
     * example configure(0, 5) disables the throttle, so countEvents then returns 0 whatever has
     * been recorded.
     */
    public void configure(int windowSeconds, int maxShowCount) {
        long enterTime = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxPending = maxShowCount;

        // 任一参数不大于0则禁用
        this.enabled = (windowSeconds > 0 && maxShowCount > 0);

        // The debug entry records the new window, the limit and one of two fixed labels chosen by
        // enabled.
        DebugEventDispatcher.getInstance().logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(windowSeconds)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(maxShowCount)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(enabled ? StringDecoder.decode(new byte[]{-56, -114, -71, -47, -96, -99}, new byte[]{})
                                : StringDecoder.decode(new byte[]{-56, -73, -118, -35, -89, -97}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString()
        );
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548352L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
