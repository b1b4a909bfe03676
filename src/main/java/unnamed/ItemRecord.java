/*
 * Collects the statistics of one ad request as a key-value map. Every setter ends in put under a
 * fixed key. Getters read values back through str, num, dbl or bool, which convert values and give
 * defaults for missing or mistyped ones. toJson hands the whole map to a JSONObject for reporting.
 * Some setters share a key with another setter, so whichever runs last wins, and several getters
 * are aliases that read the same key.
 */
package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 单个广告（或单次广告位请求）的统计记录：加载、竞价、展示过程中各处往里写字段，上报时整体转成 JSON
 */
public class ItemRecord {

    /**
     * Insertion-ordered, so toString lists keys in first-put order. Putting an existing key
     * replaces its value but keeps its place.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** 以广告位配置开始一条记录 */
    public static ItemRecord fromPositionConfig(com.yao.guang.adcore.ad.data.PositionConfigBean bean) {
        // A null bean yields an empty record rather than an error.
        ItemRecord record = new ItemRecord();
        if (bean != null) {
            record.setPositionId(bean.getVAdPosId());
            record.setPositionName(bean.getAdPosName());
            record.setAdPosition(bean.getAdPositionType());
            record.setStrategyId(bean.getStgId());
        }
        return record;
    }

    /**
     * Returns this for chaining. A null value is stored under the key rather than removing it, so
     * get returns null in both cases.
     */
    public ItemRecord put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    private String str(String key) {
        Object v = values.get(key);
        // An absent or null value gives null; anything else goes through String.valueOf, so an
        // Integer 5 becomes "5".
        return v == null ? null : String.valueOf(v);
    }

    private long num(String key) {
        Object v = values.get(key);
        // Only Number values count: a missing key or a String such as "12" gives 0, and fractions
        // are truncated, so 3.9 becomes 3.
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    private double dbl(String key) {
        Object v = values.get(key);
        // Same rule as num but without truncation: non-numbers and missing keys give 0.0.
        return v instanceof Number ? ((Number) v).doubleValue() : 0d;
    }

    private boolean bool(String key) {
        // True only for a stored Boolean.TRUE; a missing key and the string "true" both read as
        // false.
        return Boolean.TRUE.equals(values.get(key));
    }

    public JSONObject toJson() {
        // Builds a fresh JSONObject from the map on each call, so later puts don't change an
        // object already returned.
        return new JSONObject(values);
    }

    // ---------- 广告位与广告源 ----------

    public void setPositionId(String v) { put("position_id", v); }
    public void setPositionName(Object v) { put("position_name", v); }
    public void setAdPosition(Object v) { put("ad_position", v); }
    public void setPlaceKey(String v) { put("place_key", v); }
    public void setAdId(String v) { put("ad_id", v); }
    public String getAdId() { return str("ad_id"); }
    /**
     * Alias of getAdId. getSourceType, getName and getSource below are likewise aliases of
     * getSourceName.
     */
    public String getAdCodeId() { return getAdId(); }
    public void setAdKey(String v) { put("ad_key", v); }
    /**
     * setSource writes the same "source" key with any type, so whichever of the two runs last
     * wins; str then turns a non-String value into text.
     */
    public void setSourceName(String v) { put("source", v); }
    public String getSourceName() { return str("source"); }
    public String getSourceType() { return getSourceName(); }
    public String getName() { return getSourceName(); }
    public void setSource(Object v) { put("source", v); }
    public String getSource() { return getSourceName(); }
    public void setAdType(int v) { put("ad_type", v); }
    public int getAdType() { return (int) num("ad_type"); }
    public String getBidType() { return str("bid_type"); }
    /**
     * Reads bid_ecpm, the value written by setPriceValue, not ecpm.
     */
    public double getPriceLevel() { return getBidEcpm(); }

    // ---------- 价格与排序 ----------

    public void setPrice(double v) { put("ecpm", v); }
    public double getPrice() { return dbl("ecpm"); }
    public double getEcpm() { return dbl("ecpm"); }
    public void setPriceValue(double v) { put("bid_ecpm", v); }
    public double getBidEcpm() { return dbl("bid_ecpm"); }
    public void setAverage(Double v) { put("average", v); }
    public void setRatio(Object v) { put("ratio", v); }
    public void setEcpmLimit(Object v) { put("ecpm_limit", v); }
    public void setFlowLimit(Object v) { put("flow_limit", v); }
    /**
     * Writes two keys in one call, rows then columns.
     */
    public void setPairValue(Object rows, Object columns) { put("rows", rows); put("columns", columns); }
    public void setPriority(int v) { put("priority", v); }
    public int getPriority() { return (int) num("priority"); }
    public void setWeight(int v) { put("weight", v); }
    public void setDelta(Object v) { put("delta", v); }
    public void setScale2(Object v) { put("scale", v); }
    public void setSortIndex(int v) { put("sort_index", v); }
    public void setCount(int v) { put("count", v); }
    /**
     * Stored as max_count, which getMaxCount reads back.
     */
    public void setBatchSize(int v) { put("max_count", v); }
    public int getMaxCount() { return (int) num("max_count"); }
    /**
     * Shares the code key with setCode, so the later call overwrites the earlier one.
     */
    public void setRetryLimit(Object v) { put("code", v); }
    public void setWin(boolean v) { put("win", v); }
    /**
     * True only when win was set to false. A record where setWin never ran reads false here, and
     * so does one that won.
     */
    public boolean isStateTwo() { return Boolean.FALSE.equals(values.get("win")); }

    // ---------- 时间 ----------

    public void setStartTime(long v) { put("start_time", v); }
    public long getStartTime() { return num("start_time"); }
    public void setEndTime(long v) { put("end_time", v); }
    public void setSuccessTime(long v) { put("success_time", v); }
    /**
     * Difference of the two stored stamps: start 1000 and end 1500 give 500. If only start is set,
     * the result is its negative, because a missing end reads as 0.
     */
    public long getCostTime() { return num("end_time") - num("start_time"); }
    public void setLoadDuration(long v) { put("load_duration", v); }
    public void setLastSeen(Object v) { put("last_seen", v); }

    // ---------- 请求与会话 ----------

    public void setRequestId(String v) { put("request_id", v); }
    public String getRequestId() { return str("request_id"); }
    public void setOriginRequestId(String v) { put("origin_request_id", v); }
    public void setRequestKey(String v) { put("request_key", v); }
    public void setSessionId(String v) { put("session_id", v); }
    public String getSessionId() { return str("session_id"); }
    public void setSession(Object v) { put("session", v); }
    public void setTag(Object v) { put("tag", v); }
    public void setLabel(Object v) { put("label", v); }
    /**
     * setFlagsString writes the same flags key.
     */
    public void setFlags(Object v) { put("flags", v); }
    public void setFlagsString(Object v) { put("flags", v); }
    public void setPayload(Object v) { put("payload", v); }
    /**
     * setStgIdText below writes the same message key, so the later call wins.
     */
    public void setMessage(String v) { put("message", v); }
    public void setStgIdText(Object v) { put("message", v); }
    public void setStgKey(Object v) { put("stg_key", v); }
    public void setSourceIp(Object v) { put("source_ip", v); }
    public void setReferrer(Object v) { put("referrer", v); }
    public void setSelected(boolean v) { put("selected", v); }
    public void setEnabled(boolean v) { put("enabled", v); }
    public void setFlagged(boolean v) { put("flagged", v); }
    public void setStationary(boolean v) { put("stationary", v); }
    public void setReady(boolean v) { put("ready", v); }
    public void setPreload(boolean v) { put("preload", v); }
    public boolean isPreload() { return bool("preload"); }
    public void setDescription2(Object v) { put("description_key", v); }
    public void setDescriptionText(Object v) { put("description", v); }
    public void setLegacyValue(Object v) { put("legacy", v); }
    /**
     * Written under token, while setToken writes alt_token. getToken and getTitle3 read token;
     * getAltLabel reads alt_token.
     */
    public void setRefreshToken(Object v) { put("token", v); }
    public void setToken(Object v) { put("alt_token", v); }
    public void setSuffix(Object v) { put("suffix", v); }
    public void setVersion(Object v) { put("version", v); }
    public String getVersion() { return str("version"); }

    // ---------- 结果 ----------

    public void setFillType(int v) { put("fill_type", v); }
    public int getFillType() { return (int) num("fill_type"); }
    public int getCacheType() { return (int) num("cache_type"); }
    public void setHitType(String v) { put("hit_type", v); }
    public void setFinalAdId(String v) { put("final_ad_id", v); }
    public void setFinalEcpm(double v) { put("final_ecpm", v); }
    public void setFinalPriority(int v) { put("final_priority", v); }
    public void setFinalSource(String v) { put("final_source", v); }
    public void setLoadedAdId(String v) { put("loaded_ad_id", v); }
    public void setLoaderHash(int v) { put("loader_hash", v); }
    public void setPageIndex(int v) { put("page_index", v); }
    public void setPageName(String v) { put("page_name", v); }
    public void setSceneType(Object v) { put("scene_type", v); }
    public void setSubScene(Object v) { put("sub_scene", v); }
    public void setStrategyId(Object v) { put("strategy_id", v); }
    public void setStrategyGroupId(Object v) { put("strategy_group_id", v); }
    public void setStrategyTestId(Object v) { put("strategy_test_id", v); }
    public void setStrategyBucket(Object v) { put("strategy_bucket", v); }
    public void setStrategyVersion(Object v) { put("strategy_version", v); }

    // ---------- 复制到另一条记录时读取 ----------

    public Object getLegacyLabel() { return get("legacy"); }
    public Object getTitle3() { return get("token"); }
    public String getToken() { return str("token"); }
    public Object getAltLabel() { return get("alt_token"); }
    public Object getHeader() { return get("suffix"); }
    public Object getWeight2() { return get("scale"); }
    public Object getEffectiveWeight() { return get("delta"); }
    public boolean isReady() { return bool("ready"); }
    public void setLoadSource(String v) { put("load_source", v); }
    /**
     * Alias that writes end_time, the stamp getCostTime subtracts from.
     */
    public void setFinishTime(long v) { setEndTime(v); }
    public void setBidFinishTime(long v) { put("bid_end_time", v); }
    /**
     * Returns the map's toString, as getDetail does.
     */
    public String getSummary() { return toString(); }

    // ---------- 广告位与策略的描述 ----------

    public void setModuleId(String v) { put("module_id", v); }
    public void setModuleName(String v) { put("module_name", v); }
    public void setAdPosName(String v) { put("ad_pos_name", v); }
    public void setAdPositionTypeName(String v) { put("ad_position_type_name", v); }
    public void setCpAdPosId(String v) { put("cp_ad_pos_id", v); }
    public void setVAdPosId(String v) { put("v_ad_pos_id", v); }
    public void setVadPosName(String v) { put("vad_pos_name", v); }
    public void setEventType(String v) { put("event_type", v); }
    public void setStgId(String v) { put("stg_id", v); }
    public void setStgName(String v) { put("stg_name", v); }
    public void setCrowdId(String v) { put("crowd_id", v); }
    public void setAdSource(String v) { put("ad_source", v); }
    public void setSceneAdId(String v) { put("scene_ad_id", v); }
    public void setSrcSceneAdId(String v) { put("src_scene_ad_id", v); }
    public void setSubSceneAdId(String v) { put("sub_scene_ad_id", v); }
    public void setAdPositionType(int v) { put("ad_position_type", v); }
    public void setCode(String v) { put("code", v); }
    public void setOwnEcpm(double v) { put("own_ecpm", v); }
    public void setWinnerEcpm(double v) { put("winner_ecpm", v); }
    public void setFlag(boolean v) { put("flag", v); }
    public String getDetail() { return toString(); }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the current map contents, so a record changed after being
        // placed in a hash-based collection can no longer be found there. Key order doesn't affect
        // equality.
        return o instanceof ItemRecord && values.equals(((ItemRecord) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
