// Stand-in for the Alipay SDK (com.alipay.sdk.app). Sign-in goes through the Alipay app, which this host
// lacks: the answer is the SDK's "not done" status with an empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    static final String STATUS_FAILED = "4000";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
