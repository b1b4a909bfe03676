/*
 * WeChat login and payment module. As an AdModule it also carries the Application, and its calls
 * are tagged with a tempFrom value.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录与支付模块
 */
public interface AdRequester extends AdModule {
    void startWeChatPay(Context context, String appWXPay, PayCallback payCallback);

    /**
     * Receives the BaseResp delivered by the WeChat Open SDK, with the matching tempFrom.
     */
    void onWeChatResponse(int tempFrom, BaseResp res);

    void addListener(LoginListener callback);

    void login(Context context, int tempFrom, LoginListener loginListener);

    void sendResult(int tempFrom, Book book);
}
