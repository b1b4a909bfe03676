// Stand-in for the Alipay SDK (com.alipay.sdk.app). Paying goes through the Alipay app, which this host
// lacks: every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", AuthTask.STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}
