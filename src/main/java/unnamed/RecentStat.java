package unnamed;

/**
 * 最近几次激励视频 eCPM 的统计条件：取最近 recentTimes 次的均值，出价需达到均值的 beyondPercent
 */
public class RecentStat {
    public int recentTimes;
    public int beyondPercent;
}
