/*
 * Mutable carrier whose public code and message fields are set after construction.
 */
package unnamed;

/**
 * 支付结果事件（EventBus）
 */
public class PayResultEvent {
    public int code;
    public String message;
}
