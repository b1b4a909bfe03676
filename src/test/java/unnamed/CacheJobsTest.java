package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest {
    private Application app;

    /** As CoreJobsTest: the app's start, the source registered from the server's config (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        app = CoreJobsTest.launchWithSource();
    }

    /** One-level waterfall for the slot; vAdPosId is the key pending loads are shared under. */
    private static void slot(String posId, String vAdPosId, double ecpm) {
        PositionConfigBean.PositionConfigItem it = new PositionConfigBean.PositionConfigItem();
        it.setAdId("u91");
        it.setAdType(1);
        it.setAdPlatform("");
        it.setPriorityS(1);
        it.setThirdEcpm(ecpm);
        PositionConfigBean bean = new PositionConfigBean();
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(it);
        bean.setAdConfig(items);
        bean.setBidConfigs(new ArrayList<>());
        bean.setVAdPosId(vAdPosId);
        AdConfigCache.savePositionConfig(posId, bean);
    }

    /** A one-unit waterfall (slot or pool config) of the given position type. */
    private static <T extends PositionConfigBean> T unit(T bean, int positionType, String adId, double ecpm) {
        PositionConfigBean.PositionConfigItem it = new PositionConfigBean.PositionConfigItem();
        it.setAdId(adId);
        it.setAdType(1);
        it.setAdPlatform("");
        it.setPriorityS(1);
        it.setThirdEcpm(ecpm);
        bean.setAdConfig(new ArrayList<>(List.of(it)));
        bean.setBidConfigs(new ArrayList<>());
        bean.setAdPositionType(positionType);
        return bean;
    }

    /** The pools' config as the server's answer would leave it cached (it shares a hidden key with the bid records). */
    private static void savePoolConfig(HighEcpmPositionConfigBean config) {
        BidRecordCache.getInstance();
        AdConfigCache.saveHighEcpmConfig(config);
    }

    private AdBase request(String posId, List<String> events, String tag) {
        AdConfig3 config = new AdConfig3();
        config.setContext(app);
        config.setPosId(posId);
        return ComponentManager.getInstance().getAdService().createAd(config, new AdEventListener2() {
            @Override public void onAdLoaded() { events.add(tag + " loaded"); }
            @Override public void onAdFailed(String message) { events.add(tag + " failed"); }
        });
    }

    private static void waitFor(List<?> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondRequestWhileTheSlotIsLoadingGetsThePendingLoadsAd() throws Exception {
        // two slots standing for the same ad unit (one vAdPosId)
        slot("9101", "v91", 20.0);
        slot("9102", "v91", 30.0);
        List<String> events = new ArrayList<>();
        AdBase first = request("9101", events, "first");
        AdBase second = request("9102", events, "second");
        Map<String, List<?>> shared = AdCache3.getCache(AdCache3.getInstance());
        // the loads reach the shared-load list on background threads: the second starts once the first is
        // listed (else both could find it empty and load), the stand-in answers once both are
        first.load();
        for (int i = 0; i < 500 && shared.getOrDefault("v91", List.of()).isEmpty(); i++) Thread.sleep(10);
        second.load();
        for (int i = 0; i < 500 && shared.getOrDefault("v91", List.of()).size() < 2; i++) Thread.sleep(10);
        waitFor(events, 2);

        // both answered; the second was handed the first one's ad (its own slot config would have priced it 30)
        assertTrue(events.toString(), events.contains("first loaded") && events.contains("second loaded"));
        assertEquals(20.0, second.getAdInfo().getPrice(), 0.001);
    }

    @Test
    public void bidRecordsServeWinLossReportsForADayOnly() throws Exception {
        BidRecordCache cache = BidRecordCache.getInstance();
        long now = System.currentTimeMillis();
        cache.recordBid(false, "s1", "req1", "src", "t", 7, 12.5, "b", true, now);
        assertNotNull(cache.buildReport(7, true));

        // a record from two days ago is dropped when the report asks for it
        cache.recordBid(false, "s2", "req2", "src", "t", 8, 9.0, "b", true, now - 2 * 86_400_000L);
        assertNull(cache.buildReport(8, false));
        assertNull(cache.buildReport(8, false));
    }

    private AdBase loadSlot(String posId, List<String> events) throws InterruptedException {
        AdBase ad = request(posId, events, "r" + events.size());
        ad.load();
        waitFor(events, events.size() + 1);
        return ad;
    }

    @Test
    public void loadedAdsArePooledPerSlotTillUsedOrExpired() throws Exception {
        PositionConfigBean bean = unit(new PositionConfigBean(), 0, "u9111", 20.0);
        bean.setEnableCache(true);
        AdConfigCache.savePositionConfig("9111", bean);
        List<String> events = new ArrayList<>();
        loadSlot("9111", events);
        assertEquals(1, AdLoaderCache2.getReporter().getEntries("9111", true).size());

        // the unit now prices 40: the next request is handed the pooled ad (20), which then leaves the pool as used
        bean.getAdConfig().get(0).setThirdEcpm(40.0);
        AdConfigCache.savePositionConfig("9111", bean);
        assertEquals(20.0, loadSlot("9111", events).getAdInfo().getPrice(), 0.001);
        assertTrue(AdLoaderCache2.getReporter().getEntries("9111", true).isEmpty());

        // the next one loads (40) and pools its ad; 31 minutes on, it has expired and a request loads again
        assertEquals(40.0, loadSlot("9111", events).getAdInfo().getPrice(), 0.001);
        bean.getAdConfig().get(0).setThirdEcpm(60.0);
        AdConfigCache.savePositionConfig("9111", bean);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertEquals(60.0, loadSlot("9111", events).getAdInfo().getPrice(), 0.001);
        assertEquals(List.of("r0 loaded", "r1 loaded", "r2 loaded", "r3 loaded"), events);
    }

    @Test
    public void aRequestIsHandedTheBestAdAcrossThePoolsBeforeItLoads() throws Exception {
        PositionConfigBean bean = unit(new PositionConfigBean(), 94, "u9121", 20.0);
        bean.setEnableCache(true);
        AdConfigCache.savePositionConfig("9121", bean);
        List<String> events = new ArrayList<>();
        loadSlot("9121", events);
        // the high-eCPM pool of position type 94 loads its ad (60), as an emptied pool asks it to
        HighEcpmPositionConfigBean pools = new HighEcpmPositionConfigBean();
        HighEcpmPositionConfigBean.SuccessPositionConfigItem high = unit(new HighEcpmPositionConfigBean.SuccessPositionConfigItem(), 94, "u94", 60.0);
        high.setAdPoolId("p94");
        high.minCacheCount = 1;
        pools.poolConfigs = new ArrayList<>(List.of(high));
        savePoolConfig(pools);
        HighEcpmPositionManager.getInstance().requestPool("94", "");
        for (int i = 0; i < 500 && AdLoaderCache2.getDefaultEventLogger().getEntries("94", false) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the unit now prices 40, but the next two requests are handed the pooled ads, highest first
        bean.getAdConfig().get(0).setThirdEcpm(40.0);
        AdConfigCache.savePositionConfig("9121", bean);
        assertEquals(60.0, loadSlot("9121", events).getAdInfo().getPrice(), 0.001);
        assertEquals(20.0, loadSlot("9121", events).getAdInfo().getPrice(), 0.001);
    }

    @Test
    public void bottomPoolLoadsItsAdRetryingAFailedLoadAfterHalfAMinute() throws Exception {
        // the bottom pool's unit has no ad id yet, so the network answers "no ad"
        HighEcpmPositionConfigBean pools = new HighEcpmPositionConfigBean();
        BottomAdPoolConfig.SuccessPositionConfigItem bottom = unit(new BottomAdPoolConfig.SuccessPositionConfigItem(), 93, "", 15.0);
        bottom.setAdPoolId("p93");
        bottom.minCacheAdCount = 1;
        pools.bottomAdPoolConfigs = new ArrayList<>(List.of(bottom));
        savePoolConfig(pools);
        long start = SystemClock.uptimeMillis();
        // as an emptied bottom pool asks it to
        BottomAdPoolManager.getInstance().refresh();
        bottom.getAdConfig().get(0).setAdId("u93");
        savePoolConfig(pools);
        for (int i = 0; i < 600 && AdLoaderCache2.getTracker().getEntries("93", false) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull("pool 93 never filled", AdLoaderCache2.getTracker().getEntries("93", false));
        assertEquals(15.0, AdLoaderCache2.getTracker().getEntries("93", false).iterator().next().loader.getEcpm(), 0.001);
        assertTrue(SystemClock.uptimeMillis() - start >= 30_000);
    }

    /** A loaded network unit of the given ad id (null: none set) and price. */
    private static LimitsJobsTest.SlotLoader loaded(String adId, double ecpm) {
        LimitsJobsTest.SlotLoader loader = new LimitsJobsTest.SlotLoader(adId, 1, ecpm, 0);
        loader.markLoaded();
        return loader;
    }

    @Test
    public void aPoolHandsOutOneOfTwoSamePricedAdsWhenOneHasNoAdId() throws Exception {
        AdLoaderCache5 pool = new AdLoaderCache5();
        AdLoader withId = loaded("u9131", 20);
        pool.addLoader("9131", withId);
        pool.addLoader("9131", loaded(null, 20));
        // the request names the ad id it would rather have: that one comes first
        assertSame(withId, pool.pollLoader("9131", "u9131", null));
    }

    @Test
    public void aPooledAdPutAtTheHeadOfAChainLeavesTheChainItWasIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuItem menu = new MenuItem();
        menu.setConfig(new AdLoadManager2(activity, new TextHolder("9132")));
        menu.setContext(activity);
        AdChainLoader first = new AdChainLoader(menu);
        AdChainLoader second = new AdChainLoader(menu);
        AdLoader pooled = loaded("u9132", 20);
        first.appendLoader(pooled);
        second.prependLoader(pooled);
        assertSame(second, pooled.getChain());
        assertTrue(first.isChainEmpty());
    }

    @Test
    public void aReadyPooledAdOfTheSamePriceReplacesAnAdThatIsNotReady() throws Exception {
        PositionConfigBean bean = unit(new PositionConfigBean(), 0, "u9133", 20.0);
        bean.setEnableCache(true);
        AdConfigCache.savePositionConfig("9133", bean);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager2 request = new AdLoadManager2(activity, new TextHolder("9133"));
        AdLoader pooled = loaded("u9133", 20);
        AdLoaderCache2.getReporter().addLoader(request.getPositionKey(), pooled);
        // the slot's own ad of that price did not load
        AdLoader failed = new LimitsJobsTest.SlotLoader("u9133", 1, 20, 20001);
        assertSame(pooled, AdLoaderPicker.selectBestLoader("9133", request, failed, false, true));
    }

    @Test
    public void aUsedAdLeavesThePoolAmongAdsOfTheSamePrice() throws Exception {
        AdLoaderCache5 pool = new AdLoaderCache5();
        for (String adId : new String[]{"u9300", "u9301", "u9302"}) {
            pool.addLoader("9300", loaded(adId, 20));
        }
        // the ad in the middle of the pool's order is used: the next look at the pool drops it
        List<CachedAdLoader> entries = new ArrayList<>(pool.getEntries("9300", true));
        entries.get(1).loader.markUsed();
        assertEquals(2, pool.getEntries("9300", true).size());
    }
}
