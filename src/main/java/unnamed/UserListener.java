/*
 * Receives either the loaded UserInfo or a failure message string.
 */
package unnamed;

import com.yao.guang.base.beans.UserInfo;

/**
 * 用户信息监听
 */
public interface UserListener {
    void onUserInfo(UserInfo userInfo);

    void onFailed(String msg);
}
