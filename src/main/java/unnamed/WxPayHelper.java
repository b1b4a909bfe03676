/*
 * Starts WeChat payments and turns WeChat SDK responses into result codes. startWxPay stores the
 * caller's callback in PayManager before sending a PayReq; if WeChat is too old or the send fails,
 * it reports code 3 through PayManager's callback and clears it. parseWxResult maps responses to
 * (code, message) pairs, and postPayResult broadcasts a code and message as a PayResultEvent on
 * the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * Subscribers to PayResultEvent on the default EventBus receive the code and message set here.
     */
    public static void postPayResult(int result, String message) {
        PayResultEvent payResultEvent = new PayResultEvent();
        payResultEvent.code = result;
        payResultEvent.message = message;
        EventBus.getDefault().post(payResultEvent);
    }

    public static Pair<Integer, String> parseWxResult(BaseResp baseResp) {
        String toast = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 3 is the result for responses that are not pay responses and for unrecognized error
        // codes.
        int result = 3;
        // 5 is the response type of a WeChat pay request
        if (baseResp.getType() == 5) {
            // Maps 0 to 0 (success), -2 to 1 and -1 to 2; every other code keeps 3.
            switch (baseResp.errCode) {
                case 0:
                    result = 0;
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -2:
                    // cancelled by the user
                    result = 1;
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    result = 2;
                    toast = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    // A null or empty errStr falls back to a fixed message; otherwise WeChat's own
                    // text is used.
                    if (baseResp.errStr == null || "".equals(baseResp.errStr)) {
                        toast = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        toast = baseResp.errStr;
                    }
                    break;
            }
        }
        return Pair.create(result, toast);
    }

    public static void startWxPay(Activity activity, WxPayOrder wxPayOrder, PayCallback payCallback) {
        // Passing false skips the SDK's app signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayOrder.appId, false);
        // lowest WeChat API level that supports payment
        if (api.getWXAppSupportAPI() < 570425345) {
            // Reports to the callback PayManager holds at this point, then clears it.
            PayManager.getInstance().getPayCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setPayCallback(null);
            ToastUtils2.showMessage(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Stored before sending so the code handling WeChat's reply can reach the callback
            // through PayManager.
            PayManager.getInstance().setPayCallback(payCallback);
            PayReq req = new PayReq();
            req.appId = wxPayOrder.appId;
            req.partnerId = wxPayOrder.partnerId;
            req.prepayId = wxPayOrder.prepayId;
            req.packageValue = wxPayOrder.packageValue;
            req.nonceStr = wxPayOrder.nonceStr;
            req.timeStamp = wxPayOrder.timeStamp;
            req.sign = wxPayOrder.sign;
            // sendReq returns false when the request was not handed to WeChat, so the result is
            // reported here and the callback cleared.
            if (!api.sendReq(req)) {
                PayManager.getInstance().getPayCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setPayCallback(null);
            }
        }
    }

    public WxPayHelper() {
    }
}
