/*
 * Three callbacks: a Book result, a UserInfo, and the raw BaseResp from the Tencent OpenSDK.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;

/**
 * 微信登录结果监听
 */
public interface LoginListener {
    void onResult(Book result);

    void onUserInfo(UserInfo userInfo);

    void onResp(BaseResp baseResp);
}
