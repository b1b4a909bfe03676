/*
 * Robolectric checks of the SDK's limit and counting rules: the new-user placement rule, the
 * request window and the no-fill skip, per-show counters, accumulated-revenue reports, load
 * counters, the bid floor chosen by the finished-video count, and the risk-eCPM request.
 * SlotLoader drives the real AdLoader request path without any network. Its loadAd counts each
 * call and then fails, loads, or stays pending, depending on failCode. Each test first calls
 * start, which launches the app, runs the SDK set-up, and clears the revenue snapshot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.syvetor.main.AppStart;
import com.tencent.mmkv.MMKV;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hidden strings decode to "" here, so the code's hidden separators, keys and names are all "":
 * "dayAndTimes" is read character by character and every store shares one key.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitsJobsTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by every SlotLoader. Its id "csj" is the source key for show counts, so two shows
     * from different slots add 2 to that key. doLoad is empty because SlotLoader overrides loadAd.
     */
    static final AbstractAdLoader SOURCE = new AbstractAdLoader() {
        @Override
        public String getAdId() {
            return "csj";
        }

        @Override
        public void doLoad(Context context, AdConfig2 request) {
        }
    };

    /** A network slot that answers each request as the test says. */
    static class SlotLoader extends AdLoader {
        /**
         * Counts the loadAd calls that got past the limiters. A value of 0 means a rule refused
         * the load before any request was made.
         */
        int requests;
        /**
         * A positive value reports a load failure with that code, 0 marks the loader loaded, and a
         * negative value leaves the request pending.
         */
        int failCode;

        SlotLoader(String adId, int adType, double ecpm, int failCode) {
            // Context, listener and slot are null. Only the config item's ad id and type feed the
            // rules under test.
            super(null, SOURCE, item(adId, adType), null, null, "pos-1");
            setEcpm(ecpm);
            this.failCode = failCode;
        }

        private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(adId);
            item.setAdType(adType);
            return item;
        }

        @Override
        public void loadAd() {
            requests++;
            if (failCode > 0) {
                reportLoadFailure(failCode, "");
            } else if (failCode == 0) {
                markLoaded();
            }
        }

        @Override
        public void showAd(Activity activity) {
        }

        @Override
        public AdSourceType getAdSourceType() {
            return null;
        }
    }

    /** The app's start on a device with an Android ID, plus the SDK set-up steps the start does not run yet. */
    private static void start() throws Exception {
        Activity activity = AppStart.launch();
        Settings.Secure.putString(activity.getContentResolver(), HIDDEN, "9774d56d682e549c");   // the Android ID, under the code's hidden name
        InitManager.getInstance().init();
        ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
        ModuleRegistry.initInstances(activity.getApplication());
        AppBootstrap2.init(activity.getApplication(), AdConfig2.builder().build());
        MmkvHelper2.openStore(HIDDEN).clearAll();   // the revenue tracker first reads its snapshot from the shared hidden key
        // Created after the store is cleared, so its first read finds an empty snapshot.
        AdRevenueTracker.getInstance();
    }

    private static String deviceGroup() {
        // The rules match by user group, so configs use this device's own digit to apply to this
        // device.
        return String.valueOf(TokenCodec.currentDeviceDigit());
    }

    @Test
    public void theNewUserRuleHoldsAPlacementWhileRegisterDaysAndLaunchesAreUnderItsConfig() throws Exception {
        start();
        // Both stores are cleared, so the start below counts exactly one launch, which the next
        // assert checks.
        MMKV.mmkvWithID("").clearAll();
        InitManager.getInstance().getMmkv("").clearAll();   // the store the app's start counts launches in
        AppBootstrap.getInstance().start(new AdSlotRequest());
        assertEquals(1, PrefsHelper.getLaunchCount());
        AdFrequencyManager rules = AdFrequencyManager.getInstance();
        String rule = "[{\"adPlacement\":\"p1\",\"userGroup\":\"" + deviceGroup() + "\",\"dayAndTimes\":\"%s\"}]";

        // "31" and "30" differ only in the launch limit; "09" sets the day limit to 0.
        rules.updateConfigs(String.format(rule, "31"));   // 3 days, 1 launch: today's first launch is inside
        assertTrue(rules.canDisplay("p1"));
        // p2 has no rule in the config, and canDisplay reports it as false.
        assertFalse(rules.canDisplay("p2"));
        rules.updateConfigs(String.format(rule, "30"));   // no launch allowed
        assertFalse(rules.canDisplay("p1"));
        rules.updateConfigs(String.format(rule, "09"));   // 0 days: a user registered today is past it
        assertFalse(rules.canDisplay("p1"));
    }

    @Test
    public void aLoaderStartIsRefusedPastTheRequestWindowAndAfterANoFillAtTheSkipRate() throws Exception {
        start();
        List<String> audience = Collections.singletonList(deviceGroup());

        // The arguments are window seconds, the largest number of requests in that window, the
        // skip rate in percent, and the audience groups.
        ManagerFacade.forwardBatch(60, 2, 0, null);       // at most 2 requests in 60 s
        // A failCode of -1 leaves both requests pending, so together they fill the two-request
        // window.
        SlotLoader pending1 = new SlotLoader("a1", 6, 10, -1);
        SlotLoader pending2 = new SlotLoader("a2", 6, 10, -1);
        SlotLoader third = new SlotLoader("a3", 6, 10, 0);
        pending1.prepareLoad();
        pending2.prepareLoad();
        third.prepareLoad();
        assertEquals(0, third.requests);
        assertTrue(third.isLoadFailed());
        // A refused load is marked failed without calling loadAd; its message starts with code 6
        // for the window rule.
        assertTrue(third.getMessage().startsWith("6:"));
        pending1.markLoaded();                             // answers still count inside the window
        SlotLoader fourth = new SlotLoader("a4", 6, 10, 0);
        fourth.prepareLoad();
        assertEquals(0, fourth.requests);

        // A window of 0 turns the request limit off, and a 100% rate skips every id that earlier
        // answered no-fill, for devices in the audience.
        ManagerFacade.forwardBatch(0, 0, 100, new ArrayList<>(audience));   // window off, skip every no-fill id
        // Code 20001 is the no-fill answer. The first request still goes out and records the id.
        SlotLoader noFill = new SlotLoader("nofill", 6, 10, 20001);
        noFill.prepareLoad();
        assertEquals(1, noFill.requests);
        SlotLoader again = new SlotLoader("nofill", 6, 10, 0);
        again.prepareLoad();
        assertEquals(0, again.requests);
        // Refused by the skip rule with code 5. The id "other" has no no-fill record, so it is
        // still requested and loads.
        assertTrue(again.getMessage().startsWith("5:"));
        SlotLoader other = new SlotLoader("other", 6, 10, 0);
        other.prepareLoad();
        assertEquals(1, other.requests);
        assertTrue(other.isLoadSuccess());

        // The same no-fill id is requested again, because the audience no longer contains this
        // device's group.
        ManagerFacade.forwardBatch(0, 0, 100, new ArrayList<>(Collections.singletonList("not-this-device")));
        SlotLoader otherAudience = new SlotLoader("nofill", 6, 10, 0);
        otherAudience.prepareLoad();
        assertEquals(1, otherAudience.requests);
    }

    @Test
    public void eachShowIsCountedForTodayByAdTypeSourceAndTheConfiguredKey() throws Exception {
        start();
        LoaderCounter counter = LoaderCounter.getInstance();
        // Counters persist across runs, so each check compares against the value read before the
        // two shows.
        int type6 = counter.getRequestCount(6), type4 = counter.getRequestCount(4), total6 = counter.getFilledCount(6);
        int source = counter.getCountFromStore("csj"), all = counter.getTotalCount(), key = counter.getCountOf("k1");
        SlotLoader reward = new SlotLoader("s1", 6, 10, 0);
        reward.item.setRecordShowCountKey("k1");
        // showAd is empty, so a null activity is enough. Counting happens in AdLoader's show path.
        reward.show(null, 1);
        new SlotLoader("s2", 4, 10, 0).show(null, 2);

        assertEquals(type6 + 1, counter.getRequestCount(6));
        assertEquals(type4 + 1, counter.getRequestCount(4));
        assertEquals(total6 + 1, counter.getFilledCount(6));
        // Both loaders share SOURCE, so the "csj" count and the total rise by 2, while type and
        // key counts rise by 1 each.
        assertEquals(source + 2, counter.getCountFromStore("csj"));
        assertEquals(all + 2, counter.getTotalCount());
        assertEquals(key + 1, counter.getCountOf("k1"));
    }

    @Test
    public void eachShownPriceUpdatesTheArpuAndTheAccumulatedEcpmAndReportsThemWhenTheyChange() throws Exception {
        start();
        List<String> reported = new ArrayList<>();
        AdRevenueTracker tracker = AdRevenueTracker.getInstance();
        // Each shown price is reported as a running sum of eCPM divided by 10, with three
        // decimals. The first price, 100, gives "10.000".
        tracker.fetchIdFor(new SlotLoader("r1", 6, 100, 0), reported::add);
        tracker.fetchIdFor(new SlotLoader("r2", 6, 250, 0), reported::add);
        assertEquals(2, reported.size());
        assertEquals("10.000", reported.get(0));

        // the eCPM store keeps no day; it reports a changed sum for a user signed in within the last day
        reported.clear();
        // The current time puts the user inside the last day, which this store needs before it
        // reports.
        ModuleRegistry.getInstance(UserService.class).setTimeout(System.currentTimeMillis());
        MmkvHelper2.openStore(HIDDEN).clearAll();   // it shares the hidden key with the tracker
        RevenueStatsStore ecpm = new RevenueStatsStore();
        ecpm.fetchIdFor(new SlotLoader("e1", 6, 100, 0), reported::add);
        ecpm.fetchIdFor(new SlotLoader("e2", 6, 100, 0), reported::add);
        ecpm.fetchIdFor(new SlotLoader("e3", 6, 0, 0), reported::add);
        ecpm.fetchIdFor(new SlotLoader("e4", 6, 250, 0), reported::add);
        // 100 gives 10, another 100 gives 20, a price of 0 leaves the sum at 20 so nothing is
        // reported, and 250 adds 25 for 45.
        assertEquals(List.of("10.000", "20.000", "45.000"), reported);
    }

    @Test
    public void loadsOfRewardAndFullScreenTypesAreCountedAndARefreshCountsADayOnlyForANewUser() throws Exception {
        start();
        List<String> counts = new ArrayList<>();
        // Cleared so the counter starts at zero. Types 6 and 1 report 1 and 2, and type 4 reports
        // nothing.
        MmkvHelper2.openStore("").clearAll();
        AdRequestCounter requests = new AdRequestCounter();
        requests.fetchIdFor(new SlotLoader("c1", 6, 0, 0), counts::add);
        requests.fetchIdFor(new SlotLoader("c2", 1, 0, 0), counts::add);
        requests.fetchIdFor(new SlotLoader("c3", 4, 0, 0), counts::add);
        assertEquals(List.of("1", "2"), counts);

        // the start created the user service: a day counts only for a user created within the last day (none here)
        counts.clear();
        MmkvHelper2.openStore("").clearAll();
        DailyCounterTask days = new DailyCounterTask();
        days.fetchId(counts::add);
        // No day is counted, because the user service created by the start has no user created
        // within the last day.
        assertEquals(List.of(), counts);
    }

    @Test
    public void aBidPassesWhenItReachesTheFloorOfTheRangeTheFinishedVideoCountFallsIn() throws Exception {
        start();
        // A finished count of 4 falls in the 3–9 range, whose floor is 300. So 300 passes and
        // 299.9 fails. With only the 0–2 range, no range holds 4, and even 5000 fails.
        ConfigStore.saveConfig("{\"rewardVideoFinishCount\":4}");
        List<VideoStats> floors = new ArrayList<>();
        floors.add(floor(0, 2, "100"));
        floors.add(floor(3, 9, "300"));
        assertTrue(AdBidChecker.meetsBidThreshold(floors, null, "300"));
        assertFalse(AdBidChecker.meetsBidThreshold(floors, null, "299.9"));
        assertFalse(AdBidChecker.meetsBidThreshold(floors.subList(0, 1), null, "5000"));
    }

    private static VideoStats floor(long from, long to, String ecpm) {
        VideoStats stats = new VideoStats();
        stats.startVideoTimes = from;
        stats.endVideoTimes = to;
        stats.ecpm = ecpm;
        return stats;
    }

    @Test
    public void onlyAPriceFromTheRiskEcpmOnAsksForTheRiskPlatforms() throws Exception {
        start();
        Context app = RuntimeEnvironment.getApplication();
        // no risk setting in the global config: 500
        assertTrue(StatsJobsTest.requestsDuring(app, () -> AbnormalParamLoader.requestAds(app, 499.9)).isEmpty());
        assertEquals(1, StatsJobsTest.requestsDuring(app, () -> AbnormalParamLoader.requestAds(app, 500)).size());
    }
}
