package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.AppStart;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.convert.Convert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.baidu.mobads.sdk.api.BDAdConfig;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private Application app;

    /** The app's start (it sets up the SDK and the source registry), then the server's ad-source config registering the source (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1110000001\"}]"));
        AdSourceConfigManager.clearConfigs();
        AdSourceManager.getInstance().loadConfiguredSources();
        // hidden store ids and keys all decode to "": the bid records would read the source list back as their map
        AdConfigCache.saveEncryptedString(Convert.encode("{}"));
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
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        AdConfig3 request = new AdConfig3();
        request.setContext(app);
        request.setPosId("9001");
        AdBase ad = ComponentManager.getInstance().getAdService().createAd(request, new AdEventListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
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
        PositionConfigBean bean = new PositionConfigBean();
        ArrayList<PositionConfigBean.PositionConfigItem> bids = new ArrayList<>();
        String[] ids = {"b1", "b2", "b3"};
        int[] cents = {3000, 5000, 2000};
        for (int i = 0; i < ids.length; i++) {
            BDAdConfig.setEcpm(ids[i], cents[i]);
            PositionConfigBean.PositionConfigItem it = item(ids[i], 1, 0);
            it.setProperty(2);
            bids.add(it);
        }
        bean.setBidConfigs(bids);
        bean.setAdConfig(new ArrayList<>());
        AdConfigCache.savePositionConfig("9002", bean);
        ShadowLog.clear();

        List<String> events = new ArrayList<>();
        AdConfig3 request = new AdConfig3();
        request.setContext(app);
        request.setPosId("9002");
        AdBase ad = ComponentManager.getInstance().getAdService().createAd(request, new AdEventListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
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
}
