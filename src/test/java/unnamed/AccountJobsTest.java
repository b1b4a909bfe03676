package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.base.services.function.FunctionInnerBuy;
import com.yao.guang.pack.activity.AppUnusableNoticeActivity;
import com.yao.guang.pack.activity.LogoutTipActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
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
    public void privacyPolicyIsShownAcceptedAndRemembered() {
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
    }
}
