/*
 * Keeps one process-wide map of the most recently loaded ad's details, keyed by fixed field names,
 * and each setter writes exactly one key through put. Entries persist across ads until they are
 * overwritten or set to null, so a field that a later source does not set keeps an earlier ad's
 * value.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 最近一次加载的广告信息：各广告源从广告对象里读出的应用、广告主、竞价 id 等，按字段名记下
 */
public final class AdInfoHandler {

    /**
     * A ConcurrentHashMap lets sources on different threads write at the same time. It rejects
     * null values, which is why put removes the key for null instead of storing it.
     */
    private static final Map<String, String> INFO = new ConcurrentHashMap<>();

    private AdInfoHandler() {
    }

    private static void put(String key, String value) {
        // Example: setAppName(null) removes "app_name" instead of storing null, so a later lookup
        // finds no entry.
        if (value == null) {
            INFO.remove(key);
        } else {
            INFO.put(key, value);
        }
    }

    /**
     * Each setter maps to its own fixed key, and no two setters share one.
     */
    public static void setAppName(String v) { put("app_name", v); }
    public static void setCorporationName(String v) { put("corporation_name", v); }
    public static void setPackageName(String v) { put("package_name", v); }
    public static void setDescription(String v) { put("description", v); }
    public static void setAdClassName(String v) { put("ad_class", v); }
    public static void setExtra(String v) { put("extra", v); }
    public static void setExtraPrimary(String v) { put("extra_primary", v); }
    public static void setExtraSecondary(String v) { put("extra_secondary", v); }
    public static void setBidAdId(String v) { put("bid_ad_id", v); }
    public static void setBidCreativeId(String v) { put("bid_creative_id", v); }
    public static void setBidRequestId(String v) { put("bid_request_id", v); }
    public static void setBidCampaignId(String v) { put("bid_campaign_id", v); }
    public static void setBidMaterialId(String v) { put("bid_material_id", v); }
    public static void setValueA(String v) { put("value_a", v); }
    public static void setValueB(String v) { put("value_b", v); }
    public static void setValueC(String v) { put("value_c", v); }
    public static void setValueD(String v) { put("value_d", v); }
    public static void setValueE(String v) { put("value_e", v); }
    public static void recordParams(String v) { put("params", v); }
    public static void setAdm(String v) { put("adm", v); }
    public static void setTemplateId(String v) { put("template_id", v); }
    public static void setPayload(String v) { put("payload", v); }
}
