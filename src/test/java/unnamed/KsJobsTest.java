package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.syvetor.main.AppStart;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KsJobsTest {
    private Application app;
    private Activity activity;

    /** The app's start (it sets up the ad SDK) and the server's ad-source config naming the Kuaishou app id (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        activity = AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"778800001\"}]"));
    }

    /** A started Kuaishou SDK and a loader that AdLoaderFactory5 makes for a position config item of this ad type. */
    private AdLoader loader(String posId, int adType, int property, AdEvents events) {
        AdSdkInitializer ks = new AdSdkInitializer();
        ks.loadAd(app, AppBootstrap2.getAppConfig(), null);
        AdViewModel slot = new AdViewModel();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        slot.setContainer(box);
        return new AdLoaderFactory5().createLoader(app, ks, AdEvents.item(posId, adType, property), events, slot, "pos-1");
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

    /** Each kind AdLoaderFactory5 makes loads from Kuaishou and reports a viewer's watch to the slot's listener in order. */
    @Test
    public void eachKuaishouAdKindLoadsAndShowsInTheWatchOrder() {
        Object[][] kinds = {
                {1, KsSplashAdapter.class, "[loaded, shown, closed]"},
                {2, KsRewardVideoAdapter.class, "[loaded, shown, clicked, reward, skipped, videoEnd, closed]"},
                {3, FullScreenVideoAdLoader.class, "[loaded, shown, clicked, videoEnd, closed]"},
                {4, KsFeedAdLoader.class, "[loaded, shown]"},
                {5, KsDrawAdAdapter.class, "[loaded, shown]"},
                {7, KsInterstitialLoader.class, "[loaded, shown, clicked, closed]"},
                {9, KsNativeAdLoader.class, "[loaded, shown]"},
        };
        for (Object[] kind : kinds) {
            String posId = String.valueOf(7000 + (int) kind[0]);
            KsAdSDK.setEcpm(Long.parseLong(posId), 2345);
            AdEvents events = new AdEvents();
            AdLoader ad = loader(posId, (int) kind[0], 0, events);
            assertEquals(kind[1], ad.getClass());
            ad.prepareLoad();
            shadowOf(Looper.getMainLooper()).idle();
            ad.show(activity, 1);
            AdEvents.idle(60_000);
            assertEquals(posId, kind[2], events.seen.toString());
        }
    }

    /** The full-screen video takes the eCPM the ad carries; the interaction ad waits for the activity's resume to show. */
    @Test
    public void theFullScreenVideoTakesTheAdsEcpmAndTheInteractionAdShowsOnResume() {
        KsAdSDK.setEcpm(7011L, 2345);
        AdLoader video = loader("7011", 11, 0, new AdEvents());
        video.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23.45, video.getEcpm(), 0);

        AdEvents events = new AdEvents();
        AdLoader interaction = loader("7010", 10, 0, events);
        interaction.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).create().start();
        interaction.show(screen.get(), 1);
        AdEvents.idle(1_000);
        assertEquals("[loaded]", events.seen.toString());
        screen.resume();
        AdEvents.idle(1_000);
        assertEquals("[loaded, shown]", events.seen.toString());
    }

    /** A failed load (no position id; a server bid that gets no answer) reports the failure and hands on to the next loader. */
    @Test
    public void aFailedLoadHandsOnToTheNextLoader() throws Exception {
        AdEvents first = new AdEvents();
        AdEvents bid = new AdEvents();
        AdEvents last = new AdEvents();
        AdLoader failing = loader("0", 2, 0, first);
        AdLoader unanswered = loader("7102", 2, 2, bid);
        failing.setNext(unanswered);
        unanswered.setNext(loader("7002", 2, 0, last));
        failing.prepareLoad();
        last.await(1);
        assertEquals("[failed]", first.seen.toString());
        assertEquals("[failed]", bid.seen.toString());
        assertEquals("[loaded]", last.seen.toString());
    }

    /** A server bid's answer, as KsBiddingAd hands it on (price, notice URLs), loads the loader at the bid's price;
     *  the best bid then loads its ad from its own scene (dispatchLoad, as AdLoadManager3 does) and plays the watch. */
    @Test
    public void aServerBidAnswerLoadsAtItsPriceAndItsAdThenLoadsAndShows() {
        KsAdSDK.setEcpm(7202L, 999);
        AdEvents events = new AdEvents();
        KsBiddingAd bid = (KsBiddingAd) loader("7202", 2, 2, events);
        KsBiddingAd.reportBidWin(bid, "{}", 12.5, "win-notice", "loss-notice");
        assertEquals(12.5, bid.getEcpm(), 0);
        assertEquals("[loaded]", events.seen.toString());

        bid.dispatchLoad();
        shadowOf(Looper.getMainLooper()).idle();
        bid.show(activity, 1);
        AdEvents.idle(60_000);
        assertEquals(12.5, bid.getEcpm(), 0);
        assertEquals("[loaded, shown, clicked, reward, skipped, videoEnd, closed]", events.seen.toString());
    }
}
