/*
 * Handles the server's order response for pay: it reads the order id, order info and expire time,
 * decodes the order info and starts the payment flow for the mode. PayCallbackHandler for mode 1
 * and ProductCallbackHandler for mode 2 report the outcome back through this object's public
 * fields.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class PayResponseHandler implements RequestCallbacks.SuccessCallback<JSONObject> {
    public final InnerBuyManager outer;
    public final ErrorCallback errorCallback;
    public final int mode;
    public final ResultCallback3 successCallback;
    public final Activity activity;
    /**
     * Set from the response before the flow starts; the result handlers read it only on success.
     */
    public long expireTime;

    public PayResponseHandler(InnerBuyManager manager, ErrorCallback errorCallback, int mode, ResultCallback3 successCallback, Activity activity) {
        this.outer = manager;
        this.errorCallback = errorCallback;
        this.mode = mode;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A null response fails with code -1 before any field is read.
        if (response == null) {
            errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String orderInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            String decryptedOrderInfo = PayInfoDecoder.decode(orderInfo);
            // Only modes 1 and 2 reach here, because pay maps 0 to 1 and rejects other values.
            switch (mode) {
                case 1:
                    ModuleRegistry.getInstance(AdRequester.class).startWeChatPay(InnerBuyManager.getApplication(outer), decryptedOrderInfo, new PayCallbackHandler(this, orderId));
                    break;
                case 2:
                    ModuleRegistry.getInstance(AuthPlugin.class).payOrder(activity, decryptedOrderInfo, orderId, new ProductCallbackHandler(this, orderId));
                    break;
            }
        } catch (Exception e) {
            // A failure while decoding or starting either flow is reported with code -1 both to
            // AdEventReporter2 and to the caller.
            AdEventReporter2.reportCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
