package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.syvetor.main.AppStart;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KsJobsTest {
    private Application app;

    /** The app's start, the ad SDK's set-up (globals, the host's config module), and the server's ad-source config naming the Kuaishou app id (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        InitManager.getInstance().init();
        AppBootstrap2.init(app, AdConfig2.builder().build());
        ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
        ModuleRegistry.initInstances(app);
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"778800001\"}]"));
    }

    @Test
    public void kuaishouStartsWithTheServerAppIdAndThePrivacyController() {
        AppBootstrap2.pushCache("oaid-of-this-device");
        AdSdkInitializer ks = new AdSdkInitializer();
        ks.loadAd(app, AppBootstrap2.getAppConfig(), null);

        assertTrue(ks.isLoaded());
        assertEquals("778800001", KsAdSDK.getConfig().getAppId());
        KsCustomController controller = KsAdSDK.getConfig().getCustomController();
        assertFalse(controller.canReadInstalledPackages());
        assertFalse(controller.canUsePhoneState());
        assertFalse(controller.canUseOaid());
        assertEquals("oaid-of-this-device", controller.getOaid());
        assertEquals(DeviceInfo3.getUniqueDeviceId(app), controller.getAndroidId());

        ks.logStatus(false);
        assertFalse(KsAdSDK.isPersonalRecommend());
    }
}
