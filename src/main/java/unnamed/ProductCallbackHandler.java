/*
 * Handles the outcome of the mode 2 payment that PayResponseHandler starts through
 * AuthPlugin.payOrder, in the same way as PayCallbackHandler does for mode 1. An error is reported
 * and passed to the caller's error callback and the timed event; success saves the response's
 * expire time, logs the order, returns a PayResult with the order id and reports code 200.
 */
package unnamed;

import com.yao.guang.base.services.function.FunctionInnerBuy;

public class ProductCallbackHandler implements PayCallback {
    public final PayResponseHandler handler;
    public final String orderId;

    public ProductCallbackHandler(PayResponseHandler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void onError(int code, String message) {
        AdEventReporter2.reportCode(code, message);
        handler.errorCallback.onError(new ApiError(code, message));
        InnerBuyManager.reportEventTimed(handler.outer, orderId, handler.mode, code, message);
    }

    @Override
    public void onSuccess() {
        InnerBuyManager.updateExpireTime(handler.outer, handler.expireTime);
        AdEventReporter2.logEvent(orderId);
        FunctionInnerBuy.PayResult ret = new FunctionInnerBuy.PayResult();
        ret.setOrderId(orderId);
        handler.successCallback.onSuccess(ret);
        InnerBuyManager.reportEventTimed(handler.outer, orderId, handler.mode, 200, "");
    }
}
