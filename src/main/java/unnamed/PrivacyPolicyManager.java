/*
 * Keeps one shared instance that tracks privacy consent in two flags. The in-memory agreed flag
 * starts false in every process, while policyAccepted, policyUrl and the device id are read from
 * and written to a PreferenceStore. checkAndShowPolicy is the main entry point: from account
 * notice state, stored acceptance, app config and the session token it either reports agreement at
 * once, hands off to AccountStatusManager, accepts silently, or goes through showPrivacyDialog.
 * Acceptance runs through markPolicyAccepted before callback.onAgreed. Revocation runs through
 * showRevokeDialog to performLogout, which clears stored consent, finishes every activity and
 * exits the process 100 ms later.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.yao.guang.pack.activity.LogoutTipActivity;
import com.yao.guang.pack.dialog.PrivacyPolicyDialog;
import com.yao.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.yao.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 隐私政策管理器
 * 负责隐私政策的加载、显示和用户同意状态管理
 * 支持线程安全的单例模式
 */
public class PrivacyPolicyManager {
    /**
     * In-memory consent flag; it is never persisted, so every new process starts at false, and
     * only setAgreed writes it.
     */
    private boolean agreed = false;

    // 用户管理器
    private UserSessionManager userManager = UserSessionManager.getInstance();

    /**
     * Created once in the constructor; it backs the stored acceptance flag, the policy URL and the
     * device id.
     */
    private PreferenceStore prefs;
    /**
     * Loaded at construction and set true only by markPolicyAccepted; performLogout writes false
     * to storage without touching this field, and the process then exits.
     */
    private boolean policyAccepted;
    /**
     * Request URL for fetchPolicy, loaded from storage at construction and replaced by every
     * successful response in handlePolicyResponse.
     */
    private String policyUrl;
    /**
     * Cache that getDeviceId overwrites from storage on each call, so it is never read on its own.
     */
    private String deviceId;
    /**
     * 处理隐私政策接口返回的数据
     */
    private void handlePolicyResponse(Activity activity, JSONObject response) {
        long start = System.currentTimeMillis();
        // org.json opt* calls never throw on a missing key: the flag falls back to false and both
        // strings fall back to an empty string, which then becomes the new policyUrl and is
        // stored.
        boolean show = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String newUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String desc = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.policyUrl = newUrl;
        // The change dialog only shows when the response flag is true, but the new URL is stored
        // either way.
        if (show) {
            PrivacyPolicyVChangeDialog.show(activity, desc);
        }
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newUrl);
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 私有构造函数，防止外部实例化
     */
    private PrivacyPolicyManager() {
        // 初始化本地存储
        Application app = AppBootstrap2.getApplication();
        // The store needs AppBootstrap2.getApplication(), so the first getInstance call depends on
        // that application being available.
        this.prefs = new PreferenceStore(app, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 从本地存储中读取状态
        this.policyAccepted = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Acceptance defaults to false when nothing is stored, so a fresh install starts
        // unaccepted.
        this.policyUrl = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 清除本地隐私政策状态并退出应用
     * @param activity 当前活动
     */
    public static void logout(PrivacyPolicyManager privacyPolicyManager, Activity activity) {
        long start = System.currentTimeMillis();
        // Static forwarder so the revoke dialog's Runnable can reach the private performLogout on
        // the given instance.
        privacyPolicyManager.performLogout(activity);
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置政策接受状态 - 将隐私政策接受状态标记为已接受，并保存到持久化存储
     */
    private void markPolicyAccepted() {
        long start = System.currentTimeMillis();
        // The field is set before the storage write, so callers of isPolicyAccepted see true even
        // while the write is in progress.
        this.policyAccepted = true;
        // 保存到本地存储
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 同意隐私政策
     */
    public static void acceptPolicy(PrivacyPolicyManager privacyPolicyManager) {
        long start = System.currentTimeMillis();
        // Static forwarder to the private markPolicyAccepted, used from anonymous callbacks that
        // hold the outer instance.
        privacyPolicyManager.markPolicyAccepted();
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock after the
     * first null check.
     */
    private static volatile PrivacyPolicyManager instance;

    /**
     * 获取单例实例
     * @return 隐私政策管理器实例
     */
    public static PrivacyPolicyManager getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                try {
                    if (instance == null) {
                        instance = new PrivacyPolicyManager();
                    }
                } catch (Throwable e) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1702374548466L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 显示隐私政策弹窗
     * @param activity 当前活动
     */
    public static void showPolicyDialog(PrivacyPolicyManager privacyPolicyManager, Activity activity, AgreementCallback callback) {
        long start = System.currentTimeMillis();
        // Returns as soon as the access check is started; the user's decision arrives later
        // through callback.
        privacyPolicyManager.showPrivacyDialog(activity, callback);
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示隐私政策弹窗
     * @param activity 当前活动
     * @param callback 用户操作回调
     */
    private void showPrivacyDialog(Activity activity, AgreementCallback callback) {
        long start = System.currentTimeMillis();
        // The result comes back asynchronously. When canStart is true no privacy dialog is created
        // and the activity and callback go to bindActivity instead.
        AccountStatusManager.getInstance().checkAccess(new PendingCallback() {
            @Override
            public void onResult(boolean canStart) {
                long innerStart = System.currentTimeMillis();
                if (canStart) {
                    AccountStatusManager.getInstance().bindActivity(activity, callback);
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                    // Status codes seen by callback: 0 just before the dialog shows, 1 on accept,
                    // 2 on reject.
                    callback.onStatusChanged(0);
                    dialog.show(new Runnable() {
                        @Override
                        public void run() {
                            long runStart = System.currentTimeMillis();
                            // 同意按钮回调
                            PrivacyPolicyManager.acceptPolicy(PrivacyPolicyManager.this);
                            // With agreed set to false, setAgreed does extra work only when the
                            // in-memory flag was true beforehand; otherwise it just stores false.
                            setAgreed(false, true);
                            callback.onStatusChanged(1);
                            callback.onAgreed();
                            long runEnd = System.currentTimeMillis();
                            if (runEnd - runStart > 1702374548465L) {
                                System.out.println((runEnd - runStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            long runStart = System.currentTimeMillis();
                            // Rejecting only reports status 2; no stored or in-memory flag
                            // changes.
                            callback.onStatusChanged(2);
                            long runEnd = System.currentTimeMillis();
                            if (runEnd - runStart > 1702374548465L) {
                                System.out.println((runEnd - runStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long innerEnd = System.currentTimeMillis();
                if (innerEnd - innerStart > 1702374548465L) {
                    System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                // A cancelled access check sends no status to callback, so the caller gets neither
                // 0, 1 nor 2.
                long innerStart = System.currentTimeMillis();
                long innerEnd = System.currentTimeMillis();
                if (innerEnd - innerStart > 1702374548465L) {
                    System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行退出操作 - 清除本地隐私政策状态并退出应用
     * @param activity 当前活动
     */
    private void performLogout(Activity activity) {
        long start = System.currentTimeMillis();
        // 清除本地隐私政策同意状态
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        // Resets the notice flag so the next launch does not take the isNoticeShown branch in
        // checkAndShowPolicy.
        AccountStatusManager.getInstance().setNoticeShown(false);
        AccountStatusManager.getInstance().finishSession(false);

        // 关闭当前应用的所有页面
        ActivityUtils.finishAllActivities();

        // 延迟退出进程
        ThreadPoster.postDelayedMain(() -> {
            long innerStart = System.currentTimeMillis();
            // Runs on the main thread 100 ms after finishAllActivities. System.exit does not
            // return normally, so the timing lines after it are not reached.
            System.exit(0);
            long innerEnd = System.currentTimeMillis();
            if (innerEnd - innerStart > 1702374548466L) {
                System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 100L);

        // performLogout itself returns before the exit, so code after a logout call still runs
        // briefly.
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否允许继续 - 当前用户在配置列表中时不允许继续
     * @return 是否允许继续
     */
    public boolean isAllowedToProceed() {
        long start = System.currentTimeMillis();
        // A missing config counts as allowed and returns true before the session token is read.
        AdConfig2 config = AppBootstrap2.getAppConfig();
        if (config == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548466L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 检查是否允许继续
        if (config.getPreloadConfig() != null && !TextUtils.isEmpty(userManager.getSessionToken())) {
            for (String uid : config.getPreloadConfig()) {
                if (userManager.getSessionToken().equals(uid)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1702374548466L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no match, the result depends only on this count: getExtraMap() of 0 gives true and
        // 2 gives false.
        return config.getExtraMap() == 0 ;
    }

    /**
     * 设置隐私政策同意状态
     * @param agreed 是否同意
     */
    public void setAgreed(boolean agreed, boolean isInit) {
        long start = System.currentTimeMillis();
        // Only a true-to-false change does more work; false-to-true or an unchanged value just
        // stores the new flag.
        boolean wasAgreed = this.agreed;
        this.agreed = agreed;
        // 由同意状态切换为未同意时
        if (wasAgreed && !agreed) {
            // Inside this branch agreed is always false, so both the tracker and the stats
            // reporter receive false.
            DeviceInfoTracker.getInstance().initialize(agreed);
            StatsReporter.getInstance(AppBootstrap2.getApplication()).flush2(agreed);

            // The user info refresh runs only when isInit is set and it is not the first run, and
            // its listener ignores the result.
            if (isInit && !UserSessionManager.getInstance().isFirstRun()) {
                UserSessionManager.getInstance().fetchUserInfoWithCallback(new ProcessListener() {
                    @Override
                    public void onResult(AdLoadState state) {
                        long innerStart = System.currentTimeMillis();
                        long innerEnd = System.currentTimeMillis();
                        if (innerEnd - innerStart > 1702374548465L) {
                            System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, true);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取隐私政策同意状态
     * @return 是否已同意
     */
    public boolean isAgreed() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the in-memory flag only, which is separate from the persisted isPolicyAccepted.
        return agreed;
    }

    /**
     * 从服务器获取隐私政策
     * @param activity 当前活动
     */
    public void fetchPolicy(Activity activity) {
        long start = System.currentTimeMillis();
        // Item 1 is enabled before the request is sent, whether or not the request succeeds.
        StandardCheckManager.enableItem(1);
        EventReporter3.getInstance().requestJson(
                policyUrl,
                response -> handlePolicyResponse(activity, response),
                error -> {
                    long innerStart = System.currentTimeMillis();
                    long innerEnd = System.currentTimeMillis();
                    if (innerEnd - innerStart > 1702374548466L) {
                        System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据隐私政策状态判断加载结果
     * @param state 加载状态
     * @return 已接受政策时返回 false；允许继续时返回加载状态的结果；否则返回 true
     */
    public boolean runIfAllowed(AdLoadState state) {
        long start = System.currentTimeMillis();
        // 已接受隐私政策
        if (policyAccepted) {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548466L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // When not accepted but allowed, the load state decides: a failed state returns false and
        // a successful one returns true; when not allowed the result is always true.
        if (isAllowedToProceed()) {
            boolean result = state.isSuccessful();
            long end = System.currentTimeMillis();
            if (end - start > 1702374548466L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取设备ID
     * @return 设备唯一标识
     */
    public String getDeviceId() {
        long start = System.currentTimeMillis();
        // 如果尚未生成设备ID
        this.deviceId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(deviceId)) {
            // 生成设备ID
            deviceId = IdGenerator.generateUniqueId();
            // 保存到本地存储
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * 获取当前隐私政策版本
     * @return 固定返回 0
     */
    public int getPolicyVersion() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The version is a constant 0, independent of any stored or fetched policy data.
        return 0;
    }

    /**
     * 检查并显示隐私政策弹窗
     * @param activity 当前活动
     * @param callback 用户操作回调
     */
    public void checkAndShowPolicy(Activity activity, AgreementCallback callback) {
        long start = System.currentTimeMillis();
        // 如果已显示过协议
        if (AccountStatusManager.getInstance().isNoticeShown()) {
            AccountStatusManager.getInstance().bindActivity(activity, callback);
            long end = System.currentTimeMillis();
            if (end - start > 1702374548466L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (this.policyAccepted) {
            // 如果已经同意隐私政策，直接通知可以开始执行
            callback.onAgreed();
            long end = System.currentTimeMillis();
            if (end - start > 1702374548466L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 若配置了自动触发
        if (AppBootstrap2.getAppConfig().isAutoLoad()) {
            showPrivacyDialog(activity, callback);
            DeviceIdManager.recordElapsed(2000L);
            long end = System.currentTimeMillis();
            if (end - start > 1702374548466L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 已有用户标识时
        if (!TextUtils.isEmpty(this.userManager.getSessionToken())) {
            // 校验是否允许通过
            if (isAllowedToProceed()) {
                // With a token and access allowed, a user who is not logged in is accepted
                // silently; a logged-in user, or any user who is not allowed, goes through the
                // dialog.
                if (!userManager.isLoggedIn()) {
                    markPolicyAccepted();
                    // 直接允许
                    callback.onAgreed();
                    long end = System.currentTimeMillis();
                    if (end - start > 1702374548466L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                showPrivacyDialog(activity, callback);
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            // With no token the decision waits for the user info fetch. Inside the callback:
            // allowed with a successful load shows the dialog, allowed with a failed load accepts
            // and calls onAgreed, and not allowed shows the dialog.
            this.userManager.fetchUserInfoWithCallback(new ProcessListener() {
                @Override
                public void onResult(AdLoadState state) {
                    long innerStart = System.currentTimeMillis();
                    // 校验是否允许通过
                    if (isAllowedToProceed()) {
                        if (state.isSuccessful()) {
                            showPolicyDialog(PrivacyPolicyManager.this, activity, callback);
                        } else {
                            // 加载未成功时视为已同意
                            PrivacyPolicyManager.acceptPolicy(PrivacyPolicyManager.this);
                            callback.onAgreed();
                        }
                    } else {
                        // 显示隐私协议弹窗
                        showPolicyDialog(PrivacyPolicyManager.this, activity, callback);
                    }
                    long innerEnd = System.currentTimeMillis();
                    if (innerEnd - innerStart > 1702374548465L) {
                        System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取政策是否已接受
     * @return 是否已接受隐私政策
     */
    public boolean isPolicyAccepted() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the persisted acceptance flag as loaded at construction or set by
        // markPolicyAccepted.
        return this.policyAccepted;
    }

    /**
     * 显示撤回隐私政策对话框
     * 让用户确认撤回隐私政策的决定
     * @param activity 当前活动，用于创建和显示对话框
     */
    public void showRevokeDialog(Activity activity) {
        long start = System.currentTimeMillis();
        // The first Runnable only times itself; only the second one changes any state.
        RevokePrivacyPolicyDialog.show(
                activity,
                () -> {
                    long innerStart = System.currentTimeMillis();
                    long innerEnd = System.currentTimeMillis();
                    if (innerEnd - innerStart > 1702374548466L) {
                        System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        long innerStart = System.currentTimeMillis();
                        // 通知配置中的回调
                        AdConfig2 config = AppBootstrap2.getAppConfig();
                        if (config != null && config.getAdListener() != null) {
                            // The config listener is told of the revocation before logout, because
                            // logout schedules System.exit and later work may not run.
                            config.getAdListener().onPrivacyRevoked();
                        }
                        logout(PrivacyPolicyManager.this, activity);

                        long innerEnd = System.currentTimeMillis();
                        if (innerEnd - innerStart > 1702374548466L) {
                            System.out.println((innerEnd - innerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long end = System.currentTimeMillis();
        if (end - start > 1702374548466L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
