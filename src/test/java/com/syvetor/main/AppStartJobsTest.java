package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.AccountService;
import unnamed.AdConfigManager2;
import unnamed.AdConfigProvider;
import unnamed.AdRequester;
import unnamed.AdSdkFacade;
import unnamed.AdSlotRequest;
import unnamed.AdSourceManager;
import unnamed.AppBootstrap;
import unnamed.AppBootstrap2;
import unnamed.AppDelegateImpl;
import unnamed.Constants4;
import unnamed.InnerBuyFeature;
import unnamed.InnerBuyServiceProxy;
import unnamed.PrefsHelper;
import unnamed.PrivacyPolicyManager;
import unnamed.ModuleRegistry;
import unnamed.ProtoNetRequest;
import unnamed.ProxyAdSdk;
import unnamed.RequestQueues;
import unnamed.SdkConfig2;
import unnamed.SdkImpl;
import unnamed.TimedAdServiceProxy;
import unnamed.UserService;
import unnamed.WeChatHandler;

/** What the Application's start sets going, before any screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both registries' pairs are created by the SDK's init, which gets its config from the launch config. */
    @Test
    public void registeredModulesAreCreatedByTheSdkInit() {
        assertTrue(ModuleRegistry.getInstance(InnerBuyFeature.class) instanceof InnerBuyServiceProxy);
        assertTrue(ModuleRegistry.getInstance(AdRequester.class) instanceof WeChatHandler);
        assertTrue(ModuleRegistry.getInstance(Constants4.class) instanceof ProxyAdSdk);
        assertTrue(ModuleRegistry.getInstance(SdkConfig2.class) instanceof SdkImpl);
        assertTrue(ModuleRegistry.getInstance(AdConfigProvider.class) instanceof AppDelegateImpl);
        assertTrue(ModuleRegistry.getInstance(AccountService.class) instanceof TimedAdServiceProxy);
        assertTrue(ModuleRegistry.getInstance(UserService.class) instanceof AdSdkFacade);
        assertNotNull(ModuleRegistry.getInstance(UserService.class).getApplication());

        assertSame(AdConfigManager2.getInstance().getAdController(new AdSlotRequest()), AppBootstrap2.getAppConfig());
        assertNotNull(AdSourceManager.getInstance());
    }

    /** The start asks the server for the SDK's global config: a protobuf request goes out on the shared queue. */
    @Test
    public void startAsksForTheGlobalConfig() throws Exception {
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        RequestQueue queue = RequestQueues.getSharedQueue(AppBootstrap2.getApplication());
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request instanceof ProtoNetRequest.ProtoByteRequest) {
                finished.add(request);
            }
        };
        queue.addRequestEventListener(listener);
        try {
            await(() -> !finished.isEmpty());
        } finally {
            queue.removeRequestEventListener(listener);
        }
        assertEquals(1, finished.size());
    }

    /** Until the user consents the SDK stays in privacy mode (device data held back); a start with consent stored ends it. */
    @Test
    public void privacyModeLastsUntilAStartWithConsent() {
        assertTrue(PrivacyPolicyManager.getInstance().isAgreed());
        PrefsHelper.getInstance().markTrue();
        AppBootstrap.getInstance().start(new AdSlotRequest());
        assertFalse(PrivacyPolicyManager.getInstance().isAgreed());
    }

    /** The app controller's session start goes to SensorsData through the SDK's module. (The start asks for it when the
     *  user module has a user and the last start is within 55 days: that date's format is hidden, so here it never is.) */
    @Test
    public void sessionStartIsReportedToSensorsData() {
        PrefsHelper.getInstance().markTrue();
        AppBootstrap.getInstance().start(new AdSlotRequest());   // with consent SensorsData collects
        ShadowLog.clear();
        ComponentManager.instance.getCore().getAppController().startSession();
        assertEquals(1, ShadowLog.getLogsForTag("SA.SensorsDataAPI").stream().filter(l -> l.msg.startsWith("track ")).count());
    }
}
