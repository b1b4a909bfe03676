/*
 * Declares a user module. Login, config and refresh requests answer through separate success and
 * error callbacks, with results as raw JSONObject or as parsed UserInfo. A registered listener,
 * state queries and settings such as the timeout complete the contract.
 */
package unnamed;

import com.yao.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * 用户服务：设备登录、用户信息、微信/支付宝绑定
 */
public interface UserService extends AdModule {

    /**
     * The two overloads differ in input and output: a JSON string body answers with raw JSON, and
     * a Book request answers with parsed UserInfo.
     */
    void requestUserInfo(String jsonData, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback);

    void requestUserInfo(Book loginRequest, RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback);

    void loadConfig(String jsonData, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback);

    void requestRefresh(RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback);

    void setListener(UserListener userListener);

    UserInfo getUserInfo();

    boolean isLoggedIn();

    boolean isReady();

    void reportEvent(String openId, String nickname, String avatarUrl, String unionId);

    void saveUserId(String aliUserId);

    void setTimeout(long timeout);

    long getLastUpdateTime();

    long getTimestamp();

    void setFlag(boolean flag);

    void start();
}
