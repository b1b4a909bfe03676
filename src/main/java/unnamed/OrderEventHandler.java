package unnamed;

/**
 * 订单事件
 */
public class OrderEventHandler {
}
