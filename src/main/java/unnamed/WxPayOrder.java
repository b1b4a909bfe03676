/*
 * Carries a payment order's fields, including its sign, as public strings that nothing here checks
 * or fills.
 */
package unnamed;

/**
 * 微信支付订单
 */
public class WxPayOrder {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
