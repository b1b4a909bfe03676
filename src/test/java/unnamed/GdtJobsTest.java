package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.syvetor.main.AppStart;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GdtJobsTest {
    private Application app;

    /** The app's start, the ad SDK's set-up, and the server's ad-source config naming the GDT app id (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        InitManager.getInstance().init();
        AppBootstrap2.init(app, AdConfig2.builder().build());
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1110000001\"}]"));
    }

    @Test
    public void gdtStartsWithTheServerAppIdThePrivacyFlagAndAsksForPermissionsOnAnActivity() {
        GdtSdkProvider gdt = new GdtSdkProvider();
        gdt.loadAd(app, AppBootstrap2.getAppConfig(), null);
        assertTrue(gdt.isLoaded());
        assertEquals("1110000001", GDTAdSdk.getAppId());
        assertEquals("1110000001", gdt.fetchAppId());

        gdt.logStatus(false);
        assertFalse(GlobalSetting.isAgreePrivacyStrategy());
        gdt.logStatus(true);
        assertTrue(GlobalSetting.isAgreePrivacyStrategy());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        gdt.onActivityBound(activity);
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
