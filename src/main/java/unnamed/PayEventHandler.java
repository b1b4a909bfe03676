package unnamed;

/**
 * 支付事件
 */
public class PayEventHandler {
}
