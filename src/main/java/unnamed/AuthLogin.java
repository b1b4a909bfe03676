/*
 * Login entry point that chooses the login method from the loginStyle string and reports through
 * LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * 按登录方式登录
 */
public interface AuthLogin {
    void loginWithStyle(String loginStyle, Context context, LoginCallback loginCallback);
}
