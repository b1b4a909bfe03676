/*
 * Extends AdModule with load, cache and readiness calls; results come back through LoginCallback2
 * as a success flag, a code, a message and JSON data.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 账号数据服务（缓存的账号数据）
 */
public interface AccountService extends AdModule {

    void loadAd(String body, String url, LoginCallback2 callback);

    String getAdUnitId();

    void cacheAd(String url, LoginCallback2 callback);

    long getCacheTime();

    boolean isAdReady();

    interface LoginCallback2 {
        void onComplete(boolean success, String code, String msg, JSONObject data);
    }
}
