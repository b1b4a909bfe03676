package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.base.services.function.FunctionInnerBuy;
import com.yao.guang.pack.activity.AppUnusableNoticeActivity;
import com.yao.guang.pack.activity.LogoutTipActivity;
import com.yao.guang.convert.Convert;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void bindTheSdkToThisTestsApplication() {
        // the SDK keeps the Application the first start gave it; each test has its own
        AppBootstrap2.init(RuntimeEnvironment.getApplication(), AppBootstrap2.getAppConfig());
    }

    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    interface Step {
        void run() throws Exception;
    }

    /** The requests of a type put on the shared queue from the main thread while {@code step} runs, once all have finished (a retry joins them). */
    private static List<Request<?>> sentDuring(Class<?> type, Step step) throws Exception {
        List<Request<?>> sent = new CopyOnWriteArrayList<>();
        Set<Request<?>> open = ConcurrentHashMap.newKeySet();
        Thread main = Thread.currentThread();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && Thread.currentThread() == main && type.isInstance(request)) {
                sent.add(request);
                open.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                open.remove(request);
            }
        };
        RequestQueue queue = RequestQueues.getSharedQueue(RuntimeEnvironment.getApplication());
        queue.addRequestEventListener(listener);
        try {
            step.run();
            for (int i = 0; i < 500 && !open.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            queue.removeRequestEventListener(listener);
        }
        return sent;
    }

    @Test
    public void loginFromAnActivityTellsTheWaitingCallerWhenTheSignInAppIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        LoginFacade.getInstance().loginByAlipay(activity, new AuthCallback2() {
            @Override
            public void onResult(AlipayAuthBean result) {
                heard.add("alipay ok");
            }

            @Override
            public void onCancel() {
                heard.add("alipay cancel");
            }

            @Override
            public void onError(String msg) {
                heard.add("alipay error");
            }
        });
        LoginFacade.getInstance().loginByWeixin(activity, new ResultCallback() {
            @Override
            public void onResult(LoginResult loginResult) {
                heard.add("weixin ok");
            }

            @Override
            public void onCancel() {
                heard.add("weixin cancel");
            }

            @Override
            public void onError(String msg) {
                heard.add("weixin error");
            }
        });
        assertEquals(List.of("alipay error", "weixin error"), heard);
    }

    @Test
    public void weChatCallbackActivityHandsTheAnswerToTheWaitingListeners() {
        Application app = RuntimeEnvironment.getApplication();
        AdRequester weChat = ModuleRegistry.getInstance(AdRequester.class);
        List<Object> heard = new ArrayList<>();
        LoginListener listener = new LoginListener() {
            @Override
            public void onResult(Book result) {
                heard.add(result.getPages());
            }

            @Override
            public void onUserInfo(UserInfo userInfo) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                heard.add(((SendAuth.Resp) baseResp).code);
            }
        };
        // without WeChat the login answers at once with a failed result
        weChat.login(app, 2, listener);
        assertEquals(List.of(-1), heard);

        // WeChat's answer reaches the callback activity, which hands it to the listeners waiting for it
        // (the login marks itself as the source when WeChat takes its request)
        weChat.addListener(listener);
        com.syvetor.basis.wx.WXEntryActivity.tempFrom = 2;
        Intent answer = new Intent(app, com.norrilor.cfzlw.wxapi.WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, SendAuth.TYPE)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                .putExtra(WXAPIFactory.EXTRA_CODE, "c1");
        Activity callback = Robolectric.buildActivity(com.norrilor.cfzlw.wxapi.WXEntryActivity.class, answer).setup().get();
        assertEquals(List.of(-1, "c1"), heard);
        assertTrue(callback.isFinishing());
    }

    @Test
    public void membershipAsksTheServerAndAPaymentWithoutAnAnswerStaysUnpaid() throws Exception {
        InnerBuyFeature buy = ModuleRegistry.getInstance(InnerBuyFeature.class);
        AtomicReference<FunctionInnerBuy.MemberInfo> member = new AtomicReference<>();
        buy.queryMemberInfo(member::set);
        waitFor(member);
        assertEquals(0, member.get().getExpireTime());

        AtomicReference<ApiError> error = new AtomicReference<>();
        AtomicReference<Object> paid = new AtomicReference<>();
        FunctionInnerBuy.ProductInfo product = new FunctionInnerBuy.ProductInfo();
        buy.pay(Robolectric.buildActivity(Activity.class).setup().get(), 3, product, paid::set, error::set);
        assertEquals(-1, error.get().getCode());
        error.set(null);
        buy.pay(Robolectric.buildActivity(Activity.class).setup().get(), 0, product, paid::set, error::set);
        waitFor(error);
        assertNotNull(error.get());
        assertNull(paid.get());
    }

    @Test
    public void accountStatusReplyShowsTheLogoutTipOrBlocksTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> handled = new ArrayList<>();
        PendingCallback pending = new PendingCallback() {
            @Override
            public void onResult(boolean alreadyHandled) {
                handled.add(alreadyHandled);
            }

            @Override
            public void onCancel() {
            }
        };
        PrivacyPolicyManager.getInstance();
        // the account-status reply as the session manager receives it
        new ResponseHandler(UserSessionManager.getInstance()).onSuccess(new JSONObject().put("logout", true));
        AccountStatusManager.getInstance().checkAccess(pending);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutTipActivity.class.getName(), tip.getComponent().getClassName());
        LogoutTipActivity activity = Robolectric.buildActivity(LogoutTipActivity.class, tip).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(com.yao.guang.R.string.account_logout_tip), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        new ResponseHandler(UserSessionManager.getInstance()).onSuccess(new JSONObject().put("unusable", true));
        AccountStatusManager.getInstance().checkAccess(pending);
        assertEquals(AppUnusableNoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(true, true), handled);

        // a plain reply lets the app go on
        new ResponseHandler(UserSessionManager.getInstance()).onSuccess(new JSONObject());
        AccountStatusManager.getInstance().checkAccess(pending);
        assertEquals(List.of(true, true, false), handled);
    }

    @Test
    public void privacyPolicyIsShownAcceptedAndRemembered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<String> heard = new ArrayList<>();
        AgreementCallback callback = new AgreementCallback() {
            @Override
            public void onStatusChanged(int status) {
                heard.add("status " + status);
            }

            @Override
            public void onAgreed() {
                heard.add("agreed");
            }
        };
        PrivacyPolicyManager.getInstance().checkAndShowPolicy(activity, callback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.yao.guang.R.string.privacy_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrivacyPolicyManager.getInstance().isPolicyAccepted());
        // once accepted, the next start goes on without asking
        PrivacyPolicyManager.getInstance().checkAndShowPolicy(activity, callback);
        assertEquals(List.of("status 0", "status 1", "agreed", "agreed"), heard);
        // a newer version is asked of the server; its address and reply fields are hidden, so none is announced
        assertEquals(1, sentDuring(AdJsonRequest.class, () -> PrivacyPolicyManager.getInstance().fetchPolicy(activity)).size());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStartsAccountRefreshBringsInTheUserWhoseIdTheProvidersAnswer() throws Exception {
        // the user module's cache (hidden store and key): the start's device login fails, so the cached user is taken
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        MmkvHelper2.openStore(hidden).encode(hidden, "{\"userId\":\"u26\"}");
        ComponentManager.UserProvider provider = ComponentManager.getInstance().getAccountProvider();
        try {
            com.syvetor.main.AppStartJobsTest.await(() -> provider.getUserId() != null);
            // the id the launch report and the SDK config's user id supplier ask for
            assertEquals("u26", provider.getUserId());
        } finally {
            // the user module and the session outlive this test (singletons): the user and its login are taken back
            Field delegate = AdSdkFacade.class.getDeclaredField("delegate");
            Field user = UserSessionManager2.class.getDeclaredField("userInfo");
            Field loaded = UserSessionManager.class.getDeclaredField("isInitialLoadDone");
            delegate.setAccessible(true);
            user.setAccessible(true);
            loaded.setAccessible(true);
            user.set(delegate.get(ModuleRegistry.getInstance(UserService.class)), null);
            loaded.set(UserSessionManager.getInstance(), false);
        }
    }

    @Test
    public void deviceLoginGoesOutAndTellsTheCallerAndTheUserListenersWhenItFails() throws Exception {
        UserService users = ModuleRegistry.getInstance(UserService.class);
        // the start's account refresh sent one first: only this one is answered here
        RequestQueues.getSharedQueue(RuntimeEnvironment.getApplication()).cancelAll((RequestQueue.RequestFilter) r -> r instanceof JsonRequest2);
        List<String> heard = new CopyOnWriteArrayList<>();
        // the user module as UserSessionManager asks it once the privacy mode ends (its network check reads a hidden service name)
        List<Request<?>> sent = sentDuring(JsonRequest2.class, () -> {
            users.requestRefresh(info -> heard.add("caller: user"), error -> heard.add("caller: failed"));
            users.setListener(new UserListener() {
                @Override
                public void onUserInfo(UserInfo userInfo) {
                    heard.add("listener: user");
                }

                @Override
                public void onFailed(String msg) {
                    heard.add("listener: failed");
                }
            });
        });
        assertEquals(1, sent.size());
        assertEquals(List.of("caller: failed", "listener: failed"), heard);
        assertNull(users.getUserInfo());
    }

    @Test
    public void userInfoIsRefreshedWhenTheAppComesToTheForegroundButNotTwiceADay() throws Exception {
        UserSessionManager users = UserSessionManager.getInstance();
        // as IdentifierReporter does once the device id is in (it is left out of the start)
        users.scheduleLoginState(3);
        CountDownLatch handled = new CountDownLatch(1);
        ThreadPoster.postDelayedBackground(handled::countDown, 0L);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        // the device login's answer: the user info is fetched at once
        assertFalse(sentDuring(JsonRequest2.class, () -> users.setLoggedIn(true)).isEmpty());

        // the SDK's init registers it with the Application it was started with (AppBootstrap keeps the first test's)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(AppBootstrap2.getAppConfig()));
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class);
        // right after midnight the refresh waits a few minutes (spread per device)
        assertEquals(1, sentDuring(JsonRequest2.class, () -> {
            screen.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        }).size());
        users.markRefreshing();
        assertEquals(0, sentDuring(JsonRequest2.class, () -> screen.pause().stop().start().resume()).size());
    }

    @Test
    public void startUpSyncLoadsTheAdAtTheGivenPositionAndUploadsItsRecord() throws Exception {
        // the start's device login is dropped: failing, it would take the position saved below (shared hidden key) for its cached user
        RequestQueues.getSharedQueue(RuntimeEnvironment.getApplication()).cancelAll((RequestQueue.RequestFilter) r -> r instanceof JsonRequest2);
        // the networks' config and a position with one unit, as CoreJobsTest sets them up (hidden names decode to "")
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1110000001\"}]"));
        AdSourceConfigManager.clearConfigs();
        AdSourceManager.getInstance().loadConfiguredSources();
        AdConfigCache.saveEncryptedString(Convert.encode("{}"));
        PositionConfigBean.PositionConfigItem unit = new PositionConfigBean.PositionConfigItem();
        unit.setAdId("s1");
        unit.setAdType(1);
        unit.setAdPlatform("");
        unit.setPriorityS(1);
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(List.of(unit)));
        bean.setBidConfigs(new ArrayList<>());
        AdConfigCache.savePositionConfig("9101", bean);
        // the sync's conditions read one cache entry (hidden keys): a stored false makes it due
        PrefsHelper.getInstance().setFlagCommit(false);

        SyncManager sync = SyncManager.getInstance();
        List<Request<?>> sent = sentDuring(JsonRequest2.class, () -> {
            sync.processDelay();
            // the value it waits for names the ad position to load
            sync.setDelay(9101L);
            for (int i = 0; i < 500 && EventBus.getDefault().getStickyEvent(SplashEventHandler.class) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        });
        assertTrue(sync.request.isLoaded());
        // the record's upload goes out; its address is hidden, so the flow ends unsynced
        assertEquals(1, sent.size());
        assertFalse(EventBus.getDefault().getStickyEvent(SplashEventHandler.class).success);
    }

    @Test
    public void signingCheckRefusesACertificateItCannotMatch() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SignatureVerifier.verifySignature(app, ""));
        assertFalse(SignatureVerifier.verifySignature(app, Convert.encode("00:00")));
    }

    @Test
    public void revokingThePrivacyPolicyClosesThePagesAndExits() {
        // utilcode's provider hands it the Application at the app's start (it keeps the first test's)
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyManager.getInstance().showRevokeDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.yao.guang.R.string.privacy_revoke_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // the process exits within 100 ms: the main looper's last task (the looper is reset before it is due)
        long exit = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(exit > 0 && exit <= 100);
    }

    /** Alipay's answer without a result (as on a cancel) is read without one. */
    @Test
    public void anAlipayAnswerWithoutItsResultIsReadWithoutOne() {
        AdInfoParser parser = new AdInfoParser(Map.of("resultStatus", "6001", "memo", "cancelled"), true);
        assertNull(parser.getExtraData());
        assertNull(parser.getClickUrl());
    }

    /** A failed WeChat login's message is the result's author; only a logged-in user's result has a title (its token). */
    @Test
    public void aFailedWeChatLoginCarriesItsMessageAsTheAuthor() {
        List<Book> heard = new ArrayList<>();
        ModuleRegistry.getInstance(AdRequester.class).login(RuntimeEnvironment.getApplication(), 2, new LoginListener() {
            @Override
            public void onResult(Book result) {
                heard.add(result);
            }

            @Override
            public void onUserInfo(UserInfo userInfo) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
            }
        });
        assertEquals(-1, heard.get(0).getPages());
        assertNull(heard.get(0).getTitle());
        // the message is hidden
        assertEquals(StringDecoder.decode(new byte[]{}, new byte[]{}), heard.get(0).getAuthor());
    }
}
