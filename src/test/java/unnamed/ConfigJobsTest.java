/*
 * Robolectric tests for the ad SDK's configuration paths: choosing a strategy rule by label and
 * eCPM, the splash timeout per device user group, per-platform ad cache expiry from the protobuf
 * global config, mapping product ids to positions, falling back to a cached position config, the
 * SDK config built at app start, the strategy file downloads, and refilling emptied ad pools from
 * the cached pool config. Every test first runs start(), so the SDK's singletons and caches are in
 * place; each test then writes its input to those caches or feeds parsed protobuf or JSON answers
 * in, and reads the result back. Work that runs on background threads is awaited by loops that
 * idle the main looper and sleep, so callbacks posted there can run. The strategy-file tests serve
 * their answers from a local HttpServer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.AppStart;
import com.syvetor.syhsdk.R;
import com.sun.net.httpserver.HttpServer;
import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.yao.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.yao.guang.convert.Convert;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {

    // hidden keys decode to "": the match-all section of a strategy is ""
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The app's start, then what the ad SDK's set-up does: its globals and the stats-SDK config module. */
    @Before
    public void start() throws Exception {
        // The app launch comes first, then the SDK's set-up in this order: InitManager,
        // AppBootstrap2 with a default built AdConfig2, and finally SdkImpl registered under
        // SdkConfig2's canonical name before initInstances is called with the application.
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        InitManager.getInstance().init();
        AppBootstrap2.init(app, AdConfig2.builder().build());
        ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
        ModuleRegistry.initInstances(app);
    }

    /**
     * A strategy detail row for the eCPM gap from low to high; probability is fixed at 0.5. The
     * asserted depths match the gap being the price minus the group's low bid price: 47 against a
     * group starting at 30 gives 17, which falls in 10–20, so the depth is 2.
     */
    private static AdAutoStrategyFileProto.AdAutoStrategyItem item(double low, double high, int ordinate) {
        return AdAutoStrategyFileProto.AdAutoStrategyItem.newBuilder()
                .setEcpmGapLow(low).setEcpmGapHigh(high).setOrdinate(ordinate).setProbability(0.5).build();
    }

    @Test
    public void strategyRuleIsPickedByLabelAndEcpmRange() {
        // One flash strategy, "stg-1", for position type 1 with two groups: a csj group priced
        // 30–50 holding two detail rows, and a group priced 0–100 that names only HIDDEN and has
        // no rows.
        AdAutoStrategyFileProto.AdAutoStrategyFileResponse response = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
                .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder()
                        .setAutoStrategyId("stg-1").setAdPositionType(1)
                        .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder()
                                .setBidPriceLow(30).setBidPriceHigh(50).addAdPlatforms("csj")
                                .addAutoStrategyDetails(item(0, 10, 1)).addAutoStrategyDetails(item(10, 20, 2)))
                        .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder()
                                .setBidPriceLow(0).setBidPriceHigh(100).addAdPlatforms(HIDDEN)))
                .build();
        // as StrategyManager hands it on: the parsed strategies are the document's items, kept by AdConfigCache
        Document document = AutoStrategyParser.parseResponse(response);
        document.setItems(document.getPages());
        AdConfigCache.putAdConfig(document);

        // A price of 35 for csj falls in the first group, and the rule's rows equal that group's
        // low bid price of 30.
        ConfigResolver.ResolvedResult inRange = ConfigResolver.resolveRule(1, "stg-1", 1, 35, "csj");
        assertEquals(30, inRange.rule.getRows());
        assertEquals(2, ConfigResolver.findRange(47, inRange).getDepth());
        // A price of 70 gives null for csj even though the HIDDEN group spans 0–100, because csj
        // is named by a group whose range is 30–50.
        assertNull(ConfigResolver.resolveRule(1, "stg-1", 1, 70, "csj"));
        // no group names "ks": the match-all group answers
        assertEquals(0, ConfigResolver.resolveRule(1, "stg-1", 1, 70, "ks").rule.getRows());
        // An unknown strategy id resolves to null, while resolveOrDefault still returns a result.
        assertNull(ConfigResolver.resolveRule(1, "stg-2", 1, 35, "csj"));
        assertNotNull(ConfigResolver.resolveOrDefault(1, "stg-2", 1, 35, "csj"));
    }

    @Test
    public void splashTimeoutIsTheOneOfThisDevicesUserGroup() {
        // The other group, group + 1, is listed first with timeout 9, so the answer of 3 shows the
        // entry is picked by userGroup and not by its place in the list.
        int group = TokenCodec.currentDeviceDigit();
        SplashTimeoutConfig.getInstance().setTimeoutJson("[{\"userGroup\":" + (group + 1) + ",\"timeout\":9},"
                + "{\"userGroup\":" + group + ",\"timeout\":3}]");
        assertEquals(3, SplashTimeoutConfig.getInstance().getTimeout());
        assertTrue(SplashTimeoutConfig.getInstance().hasTimeout());
    }

    @Test
    public void globalConfigFromProtobufGivesEachPlatformItsAdCacheTime() {
        // Position ad type 6 is sent with no expiry, and position type 3 limits csj to a time of
        // 30.
        GlobalConfigBeanPb.Resp resp = GlobalConfigBeanPb.Resp.newBuilder()
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("6"))
                .addImpressionLimits(GlobalConfigBeanPb.ImpressionLimitVO.newBuilder().setAdPositionType("3")
                        .addPlatformLimits(GlobalConfigBeanPb.PlatformLimitVO.newBuilder()
                                .setLimitedPlatform("csj").setLimitedTime(30)))
                .build();
        // as RemoteConfigClient hands it on and AdConfigManager3 applies it
        AdConfig4 config = AdConfigConverter.toAppConfigBundle(resp);
        assertEquals(30, config.positionAdTypeConfigs.get(0).expireTime);   // the default expiry stays where none is sent
        // This installs the converted limits that isCached and isCacheValid check below.
        AdLoadCache.updateConfigs(config);

        // Ad type 6 and position type 3 match the two configs sent above.
        LimitsJobsTest.SlotLoader loader = new LimitsJobsTest.SlotLoader("cache-1", 6, 10, 0);
        loader.item.setAdPositionType(3);
        assertTrue(AdLoadCache.isCached(loader));
        loader.markLoaded();
        assertTrue(AdLoadCache.isCacheValid(loader));
        // After 31 seconds the ad is no longer valid, so the limit of 30 is counted in seconds.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertFalse(AdLoadCache.isCacheValid(loader));

        // With property 1 set, the same loader is no longer covered by the limit.
        loader.item.setProperty(1);   // a bidding slot: the limit does not cover bidding
        assertFalse(AdLoadCache.isCached(loader));
    }

    @Test
    public void productIdsMapToThePositionsOfTheCachedMap() {
        Map<String, String> map = new HashMap<>();
        map.put("prod-1", "pos-9");
        // After init reads this map, a mapped product id yields its position, and an unmapped one
        // such as "prod-2" is returned unchanged.
        AdConfigCache.saveStringMap(map);   // where the fetched map is kept
        AdConfigManager3.getInstance().init();
        assertEquals("pos-9", AdConfigManager3.getInstance().getPositionId("prod-1"));
        assertEquals("prod-2", AdConfigManager3.getInstance().getPositionId("prod-2"));
    }

    @Test
    public void aPositionFallsBackToItsCachedStrategyWhenTheRequestFails() throws Exception {
        // The cached item carries only an ad id; the asserts below show that the answer fills in
        // its position id, strategy id and position type from the saved bean.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("a-1");
        PositionConfigBean saved = new PositionConfigBean();
        saved.setStgId("stg-7");
        saved.setAdPositionType(3);
        saved.setAdConfig(new ArrayList<>(Collections.singletonList(item)));
        AdConfigCache.savePositionConfig("pos-7", saved);

        List<PositionConfigBean> answers = new CopyOnWriteArrayList<>();
        List<String> errors = new CopyOnWriteArrayList<>();
        PositionConfigManager.getInstance(RuntimeEnvironment.getApplication()).requestPosition(Settings2.newBuilder()
                .withKey("pos-7").withPolicy(new AdLoadCallback2() {
                    @Override
                    public void onSuccess(PositionConfigBean bean) {
                        answers.add(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        errors.add(code + msg);
                    }
                }).build());
        // The loop stops at the first answer of either kind, or after about 300 rounds of 10 ms.
        for (int i = 0; i < 300 && answers.isEmpty() && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The error list is the assertion message, so a failure shows the error code and message.
        assertEquals(errors.toString(), 1, answers.size());
        PositionConfigBean bean = answers.get(0);
        // The answer is the cached copy, flagged as local.
        assertTrue(bean.isLocalCacheConfig());
        assertEquals("pos-7", bean.getAdConfig().get(0).getAdPositionID());
        assertEquals("stg-7", bean.getAdConfig().get(0).getStgId());
        assertEquals(3, bean.getAdConfig().get(0).getAdPositionType());
    }

    @Test
    public void theAppsStartBuildsTheSdkConfigAndHandsItToTheSdk() {
        // the SDK set-up step of AppBootstrap.start
        ComponentManager.instance.getCore().getRouter().registerLauncher(RuntimeEnvironment.getApplication(), new AdSlotRequest());
        // registerLauncher builds this config: the app name comes from the app_name resource and
        // the channel from ChannelHelper.
        AdConfig2 config = AppBootstrap2.getAppConfig();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), config.getAppName());
        assertEquals(ChannelHelper.getChannel(RuntimeEnvironment.getApplication()), config.getChannel());
    }

    @Test
    public void theUserConfigRequestAnswersEveryWaitingCallerWhenItFails() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        UserConfigCallback callback = new UserConfigCallback() {
            @Override
            public void onSuccess(UserConfig config) {
                answers.add("config");
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure");
            }
        };
        AdConfigManager.getInstance().loadConfig(callback);
        // Both calls share one request, so one failure answers both waiting callers.
        AdConfigManager.getInstance().loadConfig(callback);   // waits for the request already under way
        for (int i = 0; i < 300 && answers.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("failure", "failure"), answers);
    }

    @Test
    public void aStrategyWithoutRulesIsFetchedFromItsAddressAndThenResolved() throws Exception {
        // The served file holds strategy "stg-a" for position type 1: a csj group priced 30–50
        // with one detail row covering the gap 0–10 with ordinate 4.
        byte[] file = AdAutoStrategyProto.AdAutoStrategy.newBuilder().setAutoStrategyId("stg-a").setAdPositionType(1)
                .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder()
                        .setBidPriceLow(30).setBidPriceHigh(50).addAdPlatforms("csj").addAutoStrategyDetails(item(0, 10, 4)))
                .build().toByteArray();
        // Port 0 lets the system pick a free port, which the URLs read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        server.start();
        try {
            // the strategy response names this strategy by its file's address only
            Document document = AutoStrategyParser.parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
                    .addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder().setAutoStrategyId("stg-a").setAdPositionType(1)
                            .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/stg-a")).build());
            // The cached document knows "stg-a" only by its URL, so it has no rules yet.
            AdConfigCache.putAdConfig(document);

            // as AdLoaderChain2 asks: no rules yet, so the file is fetched, converted and put in the cached strategy
            assertNull(ConfigResolver.resolveRule(1, "stg-a", 1, 35, "csj"));
            // The section's layouts stay null until the background fetch has converted the file;
            // this waits up to about 3 seconds.
            Document.Section section = AdConfigCache.getAdConfig().getItems().get(0);
            for (int i = 0; i < 300 && section.getLayouts() == null; i++) {
                Thread.sleep(10);
            }
            ConfigResolver.ResolvedResult result = ConfigResolver.resolveRule(1, "stg-a", 1, 35, "csj");
            assertEquals(30, result.rule.getRows());
            // A price of 40 against the group's low of 30 gives a gap of 10, which falls in the
            // only row, so the depth is 4.
            assertEquals(4, ConfigResolver.findRange(40, result).getDepth());
        } finally {
            // The server stops without delay even when an assertion fails, which frees its port.
            server.stop(0);
        }
    }

    /**
     * Builds a pool with one unit, whose ad id is "u-" plus the pool id, priced 80 at priority 1.
     */
    private static <T extends PositionConfigBean> T pool(T pool, String poolId, int type) {
        PositionConfigBean.PositionConfigItem unit = new PositionConfigBean.PositionConfigItem();
        unit.setAdId("u-" + poolId);
        unit.setAdType(1);
        unit.setAdPlatform("");
        unit.setPriorityS(1);
        unit.setThirdEcpm(80.0);
        pool.setAdPoolId(poolId);
        pool.setAdPositionType(type);
        pool.setAdConfig(new ArrayList<>(List.of(unit)));
        pool.setBidConfigs(new ArrayList<>());
        return pool;
    }

    /** The pools' config as the code keeps it (its request fails: hidden address), over the source CacheJobsTest registers. */
    private static void cachedPoolConfig() {
        BidRecordCache.getInstance();   // shares the configs' hidden key: it opens its store first
        // Stores an encoded source list, then clears the source configs so that
        // loadConfiguredSources reads the stored list afresh.
        AdConfigCache.saveEncryptedString(Convert.encode("[{\"platform\":\"\",\"appId\":\"1110000001\"}]"));
        AdSourceConfigManager.clearConfigs();
        AdSourceManager.getInstance().loadConfiguredSources();
        HighEcpmPositionConfigBean config = new HighEcpmPositionConfigBean();
        // A high-eCPM pool of position type 3 that keeps at least one ad; the values of
        // maxDuration and stepCount are not checked by any assertion.
        HighEcpmPositionConfigBean.SuccessPositionConfigItem high = pool(new HighEcpmPositionConfigBean.SuccessPositionConfigItem(), "hp-1", 3);
        high.minCacheCount = 1;
        high.maxDuration = 10;
        high.stepCount = 2;
        config.poolConfigs = List.of(high);
        BottomAdPoolConfig.SuccessPositionConfigItem bottom = pool(new BottomAdPoolConfig.SuccessPositionConfigItem(), "bp-1", 4);
        bottom.minCacheAdCount = 1;
        config.bottomAdPoolConfigs = List.of(bottom);
        AdConfigCache.saveHighEcpmConfig(config);
    }

    @Test
    public void emptiedHighEcpmAndBottomPoolsAreRefilledFromTheCachedPoolConfig() throws Exception {
        cachedPoolConfig();
        // the high-eCPM pools' cache ran out of type 3: the pool config is asked for (request fails, cache answers)
        ((AdLoaderCache2) AdLoaderCache2.getDefaultEventLogger()).onSetEmpty(3);
        waitUntil(() -> AdLoaderCache2.getDefaultEventLogger().countLoaders("3", true) > 0);
        assertEquals(1, AdLoaderCache2.getDefaultEventLogger().countLoaders("3", true));

        // the bottom pools' cache ran empty: the bottom pool (type 4) of the same config is loaded into it
        ((AdLoaderCache2) AdLoaderCache2.getTracker()).onSetEmpty(0);
        waitUntil(() -> AdLoaderCache2.getTracker().getCount("4", true) > 0);
        assertEquals(1, AdLoaderCache2.getTracker().getCount("4", true));
    }

    /**
     * Gives up silently after about 500 rounds of 10 ms, so a timeout shows up as the caller's
     * failing assertion.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void ecpmSeriesOfTheServersAnswerSortByAdTypeThenNewestFirst() {
        EcpmResponse response = com.alibaba.fastjson.JSON.parseObject("{\"seriesEcpmList\":[{\"adType\":2,\"execTime\":1},"
                + "{\"adType\":1,\"execTime\":1},{\"adType\":2,\"execTime\":5}]}", EcpmResponse.class);
        // The sort uses SeriesEcpm's natural order.
        Collections.sort(response.seriesEcpmList);
        List<String> order = new ArrayList<>();
        for (EcpmResponse.SeriesEcpm series : response.seriesEcpmList) {
            order.add(series.adType + "@" + series.execTime);
        }
        // Ad type ascending comes first; within ad type 2, execTime 5 sorts before 1, so newer
        // entries come first.
        assertEquals("[1@1, 2@5, 2@1]", order.toString());
    }

    @Test
    public void theDefaultResultForALabelWithoutAStrategyDescribesItself() {
        // No strategy "stg-9330" is cached, so the default result has no rule.
        ConfigResolver.ResolvedResult fallback = ConfigResolver.resolveOrDefault(1, "stg-9330", 1, 35, "csj");
        assertNull(fallback.rule);
        // describe() begins with HIDDEN followed by the price as a double, 35.0.
        assertTrue(fallback.describe().startsWith(HIDDEN + 35.0));
    }

    @Test
    public void aStrategyFileAnsweredWithAnErrorStatusIsAnErrorAndNotCached() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A 404 status with a 9-byte body; the downloader answers with an error and caches no
            // file.
            exchange.sendResponseHeaders(404, 9);
            exchange.getResponseBody().write("not found".getBytes());
            exchange.close();
        });
        server.start();
        try {
            List<String> answers = new CopyOnWriteArrayList<>();
            new FileDownloader(AdStrategyManager.getInstance()).requestFile("stg-41", "http://127.0.0.1:" + server.getAddress().getPort() + "/stg-41",
                    recorder(answers));
            waitUntil(() -> !answers.isEmpty());
            assertEquals(List.of("error"), answers);
            assertNull(AdStrategyManager.getInstance().getCachedFile("stg-41"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSecondRequestForAStrategyFileBeingDownloadedIsAnsweredWhenItEnds() throws Exception {
        // The latch holds the handler for up to 5 seconds, so the second request arrives while the
        // first download is still open.
        CountDownLatch hold = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                hold.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            List<String> answers = new CopyOnWriteArrayList<>();
            BidCallback<String> callback = recorder(answers);
            FileDownloader downloader = new FileDownloader(AdStrategyManager.getInstance());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f42a-stg";
            downloader.requestFile("f42a-stg", url, callback);
            // The same id and URL are requested again during the first download; releasing the
            // latch afterwards ends the download, and both callers are answered with success.
            downloader.requestFile("f42a-stg", url, callback);
            hold.countDown();
            waitUntil(() -> answers.size() == 2);
            assertEquals(List.of("success", "success"), answers);
        } finally {
            server.stop(0);
        }
    }

    /** A strategy-file callback that records each answer. */
    private static BidCallback<String> recorder(List<String> answers) {
        // Each answer is recorded in order as "success" or "error"; the path and message are
        // ignored.
        return new BidCallback<String>() {
            @Override
            public void onSuccess(String path) {
                answers.add("success");
            }

            @Override
            public void onError(String message) {
                answers.add("error");
            }
        };
    }
}
