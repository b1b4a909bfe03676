/*
 * Reports when a login starts, tagged by style (WEIXIN is the only one), and reports a failure
 * without details.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * 登录过程回调
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onError();
}
