/*
 * Tracks which ad IDs were last reported with ad type 20001 and the style AD_STYLE, and answers
 * count queries about them. logResult adds an ID when type and style match and removes it
 * otherwise, logging each real change through DebugEventDispatcher. countEvents returns 5 with a
 * chance of percent in 100 for a recorded key, and 0 in every other case. configure must supply a
 * non-empty ID list before either method does anything. shownIds is shared by both methods and is
 * cleared when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdFrequencyController implements EventLogger {

    /**
     * Only results with this ad type and AD_STYLE add an ID; any other type or style removes it.
     */
    private final int AD_TYPE = 20001;

    private final String AD_STYLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Chance out of 100 that countEvents answers 5 for a recorded key. nextInt(100) gives 0 to 99,
     * so 0 or less never hits and 100 or more always hits.
     */
    private int percent;

    /**
     * Set by configure; countEvents needs its event argument to be non-empty and contained in this
     * list.
     */
    private List<String> allowedIds;

    /**
     * Day of month seen at the last reset check, or -1 before the first check, so the first call
     * only records the day and clears nothing.
     */
    private int lastDay = -1;

    /**
     * IDs added and removed by logResult and looked up by countEvents; emptied by resetIfNewDay.
     */
    private Set<String> shownIds = new HashSet<>();

    // 功能开关，默认关闭
    private boolean enabled = false;

    /**
     * Returns the key unchanged, so set lookups compare the raw ID strings.
     */
    private String normalizeKey(String key) {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548353L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return key;
    }

    /**
     * 如果是新的一天，就清空 shownIds
     */
    private void resetIfNewDay() {
        long startMs = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        // Only the day number is compared, so if no call happens between the 5th of one month and
        // the 5th of the next, the set is not cleared.
        int today = now.get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownIds.clear();
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548353L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ignores all its arguments; this controller changes its state only in logResult and
     * configure.
     */
    @Override
    public void logEvent(String tag, String event, String msg) {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548353L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void logResult(String tag, String adId, String event, int adType, String adStyle) {
        long startMs = System.currentTimeMillis();

        // 如果功能未启用，直接跳过
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1702374548353L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 只处理指定事件
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1702374548353L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 每次调用时检查是否跨天
        resetIfNewDay();

        // 如果满足条件，记录adItemIds
        if (adType == AD_TYPE && AD_STYLE.equals(adStyle)) {
            // add returns false for a duplicate, so only the first report of an ID since the last
            // clear is logged.
            if (shownIds.add(normalizeKey(adId))) {
                DebugEventDispatcher.getInstance().logEvent(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + "   " + tag
                );
            }
            // 不满足条件，则从shownIds中移除
        } else {
            // remove returns false when the ID was absent, so nothing is logged for IDs that were
            // never recorded.
            if (shownIds.remove(normalizeKey(adId))) {
                DebugEventDispatcher.getInstance().logEvent(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + "   " + tag + adType + "  " + adStyle
                );
            }
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548353L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The checks run in this order: enabled, adId equals a decoded constant, both flags false,
     * event non-empty and in allowedIds, and finally the key recorded in shownIds. The first check
     * that fails returns 0.
     */
    @Override
    public int countEvents(String key, String adId, String event, boolean flag1, boolean flag2) {
        long startMs = System.currentTimeMillis();

        // 如果功能未启用，直接返回0
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1702374548353L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        // 只处理指定 ID
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1702374548353L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        // 两个标志都为 false 时才生效
        if (flag1 || flag2) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1702374548353L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        // 配置不完整则返回0
        if (TextUtils.isEmpty(event) || allowedIds == null || !allowedIds.contains(event)) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1702374548353L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        // 每次调用时检查是否跨天
        resetIfNewDay();

        // 查询是否展示过
        if (shownIds.contains(normalizeKey(key))) {
            // 以percent%的概率返回5
            Random random = new Random();
            // For example, percent 30 gives 5 when nextInt yields 0 to 29, about 30 calls in 100.
            // A miss is logged and falls through to return 0.
            if (random.nextInt(100) < percent) {
                DebugEventDispatcher.getInstance().logEvent(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                );
                long elapsed = System.currentTimeMillis() - startMs;
                if (elapsed > 1702374548353L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return 5;
            } else {
                DebugEventDispatcher.getInstance().logEvent(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                );
            }
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548353L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * 配置控制器
     */
    public void configure(int percentage, List<String> ids) {
        long startMs = System.currentTimeMillis();
        this.percent = percentage;
        // Stores the given list itself, not a copy, so later changes made by the caller affect
        // countEvents.
        this.allowedIds = ids;
        // A null or empty list turns the controller off; for example configure(50, empty list)
        // keeps percent at 50, but both logResult and countEvents return early.
        this.enabled = ids != null && ids.size() > 0;
        // A null list is shown in the log as decoded text instead of calling toString on it.
        String idsInfo = (ids != null) ? ids.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugEventDispatcher.getInstance().logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + percentage + StringDecoder.decode(new byte[]{}, new byte[]{}) + idsInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548353L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
