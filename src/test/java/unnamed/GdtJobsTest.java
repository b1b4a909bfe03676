/*
 * Robolectric checks of the GDT ad source: SDK start with the server app id and the privacy flag,
 * the loader class and event order for each ad type, client-bidding price notices, hand-on to the
 * next loader after a failure, and the open/install dialog. setUp stores an encoded ad-source
 * config and then starts the config manager, so each later GdtSdkProvider.loadAd sees app id
 * "1110000001". The loader helper starts a fresh provider, sets a container as the activity's
 * content, and asks the factory for a loader. The loaded helper also calls prepareLoad and drains
 * the main looper, so load callbacks posted there have run before any assert.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.yao.guang.adsource.gdtsource.apk.GdtApkType;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.syvetor.main.AppStart;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtJobsTest {
    private Application app;
    private Activity activity;

    /** The app's start (it sets up the ad SDK) and the ad config with the server's ad-source config naming the GDT app id and its bid type 2 (price notices through the SDK; hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        activity = AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        // Saved before the manager's init, so the manager reads this entry. bidType 2 is the
        // price-notice mode named above.
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1110000001\",\"bidType\":2}]"));
        AdConfigManager3.getInstance().init();
    }

    /** A started GDT SDK and a loader that AdLoaderCreator (AdLoaderFactory2) makes for a position config item of this ad type. */
    private AdLoader loader(String posId, int adType, int property, AdEvents events) {
        GdtSdkProvider gdt = new GdtSdkProvider();
        gdt.loadAd(app, AppBootstrap2.getAppConfig(), null);
        AdViewModel slot = new AdViewModel();
        FrameLayout box = new FrameLayout(activity);
        // Attaching the container to the activity puts shown ad views under android.R.id.content,
        // where clickFirstClickable searches.
        activity.setContentView(box);
        slot.setContainer(box);
        return new AdLoaderCreator().createLoader(app, gdt, AdEvents.item(posId, adType, property), events, slot, "pos-1");
    }

    private AdLoader loaded(String posId, int adType, int property, AdEvents events) {
        AdLoader ad = loader(posId, adType, property, events);
        ad.prepareLoad();
        // Runs the callbacks the load posted to the main looper. Without this, the loaded event
        // and the eCPM would not be set yet.
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void gdtStartsWithTheServerAppIdThePrivacyFlagAndAsksForPermissionsOnAnActivity() {
        GdtSdkProvider gdt = new GdtSdkProvider();
        gdt.loadAd(app, AppBootstrap2.getAppConfig(), null);
        assertTrue(gdt.isLoaded());
        assertEquals("1110000001", GDTAdSdk.getAppId());
        assertEquals("1110000001", gdt.fetchAppId());

        // The argument sets GDT's privacy flag directly; both directions are checked.
        gdt.logStatus(false);
        assertFalse(GlobalSetting.isAgreePrivacyStrategy());
        gdt.logStatus(true);
        assertTrue(GlobalSetting.isAgreePrivacyStrategy());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        gdt.onActivityBound(activity);
        // Binding an activity makes the provider ask it for permissions with request code 1024.
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /** Each kind AdLoaderFactory2 makes loads with the GDT ad's eCPM and reports a viewer's watch to the slot's listener in order. */
    @Test
    public void eachGdtAdKindLoadsWithItsEcpmAndShowsInTheWatchOrder() {
        // Each row holds an ad type, the loader class the factory must return for it, and the
        // events expected through a full watch.
        Object[][] kinds = {
                {3, GdtNativeExpressAd.class, "[loaded, shown]"},
                {6, RewardVideoAdapter.class, "[loaded, shown, clicked, videoEnd, reward, closed]"},
                {7, GdtNativeAdLoader.class, "[loaded, shown]"},
                {8, SplashAdController.class, "[loaded, shown, clicked, closed]"},
                {9, GdtInterstitialAdAdapter.class, "[loaded, shown, clicked, closed]"},
                {10, BannerAd.class, "[loaded, shown]"},
                {11, NativeUnifiedAdAdapter.class, "[loaded, shown]"},
                {12, InterstitialAdWrapper.class, "[loaded, shown, clicked, videoEnd, closed]"},
                {13, RewardVideoAd2.class, "[loaded, shown, clicked, videoEnd, reward, closed]"},
                {22, SplashAdSource.class, "[loaded, shown, closed]"},
                {23, InterstitialAdAdapter.class, "[loaded, shown, clicked, videoEnd, closed]"},
        };
        for (Object[] kind : kinds) {
            String posId = "pos-" + kind[0];
            // The SDK reports eCPM in cents and the loader in yuan: 2345 becomes 23.45.
            GDTAdSdk.setEcpm(posId, 2345);
            AdEvents events = new AdEvents();
            AdLoader ad = loaded(posId, (int) kind[0], 0, events);
            assertEquals(kind[1], ad.getClass());
            assertEquals(posId, 23.45, ad.getEcpm(), 0);
            ad.show(activity, 1);
            // Several rows end in videoEnd or closed, so simulated time must pass for those later
            // callbacks before the sequence is compared.
            AdEvents.idle(60_000);
            assertEquals(posId, kind[2], events.seen.toString());
        }
    }

    /** Client bidding: the winner sends its win notice, the loser its loss notice, each priced from the other's eCPM (cents kept) with the configured margin. */
    @Test
    public void theBidWinnerAndLoserSendTheirPriceNotices() {
        // Property 1 on both loaders selects client bidding. Each notice price is the other side's
        // eCPM in cents plus a 100 margin: the winner sends 1000 + 100 = 1100, and the loser sends
        // 2345 + 100 = 2445 with reason 1.
        GDTAdSdk.setEcpm("pos-win", 2345);
        GDTAdSdk.setEcpm("pos-lose", 1000);
        AdLoader winner = loaded("pos-win", 6, 1, new AdEvents());
        AdLoader loser = loaded("pos-lose", 6, 1, new AdEvents());
        // Clears earlier log output, so only the two notices sent by these calls are counted under
        // the "GDT" tag.
        ShadowLog.clear();
        winner.onBidWin(loser);
        loser.onBidLoss(winner);
        List<String> notices = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("GDT")) {
            notices.add(log.msg);
        }
        assertEquals(2, notices.size());
        assertTrue(notices.get(0), notices.get(0).startsWith("win pos-win price=1100"));
        assertTrue(notices.get(1), notices.get(1).startsWith("loss pos-lose price=2445 reason=1"));
    }

    /** A failed load (no placement id) reports the failure and hands on to the next loader, which loads. */
    @Test
    public void aFailedLoadHandsOnToTheNextLoader() {
        AdEvents first = new AdEvents();
        AdEvents second = new AdEvents();
        // An empty placement id makes this load fail. setNext chains the second loader, which must
        // then load on its own.
        AdLoader failing = loader("", 6, 0, first);
        failing.setNext(loader("pos-next", 6, 0, second));
        failing.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", first.seen.toString());
        assertEquals("[loaded]", second.seen.toString());
    }

    /** The open/install dialog: nothing waits before an app ad's click; after it the viewer installs, then opens the app. */
    @Test
    public void theOpenOrInstallDialogFollowsTheClickedAppAd() {
        List<String> actions = new ArrayList<>();
        GdtApkTypeListener listener = new GdtApkTypeListener() {
            public void onApkAction(GdtApkType.Type type) { actions.add("confirm " + type); }
            public void onApkActionLegacy(GdtApkType.Type type) { actions.add("other " + type); }
        };
        new GdtSdkProvider().loadAd(app, AppBootstrap2.getAppConfig(), null);
        // Before any app ad is clicked, the dialog helper answers through the legacy callback with
        // NO_APP.
        GdtAppDialogHelper.showOpenOrInstallDialog(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[other NO_APP]", actions.toString());

        // Ties the placement to a package, so the native ad loaded for it is an app ad.
        GDTAdSdk.setAppPackage("pos-app", "com.example.game");
        AdEvents events = new AdEvents();
        AdLoader ad = loaded("pos-app", 7, 0, events);
        ad.show(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        clickFirstClickable(activity.findViewById(android.R.id.content));
        // Two calls after the click are answered in turn: first INSTALL, then OPEN, each through
        // the confirm callback.
        GdtAppDialogHelper.showOpenOrInstallDialog(listener);
        shadowOf(Looper.getMainLooper()).idle();
        GdtAppDialogHelper.showOpenOrInstallDialog(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, shown, clicked]", events.seen.toString());
        assertEquals("[other NO_APP, confirm INSTALL, confirm OPEN]", actions.toString());
    }

    /**
     * Depth-first search in child order. A view with click listeners returns its performClick
     * result and stops descent into its own children. A group without listeners returns true as
     * soon as one child's click succeeds.
     */
    private static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A banner style with no clickable views hands the native ad an empty list: nothing is bound, nothing breaks. */
    @Test
    public void aNativeAdGivenNoClickableViewsBindsNothing() {
        AdLoader ad = loaded("pos-9301", 7, 0, new AdEvents());
        FrameLayout banner = new FrameLayout(activity);
        // Binding with an empty list of clickable views must leave the banner with no children.
        ad.nativeAdData.registerClickViews(banner, new ArrayList<>());
        assertEquals(0, banner.getChildCount());
    }
}
