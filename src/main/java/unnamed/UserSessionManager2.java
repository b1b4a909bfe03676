/*
 * Keeps the signed-in user for the app. fetchUser returns the in-memory UserInfo, reuses a recent
 * copy cached in MMKV, or sends a config request; the reply goes through handleLoginResponse and
 * an error through handleLoginError. Both routes end in applyUser, which passes the result to
 * queued callbacks and registered UserListeners. Parsed users are written back to the MMKV store
 * on a background thread, stamped with this device's id. The store also holds the server ctime and
 * last login time, which getLastLoginTime chooses between. postAuthenticated and postWithAccount
 * refuse to send until a user is held, and syncUserInfo sends only after fetchUser has served a
 * cached user.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.yao.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 用户会话管理器
 * <p>
 * 处理登录、认证、用户信息缓存
 *
 */
public class UserSessionManager2 {

    // 加密后的存储键
    private static final String storeName = StringDecoder.decode(
        new byte[]{},
        new byte[]{});
    /**
     * MMKV key under storeName where saveServerCtime persists serverCtime.
     */
    private static final String ctimeKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{});
    /**
     * MMKV key under storeName where setLastLoginTime persists lastLoginTime.
     */
    private static final String lastLoginTimeKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{});
    /**
     * MMKV key under storeName that loadCachedUser reads the cached UserInfo JSON from.
     */
    private static final String userInfoKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{});
    /**
     * MMKV key read by fetchUser to decide whether the cached user is recent enough to reuse
     * without a network round trip.
     */
    private static final String sessionTimeKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{});

    /**
     * Every network call in this class goes through this client, with results delivered to the
     * success or error lambdas passed in.
     */
    private final ReportRequest apiClient;
    /**
     * Callers waiting on the fetchUser request in flight. A non-empty list means a request is
     * pending, so later callers queue instead of sending again. applyUser and handleLoginError
     * empty both lists once the request resolves. A copy-on-write list lets a callback call
     * fetchUser again while the loop is iterating.
     */
    private final List<RequestCallbacks.SuccessCallback<UserInfo>> successCallbacks;
    private final List<RequestCallbacks.ErrorCallback> errorCallbacks;
    /**
     * Zero means no ctime is known. MMKV's decodeLong returns 0 for a missing key, so a fresh
     * install starts at 0.
     */
    private long serverCtime;
    /**
     * Like serverCtime, zero means unset; getLastLoginTime falls back to serverCtime in that case.
     */
    private long lastLoginTime;
    /**
     * Long-lived observers, unlike the one-shot callback lists: they are never cleared, so each
     * later applyUser or login failure reaches them again.
     */
    private List<UserListener> userListeners;
    private UserInfo userInfo;
    private boolean weixinBound;
    private boolean aliBound;
    /**
     * Set when the login request fails and no usable cache exists, so that addUserListener can
     * answer new listeners at once. fetchUser resets it before each network attempt.
     */
    private boolean loginFailed = false;
    /**
     * True only after fetchUser served a cached user; it tells syncUserInfo to fetch a fresh copy
     * from the server.
     */
    private boolean usingCache = false;

    /**
     * Loads the persisted ctime and last login time eagerly, so the getters work before any
     * request completes.
     */
    public UserSessionManager2(Context context) {
        this.apiClient = new ReportRequest(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        this.serverCtime = store.decodeLong(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        this.lastLoginTime = store.decodeLong(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        this.userListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Success handler for bindWeixin. Replaces the in-memory user with the server's copy,
     * schedules it for caching and records its ctime. weixinBound can only become true here, never
     * false, and aliBound and the listeners are left untouched.
     */
    private void applyServerUserInfo(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{}) + jsonObject);

        userInfo = JSON.parseObject(jsonObject.toString(), UserInfo.class);
        cacheUserInfo(userInfo);
        saveServerCtime(userInfo.getCtime());

        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Success path of fetchUser's network request. fromCache=false makes applyUser sync the server
     * clock and persist the user as well as notifying everyone.
     */
    private void handleLoginResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        applyUser(info, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Success handler for login(). It stores and caches the user like applyServerUserInfo and then
     * hands the user to the single callback given to login. The queued fetchUser callbacks and the
     * UserListeners are not notified.
     */
    private void handleUserInfoResponse(RequestCallbacks.SuccessCallback<UserInfo> successCallback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{}) + response);

        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        cacheUserInfo(userInfo);
        saveServerCtime(userInfo.getCtime());

        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }

        if (successCallback != null) {
            successCallback.onSuccess(userInfo);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * A zero ctime is ignored, so a response without ctime cannot wipe a known value. For example,
     * stored 5000 plus incoming 0 keeps 5000; incoming 6000 replaces it in memory and in the
     * store.
     */
    private void saveServerCtime(long ctime) {
        long startTime = System.currentTimeMillis();
        if (ctime == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
        } else {
            this.serverCtime = ctime;
            MMKV store = MmkvHelper2.openStore(storeName);
            store.encode(ctimeKey, serverCtime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
        }
    }

    /**
     * Central point where a resolved user, fresh or cached, becomes current. fromCache=true skips
     * the clock sync and persistence, because a cached copy's timestamp was set from the local
     * clock by loadCachedUser and its data already sits in the store.
     */
    private void applyUser(UserInfo info, boolean fromCache) {
        long startTime = System.currentTimeMillis();
        userInfo = info;
        if (userInfo != null) {
            UserSessionManager.getInstance().setLoggedIn(true);
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();

            if (!fromCache) {
                ServerClock2.syncServerTime(userInfo.getCurrentTimeStamp());
                saveServerCtime(userInfo.getCtime());
                cacheUserInfo(userInfo);
            }

            // The ad bootstrap is resumed before the callbacks run, so requests it was holding for
            // a user proceed first.
            AdSdkBootstrap.getInstance().resumePendingRequest();

            for (RequestCallbacks.SuccessCallback<UserInfo> callback : successCallbacks) {
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }
        }

        // The lists are cleared even when info is null. In that case the queued callbacks are
        // dropped without being called, while the listeners below still receive null.
        successCallbacks.clear();
        errorCallbacks.clear();

        // Listeners get whatever userInfo now holds, possibly null, and stay registered
        // afterwards.
        if (userListeners != null) {
            for (UserListener listener : userListeners) {
                listener.onUserInfo(userInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Error path of fetchUser's request. It falls back to any valid cached user regardless of age,
     * unlike fetchUser's 30-minute check. usingCache is not set here, so syncUserInfo will not
     * refresh a user recovered this way.
     */
    private void handleLoginError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // 尝试使用缓存
        UserInfo cachedUser = loadCachedUser();
        if (cachedUser != null) {
            applyUser(cachedUser, true);
        } else {
            // 登录失败
            loginFailed = true;
            // With no cache either, the shared session is marked logged out and every waiter,
            // one-shot or long-lived, is told of the failure.
            UserSessionManager.getInstance().setLoggedIn(false);

            for (RequestCallbacks.ErrorCallback callback : errorCallbacks) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            if (userListeners != null) {
                for (UserListener listener : userListeners) {
                    listener.onFailed(error.getMessage());
                }
            }
        }

        // In the cache branch applyUser has already emptied the lists, so this second clear only
        // matters for the failure branch.
        successCallbacks.clear();
        errorCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Returns the cached user, or null when the entry is empty, when it was written on another
     * device, or when reading or parsing throws.
     */
    private UserInfo loadCachedUser() {
        long startTime = System.currentTimeMillis();
        try {
            MMKV store = MmkvHelper2.openStore(storeName);
            String cachedJson = store.decodeString(userInfoKey);
            if (TextUtils.isEmpty(cachedJson)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                return null;
            }

            UserInfo info = JSON.parseObject(cachedJson, UserInfo.class);
            // A cached record with no deviceId is accepted; one whose deviceId differs from this
            // installation's uuid is rejected.
            if (!TextUtils.isEmpty(info.getDeviceId())
                    && !info.getDeviceId().equals(AppBootstrap2.getUuid(AppBootstrap2.getApplication()))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                return null;
            }
            // The timestamp is overwritten with local time so the cached object looks current;
            // applyUser does not sync the server clock from it when fromCache is true.
            info.setCurrentTimeStamp(System.currentTimeMillis());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return info;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return null;
        }
    }

    /**
     * The deviceId is set on the caller's object right away, so the in-memory userInfo carries it
     * too. The store write happens later on a background thread.
     */
    private void cacheUserInfo(final UserInfo info) {
        long startTime = System.currentTimeMillis();
        // 添加设备标识
        info.setDeviceId(AppBootstrap2.getUuid(AppBootstrap2.getApplication()));

        // The JSON is built inside run(), so changes made to the same object before the task runs
        // are included in what is stored.
        ThreadPoster.runInBackground(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}), JSON.toJSONString(info));
                // Records when the cache was written, next to the JSON itself.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long elapsed = System.currentTimeMillis() - runStartTime;
                if (elapsed > 1702374548536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Success handler for syncUserInfo's refresh. It updates the in-memory user, both bound flags
     * and the server clock, but does not persist the user, save ctime or notify listeners. A null
     * parse leaves the old state intact.
     */
    private void refreshUserInfo(JSONObject response) {
        long startTime = System.currentTimeMillis();
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        if (info != null) {
            userInfo = info;
            weixinBound = info.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            ServerClock2.syncServerTime(userInfo.getCurrentTimeStamp());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Zero is ignored, matching saveServerCtime, so callers cannot reset the stored value to
     * "unset" through this method.
     */
    public void setLastLoginTime(long time) {
        long startTime = System.currentTimeMillis();
        if (time == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
        } else {
            this.lastLoginTime = time;
            MMKV store = MmkvHelper2.openStore(storeName);
            store.encode(lastLoginTimeKey, lastLoginTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
        }
    }

    /**
     * Sends the book's details through postReport. The arguments go in order: editor, binding,
     * ISBN, language.
     */
    public void login(Book book, RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (book == null) {
            if (errorCallback != null) {
                errorCallback.onError(new VolleyError(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                ));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        // A book without an edition still posts, with empty strings for binding and editor.
        Book.Edition edition = book.getEdition();
        String binding = edition != null ? edition.getBinding() : "";
        String editor = edition != null ? edition.getEditor() : "";

        // A successful reply replaces the current user via handleUserInfoResponse.
        apiClient.postReport(
            editor,
            binding,
            book.getIsbn(),
            book.getLanguage(),
            response -> handleUserInfoResponse(successCallback, response),
            error -> {
                // Failures are logged and forwarded to the caller only. Unlike fetchUser's error
                // path, no cache fallback is tried and the session state is untouched.
                long runStartTime = System.currentTimeMillis();
                Logger.error(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ),
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + error.getMessage()
                );
                if (errorCallback != null) {
                    errorCallback.onError(error);
                }
                long elapsed = System.currentTimeMillis() - runStartTime;
                if (elapsed > 1702374548537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
            }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Local-only update: nothing is sent or persisted, so the binding lasts only until the user
     * object is next replaced. It does nothing when the id is empty or no user is loaded yet.
     */
    public void bindAli(String aliUserId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            aliBound = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Sends the binding request only while weixinBound is false. weixinBound becomes true only
     * when the reply arrives in applyServerUserInfo, so two calls made before the reply both send.
     */
    public void bindWeixin(String openId, String nickname, String avatarUrl, String unionId) {
        long startTime = System.currentTimeMillis();
        if (!weixinBound) {
            apiClient.postReport(
                openId,
                nickname,
                avatarUrl,
                unionId,
                response -> applyServerUserInfo(response),
                error -> {
                    // The caller has no callback for this request; a failure is only logged and
                    // weixinBound stays false, so a later call retries.
                    long runStartTime = System.currentTimeMillis();
                    Logger.error(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ),
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ) + error.getMessage()
                    );
                    long elapsed = System.currentTimeMillis() - runStartTime;
                    if (elapsed > 1702374548537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    }
                }
            );
        } else {
            // Already bound: nothing is sent.
            Logger.info(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Answers at once when the outcome is known: the current user, or a failure when the last
     * login failed. Only while a result is pending is the listener stored for later delivery. A
     * listener answered at once is not registered, so it will not hear of later user changes.
     */
    public void addUserListener(UserListener listener) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            listener.onUserInfo(userInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        } else if (loginFailed) {
            listener.onFailed(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        } else if (userListeners != null) {
            userListeners.add(listener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * May return null before fetchUser resolves or after a failed login.
     */
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo info = this.userInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
        return info;
    }

    public boolean isWeixinBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = this.weixinBound;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
        return bound;
    }

    /**
     * Requires a loaded user. Otherwise errorCallback is invoked without a null check, so callers
     * must pass one. jsonData is sent as the single form parameter of a batch post.
     */
    public void postAuthenticated(String jsonData, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (null == userInfo) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(
                new byte[]{},
                new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), jsonData);
        apiClient.postBatch(params, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Fetches the user and passes the parsed copy only to the caller. userInfo, the cache and the
     * listeners are left as they are.
     */
    public void refreshUser(RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        apiClient.sendReport(
            response -> {
                long runStartTime = System.currentTimeMillis();
                if (successCallback != null) {
                    UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
                    successCallback.onSuccess(info);
                }
                long elapsed = System.currentTimeMillis() - runStartTime;
                if (elapsed > 1702374548537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
            },
            error -> {
                long runStartTime = System.currentTimeMillis();
                // The error is logged and forwarded only when a success callback was also
                // supplied; with a null successCallback, failures are silently ignored.
                if (successCallback != null) {
                    Logger.warn(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ),
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ) + error.getMessage()
                    );
                    if (errorCallback != null) {
                        errorCallback.onError(error);
                    }
                }
                long elapsed = System.currentTimeMillis() - runStartTime;
                if (elapsed > 1702374548537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
            }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Same guard and request shape as postAuthenticated: no user means an immediate error on the
     * non-null errorCallback, otherwise one form parameter goes to postBatch.
     */
    public void postWithAccount(String jsonData, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (null == userInfo) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(
                new byte[]{},
                new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), jsonData);
        apiClient.postBatch(params, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Prefers the explicit last login time and falls back to the server ctime. For example,
     * lastLoginTime 0 with serverCtime 1234 returns 1234, and both zero returns 0.
     */
    public long getLastLoginTime() {
        long startTime = System.currentTimeMillis();
        long time = lastLoginTime;
        if (time > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return time;
        }
        time = serverCtime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
        return time;
    }

    public long getServerCtime() {
        long startTime = System.currentTimeMillis();
        long time = serverCtime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
        return time;
    }

    /**
     * Deduplicates concurrent requests for the user. Suppose caller A arrives with no user: the
     * lists are empty, so A is queued and a request goes out. Caller B arrives before the reply,
     * finds the lists non-empty and is only queued. The reply then reaches both through applyUser.
     * If the first caller passes two null callbacks, the lists stay empty and the next call sends
     * another request.
     */
    public void fetchUser(RequestCallbacks.SuccessCallback<UserInfo> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            if (successCallback != null) {
                successCallback.onSuccess(userInfo);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        } else if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }

            // Debug builds always go to the network instead of reusing the cache.
            if (!AppBootstrap2.isDebug()) {
                UserInfo cachedUser = loadCachedUser();
                // MMKV returns 0 when this key was never written, which makes the cache look old
                // and forces the network path.
                long lastSessionTime = MmkvHelper2.openStore(storeName).decodeLong(sessionTimeKey);
                // 1800000 ms is 30 minutes. For example, a session time of 1000000 and a current
                // time of 2000000 differ by 1000000, so the cache is reused; at 2900000 the
                // difference is 1900000 and the network is used.
                if (cachedUser != null && System.currentTimeMillis() - lastSessionTime < 1800000) {
                    Logger.info(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    // Marks the user as served from cache so a later syncUserInfo fetches a fresh
                    // copy in the background.
                    usingCache = true;
                    applyUser(cachedUser, true);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    }
                    return;
                }
            }

            // Cleared before the attempt so that listeners added while the request is in flight
            // wait for its outcome instead of seeing the previous failure.
            loginFailed = false;
            apiClient.sendConfig(
                response -> handleLoginResponse(response),
                error -> handleLoginError(error)
            );
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return;
        } else {
            // A request is already in flight: this caller only joins the waiting lists and is
            // answered when it resolves.
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            Logger.info(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }

    public boolean isAliBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = aliBound;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
        return bound;
    }

    /**
     * Refreshes a user that fetchUser served from cache. The flag is cleared before sending, so
     * repeated calls send at most one request. An error is ignored without restoring the flag, so
     * a failed refresh is not retried.
     */
    public void syncUserInfo() {
        long startTime = System.currentTimeMillis();
        if (usingCache) {
            usingCache = false;
            apiClient.sendConfig(
                response -> refreshUserInfo(response),
                new RequestCallbacks.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        long runStartTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - runStartTime;
                        if (elapsed > 1702374548536L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        }
                    }
                }
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }
}
