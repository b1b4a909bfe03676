package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.AppStart;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.convert.Convert;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.baidu.mobads.sdk.api.BDAdConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private Application app;

    /** The app's start (it sets up the SDK and the source registry), then the server's ad-source config registering the source (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        app = launchWithSource();
    }

    /** The app's start with the server's ad-source config registering the source (CacheJobsTest starts so too). */
    static Application launchWithSource() throws Exception {
        AppStart.launch();
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1110000001\"}]"));
        AdSourceConfigManager.clearConfigs();
        AdSourceManager.getInstance().loadConfiguredSources();
        // hidden store ids and keys all decode to "": the bid records would read the source list back as their map
        AdConfigCache.saveEncryptedString(Convert.encode("{}"));
        return RuntimeEnvironment.getApplication();
    }

    private static PositionConfigBean.PositionConfigItem item(String adId, int priority, double ecpm) {
        PositionConfigBean.PositionConfigItem it = new PositionConfigBean.PositionConfigItem();
        it.setAdId(adId);
        it.setAdType(1);
        it.setAdPlatform("");
        it.setPriorityS(priority);
        it.setThirdEcpm(ecpm);
        return it;
    }

    private static void waitFor(List<?> events) throws InterruptedException {
        waitFor(events, 1);
    }

    private static void waitFor(List<?> events, int n) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A position of one waterfall unit. */
    private static void savePosition(String pos, PositionConfigBean.PositionConfigItem unit) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(List.of(unit)));
        bean.setBidConfigs(new ArrayList<>());
        AdConfigCache.savePositionConfig(pos, bean);
    }

    /** A position of server-bidding units (Baidu eCPMs in cents) under a bid floor. */
    private static void saveBidPosition(String pos, double floor, String[] ids, int[] cents) {
        PositionConfigBean bean = new PositionConfigBean();
        ArrayList<PositionConfigBean.PositionConfigItem> bids = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            BDAdConfig.setEcpm(ids[i], cents[i]);
            PositionConfigBean.PositionConfigItem it = item(ids[i], 1, 0);
            it.setProperty(2);
            bids.add(it);
        }
        bean.setBidConfigs(bids);
        bean.setAdConfig(new ArrayList<>());
        bean.setBidEcpmLimit(floor);
        AdConfigCache.savePositionConfig(pos, bean);
    }

    /** A slot from the ad service whose listener records the events by name. */
    private static AdBase slot(Context context, String pos, List<String> events) {
        AdConfig3 request = new AdConfig3();
        request.setContext(context);
        request.setPosId(pos);
        return ComponentManager.getInstance().getAdService().createAd(request, new AdEventListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onVideoFinish() { events.add("videoEnd"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
    }

    /** Time passes between a load and a show (the show's cache-time check holds back an ad shown in its load's instant). */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static final List<String> WATCH = List.of("loaded", "shown", "clicked", "videoEnd", "closed");

    /** The slot loaded and, once loaded, shown: from its load on it hears a viewer's whole watch. */
    private static void loadAndWatch(AdBase ad, List<String> events) throws InterruptedException {
        int from = events.size();
        ad.load();
        waitFor(events, from + 1);
        later();
        ad.show();
        waitFor(events, from + 5);
        assertEquals(WATCH, events.subList(from, events.size()));
    }

    @Test
    public void appliedSourceConfigStartsEachRegisteredNetwork() throws Exception {
        // the start registers the networks under their hidden ids ("" here, which putConfig refuses): GDT under a name of its own
        AdPlatformConfig gdt = new AdPlatformConfig();
        gdt.container = "core-gdt";
        gdt.platformClass = GdtSdkProvider.class;
        gdt.loaderCreatorClass = AdLoaderCreator.class;
        AdSourceManager.putConfig(gdt);
        // GDT reads its app id under its hidden id
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"core-gdt\",\"appId\":\"1101\"},{\"platform\":\"\",\"appId\":\"1101\"}]"));
        AdSourceConfigManager.clearConfigs();
        AdSourceManager.getInstance().loadConfiguredSources();
        assertTrue(AdSourceManager.getInstance().getSource("core-gdt").isLoaded());
    }

    @Test
    public void slotLoadFallsThroughTheWaterfallAndHandsTheFilledAdToTheCaller() throws Exception {
        // the position config the server request falls back to (cached), a waterfall of two levels;
        // level 1's slot has no unit id, so its network answers "no ad"
        PositionConfigBean bean = new PositionConfigBean();
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item("", 1, 50));
        items.add(item("u1", 2, 20));
        items.add(item("u2", 2, 30));
        bean.setAdConfig(items);
        bean.setBidConfigs(new ArrayList<>());
        AdConfigCache.savePositionConfig("9001", bean);

        List<String> events = new ArrayList<>();
        AdBase ad = slot(app, "9001", events);
        ad.load();
        waitFor(events);

        // one answer for the slot (the level-1 failure stays in the chain), and the ad it holds is level 2's first fill
        assertEquals(List.of("loaded"), events);
        assertTrue(ad.isLoaded());
        assertEquals(20.0, ad.getAdInfo().getPrice(), 0.001);
    }

    @Test
    public void biddingGroupHandsTheHighestPricedAdToTheCallerAndTellsTheLosers() throws Exception {
        // a bidding group of three server-bidding units (no waterfall), each priced by its network
        saveBidPosition("9002", 0, new String[]{"b1", "b2", "b3"}, new int[]{3000, 5000, 2000});
        ShadowLog.clear();

        List<String> events = new ArrayList<>();
        AdBase ad = slot(app, "9002", events);
        ad.load();
        waitFor(events);

        assertEquals(List.of("loaded"), events);
        assertEquals(50.0, ad.getAdInfo().getPrice(), 0.001);
        List<String> lost = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("BaiduStandIn")) {
            if (l.msg.contains("bidding lost")) lost.add(l.msg.substring(0, 2));
        }
        assertEquals(List.of("b1", "b3"), lost);
    }

    @Test
    public void slotShownInAnActivityFansOutItsEventsAndIsReloadedAfterPauseAndResume() throws Exception {
        saveBidPosition("9201", -1, new String[]{"core-s1", "core-s2"}, new int[]{4000, 2500});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdBase ad = slot(activity, "9201", events);
        loadAndWatch(ad, events);
        assertFalse(ad.isLoaded());

        // paused while away, reloaded, resumed and shown again: a fresh ad, not the one already watched
        ad.pause();
        ad.load();
        waitFor(events, 6);
        assertTrue(ad.isLoaded());
        ad.resume();
        later();
        ad.show();
        waitFor(events, 10);
        assertEquals(WATCH, events.subList(5, events.size()));
    }

    /** A waterfall position of these units: one slot loaded and watched three times, then a new slot on the position. */
    private static void watchedAfterEachLoad(String pos, PositionConfigBean.PositionConfigItem... units) throws Exception {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(List.of(units)));
        bean.setBidConfigs(new ArrayList<>());
        AdConfigCache.savePositionConfig(pos, bean);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdBase ad = slot(activity, pos, events);
        for (int i = 0; i < 3; i++) {
            loadAndWatch(ad, events);
        }
        List<String> other = new ArrayList<>();
        loadAndWatch(slot(activity, pos, other), other);
    }

    @Test
    public void waterfallAdOnceShownIsNeverHandedOutAgain() throws Exception {
        // loaded again, the slot holds a fresh ad that shows; so does a new slot on the position
        watchedAfterEachLoad("9208", item("core-w1", 1, 40), item("core-w2", 2, 10));
    }

    @Test
    public void waterfallLevelOfTwoUnitsShowsAfterEachLoadWithoutTheCache() throws Exception {
        // two units on one level, the position's cache not enabled: the level's other unit is left over after a show
        BDAdConfig.setEcpm("core-l1", 4000);
        BDAdConfig.setEcpm("core-l2", 1000);
        watchedAfterEachLoad("9209", item("core-l1", 1, 40), item("core-l2", 1, 10));
    }

    @Test
    public void bidFloorDecidesWhetherTheBidWinnerIsShownOrTheSlotFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        saveBidPosition("9202", 30, new String[]{"core-f1", "core-f2"}, new int[]{4000, 2500});
        List<String> covered = new ArrayList<>();
        AdBase ad = slot(activity, "9202", covered);
        ad.load();
        waitFor(covered);
        assertEquals(40.0, ad.getAdInfo().getPrice(), 0.001);
        later();
        ad.show();
        waitFor(covered, 5);
        assertEquals(WATCH, covered);

        // the same bids under a floor of 60: the winner does not cover it
        saveBidPosition("9203", 60, new String[]{"core-f3", "core-f4"}, new int[]{4000, 2500});
        List<String> below = new ArrayList<>();
        slot(activity, "9203", below).load();
        waitFor(below);
        assertEquals(List.of("failed"), below);
    }

    @Test
    public void positionRecordsTheShownAdsSuccessAndPriceForItsReport() throws Exception {
        saveBidPosition("9204", -1, new String[]{"core-m1", "core-m2"}, new int[]{3000, 4500});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the slot's manager as MultiAdLoader (the ad service's slot) makes it
        AdLoadManager2 manager = new AdLoadManager2(activity, new TextHolder("9204"));
        AdEvents events = new AdEvents();
        manager.loadAd(events);
        manager.startLoad();
        events.await(1);
        assertFalse(manager.getPageStore().isSuccess());
        later();
        manager.requestAd(activity);
        events.await(5);
        AdMeta state = manager.getPageStore();
        assertEquals("9204", state.getPositionId());
        assertTrue(state.isSuccess());
        assertEquals(45.0, state.getEcpm(), 0.001);
        // a result with no error object (the 701 guard lets it through) is still recorded as a failure
        AdLoadManager2.getAdReporter(manager).onAdResult(manager, null, null);
        assertFalse(state.isSuccess());
        // a later success clears an earlier failure's code from the report
        AdLoadManager2.getAdReporter(manager).onAdResult(manager, null, new PageInfo(500, "busy"));
        AdLoadManager2.getAdReporter(manager).onLoaderSuccess(manager, null);
        assertEquals(0, state.getFailCode());
    }

    @Test
    public void twoSplashPositionsLoadAndTheHigherPricedOneIsShown() throws Exception {
        BDAdConfig.setEcpm("core-p1", 2000);
        BDAdConfig.setEcpm("core-p2", 3500);
        savePosition("9205", item("core-p1", 1, 20));
        savePosition("9206", item("core-p2", 1, 35));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        TimedAdLoader2 splash = splash(events);
        splash.load(activity, "9205", "9206", new FrameLayout(activity));
        waitFor(events);
        for (int i = 0; i < 100; i++) { // the second position answers too (no second "loaded" is told)
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        later();
        splash.show(activity);
        waitFor(events, 4);
        assertEquals("9206", splash.getCurrentAd().getRequest().getPlacementId());
        // one ad's watch: shown, video end and close each hand the focus back
        assertEquals(List.of("loaded", "focus", "focus", "focus"), events);
    }

    /** A splash loader whose caller records the events by name. */
    private static TimedAdLoader2 splash(List<String> events) {
        TimedAdLoader2 splash = new TimedAdLoader2();
        splash.setOuterCallback(new TimedAdLoader2.AdDisplayCallback() {
            public void onAdClosed() { events.add("closed"); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed2() { events.add("failed"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdFocusChanged(boolean hasFocus) { events.add("focus"); }
            public void onAdTimeout() { events.add("timeout"); }
        });
        return splash;
    }

    @Test
    public void aSplashWhoseSecondPositionFailsAfterTheFirstLoadedIsToldLoadedOnce() throws Exception {
        BDAdConfig.setEcpm("f40a-p1", 2000);
        savePosition("9301", item("f40a-p1", 1, 20));
        saveBidPosition("9302", 60, new String[]{"f40a-b1"}, new int[]{4000});   // its bid does not cover the floor
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // the first position holds the load gate: the second loads (and fails) once the first's answer releases it
        KeyedTaskGate.getInstance().lockKey("9301");
        splash(events).load(activity, "9301", "9302", new FrameLayout(activity));
        waitFor(events);
        for (int i = 0; i < 100; i++) { // the second position's failure comes in too
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void aBidLevelWithAReadyAdCanShowIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuItem menu = new MenuItem();
        menu.setConfig(new AdLoadManager2(activity, new TextHolder("9303")));
        menu.setContext(activity);
        InterstitialAdController level = new InterstitialAdController(menu, new PositionConfigBean());
        LimitsJobsTest.SlotLoader ad = new LimitsJobsTest.SlotLoader("f40a-i1", 1, 20, 0);
        ad.markLoaded();
        level.appendLoader(ad);
        level.loaded = true;   // as a finished load leaves the level
        assertTrue(level.canShow());
    }

    @Test
    public void webPageComponentLoadsAndShowsOnTheTopActivityReportingEachEvent() throws Exception {
        BDAdConfig.setEcpm("core-c1", 2500);
        savePosition("9207", item("core-c1", 1, 25));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityComponentLoader components = new ActivityComponentLoader(activity);
        List<String> events = new ArrayList<>();
        // the page's JSON keys are hidden names (""): the component name and the event code share that key
        JSONObject page = new JSONObject().put("", "9207");
        components.createComponent(page, new EventCallback() {
            public void onResult(AdReportInfo info) { }
            public void onEvent(String data) { events.add(data); }
        });
        waitFor(events);
        assertEquals(Boolean.TRUE, components.readyStates.get("9207"));
        later();
        components.launchComponent(page);
        waitFor(events, 5);
        // loaded, shown, clicked, video end, closed
        assertEquals(List.of("{\"\":1}", "{\"\":4}", "{\"\":3}", "{\"\":7}", "{\"\":6}"), events);
        assertTrue(ActivityComponentLoader.getLastTimestamp() > 0);
        assertTrue(components.resumeComponent(page));
    }

    /** A network start answers its caller whether the network started: not without an app id, then with one. */
    @Test
    public void aNetworkStartAnswersWhetherTheNetworkStarted() {
        List<Boolean> answers = new ArrayList<>();
        AdConfigCache.saveEncryptedString(Convert.encode("[]"));
        new GdtSdkProvider().loadAd(app, AdConfig2.builder().build(), (success, msg) -> answers.add(success));
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1101\"}]"));
        new GdtSdkProvider().loadAd(app, AdConfig2.builder().build(), (success, msg) -> answers.add(success));
        assertEquals(List.of(false, true), answers);
    }

    /** A show failure that comes without its details still reaches the slot's listener. */
    @Test
    public void aShowFailureWithoutDetailsReachesTheSlotsListener() {
        List<String> events = new ArrayList<>();
        AdConfig3 request = new AdConfig3();
        request.setContext(app);
        request.setPosId("core-fwd-1");
        AdContainer ad = (AdContainer) ComponentManager.getInstance().getAdService().createAd(request, new AdEventListener2() {
            @Override public void onAdShowFailed(ItemInfo info) { events.add("showFailed " + info.getIndex()); }
        });
        new AdEventForwarder(request, ad).onAdEvent(null);
        assertEquals(List.of("showFailed 0"), events);
    }

    @Test
    public void aPositionWithoutABidListLoadsItsWaterfall() throws Exception {
        BDAdConfig.setEcpm("core-w1", 2000);
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdConfig(new ArrayList<>(List.of(item("core-w1", 1, 20))));   // no bid list, as a config without one leaves it
        AdConfigCache.savePositionConfig("9211", bean);
        List<String> events = new ArrayList<>();
        slot(app, "9211", events).load();
        waitFor(events);
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void slotServedAfterAnotherRequestsLoadIsHandedTheAdWithoutAStrategyRecord() throws Exception {
        // release(): the slot waited on another request of the same ad and loads once that one ends; it holds no strategy record
        saveBidPosition("9212", -1, new String[]{"core-r1", "core-r2"}, new int[]{3000, 4500});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager2 manager = new AdLoadManager2(activity, new TextHolder("9212"));
        AdEvents events = new AdEvents();
        manager.loadAd(events);
        manager.release();
        events.await(1);
        assertEquals(List.of("loaded"), events.seen);
        assertEquals(45.0, manager.getLoaderInfo().getPrice(), 0.001);
    }
}
