/*
 * Receives one batch of statistics as a JSON object to send.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 接收一批待上报的统计数据
 */
public interface ReportCallback {

    void report(JSONObject statJson);
}
