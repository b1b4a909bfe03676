package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.main.AppStart;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppStart.launch();
        app = RuntimeEnvironment.getApplication();
        InitManager.getInstance().init();
        AppBootstrap2.init(app, AdConfig2.builder().build());
        // the consent a fresh process's launch gives ends privacy mode (AppBootstrap's started flag outlives earlier tests' starts);
        // with the hidden keys all empty, flags the start's other stores saved sit on the device cache's key (cleared before
        // the switch replays events held by earlier tests)
        DeviceInfoTracker.getInstance().clearStorage();
        PrivacyPolicyManager.getInstance().setAgreed(false, false);
        // the SDK's modules, as ClassPairRegistrar and ModuleRegistry set them up
        if (ModuleRegistry.getInstance(SdkConfig2.class) == null) {
            ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
            ModuleRegistry.initInstances(app);
        }
    }

    @Test
    public void adActionReportGoesOutOnTheSharedQueue() throws Exception {
        List<Integer> events = new CopyOnWriteArrayList<>();
        RequestQueue queue = RequestQueues.getSharedQueue(app);
        RequestQueue.RequestEventListener listener = (request, event) -> events.add(event);
        queue.addRequestEventListener(listener);
        try {
            StatsReporter.getInstance(app).reportAdAction(3, "slot-1", "", "", "no fill");
            for (int i = 0; i < 300 && !events.contains(RequestQueue.RequestEvent.REQUEST_FINISHED); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            queue.removeRequestEventListener(listener);
        }
        assertTrue(events.toString(), events.contains(RequestQueue.RequestEvent.REQUEST_QUEUED));
        assertTrue(events.toString(), events.contains(RequestQueue.RequestEvent.REQUEST_FINISHED));
    }

    @Test
    public void opensAreCountedTodayAndInTotal() {
        // Android's clock (DateUtils.isToday) on the same day as the JVM's (the stored open time)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        UsageStats before = UsageStatsStore.INSTANCE.loadStats();
        int total = before == null ? 0 : before.getTotalCount();
        UsageStatsStore.INSTANCE.recordOpen();
        UsageStatsStore.INSTANCE.recordOpen();
        UsageStats stats = UsageStatsStore.INSTANCE.loadStats();
        assertEquals(total + 2, stats.getTotalCount());
        assertTrue(stats.getTodayCount() >= 2);
        assertEquals(stats.getTotalCount(), stats.getOpenCount());
    }

    @Test
    public void serverTimeRunsOnFromTheLastSyncAndDaysTurnAt16Utc() {
        ServerClock2.syncServerTime(1_000_000L);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1_005_000L, ServerClock2.getServerTime());

        long day = TimeUnit.DAYS.toMillis(1);
        long hour = TimeUnit.HOURS.toMillis(1);
        assertFalse(ServerClock2.isSameDay(15 * hour, 17 * hour));
        assertTrue(ServerClock2.isSameDay(17 * hour, day + 15 * hour));
    }

    @Test
    public void foregroundTimeCountsWholeMinutesAndTheRestAtStop() throws Exception {
        SessionTimer timer = SessionTimer.getInstance();
        timer.stop();   // the foreground tracker started it with the launch
        long before = timer.getTotalTime();
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        Thread.sleep(200); // the timer's own thread counts the full minute
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        timer.stop();
        assertEquals(before + 90_000L, timer.getTotalTime());
    }

    /** The requests the shared queue takes while the action runs, once each has its answer. */
    static List<Request<?>> requestsDuring(Context context, Runnable action) throws Exception {
        List<Request<?>> queued = new CopyOnWriteArrayList<>();
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        RequestQueue queue = RequestQueues.getSharedQueue(context);
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.add(request);
            }
        };
        queue.addRequestEventListener(listener);
        try {
            action.run();
            for (int i = 0; i < 300 && (queued.isEmpty() || finished.size() < queued.size()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            queue.removeRequestEventListener(listener);
        }
        return queued;
    }

    @Test
    public void aUsageTimeReportGoesOutAsADeviceEventAndANegativeTimeDoesNot() throws Exception {
        assertEquals(1, requestsDuring(app, new ReportTask(60_000L, 2)).size());
        assertTrue(requestsDuring(app, new ReportTask(-1L, 2)).isEmpty());
    }

    @Test
    public void deviceEventsAreHeldInPrivacyModeAndSentOnConsent() throws Exception {
        PrivacyPolicyManager privacy = PrivacyPolicyManager.getInstance();
        privacy.setAgreed(true, false);
        assertTrue(requestsDuring(app, new ReportTask(60_000L, 2)).isEmpty());
        List<Request<?>> sent = requestsDuring(app, () -> {
            try {
                privacy.setAgreed(false, false);
            } catch (IllegalStateException statsThreadDied) {
                // the stats queue's thread dies on its hidden SQL (README); Robolectric refuses the switch's flush to it
            }
        });
        assertTrue(sent.stream().anyMatch(r -> r instanceof JsonRequest2));
    }

    private static Object field(Class<?> type, String name, Object target) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void consentStartsTheStatusReportFiveMinutesOnThenEvery25() throws Exception {
        ComponentManager.instance.getCore().getRouter().updateLauncher(app, new AdSlotRequest());
        // on Android 12+ targets a java.util.Timer (wall clock) runs it: its task is read, not waited for
        Timer timer = (Timer) field(ReportScheduler.class, "refreshTimer", null);
        try {
            Object queue = field(Timer.class, "queue", timer);
            TimerTask report = ((TimerTask[]) field(queue.getClass(), "queue", queue))[1];
            long firstIn = (long) field(TimerTask.class, "nextExecutionTime", report) - System.currentTimeMillis();
            assertTrue(String.valueOf(firstIn), firstIn > 280_000L && firstIn <= 300_000L);
            assertEquals(-1_500_000L, field(TimerTask.class, "period", report));   // fixed delay
        } finally {
            timer.cancel();
        }
    }

    @Test
    public void oaidIsObtainedAndKeptForTheDeviceJson() throws Exception {
        // DEVICE's job, here for this set-up's end of privacy mode (its outcome report would else wait for a later test's consent);
        // the reporter's id and flags share one hidden key, where the start's stores may have left a flag
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        new PreferenceStore(app, hidden).remove(hidden);
        AtomicBoolean applied = new AtomicBoolean();
        // no device-id config: the MSA SDK (MiitHelper) is asked
        new IdentifierReporter(app).requestId(app, () -> applied.set(true));
        com.syvetor.main.AppStartJobsTest.await(applied::get);
        assertTrue(applied.get());
        // what DeviceInfoJson puts in the device JSON
        MdidInfoBean mdid = ComponentManager.getInstance().getDeviceComponent().getMdidInfo();
        assertFalse(TextUtils.isEmpty(mdid.getOaid()));
    }

    @Test
    public void aConsentCallbackRegisteredBeforeTheLaunchHearsTheConsentItSets() {
        ConsentState.INSTANCE.setConsent(null);
        List<Boolean> heard = new CopyOnWriteArrayList<>();
        ConsentState.INSTANCE.onConsentReady(value -> {
            heard.add(value);
            return kotlin.Unit.INSTANCE;
        });
        // a launch after an earlier open sets it
        UsageStatsStore.INSTANCE.recordOpen();
        new com.syvetor.answer.router.AnswerMainBusinessService().onAppLaunch(null);
        assertEquals(List.of(false), heard);
    }
}
