package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.syvetor.main.AppStart;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CsjJobsTest {
    private Application app;

    /** The app's start, the ad SDK's set-up (stores, globals), and the server's ad-source config naming the Pangle app id (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        InitManager.getInstance().init();
        AppBootstrap2.init(app, AdConfig2.builder().build());
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"5123456\"}]"));
    }

    @Test
    public void pangleStartsWithTheServerAppIdTheDeviceIdControllerAndThePersonalisationSwitch() {
        AppBootstrap2.pushCache("oaid-of-this-device");
        PangleAdapter pangle = new PangleAdapter();
        AtomicReference<Boolean> started = new AtomicReference<>();
        pangle.loadAd(app, AppBootstrap2.getAppConfig(), (ok, msg) -> started.set(ok));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, started.get());
        assertTrue(pangle.isLoaded());
        assertEquals("5123456", TTAdSdk.getConfig().getAppId());
        TTCustomController controller = TTAdSdk.getConfig().getCustomController();
        assertFalse(controller.isCanUsePhoneState());
        assertEquals("oaid-of-this-device", controller.getDevOaid());

        pangle.logStatus(true);
        String personalised = TTAdSdk.getConfig().getData();
        pangle.logStatus(false);
        assertNotEquals(personalised, TTAdSdk.getConfig().getData());
    }
}
