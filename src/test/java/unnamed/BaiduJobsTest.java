/*
 * Runs the app's Baidu ad source under Robolectric against a stored ad-source config and an
 * activity whose content view is a single FrameLayout. Each test asks loader() for an ad loader by
 * ad type, unit id and property, then calls prepareLoad, idles the main looper, calls show and
 * idles again. It compares the names the listener recorded and, for bidding ads, the result
 * reported to Baidu. Prices are seeded per unit with BDAdConfig.setEcpm before the loader is
 * built. Every loader shares the one events list, so tests that build several loaders clear it
 * between rounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.syvetor.main.AppStart;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric gives each test a fresh Application, so setUp reruns the start and the config save
 * before every test.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduJobsTest {
    private Application app;
    private Activity activity;
    private FrameLayout container;
    /**
     * Shared by every loader that loader() builds, so a chain's callbacks from both loaders land
     * here in the order they fired.
     */
    private final List<String> events = new ArrayList<>();

    /** The app's start (it sets up the ad SDK) and the server's ad-source config naming
     *  the Baidu app SID (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        // the bid records open their store before the config is saved (with hidden keys "", both share one store and key)
        BidRecordCache.getInstance();
        // The config is a JSON array of platform and appId pairs, encoded by Convert before it is
        // stored; the first test reads baidu-sid-1 back as Baidu's app SID.
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"baidu-sid-1\"}]"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is the activity's content view, so shown ads are attached to a window and
        // their views can be found through it.
        activity.setContentView(container);
    }

    /** A Baidu loader as a position config naming Baidu gets it from the Baidu source's loader provider, by ad type (the
     *  source registry that hands positions to it holds no network here: see README). */
    private AdLoader loader(int adType, String adUnitId, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adUnitId);
        item.setProperty(property);
        // In these tests a loader with property 0 reports this 5.0 as its ecpm, while loaders with
        // property 1 or 2 take the price seeded with BDAdConfig.setEcpm.
        item.setThirdEcpm(5.0);
        AdViewModel viewModel = new AdViewModel();
        viewModel.setContainer(container);
        // Each callback appends one fixed name; onVideoFinish is recorded as completed, which the
        // video tests expect before reward and closed.
        AdListener3 listener = new AdListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onSkippedVideo() { events.add("skipped"); }
            public void onAdShown() { events.add("shown"); }
            public void onRewardFinish() { events.add("reward"); }
            public void onVideoFinish() { events.add("completed"); }
        };
        return new DefaultAdLoaderProvider().createLoader(app, new BaseAdInitializer(), item, listener, viewModel, "pos-1");
    }

    /** What the app reported to Baidu about the bidding of this loader's native ad. */
    private static String bidding(AdLoader loader) {
        // Works only for loaders whose native data wraps an XAdNativeResponse, otherwise the cast
        // throws; the result reads as win:price or loss:... in the assertions.
        return ((XAdNativeResponse) loader.nativeAdData.nativeAd).getBiddingResult();
    }

    private static void idle() {
        // Runs only tasks already due, without advancing the clock; timed steps such as the splash
        // countdown need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baiduStartsWithTheServerAppSidAndAsksForPermissionsOnAnActivity() {
        BaseAdInitializer baidu = new BaseAdInitializer();
        baidu.loadAd(app, AppBootstrap2.getAppConfig(), null);
        assertTrue(baidu.isLoaded());
        // loadAd reads the config saved in setUp, so the SID equals the stored appId.
        assertEquals("baidu-sid-1", BDAdConfig.getAppsid());

        // the once-only flag's store and key are hidden (""), shared with flags the start writes
        app.getSharedPreferences("", 0).edit().clear().commit();
        // With the once-only flag cleared, binding to an activity runs its first-time step and
        // turns on the app-list permission.
        baidu.onActivityBound(activity);
        assertTrue(MobadsPermissionSettings.getPermissionAppList());
    }

    @Test
    public void feedAdLoadsWithItsBidPriceShowsInTheContainerAndReportsWinOrLoss() {
        // Seeds 2345 for unit feed-1: the loader reports it divided by 100 (23.45) as its ecpm and
        // echoes the raw 2345 in its win report.
        BDAdConfig.setEcpm("feed-1", 2345);
        AdLoader feed = loader(4, "feed-1", 2);
        assertTrue(feed instanceof BaiduFeedAd);
        feed.prepareLoad();
        idle();
        assertEquals("[loaded]", events.toString());
        assertEquals(23.45, feed.getEcpm(), 0.001);

        feed.show(activity, 1);
        idle();
        assertTrue(container.getChildCount() > 0);
        assertEquals("[loaded, shown]", events.toString());
        // After the show, the bidding result carries the seeded price unchanged.
        assertEquals("win:2345", bidding(feed));

        // Property 0 with no seeded price falls back to the item's 5.0, and losing to the 23.45
        // feed sets its report to a loss.
        AdLoader waterfall = loader(4, "feed-2", 0);
        waterfall.prepareLoad();
        idle();
        assertEquals(5.0, waterfall.getEcpm(), 0.001);
        waterfall.onBidLoss(feed);
        assertTrue(bidding(waterfall).startsWith("loss:"));
    }

    @Test
    public void expressFeedRendersLoadsWithItsBidPriceAndReportsTheWinOnExposure() {
        // 1800 becomes an ecpm of 18.0 the same way, price divided by 100.
        BDAdConfig.setEcpm("express-1", 1800);
        AdLoader express = loader(3, "express-1", 1);
        express.prepareLoad();
        idle();
        assertEquals("[loaded]", events.toString());
        assertEquals(18.0, express.getEcpm(), 0.001);

        express.show(activity, 1);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, shown]", events.toString());
        // Tapping the rendered express view counts as a click; getExpressResponse reaches the
        // loader's ExpressResponse, whose bidding result shows the win with the raw price.
        container.getChildAt(0).performClick();
        assertEquals("[loaded, shown, clicked]", events.toString());
        assertEquals("win:1800", BaiduExpressLoader.getExpressResponse((BaiduExpressLoader) express).getBiddingResult());
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() {
        // No seeded price and property 0, so the splash runs as a waterfall ad.
        AdLoader splash = loader(2, "splash-1", 0);
        splash.prepareLoad();
        idle();
        splash.show(activity, 1);
        idle();
        container.getChildAt(0).performClick();
        // Six seconds of looper time lets the countdown run out; the close then removes the ad
        // view, leaving the container empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[loaded, shown, clicked, closed]", events.toString());
        assertEquals(0, container.getChildCount());
    }

    /** The express interstitial, and the same ad serving as a splash: loaded, then the viewer's watch in order. */
    @Test
    public void expressInterstitialAndExpressSplashPlayTheViewersWatchInOrder() {
        // Types 9 and 8 share one unit; events is cleared each round so each pass is checked on
        // its own.
        for (int adType : new int[]{9, 8}) {
            events.clear();
            AdLoader ad = loader(adType, "interstitial-1", 0);
            ad.prepareLoad();
            idle();
            ad.show(activity, 1);
            idle();
            assertEquals("[loaded, shown, clicked, closed]", events.toString());
        }
        // Type 8 reports itself as a splash source even though it plays the express interstitial.
        assertEquals(AdSourceType.SPLASH, loader(8, "interstitial-1", 0).getAdSourceType());
    }

    @Test
    public void rewardAndFullScreenVideosPlayTheViewersWatchInOrder() {
        AdLoader reward = loader(6, "reward-1", 0);
        reward.prepareLoad();
        idle();
        reward.show(activity, 1);
        idle();
        assertEquals("[loaded, shown, clicked, completed, reward, closed]", events.toString());

        events.clear();
        // Type 14 plays the same sequence as the type 6 reward video except for the reward
        // callback.
        AdLoader fullScreen = loader(14, "full-1", 0);
        fullScreen.prepareLoad();
        idle();
        fullScreen.show(activity, 1);
        idle();
        assertEquals("[loaded, shown, clicked, completed, closed]", events.toString());
    }

    @Test
    public void anEmptyAdUnitIdFailsAndStartsTheNextLoaderInTheChain() {
        // An empty unit id fails at load, and the chained loader set by setNext then loads, so the
        // shared list holds failed before loaded.
        AdLoader empty = loader(4, "", 0);
        AdLoader next = loader(4, "feed-3", 0);
        empty.setNext(next);
        empty.prepareLoad();
        idle();
        assertTrue(empty.isLoadFailed());
        assertTrue(next.isLoaded());
        assertEquals("[failed, loaded]", events.toString());
    }

    /** Each native feed kind wraps Baidu's response for the feed view: its title and button text on screen, the
     *  exposure and a tap reported, and the bid's win told to Baidu. */
    @Test
    public void nativeResponsesAreWrappedForTheFeedViewAndReportShowClickAndWin() {
        // Ad type paired with the native wrapper class expected for it: types 5 and 12 give
        // BaiduNativeAd3, while 7 and 11 give BaiduNativeAd2.
        Object[][] kinds = {{5, BaiduNativeAd3.class}, {7, BaiduNativeAd2.class}, {11, BaiduNativeAd2.class}, {12, BaiduNativeAd3.class}};
        for (Object[] kind : kinds) {
            events.clear();
            // Emptied each round so findViewById finds this round's title, not an earlier one.
            container.removeAllViews();
            String unit = "native-" + kind[0];
            BDAdConfig.setEcpm(unit, 1500);
            AdLoader ad = loader((int) kind[0], unit, 1);
            ad.prepareLoad();
            idle();
            ad.show(activity, 1);
            idle();
            assertEquals(kind[1], ad.nativeAdData.getClass());
            TextView title = container.findViewById(R.id.sceneadsdk_default_ad_title);
            assertEquals("Baidu ad " + unit, title.getText().toString());
            // The container's toString is only the failure message, to show the tree when the
            // button text is missing.
            assertTrue(container.toString(), hasText(container, app.getString(com.yao.guang.adsource.baidusource.R.string.baidu_ad_btn_ad_detail)));
            // Tapping the title counts as the click that completes the expected sequence.
            title.performClick();
            assertEquals(unit, "[loaded, shown, clicked]", events.toString());
            assertEquals("win:1500", bidding(ad));
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string; it stops at
     * the first match and returns false for a tree without one.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
