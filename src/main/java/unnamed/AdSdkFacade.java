/*
 * Implements UserService by forwarding each call to a UserSessionManager2, often under a different
 * operation name (setTimeout goes to setLastLoginTime, isReady to isAliBound, reportEvent to
 * bindWeixin). The delegate is created only in setApplication, so that method must run before any
 * other forwarding method, or the delegate is still null and the call throws NullPointerException.
 * Callback-based methods pass their callbacks through untouched, leaving when and how results
 * arrive to the delegate. Each forwarding method wraps its delegate call in the same elapsed-time
 * check around System.currentTimeMillis.
 */
package unnamed;

import android.app.Application;

import com.yao.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class AdSdkFacade extends AppContextProvider3 implements UserService {

    /**
     * Null until setApplication assigns it; every method except setFlag dereferences it.
     */
    private UserSessionManager2 delegate;

    private boolean flag;

    @Override
    public void requestUserInfo(String url, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        // The elapsed time of the forwarded call is printed, with a suffix from
        // StringDecoder.decode, only when it exceeds the long threshold; every method below
        // repeats this pattern around its own delegate call.
        long startTime = System.currentTimeMillis();
        delegate.postWithAccount(url, successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setListener(UserListener userListener) {
        long startTime = System.currentTimeMillis();
        delegate.addUserListener(userListener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The base class receives the application first, then the delegate is built from the same
        // application.
        super.setApplication(application);
        // Each call builds a new UserSessionManager2, so calling setApplication again replaces the
        // delegate that earlier calls such as setListener went to.
        delegate = new UserSessionManager2(application);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setTimeout(long timeout) {
        long startTime = System.currentTimeMillis();
        // The argument is handed to setLastLoginTime; getLastUpdateTime reads the value back
        // through getLastLoginTime.
        delegate.setLastLoginTime(timeout);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness is whatever isAliBound reports; isLoggedIn uses isWeixinBound instead, so the
        // two checks are independent.
        boolean ready = delegate.isAliBound();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        // The value returned is the delegate's getServerCtime, not a local clock reading.
        long version = delegate.getServerCtime();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * 获取用户信息
     */
    @Override
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        // Reads through the delegate's getUserInfo synchronously; requestRefresh is the
        // callback-based path that goes through fetchUser.
        UserInfo userInfo = delegate.getUserInfo();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    @Override
    public void reportEvent(String phone, String countryCode, String deviceId, String timestamp) {
        long startTime = System.currentTimeMillis();
        // The four strings are passed to bindWeixin positionally, so the parameter order here must
        // stay in step with the delegate's signature.
        delegate.bindWeixin(phone, countryCode, deviceId, timestamp);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestUserInfo(Book requestEntity, RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // This overload takes a Book and goes to login, with UserInfo as the success type, unlike
        // the url overload, which posts and returns JSONObject.
        delegate.login(requestEntity, successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void saveUserId(String content) {
        long startTime = System.currentTimeMillis();
        // The content string goes to bindAli as its only argument.
        delegate.bindAli(content);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void requestRefresh(RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Success and error callbacks go straight to fetchUser with no wrapping.
        delegate.fetchUser(successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadConfig(String url, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Same signature as requestUserInfo with a url, but routed to postAuthenticated rather
        // than postWithAccount, so the two send the url through different delegate paths.
        delegate.postAuthenticated(url, successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoggedIn() {
        long startTime = System.currentTimeMillis();
        boolean loggedIn = delegate.isWeixinBound();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggedIn;
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        // Starting means asking the delegate to syncUserInfo; nothing else is done here.
        delegate.syncUserInfo();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getLastUpdateTime() {
        long startTime = System.currentTimeMillis();
        long timeout = delegate.getLastLoginTime();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548497L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
