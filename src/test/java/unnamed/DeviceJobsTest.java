/*
 * Robolectric checks of the ad SDK's device-identity jobs: getting and caching device ids from two
 * id services, building the signed device JSON and server-prefixed request tokens, opening the
 * deep-link route, tracking a clicked ad until its app is installed, and making unique ids. Every
 * test runs after sdkSetUp, which launches the app and then runs the SDK's global init and module
 * set-up in that order. Tests that change static state (a secure setting, the key-value store,
 * debug mode, the module map, the cached Android ID) put it back in finally blocks, so later tests
 * start from the set-up state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import com.syvetor.main.AppStart;
import com.syvetor.main.AppStartJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * Built with the same decoder call as the code under test, so values written under this name
     * land where that code reads them: the Android ID setting, and the pending-click store and its
     * key.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Application app;

    /** The app's start, then what the ad SDK's set-up does: its globals and the host's stats-SDK config module. */
    @Before
    public void sdkSetUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        InitManager.getInstance().init();
        AppBootstrap2.init(app, AdConfig2.builder().build());
        // The config class must be registered before initInstances, so the config module exists
        // for the tests below; one test removes it for a while and puts it back.
        ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
        ModuleRegistry.initInstances(app);
    }

    @Test
    public void tongdunIdIsObtainedAndHandedToTheCaller() throws Exception {
        DeviceIdManager.init(app);
        // Waits until both id services have answered. The first element of the primary result is
        // the id that the cache and the callback must both return.
        AppStartJobsTest.await(() -> DeviceIdManager.primaryResult != null && DeviceIdManager.fallbackResult != null);
        assertNotNull(DeviceIdManager.primaryResult);
        String tongdunId = DeviceIdManager.primaryResult.first;
        assertFalse(TextUtils.isEmpty(tongdunId));

        AtomicReference<String> resolved = new AtomicReference<>();
        // The value is read right after the call, so once an id is held, requestDeviceId hands it
        // to the callback at once, before returning.
        DeviceIdManager.requestDeviceId(resolved::set);
        assertEquals(tongdunId, resolved.get());
        assertEquals(tongdunId, DeviceInfo3.getCachedIdentifier(app));
    }

    @Test
    public void shuzilmIdIsObtainedWithAnApiKey() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        DeviceIdLoader.DeviceIdCallback callback = new DeviceIdLoader.DeviceIdCallback() {
            @Override
            public void onError(int errCode) {
                // The error path stores an Integer and the success path a String, so the type of
                // the stored value shows which path ran.
                result.set(errCode);
            }

            @Override
            public void onSuccess(String id) {
                result.set(id);
            }
        };
        // no api key configured: the service answers no id
        new DeviceIdLoader(callback).init(app, "");
        AppStartJobsTest.await(() -> result.get() != null);
        assertEquals(DeviceIdLoader.ERROR_CODE, result.get());

        // Cleared so that the next await waits for the second loader's answer, not the error code
        // left by the first.
        result.set(null);
        new DeviceIdLoader(callback).init(app, "api-key");
        AppStartJobsTest.await(() -> result.get() != null);
        assertTrue(result.get() instanceof String && !((String) result.get()).isEmpty());
    }

    @Test
    public void deviceJsonIsSignedWithTheDeviceIdAndRequestUrlsTakeTheServerTag() throws Exception {
        // the device's Android ID (its settings key is hidden)
        Settings.Secure.putString(app.getContentResolver(), HIDDEN, "a1b2c3f");
        // The signature is the Android ID followed by a millisecond timestamp. For example,
        // "a1b2c3f" plus "12345" gives signedAt 12345, which must lie between this reading and the
        // clock read after the build.
        long before = System.currentTimeMillis();
        JSONObject device = DeviceInfoJson.buildDeviceInfoWrapped(app).getJSONObject(HIDDEN);
        // the hidden keys all decode to "", so the signature is the value left under it
        String signature = device.getString(HIDDEN);
        assertTrue(signature, signature.startsWith("a1b2c3f"));
        long signedAt = Long.parseLong(signature.substring("a1b2c3f".length()));
        assertTrue(signedAt >= before && signedAt <= System.currentTimeMillis());
        // user group digit from the device id's last character
        assertEquals(TokenCodec.charToMod8('f'), TokenCodec.currentDeviceDigit());

        // release: the configured tag; debug: the tag the debug tools stored
        assertTrue(DeviceInfoJson.buildPrefixedSignedToken("/path", "svc", false).startsWith(AdConstants4.configWeight + "svc/path"));
        // A debug token takes its prefix from this store. The finally block resets it, so later
        // token builds don't point at the test server.
        KeyValueStore.getInstance().setValue("http://test-server/");
        try {
            assertTrue(DeviceInfoJson.buildPrefixedSignedToken("/path", "svc", true).startsWith("http://test-server/svc/path"));
        } finally {
            KeyValueStore.getInstance().setValue("");
        }
    }

    @Test
    public void deepLinkRouteCarriesTheSdkVersion() {
        DeviceReporter.reportWithDeviceId(app);
        // Robolectric records started activities instead of launching them. This takes the route
        // intent that reportWithDeviceId started.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString().contains(String.valueOf(AdConstants3.SDK_VERSION_CODE)));
    }
    @Test
    public void clickedAdIsAttributedOnceItsAppIsInstalled() throws Exception {
        // Re-initialises with the config enabled, replacing the default-built config from
        // sdkSetUp.
        AppBootstrap2.init(app, AdConfig2.builder().enabled(true).build());
        ItemRecord click = new ItemRecord();
        click.setVersion("com.example.game");
        InstallTracker.getInstance().enqueue(TimedRequest.of(click));
        // Queued clicks are kept as one string in this store. The test polls it for the package
        // name, because the enqueue finishes in the background.
        MMKV pending = MmkvStore.openStore(HIDDEN);
        AppStartJobsTest.await(() -> pending.decodeString(HIDDEN, "").contains("com.example.game"));
        assertTrue(pending.decodeString(HIDDEN, "").contains("com.example.game"));

        // the advertised app is installed: the next check reports the click and forgets it
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Makes the package visible to the package manager, so the next refresh finds the
        // advertised app installed.
        shadowOf(app.getPackageManager()).installPackage(game);
        InstallTracker.getInstance().refresh();
        AppStartJobsTest.await(() -> !pending.decodeString(HIDDEN, "").contains("com.example.game"));
        assertFalse(pending.decodeString(HIDDEN, "").contains("com.example.game"));
    }

    @Test
    public void uniqueIdsDiffer() {
        String first = IdGenerator.generateUniqueId();
        assertFalse(TextUtils.isEmpty(first));
        // Only emptiness and difference between two calls are checked; no format is asserted.
        assertNotEquals(first, IdGenerator.generateUniqueId());
    }

    @Test
    public void withoutTheConfigModuleTheUniqueIdIsTheAndroidId() throws Exception {
        // Reflection on private static fields. Clearing the cached Android ID makes
        // getUniqueDeviceId read the setting again, instead of returning an id cached by an
        // earlier test.
        Field modules = ModuleRegistry.class.getDeclaredField("instanceMap");
        Field cached = DeviceInfo3.class.getDeclaredField("androidId");
        modules.setAccessible(true);
        cached.setAccessible(true);
        Map<String, AdModule> instances = (Map<String, AdModule>) modules.get(null);
        // as before the SDK's modules are set up: no config module and no Android ID read yet
        AdModule config = instances.remove(SdkConfig2.class.getCanonicalName());
        Object id = cached.get(null);
        cached.set(null, null);
        try {
            Settings.Secure.putString(app.getContentResolver(), HIDDEN, "a9331");
            assertEquals("a9331", DeviceInfo3.getUniqueDeviceId(app));
        } finally {
            // Put back only if a module was removed, so no null entry is added to the registry.
            if (config != null) {
                instances.put(SdkConfig2.class.getCanonicalName(), config);
            }
            cached.set(null, id);
        }
    }

    @Test
    public void cachedDeviceJsonWithoutAContextIsEmptyAsTheFreshOneIs() {
        // Debug mode is static, so it is switched off in finally. With a null context, the built
        // JSON has no entries.
        DeviceInfoJson.setDebugMode(true);
        try {
            assertEquals(0, DeviceInfoJson.buildDeviceInfo(null, false, false).length());
        } finally {
            DeviceInfoJson.setDebugMode(false);
        }
    }
}
