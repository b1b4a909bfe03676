package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.AccountService;
import unnamed.AdConfig4;
import unnamed.AdConfigCache;
import unnamed.AdConfigManager2;
import unnamed.AdConfigManager3;
import unnamed.AdConfigProvider;
import unnamed.AdRequester;
import unnamed.AdSdkFacade;
import unnamed.AdSlotRequest;
import unnamed.AdSourceManager;
import unnamed.AppBootstrap2;
import unnamed.AppDelegateImpl;
import unnamed.Constants4;
import unnamed.InnerBuyFeature;
import unnamed.InnerBuyServiceProxy;
import unnamed.ModuleRegistry;
import unnamed.ProxyAdSdk;
import unnamed.SdkConfig2;
import unnamed.SdkImpl;
import unnamed.TimedAdServiceProxy;
import unnamed.UserService;
import unnamed.WeChatHandler;

/** What the Application's start sets going, before any screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    static void await(BooleanSupplier done) throws InterruptedException {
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

    /** The start asks for the SDK's global config; with no server to answer, the cached copy is applied. */
    @Test
    public void startRefreshesTheGlobalConfig() throws Exception {
        AdConfig4 cached = new AdConfig4();
        cached.projectId = "project-" + System.nanoTime();
        AdConfig4.ExpiryConfig video = new AdConfig4.ExpiryConfig();
        video.adType = 7;
        cached.positionAdTypeConfigs = Collections.singletonList(video);
        AdConfigCache.saveShowRecord(cached);

        await(() -> cached.projectId.equals(AdConfigManager3.getInstance().getConfigKey()));
        assertEquals(cached.projectId, AdConfigManager3.getInstance().getConfigKey());
        assertEquals(7, AdConfigManager3.getInstance().getSourceById(7).adType);
    }
}
