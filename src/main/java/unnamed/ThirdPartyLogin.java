/*
 * Two third-party login entry points, each reporting through a different callback type.
 */
package unnamed;

import android.content.Context;

/**
 * 第三方登录
 */
public interface ThirdPartyLogin {
    void loginByAlipay(Context context, AuthCallback2 callback);

    void loginByWeixin(Context context, ResultCallback callback);
}
