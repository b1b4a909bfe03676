/*
 * Entry points for one-key login and phone-number login, each reporting through its own callback
 * type.
 */
package unnamed;

import android.content.Context;

/**
 * 一键登录与手机号登录
 */
public interface QuickLogin {
    void loginByOneKey(Context context, AuthCallback2 callback);

    void loginByPhone(Context context, ResultCallback callback);
}
