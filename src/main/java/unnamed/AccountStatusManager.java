/*
 * Decides whether the app may be used by combining persisted logout, block and queue flags with a
 * server status response, and starts a notice or logout activity when use is refused. Callers ask
 * through checkAccess; when no response has arrived, the network is up and the privacy policy is
 * not agreed, the callback is parked in pendingCallbacks until handleResponse answers every parked
 * callback at once. Callers that saw a logout tip while queueing is on go to activeCallbacks,
 * which finishSession later resolves by showing the policy for a bound activity or by cancelling
 * them. Every method times its body and prints the duration when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.pack.activity.AppUnusableNoticeActivity;
import com.yao.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountStatusManager {
    private static AccountStatusManager instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Last response whose errorCode was 200; it stays null until then, which lets checkAccess keep
     * parking callbacks, and setLoggedOut reads it, so it must be set before that call.
     */
    private AdReportInfo response;
    private AgreementCallback listener;
    private Activity activity;
    /**
     * True once a response marked the app unusable; it is persisted and reloaded by the
     * constructor.
     */
    private boolean loggedOut = false;
    /**
     * Set when either notice activity is started; only setNoticeShown clears it.
     */
    private boolean noticeShown = false;
    private boolean blocked;
    /**
     * Decides whether logged-out callers are kept in activeCallbacks and whether bindActivity
     * keeps its arguments.
     */
    private boolean queueEnabled;
    /**
     * Callbacks waiting for the first successful server response; both lists are synchronized
     * wrappers.
     */
    private List<PendingCallback> pendingCallbacks;
    private List<PendingCallback> activeCallbacks;

    /**
     * Restores the flags saved by earlier runs so that checks made before any response use the
     * last known state; each flag defaults to false when nothing is stored.
     */
    private AccountStatusManager() {
        loggedOut = new PreferenceStore(AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false);
        PreferenceStore prefs = new PreferenceStore(AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        blocked = prefs.getBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false);
        queueEnabled = prefs.getBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        activeCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner test
     * stops two threads that both passed the outer test from each building one.
     */
    public static AccountStatusManager getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AccountStatusManager.class) {
                    if (instance == null) {
                        instance = new AccountStatusManager();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Persists the unusable flag together with the token and userId of the stored response, so
     * response must already be assigned, as handleResponse does just before calling this.
     */
    private void setLoggedOut(boolean loggedOut) {
        long startTime = System.currentTimeMillis();
        try {
            this.loggedOut = loggedOut;
            PreferenceStore prefs = new PreferenceStore(AppBootstrap2.getApplication(),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            prefs.putBoolean(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    loggedOut);
            prefs.putString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    response.token);
            prefs.putString(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    response.userId);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Gives each parked callback the same result, then empties the list so a later response does
     * not answer them a second time.
     */
    private void notifyPendingCallbacks(boolean result) {
        long startTime = System.currentTimeMillis();
        try {
            for (PendingCallback callback : pendingCallbacks) {
                callback.onResult(result);
            }
            pendingCallbacks.clear();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
    }

    /**
     * Marks a notice as shown and starts the unusable notice from the application context rather
     * than from a bound activity.
     */
    private void showUnusableNotice() {
        long startTime = System.currentTimeMillis();
        try {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            noticeShown = true;
            AppUnusableNoticeActivity.start(AppBootstrap2.getApplication());
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same pattern as showUnusableNotice, but starts the logout tip instead.
     */
    private void showLogoutTip() {
        long startTime = System.currentTimeMillis();
        try {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            noticeShown = true;
            LogoutTipActivity.start(AppBootstrap2.getApplication());
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
    }

    /**
     * Maps the response onto saveResponseFlags: its logout flag becomes blocked and its blocked
     * flag becomes queueEnabled, and a null timeMillis is passed as 0.
     */
    private void applyResponseFlags(AdReportInfo info) {
        long startTime = System.currentTimeMillis();
        try {
            saveResponseFlags(info.logout, info.blocked, info.timeMillis != null ? info.timeMillis : 0);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public void setNoticeShown(boolean shown) {
        long startTime = System.currentTimeMillis();
        try {
            noticeShown = shown;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Resolves the callbacks held since a logout tip. With notify true and an activity bound
     * through bindActivity, the privacy policy check runs on that activity with the stored
     * listener instead of cancelling; with no activity, each active callback gets onCancel.
     */
    public void finishSession(boolean notify) {
        long startTime = System.currentTimeMillis();
        try {
            if (notify) {
                if (activity != null) {
                    PrivacyPolicyManager.getInstance().checkAndShowPolicy(activity, listener);
                } else {
                    for (PendingCallback callback : activeCallbacks) {
                        callback.onCancel();
                    }
                }
            }
            // Cleared even when notify is false, so held callbacks then get no answer at all.
            activeCallbacks.clear();
            activity = null;
            listener = null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
    }

    public boolean isNoticeShown() {
        long startTime = System.currentTimeMillis();
        try {
            return noticeShown;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only a non-null response with errorCode 200 updates state. For example, unusable false and
     * logout true with two parked callbacks: the logout tip starts, both callbacks are copied to
     * activeCallbacks if queueing is on, and both receive true.
     */
    public void handleResponse(AdReportInfo info) {
        long startTime = System.currentTimeMillis();
        try {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (info != null && info.errorCode == 200) {
                response = info;
                setLoggedOut(info.unusable);
                applyResponseFlags(info);
                // Notices are shown only when someone is waiting; the flags above are saved either
                // way.
                if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                    if (info.unusable) {
                        showUnusableNotice();
                    } else if (info.logout) {
                        if (queueEnabled) {
                            for (PendingCallback callback : pendingCallbacks) {
                                activeCallbacks.add(callback);
                            }
                        }
                        showLogoutTip();
                    }
                    // unusable takes precedence over logout in choosing which notice starts, but
                    // either one makes the result true.
                    boolean result = info.unusable || info.logout;
                    notifyPendingCallbacks(result);
                }
            } else {
                // A failed or missing response releases parked callbacks with false and leaves
                // response null, so later checks may park again.
                notifyPendingCallbacks(false);
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + (info != null ? info.errorCode : null));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Keeps the activity and listener for finishSession only while the app is not logged out and
     * queueing is on; otherwise any earlier binding is left unchanged.
     */
    public void bindActivity(Activity activity, AgreementCallback listener) {
        long startTime = System.currentTimeMillis();
        try {
            if (loggedOut) {
                return;
            }
            if (!queueEnabled) {
                return;
            }
            this.activity = activity;
            this.listener = listener;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Answers true when use must stop and false when it may go on, testing in order: logged out,
     * blocked, first run, then whether to wait for a response.
     */
    public void checkAccess(PendingCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loggedOut);
            if (loggedOut) {
                showUnusableNotice();
                callback.onResult(true);
                return;
            }
            if (blocked) {
                if (queueEnabled) {
                    activeCallbacks.add(callback);
                }
                showLogoutTip();
                callback.onResult(true);
                return;
            }
            // First run answers false before any network test, so such a call is never parked.
            if (UserSessionManager.getInstance().isFirstRun()) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                callback.onResult(false);
                return;
            }
            boolean hasNetwork = DeviceInfo3.isNetworkConnected(AppBootstrap2.getApplication().getApplicationContext());
            // Parks the callback without answering; it is answered only when handleResponse later
            // runs.
            if (hasNetwork && response == null && !PrivacyPolicyManager.getInstance().isAgreed()) {
                pendingCallbacks.add(callback);
                Logger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return;
            }
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Updates the in-memory flags and hands them, with timeMillis, to AccountManager for storage;
     * callers outside handleResponse may also set them directly.
     */
    public void saveResponseFlags(boolean blocked, boolean queueEnabled, long timeMillis) {
        long startTime = System.currentTimeMillis();
        try {
            this.blocked = blocked;
            this.queueEnabled = queueEnabled;
            AccountManager.getInstance(AppBootstrap2.getApplication()).saveConfig(blocked, queueEnabled, timeMillis);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * True for either the persisted unusable state or the blocked flag.
     */
    public boolean isSessionBlocked() {
        long startTime = System.currentTimeMillis();
        try {
            return loggedOut || blocked;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548468L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
