/*
 * Decides whether a bid string clears a threshold taken from a loaded config by trying two rules
 * in turn, and returns true as soon as one passes. The first rule finds the first stats range
 * whose inclusive bounds contain the config's finished-video count, then compares the bid with
 * that range's ecpm. If that fails, the second rule averages the most recent ecpm values stored in
 * the config and compares the bid with that average scaled by a percentage. A missing config, no
 * passing rule or a swallowed parse error all end in false.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class AdBidChecker {

    private static final String logPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 检查bid是否满足广告位ecpm阈值要求
     */
    public static boolean meetsBidThreshold(List<VideoStats> videoStatsList, RecentStat recentStat, String bid) {

        if (DebugFlags.isDebug()) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            if (videoStatsList != null) {
                videoStatsList.toString();
            }
            if (recentStat != null) {
                recentStat.toString();
            }
        }

        // With a null config neither rule runs, and the method returns false.
        AdStats config = ConfigStore.loadConfig();
        if (config != null) {
            String configInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + config.toString();

            //广告完成次数
            long count = config.rewardVideoFinishCount;

            //广告完成观看次数,在时间区间内.匹配与设置的ecpm阈值比较
            if (videoStatsList != null) {
                for (VideoStats videoStats : videoStatsList) {
                    // Both bounds are inclusive, so a count of 5 matches a range 5..8 and also a
                    // range 1..5. If ranges overlap, only the earlier list entry is used.
                    if (videoStats.startVideoTimes <= count && count <= videoStats.endVideoTimes) {
                        if (DebugFlags.isDebug()) {
                            String matchInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + videoStats.toString();
                        }
                        // A parse failure here is ignored, and the break below still runs, so
                        // control moves on to the average rule.
                        try {
                            BigDecimal bidB = new BigDecimal(bid);
                            BigDecimal videoB = new BigDecimal(videoStats.ecpm);
                            //符合ecpm阈值,授权
                            if (bidB.compareTo(videoB) >= 0) {
                                if (DebugFlags.isDebug()) {
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                        // 只比较第一个匹配的区间
                        break;
                    }
                }
            }

            if (DebugFlags.isDebug()) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            if (recentStat != null) {
                String lastRewardVideoEcpms = config.lastRewardVideoEcpms;
                if (lastRewardVideoEcpms != null) {

                    List<String> recentList = Arrays.asList(lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{},
                            new byte[]{})));

                    int bidCount = recentStat.recentTimes;
                    if (DebugFlags.isDebug()) {
                        String sizeInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + recentList.size();
                    }

                    //符合bid统计数量
                    if (recentList.size() >= bidCount) {

                        if (DebugFlags.isDebug()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        int size = recentList.size();
                        // Keeps only the last bidCount entries of the split string. For example,
                        // with 5 stored values and recentTimes 3, subList(2, 5) keeps the final
                        // three.
                        if (size > bidCount) {
                            recentList = recentList.subList(size - bidCount, recentList.size());
                        }
                        BigDecimal sum = new BigDecimal(0);
                        for (String bidStr : recentList) {
                            sum = sum.add(new BigDecimal(bidStr));
                        }

                        try {
                            // divide(divisor, roundingMode) keeps the sum's scale, so the values
                            // "1.5" and "2" give 3.5 / 2 = 1.75, rounded HALF_UP to 1.8. If
                            // recentTimes is 0, the sublist is empty and the divisor is zero. The
                            // resulting ArithmeticException is caught, so this rule yields
                            // nothing.
                            BigDecimal averageV = sum.divide(new BigDecimal(recentList.size()), RoundingMode.HALF_UP);
                            // The threshold is the average times beyondPercent times a further
                            // decoded factor. BigDecimal multiplication does not round, so the
                            // division above is the only rounding step.
                            BigDecimal min = averageV.multiply(new BigDecimal(recentStat.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))));

                            if (DebugFlags.isDebug()) {
                                String minInfo = StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + min.toString();
                            }

                            BigDecimal bidB = new BigDecimal(bid);
                            // A bid exactly equal to the threshold is accepted.
                            if (bidB.compareTo(min) >= 0) {
                                if (DebugFlags.isDebug()) {
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        if (DebugFlags.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
