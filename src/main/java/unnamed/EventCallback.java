/*
 * Receives either a user-info result or a component event as JSON text.
 */
package unnamed;

/**
 * 事件回调：用户信息结果，或组件发出的事件（JSON 文本）
 */
public interface EventCallback {

    void onResult(AdReportInfo info);

    void onEvent(String data);
}
