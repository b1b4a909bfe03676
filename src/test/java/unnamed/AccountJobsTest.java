package unnamed;

import static org.junit.Assert.assertEquals;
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
import com.yao.guang.pack.activity.AppUnusableNoticeActivity;
import com.yao.guang.pack.activity.LogoutTipActivity;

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

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void bindTheSdkToThisTestsApplication() {
        // the SDK keeps the Application the first start gave it; each test has its own
        Application app = RuntimeEnvironment.getApplication();
        AdConfig2 config = AppBootstrap2.getAppConfig();
        AppBootstrap2.init(app, config != null ? config : AdConfig2.builder().build());
        // storage first, then the SDK's modules, as the start sets them up
        InitManager.getInstance().init();
        ClassRegistry.registerAll();
        ClassPairRegistrar.registerAll();
        ModuleRegistry.initInstances(app);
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
