/*
 * Maps a JSON object onto AdReportInfo with fastjson; null input or a null parse yields a new
 * empty AdReportInfo instead of null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * 解析账号状态接口的返回
 */
public final class ConfigJsonParser {

    private ConfigJsonParser() {
    }

    public static AdReportInfo parseConfig(JSONObject json) {
        AdReportInfo info = json == null ? null : JSON.parseObject(json.toString(), AdReportInfo.class);
        return info != null ? info : new AdReportInfo();
    }

    /**
     * Delegates to parseConfig, which compiles only because AdReportInfo is an AdLoadState.
     */
    public static AdLoadState parseItem(JSONObject json) {
        return parseConfig(json);
    }
}
