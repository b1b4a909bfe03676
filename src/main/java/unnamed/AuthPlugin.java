/*
 * Alipay login and payment module; as an AdModule it also holds the Application. Login and payment
 * need an Activity, while openUri only needs a Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 支付宝登录与支付模块
 */
public interface AuthPlugin extends AdModule {
    void startLogin(Activity activity, boolean isLogin, AuthCallback callback);

    void openUri(Context context, String uri);

    void payOrder(Activity activity, String orderString, String resultInfo, PayCallback payCallback);
}
