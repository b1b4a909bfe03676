/*
 * Keeps one process-wide login and user-info session. At construction it restores the token, login
 * flag, level, membership and an optional override from a preference store, then refreshes them
 * over the network. Login requests (startLogin or fetchUserInfo) queue ProcessListener callers in
 * pendingListeners and release them together through notifyListeners. The daily user-info refresh
 * (refreshUserInfo) answers a single pendingCallback instead. Requests wait on gates opened by
 * other calls: setLoggedIn(true) sets isInitialLoadDone, handleLoginState codes 1–2 grant
 * permission and 3–4 mark the user ready; an early request is parked through isWaitingLogin and
 * replayed once those gates open.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.yao.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSessionManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile UserSessionManager instance;
    private boolean isInitialized = false;
    private boolean isLoggedIn;
    public boolean isMember;
    private boolean isBlocked;
    public int userLevel;
    private String sessionToken;
    /**
     * Null means no override; when set, isLoggedIn() returns it instead of the stored login flag,
     * and storeUserState replaces it on every load.
     */
    public Boolean forceFlag;

    /**
     * Filled by the refreshUserInfo success path. getUserInfo returns it, and requestUserInfo
     * serves it from memory while isCacheValid holds.
     */
    private AdReportInfo userInfo;
    /**
     * Busy guard for refreshUserInfo; isRequestRunning guards startLogin and isAccountLoading
     * guards fetchUserInfo, so a second call while one request is in flight returns at once.
     */
    private boolean isLoading;
    private boolean isRequestRunning;

    private PreferenceStore prefs;
    /**
     * A retry happens only while this counter is zero, and nothing here resets it, so only the
     * first startLogin failure in the process is retried. attemptCount and secondaryRetryCount
     * play the same role for refreshUserInfo and fetchUserInfo.
     */
    private int retryCount = 0;
    /**
     * Set together with lastSyncTime by markRefreshing; the cache counts as fresh until isSameDay
     * reports a different day.
     */
    private boolean isCacheValid;

    private long lastSyncTime;
    private boolean isAccountLoading;
    private JsonPostService userInfoFetcher;
    /**
     * Single slot: a later requestUserInfo overwrites an earlier caller that has not been answered
     * yet.
     */
    private EventCallback pendingCallback;

    /**
     * Zero means no device-specific minute has been derived yet.
     */
    private int refreshMinute;
    private boolean isRefreshing;

    private int attemptCount = 0;
    private int secondaryRetryCount = 0;

    private boolean isLoginPending = false;

    private boolean isInitialLoadDone = false;

    private boolean isUserReady = false;

    private boolean isPermissionGranted = false;
    private boolean isWaitingLogin;

    /**
     * CopyOnWriteArrayList lets notifyListeners iterate while other threads add listeners.
     */
    private List<ProcessListener> pendingListeners;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * From Android 10 (API Q) the permission gate opens without a check; on older versions it
     * opens only if the runtime permission is granted. Saved state is then loaded immediately.
     */
    private UserSessionManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true;
        }
        prefs = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        pendingListeners = new CopyOnWriteArrayList<>();
        loadFromPrefs();
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The override wins. For example, forceFlag false with isLoggedIn true returns false.
     */
    public boolean isLoggedIn() {
        return forceFlag != null ? forceFlag : isLoggedIn;
    }

    public String getSessionToken() {
        return sessionToken;
    }


    /**
     * Moves handleLoginState off the caller's thread through the background poster, with zero
     * delay.
     */
    public void scheduleLoginState(int callbackParam) {
        ThreadPoster.postDelayedBackground(() -> handleLoginState(callbackParam), 0L);
    }

    /**
     * Sends device info and, on success, turns the response into an AdLoadState that reaches every
     * queued listener through deliverResult and applyAndDispatch.
     */
    private void startLogin() {
        if (isRequestRunning) return;
        isRequestRunning = true;
        ApiReporter apiReporter = new ApiReporter(AppBootstrap2.getApplication().getApplicationContext());
        apiReporter.sendDeviceInfo(new RequestCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject jsonObject) {
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
                AdLoadState state = ConfigJsonParser.parseItem(jsonObject);
                // Stamping 200 marks this as a server answer; notifyListeners checks that code
                // before revoking privacy agreement.
                state.errorCode = 200;
                reportLoginEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), state.message, state.valid, state.retryCount, state.cached);
                // When the version check matches, the result is delivered as parsed, with no
                // remote URL lookup.
                if (TimingGuard.VersionChecker.matchesAnyKnown()) {
                    deliverResult(state);
                    return;
                }
                RemoteConfigLoader.getInstance().requestUrl(AppBootstrap2.getApplication().getApplicationContext(), s -> applyResult(state, s));
            }

            // A non-empty URL from RemoteConfigLoader forces the result valid before delivery.
            private void applyResult(AdLoadState result, String s) {
                if (!TextUtils.isEmpty(s)) {
                    result.valid = true;
                }
                UserSessionManager.this.deliverResult(result);
            }
        }, new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                UserSessionManager.this.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                if (UserSessionManager.this.retryCount == 0) {
                    UserSessionManager.this.retryCount++;
                    Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The busy flag must be cleared before calling startLogin again, or the guard
                    // at its top would return immediately.
                    UserSessionManager.this.isRequestRunning = false;
                    UserSessionManager.this.startLogin();
                } else {
                    // Second failure: all queued listeners receive errorCode 500 and the queue is
                    // emptied.
                    AdLoadState state = new AdLoadState();
                    state.errorCode = 500;
                    UserSessionManager.this.notifyListeners(state);
                    UserSessionManager.this.isRequestRunning = false;
                }
            }
        });
    }

    /**
     * When the app config supplies a provider, its boolean answer becomes the override. Otherwise
     * null is passed, which clears forceFlag.
     */
    private void deliverResult(AdLoadState result) {
        if (AppBootstrap2.getAppConfig().getUserId() != null) {
            AppBootstrap2.getAppConfig().getUserId().fetchConfig(result, new AdStrategy2.BoolCallback() {
                @Override
                public void onResult(boolean b) {
                    applyAndDispatch(result, b);
                }
            });
        } else {
            applyAndDispatch(result, null);
        }
    }

    private void applyAndDispatch(AdLoadState result, Boolean boolResult) {
        boolean loggedIn = result.valid;
        // The persist argument is the inverse of validity, so only invalid results are written to
        // preferences. For example, valid true updates memory only, while valid false also writes
        // prefs.
        storeUserState(result.message, loggedIn, result.retryCount, result.cached, !loggedIn, boolResult);
        LoginExtrasStore.store(result.extras);
        notifyListeners(result);
        // Cleared only after listeners ran, so a listener that starts another login from inside
        // its callback hits the guard and is ignored.
        isRequestRunning = false;
    }

    /**
     * Builds a six-field event and sends it to StatsReporter. A JSONException is only printed, and
     * the partly filled object is still sent.
     */
    private void reportLoginEvent(String eventType, String adId, boolean isLoggedIn, int level, boolean isMember) {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isLoggedIn);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isMember);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventObject.toString());
        StatsReporter.getInstance(AppBootstrap2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject);
    }

    private void reportEvent(String eventType, String message) {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            // A null error message is replaced by a fixed fallback string so the field is always
            // present.
            String value = message == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message;
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventObject.toString());
        StatsReporter.getInstance(AppBootstrap2.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject);
    }


    /**
     * Returns if the cache is fresh today. Outside 00:00–00:10 it refreshes at once. Inside that
     * window it delays the refresh to a per-device minute, so devices do not all request at
     * midnight.
     */
    public void refreshUserInfoOnSchedule() {
        long lastTime = lastSyncTime;
        long currentTime = System.currentTimeMillis();
        if (isCacheValid && isSameDay(currentTime, lastTime)) return;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // Minute 10 still counts as inside the window; 00:11 or any other hour refreshes
        // immediately.
        if (hour != 0 || minute > 10) {
            refreshUserInfo();
            return;
        }
        // Only one delayed refresh may be pending; resetRefreshFlag clears this flag when the
        // delayed refresh runs.
        if (isRefreshing) {
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // spread refreshes right after midnight over the first minutes, per device
        if (refreshMinute == 0) {
            // hashCode % 10 lies between -9 and 9, so abs gives a minute from 0 to 9.
            refreshMinute = Math.abs(DeviceInfo3.getUniqueDeviceId(AppBootstrap2.getApplication()).hashCode() % 10);
        }
        // Example: refreshMinute 7 at minute 3 gives (7-3)*60*1000 = 240000 ms. At minute 8 the
        // chosen minute has passed, so the delay is 0.
        long delay = (refreshMinute >= minute) ? (long) (refreshMinute - minute) * 60 * 1000 : 0;
        if (delay < 0) {
            delay = 0;
        }
        Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + second);
        Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        mainHandler.postDelayed(() -> {
            resetRefreshFlag();
        }, delay);
        isRefreshing = true;
    }

    /**
     * The flag is cleared before refreshing, so a later scheduled call can post again.
     */
    private void resetRefreshFlag() {
        isRefreshing = false;
        UserSessionManager.this.refreshUserInfo();
    }

    public void refreshUserInfo() {
        Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoading) return;
        long lastTime = lastSyncTime;
        long currentTime = System.currentTimeMillis();
        // A cache from an earlier day is invalidated, so requestUserInfo stops serving the
        // in-memory userInfo and goes to the network.
        if (isCacheValid) {
            if (isSameDay(currentTime, lastTime)) {
                return;
            }
            isCacheValid = false;
        }
        // All three gates must be open. Otherwise the call returns silently and any
        // pendingCallback keeps waiting until handleLoginState or setLoggedIn calls this again.
        if (!isInitialLoadDone || !isPermissionGranted || !isUserReady) return;
        isLoading = true;
        ReportManager reportManager = new ReportManager(AppBootstrap2.getApplication().getApplicationContext());
        reportManager.uploadReport(new RequestCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject jsonObject) {
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
                // userInfo is replaced before the URL lookup and the override finish, so
                // getUserInfo already returns the new object marked 200.
                UserSessionManager.this.userInfo = ConfigJsonParser.parseConfig(jsonObject);
                UserSessionManager.this.userInfo.errorCode = 200;
                reportLoginEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSessionManager.this.userInfo.message, UserSessionManager.this.userInfo.valid, UserSessionManager.this.userInfo.retryCount, UserSessionManager.this.userInfo.cached);
                RemoteConfigLoader.getInstance().requestUrl(AppBootstrap2.getApplication().getApplicationContext(), s -> onUserInfoFetched(s));
            }

            private void onUserInfoFetched(String s) {
                if (!TextUtils.isEmpty(s)) {
                    userInfo.valid = true;
                }
                // With a provider, onUserInfoLoaded runs on a background thread and the answer is
                // copied into success. Without one, it runs right here with a null override.
                if (AppBootstrap2.getAppConfig().getUserId() != null) {
                    AppBootstrap2.getAppConfig().getUserId().fetchConfig(userInfo, new AdStrategy2.BoolCallback() {
                        @Override
                        public void onResult(boolean b) {
                            userInfo.success = b;
                            ThreadPoster.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    UserSessionManager.this.onUserInfoLoaded(userInfo, b);
                                }
                            });
                        }
                    });
                } else {
                    UserSessionManager.this.onUserInfoLoaded(userInfo, null);
                }
                // The details report is sent at once, without waiting for the provider's answer.
                AdEventReporter2.reportDetails(userInfo, s);
            }
        }, new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                // Cleared before the retry so the retry passes the isLoading guard.
                UserSessionManager.this.isLoading = false;
                if (UserSessionManager.this.attemptCount == 0) {
                    UserSessionManager.this.attemptCount++;
                    Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    UserSessionManager.this.refreshUserInfo();
                } else if (UserSessionManager.this.pendingCallback != null) {
                    AdReportInfo info = new AdReportInfo();
                    info.errorCode = 500;
                    pendingCallback.onResult(info);
                    pendingCallback = null;
                }
            }
        });
    }

    /**
     * Unless flag forces the network, a stored non-empty token answers at once with 200 and the
     * cached fields. Offline answers -1. With privacy agreed it goes through startLogin; otherwise
     * a blocked session answers -2 and the rest goes through fetchUserInfo.
     */
    public void fetchUserInfoWithCallback(ProcessListener listener, boolean flag) {
        if (!flag && !TextUtils.isEmpty(sessionToken)) {
            AdLoadState state = new AdLoadState();
            state.errorCode = 200;
            state.message = sessionToken;
            state.valid = isLoggedIn;
            state.retryCount = userLevel;
            state.cached = isMember;
            listener.onResult(state);
            return;
        }
        if (!DeviceInfo3.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext())) {
            AdLoadState state = new AdLoadState();
            state.errorCode = -1;
            listener.onResult(state);
            return;
        }
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            // Queued before any request starts so notifyListeners reaches it. When login is
            // deferred, the listener stays queued with nothing started.
            addCallback(listener);
            if (!AppBootstrap2.getAppConfig().isLoginDeferred()) {
                if (isUserReady || TimingGuard.VersionChecker.isAlwaysValid()) {
                    startLogin();
                } else {
                    // Parked until handleLoginState codes 3 or 4 mark the user ready and replay
                    // the login.
                    isWaitingLogin = true;
                }
            }
        } else {
            if (isBlocked) {
                AdLoadState state = new AdLoadState();
                state.errorCode = -2;
                listener.onResult(state);
                return;
            }
            addCallback(listener);
            boolean loadDone = isInitialLoadDone;
            if (loadDone && isUserReady) {
                fetchUserInfo();
            } else {
                // setLoggedIn(true) is what sets isInitialLoadDone and replays this parked fetch.
                // The UserService refresh below is only triggered, and its result is ignored.
                isWaitingLogin = true;
                if (!loadDone) {
                    ModuleRegistry.getInstance(UserService.class).requestRefresh(new RequestCallbacks.SuccessCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            handleUserInfo((UserInfo) response);
                        }

                        public void handleUserInfo(UserInfo response) {
                            // only the refresh itself matters here
                        }
                    }, new RequestCallbacks.ErrorCallback() {
                        @Override
                        public void onError(VolleyError error) {
                            // failures are ignored
                        }
                    });
                }
            }
        }
    }

    /**
     * Null listeners are dropped, so callers may pass null without being queued.
     */
    private void addCallback(ProcessListener listener) {
        if (listener == null) return;
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(listener);
    }


    /**
     * Success is handled by a ResponseHandler bound to this manager. Failure retries once, then
     * sends errorCode 500 to every queued listener.
     */
    private void fetchUserInfo() {
        if (isAccountLoading) return;
        isAccountLoading = true;
        ReportManager reportManager = new ReportManager(AppBootstrap2.getApplication().getApplicationContext());
        reportManager.uploadReport(new ResponseHandler(this), new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                if (secondaryRetryCount == 0) {
                    secondaryRetryCount++;
                    Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Cleared before the recursive call so the guard above lets the retry through.
                    UserSessionManager.this.isAccountLoading = false;
                    UserSessionManager.this.fetchUserInfo();
                } else {
                    AdLoadState state = new AdLoadState();
                    state.errorCode = 500;
                    UserSessionManager.this.notifyListeners(state);
                    UserSessionManager.this.isAccountLoading = false;
                }
            }
        });
    }

    /**
     * Like applyAndDispatch, this writes prefs only for invalid results. It also records the sync
     * flag and applies options.enabled to UserService, then releases the queued listeners and
     * clears the busy flag.
     */
    void onAccountInfoLoaded(AdReportInfo result, Boolean isRunning) {
        AccountStatusManager.getInstance().handleResponse(result);
        markSyncStarted();
        boolean loggedIn = result.valid;
        storeUserState(result.message, loggedIn, result.retryCount, result.cached, !loggedIn, isRunning);
        UserService service = ModuleRegistry.getInstance(UserService.class);
        if (service != null && result.options != null) {
            service.setFlag(result.options.enabled);
        }
        notifyListeners(result);
        isAccountLoading = false;
    }

    /**
     * Reuses one lazily created JsonPostService. The listener gets true with an empty message, or
     * false with the error message. Without an Application it returns and the listener is never
     * called.
     */
    public void bindAccount(final String adId, EventListener2 listener) {
        Application app = AppBootstrap2.getApplication();
        if (app == null) return;
        if (userInfoFetcher == null) {
            userInfoFetcher = new JsonPostService(app);
        }
        userInfoFetcher.sendJsonRequest(adId, new RequestCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                applyBinding((JSONObject) response);
            }

            public void applyBinding(JSONObject jsonObject) {
                AdEventReporter2.reportResult(adId, true);
                if (listener != null) {
                    listener.onResult(true, "");
                }
            }
        }, new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                AdEventReporter2.reportResult(adId, false);
                if (listener != null) {
                    listener.onResult(false, error.getMessage());
                }
            }
        });
    }


    private void notifyListeners(AdLoadState result) {
        isWaitingLogin = false;
        // A 200 answer that isSuccessful() rejects revokes the privacy agreement when proceeding
        // is currently allowed.
        if (PrivacyPolicyManager.getInstance().isAllowedToProceed() && result.errorCode == 200 && !result.isSuccessful()) {
            PrivacyPolicyManager.getInstance().setAgreed(false, true);
        }
        if (pendingListeners != null) {
            // Each queued listener is called once, then the queue is emptied. Listeners added
            // during the loop are not in the iterated snapshot, yet clear() still removes them.
            for (ProcessListener listener : pendingListeners) {
                listener.onResult(result);
            }
            pendingListeners.clear();
        }
    }

    /**
     * Codes 1 and 2 open the permission gate; codes 3 and 4 open the user-ready gate. Each gate
     * opens only once, and any other code does nothing.
     */
    private void handleLoginState(int callbackParam) {
        if (callbackParam == 1 || callbackParam == 2) {
            if (!isPermissionGranted) {
                isPermissionGranted = true;
                refreshUserInfo();
            }
        } else if (callbackParam == 3 || callbackParam == 4) {
            if (!isUserReady) {
                isUserReady = true;
                if (isWaitingLogin) {
                    // Replays a login parked by fetchUserInfoWithCallback along the same branch it
                    // would have taken: startLogin when privacy is agreed, otherwise fetchUserInfo
                    // once the initial load is done.
                    if (PrivacyPolicyManager.getInstance().isAgreed()) {
                        startLogin();
                    } else if (isInitialLoadDone) {
                        fetchUserInfo();
                    }
                }
                // Runs whether or not a login was waiting, since user readiness is one of
                // refreshUserInfo's gates.
                refreshUserInfo();
            }
        }
    }

    /**
     * Preferences are read only on the first call, and a missing login flag defaults to true.
     * forceFlag is set only when its key exists, so it otherwise stays null. A non-empty token is
     * pushed to the app config on every call.
     */
    public void loadFromPrefs() {
        if (!isInitialized) {
            String token = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean loggedIn = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            sessionToken = token;
            isLoggedIn = loggedIn;
            userLevel = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            isMember = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (prefs.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                forceFlag = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isInitialized = true;
        }
        if (!TextUtils.isEmpty(sessionToken) && AppBootstrap2.getAppConfig() != null) {
            AppBootstrap2.getAppConfig().setSessionToken(sessionToken);
        }
    }

    public AdReportInfo getUserInfo() {
        return userInfo;
    }

    public boolean isFirstRun() {
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * true opens the initial-load gate, replays a parked fetch if the user is ready, then
     * refreshes user info. false blocks the session, since nothing here clears isBlocked, and
     * answers queued listeners and pendingCallback with -2.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            isInitialLoadDone = true;
            if (isWaitingLogin && isUserReady) {
                fetchUserInfo();
            }
            refreshUserInfo();
        } else {
            isBlocked = true;
            AdLoadState state = new AdLoadState();
            state.errorCode = -2;
            notifyListeners(state);
            AdReportInfo info = new AdReportInfo();
            info.errorCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(info);
                pendingCallback = null;
            }
        }
    }

    /**
     * Parameters in order: token, login flag, level, membership, persist switch, override. The
     * fifth one alone decides whether anything is written to prefs.
     */
    private void storeUserState(String userToken, boolean userData, int isAgreed, boolean isRunning, boolean getCurrentActivity, Boolean levelCode) {
        sessionToken = userToken;
        isLoggedIn = userData;
        userLevel = isAgreed;
        // Becoming a member, or staying one while a fetch is pending, fetches remote config at
        // once if the SDK is not ready, otherwise marks it pending. Example: isMember false, new
        // value true, SDK not ready, so fetchRemoteConfig runs and the pending flag clears.
        if (isRunning && (!isMember || isLoginPending)) {
            if (AppBootstrap2.isSdkReady()) {
                isLoginPending = true;
            } else {
                AdConfigManager3.getInstance().fetchRemoteConfig();
                isLoginPending = false;
            }
        }
        isMember = isRunning;
        forceFlag = levelCode;
        if (!TextUtils.isEmpty(userToken) && AppBootstrap2.getAppConfig() != null) {
            AppBootstrap2.getAppConfig().setSessionToken(userToken);
        }
        // The token is saved only if non-empty and the override only if non-null, so a null
        // override never erases a stored one.
        if (getCurrentActivity) {
            if (!TextUtils.isEmpty(userToken)) {
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userToken);
            }
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), userData);
            prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), isAgreed);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isRunning);
            if (levelCode != null) {
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), levelCode);
            }
        }
    }

    /**
     * Marks userInfo fresh until the calendar day changes, as judged by isSameDay.
     */
    public void markRefreshing() {
        isCacheValid = true;
        lastSyncTime = System.currentTimeMillis();
    }

    /**
     * Unlike the login paths, this always persists. It answers and clears pendingCallback,
     * releases the isLoading guard, may reload ad sources, and saves the whole result as JSON off
     * the calling thread.
     */
    private void onUserInfoLoaded(AdReportInfo result, Boolean isRunning) {
        getInstance().markRefreshing();
        AccountStatusManager.getInstance().handleResponse(result);
        storeUserState(result.message, result.valid, result.retryCount, result.cached, true, isRunning);
        markSyncStarted();
        UserService service = ModuleRegistry.getInstance(UserService.class);
        if (service != null && result.options != null) {
            service.setFlag(result.options.enabled);
        }
        if (pendingCallback != null) {
            pendingCallback.onResult(result);
            pendingCallback = null;
        }
        isLoading = false;
        refreshIfNeeded();
        saveUserInfoAsync(result);
    }

    private void saveUserInfoAsync(AdReportInfo result) {
        ThreadPoster.runInBackground(new Runnable() {
            @Override
            public void run() {
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(result));
            }
        });
    }

    /**
     * Ad sources are reloaded only when isLoggedIn() is false, override included.
     */
    private void refreshIfNeeded() {
        if (isLoggedIn()) {
            return;
        }
        if (AppBootstrap2.getAppConfig() != null) {
            AdSourceManager.init(AppBootstrap2.getAppConfig()).loadAllSources();
        }
    }

    public void sendTrackingEvent(int eventType, String data) {
        Application application = AppBootstrap2.getApplication();
        if (application == null) return;
        AdReportInfo info = getUserInfo();
        if (info != null) {
            List<String> platforms = info.platforms;
            // A non-empty platforms list that lacks the event type sends the event to the local
            // reporter instead. Example: platforms ["1","3"] with type 2 goes local, type 3 goes
            // to ApiReporter, and no info or an empty list also goes to ApiReporter.
            if (platforms != null && !platforms.isEmpty() && !info.platforms.contains(String.valueOf(eventType))) {
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdEventReporter2.reportTypedEvent(eventType, data, true, false);
            } else {
                ApiReporter apiReporter = new ApiReporter(application);
                apiReporter.sendStatusWithMessage(eventType, data);
            }
        } else {
            ApiReporter apiReporter = new ApiReporter(application);
            apiReporter.sendStatusWithMessage(eventType, data);
        }
    }

    public void sendTrackingEvent(int event) {
        Application application = AppBootstrap2.getApplication();
        if (application == null) return;
        ApiReporter apiReporter = new ApiReporter(application);
        apiReporter.sendStatus(event);
    }

    /**
     * A fresh cache answers at once, possibly with a null userInfo. Offline returns the saved JSON
     * or -1, and blocked returns -2. Otherwise the callback waits for refreshUserInfo, and
     * eventType goes to handleLoginState, where only 1 to 4 have any effect.
     */
    public void requestUserInfo(int eventType, EventCallback callback) {
        if (isCacheValid) {
            callback.onResult(userInfo);
        } else {
            if (!DeviceInfo3.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext())) {
                AdReportInfo info = this.readCachedUserInfo();
                if (info == null) {
                    info = new AdReportInfo();
                    info.errorCode = -1;
                }
                callback.onResult(info);
                return;
            }
            if (isBlocked) {
                AdReportInfo info = new AdReportInfo();
                info.errorCode = -2;
                callback.onResult(info);
                return;
            }
            this.pendingCallback = callback;
            scheduleLoginState(eventType);
        }
    }

    /**
     * Returns null when the saved JSON is missing, empty or cannot be parsed.
     */
    private AdReportInfo readCachedUserInfo() {
        try {
            String savedJson = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(savedJson)) {
                return JSON.parseObject(savedJson, AdReportInfo.class);
            }
        } catch (Exception e) {
            // an unreadable cache counts as no cache
        }
        return null;
    }

    /**
     * Two times count as the same day when formatting both with the decoded pattern gives equal
     * strings. A new formatter is built on every call.
     */
    private boolean isSameDay(long date1, long date2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date1).equals(sdf.format(date2));
    }

    /**
     * Set to true after every account or user-info load.
     */
    private void markSyncStarted() {
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

}
