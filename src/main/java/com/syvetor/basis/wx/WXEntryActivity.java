/*
 * Receives the result the WeChat Open SDK delivers to this activity and passes each response on to
 * the AdRequester from ModuleRegistry, together with the static tempFrom value. A first launch and
 * a re-delivered intent both go through handle, which lets the SDK parse the intent and call back
 * onReq or onResp. The activity closes itself after a request, after a response, or when the SDK
 * does not handle the intent.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AdRequester;
import unnamed.ModuleRegistry;

/**
 * 微信回调页：把微信返回的结果交给 AdRequester
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** 发起微信登录的来源 */
    public static int tempFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that a later getIntent returns it instead of the intent that
        // first started the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When handleIntent reports false, neither callback is expected, so the blank activity
        // closes here.
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        AdRequester requester = ModuleRegistry.getInstance(AdRequester.class);
        if (requester != null) {
            // tempFrom is read only now, when the response arrives, so it has to be set before the
            // WeChat request is sent; the value is passed on unchanged.
            requester.onWeChatResponse(tempFrom, resp);
        }
        finish();
    }
}
