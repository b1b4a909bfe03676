/*
 * Counts how often one target activity, matched by exact canonical class name, is resumed each
 * day, and measures how long it stays in use. The count and its day-of-year are loaded in the
 * constructor and saved to a PreferenceStore. On the first start of the target, onActivityStarted
 * creates a PeriodicRunner with a TickTask. Each tick measures time since lastPauseTime, handles a
 * change of day, saves, reports through a background ReportTask, then posts tickRunnable to the
 * main thread to reset timing. onActivityStopped with an activity stack of zero sets inSession and
 * forces a tick, so that reset stops timing.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * 监听指定 Activity 的生命周期，统计用户在该 Activity 上的使用时长。
 */
public class ActivityTimeTracker {

    // 阈值
    private static final int THREE_MINUTE_MS = 3 * 60 * 1000;
    /**
     * 60,000 ms; with THREE_MINUTE_MS (180,000 ms), these are passed in this order to
     * PeriodicRunner.schedule in onActivityStarted.
     */
    private static final int ONE_MINUTE_MS = 60 * 1000;

    /**
     * Tag used for every Logger call in this class.
     */
    public static final String LOG_TAG =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PUBLIC_TEXT =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PUBLIC_EXTRA_TEXT =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Entries are matched as substrings of activity simple names. The array is empty as declared,
     * so matchesIgnoredName returns false.
     */
    public static final String[] IGNORED_ACTIVITIES = new String[]{};

    // ===== 运行状态 =====
    private int dailyCount;

    /**
     * Created in loadDailyCounts from the constructor, so it is set before saveCounts can run.
     */
    private PreferenceStore pref;
    /**
     * Null until the target activity first starts; hasRepeatingTimer gates all start and stop
     * handling on it.
     */
    private PeriodicRunner repeatingTimer;

    /**
     * Set only in onActivityStopped and cleared only by resetSessionState, so it stays set until
     * the tick posted after runNow reaches the main thread.
     */
    private boolean inSession;          // 退到后台时置位，下一次 tick 时清除开始计时的时间戳
    private final String targetActivityName;
    /**
     * One method reference is built once, so every tick posts the same Runnable instance.
     */
    private final Runnable tickRunnable;
    /**
     * A value of 0 means timing is not running; onActivityStarted restarts timing only in that
     * case.
     */
    private long lastPauseTime;         // 开始计时的时间戳
    private long sessionUsageMs;        // 自开始计时以来的时长
    private int lastDayOfYear;          // 上次统计的是哪一天

    /**
     * Loading counts here means stale days are reset before the first resume is counted.
     */
    public ActivityTimeTracker(String targetActivityCanonicalName) {
        this.targetActivityName = targetActivityCanonicalName;
        this.tickRunnable = this::onTimerTick;
        this.lastPauseTime = 0;
        this.sessionUsageMs = 0;
        this.inSession = false;
        loadDailyCounts();
    }

    /**
     * 更新（增加）今天的使用次数。
     * 如果换了一天，则重置。
     */
    private void updateDailyCount(boolean increment) {
        long start = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        int currentYearDay = cal.get(Calendar.DAY_OF_YEAR);

        // Only the day of year is compared. On the same day the count grows only when increment is
        // true. On any other day the count becomes 1 and the day is stored, whether or not
        // increment is set.
        if (lastDayOfYear == currentYearDay) {
            if (increment) {
                dailyCount++;
            }
        } else {
            // 新的一天，重置
            dailyCount = 1;
            lastDayOfYear = currentYearDay;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor TickTask uses to fetch the runnable; the timing check around it leaves the
     * result unchanged.
     */
    public static Runnable getTickRunnable(ActivityTimeTracker t) {
        long start = System.currentTimeMillis();
        Runnable r = t.tickRunnable;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * 每轮 tick 时，记录一次 session 时长到上报系统。
     */
    private void recordSession() {
        long start = System.currentTimeMillis();

        // Measured from lastPauseTime; when that is 0 the value equals the current epoch time in
        // ms.
        sessionUsageMs = elapsedSINCEPause();              // 本次有效时长
        // recordSession runs on the runner's thread while onActivityResumed runs on the UI thread,
        // and both update dailyCount.
        updateDailyCount(false);                           // 这里传 false: 不增加 dailyCount，只处理换天
        // Saving after a possible day change keeps the stored day current even if no resume
        // happens today.
        saveCounts();

        // ReportTask receives the values as they are now; the later main-thread reset zeroes
        // sessionUsageMs without affecting this report.
        TaskExecutor3.executeInBackground(new ReportTask(sessionUsageMs, dailyCount));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断某个 Activity 类名是否在忽略列表里。
     */
    private boolean matchesIgnoredName(String className) {
        long start = System.currentTimeMillis();
        boolean result = false;
        // Substring test, so an entry matches any simple name that contains it; the first hit ends
        // the loop.
        for (String ignored : IGNORED_ACTIVITIES) {
            if (className.contains(ignored)) {
                result = true;
                break;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static bridge TickTask uses to reach the private recordSession.
     */
    public static void recordSessionFor(ActivityTimeTracker t) {
        long start = System.currentTimeMillis();
        t.recordSession();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 当前 session 毫秒 -> 秒
    private int getSessionSeconds() {
        long start = System.currentTimeMillis();
        // Integer division truncates: 125,700 ms gives 125 seconds.
        int seconds = (int) (sessionUsageMs / 1000);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    /**
     * 从 PreferenceStore 里读取 dailyCount / lastDayOfYear
     * 如果换天则清零
     */
    private void loadDailyCounts() {
        long start = System.currentTimeMillis();

        // The store name and both keys come from decoded strings; saveCounts writes under the same
        // decoded keys.
        pref = new PreferenceStore(AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        dailyCount = pref.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDayOfYear = pref.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // A stored day other than today sets the count to 0, so the first updateDailyCount(true)
        // today brings it to 1.
        if (lastDayOfYear != currentDay) {
            dailyCount = 0;
            lastDayOfYear = currentDay;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasRepeatingTimer() {
        long start = System.currentTimeMillis();
        boolean result = repeatingTimer != null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 保存 dailyCount / lastDayOfYear 到持久化
     */
    private void saveCounts() {
        long start = System.currentTimeMillis();
        pref.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        pref.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDayOfYear);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * tick 之后：
     * - 若已退到后台，清除标记并把 lastPauseTime 置 0
     * - 否则从当前时间重新开始计时
     * - 重置累积时长
     */
    private void resetSessionState() {
        long start = System.currentTimeMillis();

        // After a background stop, timing halts with lastPauseTime 0 so that the next start can
        // restart it. Otherwise the next period is measured from now; e.g., a tick at 10:03 starts
        // counting again from 10:03.
        if (inSession) {
            inSession = false;
            lastPauseTime = 0;
        } else {
            lastPauseTime = System.currentTimeMillis();
        }
        sessionUsageMs = 0;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断当前 Activity 是不是我们想监控的那个页面。
     */
    private boolean isTargetActivity(Activity activity) {
        long start = System.currentTimeMillis();
        // Exact equality on the canonical name, unlike the substring test used for ignored names.
        boolean result = activity.getClass()
                .getCanonicalName()
                .equals(targetActivityName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 定时到点（投递到主线程执行）：
     * - log
     * - 重置计时状态
     */
    private void onTimerTick() {
        long start = System.currentTimeMillis();

        Logger.info(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Runs on the main thread after recordSession has already reported on the runner's thread.
        resetSessionState();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回当前时间距离开始计时时间戳的毫秒数
     */
    private long elapsedSINCEPause() {
        long start = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - lastPauseTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return diff;
    }

    /**
     * 目标页面每出现一次，今日次数加一并保存
     */
    public void onActivityResumed(Activity activity) {
        long start = System.currentTimeMillis();

        // 只统计目标页面
        if (!isTargetActivity(activity)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548259L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Every resume of the target counts, including repeats on the same day, and the count is
        // saved at once.
        updateDailyCount(true);
        saveCounts();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * activityStack == 0 时视为应用进入后台
     */
    public void onActivityStopped(Activity activity, int activityStack) {
        long start = System.currentTimeMillis();

        // Before the target has ever started there is no timer, so stops are ignored.
        if (!hasRepeatingTimer()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548259L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 先把本次 session 的时长补上
        sessionUsageMs = elapsedSINCEPause();

        // activityStack 为 0 时标记退到后台，并立即执行一次 tick
        if (activityStack == 0) {
            String simpleName = activity.getClass().getSimpleName();

            // An ignored activity returns before inSession is set, so timing keeps running.
            if (matchesIgnoredName(simpleName)) {
                Logger.warn(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + activity.getClass().getSimpleName());

                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548259L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Logger.info(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // inSession must be set before runNow, so the reset that follows this tick clears
            // lastPauseTime instead of restarting timing.
            inSession = true;
            repeatingTimer.runNow();
        }

        // Logs the elapsed seconds measured above; this also runs when the stack is not zero.
        Logger.info(LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getSessionSeconds()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 首次遇到目标页面时启动定时器；之后在未计时的情况下开始计时
     */
    public void onActivityStarted(Activity activity, int activityStack) {
        long start = System.currentTimeMillis();

        // 如果还没 timer，直接启动一份
        if (repeatingTimer == null && isTargetActivity(activity)) {
            // Created once, on the first start of the target. Later starts of any activity go
            // through the block below.
            repeatingTimer = new PeriodicRunner();
            repeatingTimer.schedule(
                    new TickTask(),
                    ONE_MINUTE_MS,
                    THREE_MINUTE_MS
            );
            Logger.info(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (hasRepeatingTimer()) {
            Logger.info(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Timing is already running, so only the elapsed time is logged and the start point is
            // not moved.
            if (lastPauseTime != 0) {
                sessionUsageMs = elapsedSINCEPause();
                Logger.info(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getSessionSeconds()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();

                if (!matchesIgnoredName(simpleName)) {
                    // Starts a new timing period from now and starts the runner.
                    lastPauseTime = System.currentTimeMillis();
                    if (repeatingTimer != null) {
                        repeatingTimer.start();
                    }
                    Logger.info(LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.warn(LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + simpleName);
                }
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548259L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 每次定时到了：
     * - 记录并上报本次 session
     * - 让主线程跑 tickRunnable
     */
    public class TickTask implements Runnable {
        /**
         * The private constructor means only the enclosing tracker creates ticks.
         */
        private TickTask() {}

        @Override
        public void run() {
            long start = System.currentTimeMillis();

            // Recording comes first, so elapsed time is measured from the current lastPauseTime
            // before the posted reset moves or clears it.
            recordSessionFor(ActivityTimeTracker.this);
            ThreadPoster.postToMainThread(
                    getTickRunnable(ActivityTimeTracker.this)
            );

            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548259L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
