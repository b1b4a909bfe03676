/*
 * Mutable holder for today's open count, the running total and the last open time. It puts no
 * checks on the values set.
 */
package unnamed;

/**
 * 应用打开次数的记录：当天次数、累计次数和上次打开时间（UsageStatsStore 以 JSON 存在 MMKV）
 */
public class UsageStats {

    private int todayCount;
    private int totalCount;
    private long lastOpenTime;

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getLastOpenTime() {
        return lastOpenTime;
    }

    public void setLastOpenTime(long lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    /** 之前打开过的次数，即累计次数 */
    public int getOpenCount() {
        // This reads the same field as getTotalCount, so the two always return the same number.
        return totalCount;
    }
}
