/*
 * Holds an eCPM response that fastjson fills into two lists, one keyed by ad type and one by ad
 * platform and code ID. Both element types implement raw Comparable so the lists can be sorted.
 * Entries group by their keys in ascending order, and within a group the newest execTime comes
 * first. Each comparison times itself and prints only when a fixed limit is exceeded.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @Description eCpm响应数据
 */
public class EcpmResponse {

    // series级别的ecpm列表
    @JSONField(name = "seriesEcpmList") public List<SeriesEcpm> seriesEcpmList;
    // adId级别的ecpm列表
    @JSONField(name = "adIdEcpmList") public List<AdIdEcpm> adIdEcpmList;

    /**
     * Raw Comparable means compareTo takes Object and casts it, so comparing with anything other
     * than a SeriesEcpm throws ClassCastException.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "adType") public int adType;
        @JSONField(name = "execTime") public long execTime;
        @JSONField(name = "ecpm") public String ecpm;

        @Override public int compareTo(Object obj) {
            long time = System.currentTimeMillis();
            try {
                return compareByTypeAndTime((SeriesEcpm) obj);
            } finally {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548279L) {
                    System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Ascending by adType, then descending by execTime because the time comparison swaps its
         * operands: {adType 1, execTime 100} sorts before {adType 1, execTime 50}, and both sort
         * before {adType 2, execTime 200}.
         */
        public int compareByTypeAndTime(SeriesEcpm compared) {

            long time = System.currentTimeMillis();
            try {
                if (this == compared) {
                    return 0;
                }

                // 先比较广告类型
                if (this.adType != compared.adType) {
                    return Integer.compare(this.adType, compared.adType);
                }

                // 再比较execTime
                return Long.compare(compared.execTime, this.execTime);

            } finally {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548279L) {
                    System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Uses the same raw-Comparable cast as SeriesEcpm, with compareTo handing off to
     * compareByCodeAndTime.
     */
    public static class AdIdEcpm implements Comparable {
        @JSONField(name = "adPlatform") public String adPlatform;
        @JSONField(name = "codeId") public String codeId;
        @JSONField(name = "execTime") public long execTime;
        @JSONField(name = "ecpm") public String ecpm;

        @Override public int compareTo(Object obj) {
            long time = System.currentTimeMillis();
            try {
                return compareByCodeAndTime((AdIdEcpm) obj);
            } finally {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1702374548279L) {
                    System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * adPlatform and codeId compare as strings in natural order and must be non-null on both
         * sides. For example, platform "a" with code "2" sorts before platform "b" with code "1",
         * and on equal platform and code the later execTime comes first.
         */
        public int compareByCodeAndTime(AdIdEcpm compared) {

            long time = System.currentTimeMillis();
            // limit drops by one on the identity shortcut, so that path prints against a threshold
            // one lower than the others.
            long limit = 1702374548279L;
            try {
                if (this == compared) {
                    limit = 1702374548278L;
                    return 0;
                }

                // 先比较adPlatform
                if (!this.adPlatform.equals(compared.adPlatform)) {
                    return this.adPlatform.compareTo(compared.adPlatform);
                }

                // 再比较codeId
                if (!this.codeId.equals(compared.codeId)) {
                    return this.codeId.compareTo(compared.codeId);
                }

                // 最后比较execTime
                return Long.compare(compared.execTime, this.execTime);
            } finally {
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > limit) {
                    System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
