/*
 * Robolectric tests for the Pangle adapter. Each test starts the app, stores the server's
 * encrypted ad-source config with a Pangle app id, and makes a fresh PangleAdapter. The tests then
 * start the SDK on the main looper and build loaders through AdLoaderFactory4, each wired to an
 * AdEvents recorder. Most tests compare the recorded events, written through List.toString, with
 * the expected watch order. The server-bidding test also runs a loopback HTTP server to catch the
 * notice pings, and tearDown stops it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.main.AppStart;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.convert.Convert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CsjJobsTest {
    private Application app;
    private Activity activity;
    private PangleAdapter pangle;
    /**
     * Set only by the server-bid test, so every other test leaves it null for tearDown.
     */
    private HttpServer server;

    /** The app's start (it sets up the ad SDK) and the server's ad-source config naming the Pangle app id (hidden names decode to ""). */
    @Before
    public void setUp() throws Exception {
        // The launched activity hosts the containers and shows that the tests below use.
        activity = AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        // The Pangle start reads its app id from this config, and the first test checks that the
        // same id comes back from TTAdSdk.
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"5123456\"}]"));
        pangle = new PangleAdapter();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges, which frees its
            // port.
            server.stop(0);
        }
    }

    private void startPangle() {
        // The start's answer is ignored here, and idling the main looper runs the work the start
        // posted before a test goes on.
        pangle.loadAd(app, AppBootstrap2.getAppConfig(), (ok, msg) -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A loader that AdLoaderFactory4 makes for a position config item of this ad type, its events going to events. */
    private AdLoader loader(String codeId, int adType, int property, AdEvents events, ViewGroup container) {
        // The view model carries only the container, and every loader is made for position
        // "pos-1".
        AdViewModel slot = new AdViewModel();
        slot.setContainer(container);
        return new AdLoaderFactory4().createLoader(app, pangle, AdEvents.item(codeId, adType, property), events, slot, "pos-1");
    }

    @Test
    public void pangleStartsWithTheServerAppIdTheDeviceIdControllerAndThePersonalisationSwitch() {
        // The OAID pushed here is what the custom controller is expected to hand to Pangle.
        AppBootstrap2.pushCache("oaid-of-this-device");
        AtomicReference<Boolean> started = new AtomicReference<>();
        pangle.loadAd(app, AppBootstrap2.getAppConfig(), (ok, msg) -> started.set(ok));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, started.get());
        assertTrue(pangle.isLoaded());
        assertEquals("5123456", TTAdSdk.getConfig().getAppId());
        TTCustomController controller = TTAdSdk.getConfig().getCustomController();
        assertFalse(controller.isCanUsePhoneState());
        assertEquals("oaid-of-this-device", controller.getDevOaid());

        // Only the difference between the two switch states is checked, not the data either one
        // produces.
        pangle.logStatus(true);
        String personalised = TTAdSdk.getConfig().getData();
        pangle.logStatus(false);
        assertNotEquals(personalised, TTAdSdk.getConfig().getData());
    }

    /** Each kind AdLoaderFactory4 makes loads from Pangle and reports a viewer's watch to the slot's listener in order. */
    @Test
    public void eachPangleAdKindLoadsAndShowsInTheWatchOrder() {
        startPangle();
        // Each row holds an ad type, the loader class the factory must pick for it, and the
        // expected events. Type 2 is the only one that records a reward.
        Object[][] kinds = {
                {2, FullScreenVideoAdWrapper.class, "[loaded, shown, clicked, videoEnd, reward, closed]"},
                {4, FullScreenVideoAdProvider.class, "[loaded, shown, clicked, videoEnd, closed]"},
                {5, CsjFullScreenVideoAd.class, "[loaded, shown, clicked, videoEnd, closed]"},
                {6, FullScreenVideoAd2.class, "[loaded, shown, clicked, videoEnd, closed]"},
                {8, TtFeedAdLoaderImpl.class, "[loaded, shown]"},
                {12, NativeAdAdapter.class, "[loaded, shown]"},
                {15, NativeAdLoader.class, "[loaded, shown]"},
                {16, NativeExpressAdLoader.class, "[loaded, shown]"},
                {17, ExpressFeedAd.class, "[loaded, shown]"},
                {20, SplashAdWrapper.class, "[loaded, shown, closed]"},
                {21, ExpressAdWrapper.class, "[loaded, shown, clicked, closed]"},
                {23, NativeExpressAdController.class, "[loaded, shown]"},
        };
        for (Object[] kind : kinds) {
            // Each kind gets a new container set as the content view, so its show does not land in
            // the previous kind's views.
            FrameLayout box = new FrameLayout(activity);
            activity.setContentView(box);
            AdEvents events = new AdEvents();
            AdLoader ad = loader("code-" + kind[0], (int) kind[0], 0, events, box);
            assertEquals(kind[1], ad.getClass());
            ad.prepareLoad();
            shadowOf(Looper.getMainLooper()).idle();
            // The ad type is the assert message, so a failure names the kind that broke.
            assertTrue(String.valueOf(kind[0]), ad.isLoadSucceed());
            ad.show(activity, 1);
            // Idling runs the watch's later events, such as the video end and the close, before
            // they are compared.
            AdEvents.idle(60_000);
            assertEquals(String.valueOf(kind[0]), kind[2], events.seen.toString());
        }
    }

    /** The splash shows, closes at the end of its countdown, and with a corner window moves into the next screen's corner. */
    @Test
    public void splashShowsClosesAndShrinksIntoTheNextScreensCorner() {
        startPangle();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        AdEvents events = new AdEvents();
        AdViewModel slot = new AdViewModel();
        slot.setContainer(box);
        com.yao.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem item = AdEvents.item("splash-1", 7, 0);
        // Type 7 with the icon flag set is the corner-window splash that SplashAdShower later
        // picks up on the next screen.
        item.setUseIcon(true);
        AdLoader splash = new AdLoaderFactory4().createLoader(app, pangle, item, events, slot, "pos-1");
        splash.prepareLoad();
        shadowOf(Looper.getMainLooper()).idle();
        splash.show(activity, 1);
        AdEvents.idle(10_000);
        assertEquals("[loaded, shown, closed]", events.seen.toString());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // A separate activity stands for the next screen, and a child in its content view shows
        // that the corner window was added.
        new SplashAdShower(next).showSplash();
        AdEvents.idle(2_000);
        ViewGroup content = next.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
    }

    /** A failed load (no code id; a server bid that gets no answer) reports the failure and hands on to the next loader. */
    @Test
    public void aFailedLoadHandsOnToTheNextLoader() throws Exception {
        startPangle();
        AdEvents first = new AdEvents();
        AdEvents bid = new AdEvents();
        AdEvents last = new AdEvents();
        // An empty code id makes the first load fail, and a null container is enough for a load
        // with no show.
        AdLoader failing = loader("", 5, 0, first, null);
        AdLoader unanswered = loader("code-bid", 5, 2, bid, null);
        // Only the head of the chain is prepared, so the second and third loaders run only through
        // the hand-on after each failure.
        failing.setNext(unanswered);
        unanswered.setNext(loader("code-next", 5, 0, last, null));
        failing.prepareLoad();
        // Waiting for the last loader's event is enough, since both earlier loaders must fail
        // before it loads.
        last.await(1);
        assertEquals("[failed]", first.seen.toString());
        assertEquals("[failed]", bid.seen.toString());
        assertEquals("[loaded]", last.seen.toString());
    }

    /** Server bidding: a bid answered (adm, price, notice urls) loads with the bid's price; the winner pings its win urls. */
    @Test
    public void aServerBidLoadsWithItsPriceAndTheWinnerPingsItsWinUrls() throws Exception {
        List<String> pinged = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, and the URLs are then built from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            pinged.add(exchange.getRequestURI().getPath());
            // A length of -1 sends a 200 with no body, and only the request path is recorded.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        startPangle();

        AdEvents events = new AdEvents();
        BiddingAdSource bid = (BiddingAdSource) loader("code-bid", 5, 2, events, null);
        // The win and loss URL lists are JSON arrays pointing at the local server, and the
        // answered bid is expected to load at its price of 12.5.
        BiddingAdSource.reportBid(bid, "adm-1", 12.5, "[\"" + base + "/win\"]", "[\"" + base + "/loss\"]");
        assertEquals(12.5, bid.getEcpm(), 0);
        assertEquals("[loaded]", events.seen.toString());

        AdLoader second = loader("code-2", 5, 0, new AdEvents(), null);
        // The ping is made off the test thread, and the recorded list must hold only "/win", so no
        // loss URL may be hit.
        bid.onBidWin(second);
        // The poll waits at most 50 × 100 ms, about 5 s, and the list's copy-on-write type lets
        // the server thread add to it while the test reads.
        for (int i = 0; i < 50 && pinged.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("/win"), pinged);
    }
}
