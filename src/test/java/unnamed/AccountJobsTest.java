package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void loginFromAnActivityTellsTheWaitingCallerWhenTheSignInAppIsMissing() {
        AppBootstrap2.init(RuntimeEnvironment.getApplication(), AdConfig2.builder().build());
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
}
