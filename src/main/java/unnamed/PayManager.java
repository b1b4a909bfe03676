/*
 * Process-wide singleton with one PayCallback slot; setPayCallback replaces any earlier callback,
 * and getPayCallback returns null until one is set.
 */
package unnamed;

/**
 * 保存等待微信支付结果的回调
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();
    private PayCallback payCallback;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }
}
