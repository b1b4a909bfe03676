/*
 * Serves as the single entry point for third-party, auth and quick login. loginByAlipay,
 * loginByWeixin and loginByPhone share one preamble. A null context returns at once. The Activity
 * comes from the context or, failing that, from the top of ActivityStack, with a silent return if
 * neither exists, so the callback is never invoked in those cases. loginByAlipay and loginByWeixin
 * then check app installation, report a failure through callback.onError, and otherwise hand the
 * Activity and callback to their auth helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * 登录模块的门面
 */
public class LoginFacade implements ThirdPartyLogin, AuthLogin, QuickLogin{

    /**
     *  静态内部类实现单例模式
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which the JVM does once and
         * thread-safely, so every getInstance call returns this one instance.
         */
        private static final LoginFacade INSTANCE = new LoginFacade();

        private SingletonHolder() {
        }

        public static LoginFacade getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static LoginFacade getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void loginByAlipay(Context context, AuthCallback2 callback) {
        if(context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // This path uses the no-argument installation check, while loginByWeixin checks against
        // the resolved Activity.
        if (!AppActionUtils.isAppInstalledPrimary()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.startAuth(activity,callback);
    }

    @Override
    public void loginByOneKey(Context context, AuthCallback2 callback) {

    }



    @Override
    public void loginByWeixin(Context context, ResultCallback callback) {
        if(context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        if (!AppActionUtils.isAppInstalledFor(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.fetchUserInfo(activity,callback);
    }

    @Override
    public void loginWithStyle(String loginStyle, Context context, @Nullable LoginCallback loginCallback) {
        // When this check fails nothing happens and loginCallback hears nothing; otherwise
        // onLoginStart fires before the login is started.
        if (AppActionUtils.isAppInstalledFor(context)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // Cancel and error both reach loginCallback as onError, while onResult only defers to
            // LoginCallbackAdapter and does not call loginCallback itself.
            loginByWeixin(context, new LoginCallbackAdapter() {
                @Override
                public void onResult(LoginResult result) {
                    super.onResult(result);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (null != loginCallback) {
                        loginCallback.onError();
                    }
                }

                @Override
                public void onError(String sMsg) {
                    super.onError(sMsg);
                    if (null != loginCallback) {
                        loginCallback.onError();
                    }
                }
            });
        }
    }

    @Override
    public void loginByPhone(Context context, ResultCallback callback) {
        if(context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WeChatAuthHelper.logout(activity,callback);
    }

    private LoginFacade() {}

}
