/*
 * Event filter: accept returns whether an event key with its JSON properties passes the rules.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 事件过滤：判断一个事件（key 与属性）是否被过滤规则接受
 */
public interface AdStrategy {
    boolean accept(String key, JSONObject properties);

    /**
     * 风险阈值设置：价格低于 riskEcpm 时不查风险平台参数
     */
    class ThresholdSettings {
        public double riskEcpm;
    }
}
