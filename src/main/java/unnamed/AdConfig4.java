/*
 * Holds an ad configuration document that fastjson binds from JSON, with the explicit keys given
 * by the @JSONField annotations. The top-level fields point into nested classes: per-position
 * impression limits that each carry per-platform limits, pool lists, request-frequency switches,
 * per-ad-type expiry settings, risk eCPM thresholds and a deprecated limit holder.
 * PlatformPositionLimit keeps two limits as raw JSON strings and parses each one into an object on
 * first access, then caches it. ExpiryConfig.createDefault supplies fallback expiry values.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConfig4 {

    /**
     * Integer flags. isPositionLimitEnabled tests only against FLAG_OFF, so any non-zero status,
     * not just FLAG_ON, counts as on.
     */
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Each entry covers one ad position type and carries its own list of per-platform limits.
     */
    @JSONField(name = "impressionLimits")
    public List<PositionLimit> impressionLimits;

    /**
     * Uses the same PoolConfig shape as basePoolConfigList, so the two lists can be handled by the
     * same code.
     */
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;

    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfigDto;

    @JSONField(name = "positionAdTypeConfigs")
    public List<ExpiryConfig> positionAdTypeConfigs;

    @JSONField(name = "riskShowEcpm")
    public RiskEcpmConfig riskShowEcpm;

    public int sequence;

    public CounterSet counterSet;

    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;

    @JSONField(name = "filterEventList")
    public List<String> filterEventList;

    @JSONField(name = "ip")
    public String ip;

    @JSONField(name = "faPrice")
    public String faPrice;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    /**
     * Boxed, so an absent key stays null. The int fields default to 0 instead, which cannot be
     * told apart from an explicit 0.
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;

    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    /**
     * The annotation fixes the JSON key to the full field name, including the "is" prefix.
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    @JSONField(name = "wiPrice")
    public String wiPrice;

    @JSONField(name = "projectId")
    public String projectId;


    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;

    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPosition;

    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * One platform's bidding restriction inside a PositionLimit.
     */
    public static final class PlatformLimit {

        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;

        @JSONField(name = "limitedTime")
        public int limitedTime;

        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;

    }

    public static final class PositionLimit {

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;

        @JSONField(name = "adPositionType")
        public String adPositionType;

    }

    public static class PoolConfig {
        @JSONField(name = "adType")
        public int adType;

        /**
         * The Java name is plural but the JSON key is singular "positionId". That key must hold an
         * array of strings.
         */
        @JSONField(name = "positionId")
        public List<String> positionIds;

        @JSONField(name = "poolId")
        public String poolId;
    }

    /**
     * Pairs a position type with an eCPM. ecpm is boxed, so it is null when the key is absent.
     */
    public static class PositionEcpm {
        @JSONField(name = "positionType")
        public int positionType;

        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    public static class AdReqFreqConfig {
        @JSONField(name = "freqTime")
        public int freqTime;

        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        /**
         * Declared as the concrete ArrayList, so fastjson builds an ArrayList for this key.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;

        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        @JSONField(name = "clientBid")
        public boolean clientBid;

        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpm> highPriceUnShowRecycleFields;

        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        /**
         * Not annotated, so it is bound by its field name.
         */
        public int status;
    }

    /**
     * Declares no fields of its own. riskShowEcpm's JSON shape is whatever
     * AdStrategy.ThresholdSettings defines.
     */
    public static class RiskEcpmConfig extends AdStrategy.ThresholdSettings {
    }

    /**
     * Holds two limits as embedded JSON strings. They are parsed lazily into private caches by the
     * getters below.
     */
    @Deprecated
    public static class PlatformPositionLimit {

        @JSONField(name = "platformLimit")
        public String platformLimit;

        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;

        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;

        /**
         * Cache for the parsed positionTypeLimit. It stays null until the first
         * getPositionTypeLimitMap call on a non-null string.
         */
        private Map<Integer, Integer> limitMap;

        private SdkLimits sdkLimits;

        /**
         * Returns true for every positionTypeLimitStatus except 0.
         */
        public boolean isPositionLimitEnabled() {
            long startTime = System.currentTimeMillis();
            boolean enabled = this.positionTypeLimitStatus != FLAG_OFF;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548403L) {
                System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }

        /**
         * Returns null when positionTypeLimit is null. Otherwise it parses the string once and
         * returns the cached map, so a positionTypeLimit changed after the first call is not
         * re-read. Example: "{\"1\":3}" yields key 1 mapped to value 3.
         */
        public Map<Integer, Integer> getPositionTypeLimitMap() {
            long startTime = System.currentTimeMillis();
            if (positionTypeLimit == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548403L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (limitMap == null) {
                // The anonymous TypeReference subclass keeps the Integer type arguments at
                // runtime, so fastjson converts keys and values to Integer instead of leaving them
                // untyped. Malformed input makes fastjson throw, and the cache stays null.
                limitMap = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            Map<Integer, Integer> result = limitMap;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548403L) {
                System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Follows the same pattern as getPositionTypeLimitMap: null for a null platformLimit,
         * otherwise one parse into SdkLimits that is reused on later calls.
         */
        public SdkLimits getSdkLimits() {
            long startTime = System.currentTimeMillis();
            if (platformLimit == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548403L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (sdkLimits == null) {
                sdkLimits = JSON.parseObject(platformLimit, SdkLimits.class);
            }
            SdkLimits result = sdkLimits;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548403L) {
                System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Per-platform limit counts plus a total. Fields absent from the JSON stay 0.
         */
        public static class SdkLimits {

            @JSONField(name = "csjLimit")
            public int csjLimit;

            @JSONField(name = "totalLimit")
            public int totalLimit;

            @JSONField(name = "gdtLimit")
            public int gdtLimit;

            @JSONField(name = "bdLimit")
            public int bdLimit;

            @JSONField(name = "ksLimit")
            public int ksLimit;

        }
    }

    /**
     * 配置中心对象类
     */
    public static class ExpiryConfig {

        @Deprecated
        @JSONField(name = "id")
        public int id;
        /**
         * Paired with expireTime and overTime in each positionAdTypeConfigs entry, giving one
         * expiry setting per ad type.
         */
        @JSONField(name = "adType")
        public int adType;

        /** 有效期 */
        @JSONField(name = "expireTime")
        public int expireTime;

        /** 超时时间 */
        @JSONField(name = "overTime")
        public int overTime;


        /**
         * 默认配置.
         */
        public static ExpiryConfig createDefault() {
            // Builds a new instance on every call, so callers may change it freely. Only
            // expireTime (30) and overTime (5000) are set, and id and adType stay 0.
            long startTime = System.currentTimeMillis();

            ExpiryConfig defaultConfig = new ExpiryConfig();
            // 过期设置
            defaultConfig.expireTime = 30;
            defaultConfig.overTime = 5000;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548403L) {
                System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return defaultConfig;
        }
    }

    /**
     * ExtraConfig declares no fields, so this object carries no bound values.
     */
    public ExtraConfig extraConfig;

    /** 视频广告缓存的超时分钟数，大于 0 时启用 */
    public int videoMode;

    /** 穿山甲自定义竞价 */
    public boolean customBid;

    /** 穿山甲 primeRit 参数 */
    public boolean primeRit;

    /** 竞价记录上报时加在 eCPM 上的偏移 */
    public double ecpmOffset;

    /**
     * 附加配置
     */
    public static class ExtraConfig {
    }

    /**
     * Five plain counters with no annotations, bound by field name. Any counter missing from the
     * JSON is 0.
     */
    public static class CounterSet {
        public int first;
        public int second;
        public int third;
        public int fourth;
        public int fifth;
    }
}
