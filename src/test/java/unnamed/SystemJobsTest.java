/*
 * Runs app-wide system jobs after AppStart.launch and checks them through Robolectric shadows. The
 * jobs are the crash handler's save, restart and next-start toast; the crash notification and its
 * report screen; push notifications and the notification settings; alarms from a store; and APK
 * downloads through DownloadManager. Results are read from started intents, posted notifications,
 * scheduled alarms, queued downloads and toasts. The crash tests delete earlier crash files first
 * so their counts and toasts come from their own crash only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.basis.R;
import com.syvetor.basis.crashreport.CrashReportDialog;
import com.syvetor.main.AppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Polls ShadowToast for the resource's text up to 100 times, 20 ms apart (about 2 seconds),
     * and returns false if the text never appears; it only sleeps and never idles the main looper.
     */
    private static boolean toasted(int resId) throws InterruptedException {
        String text = AppActionUtils.getApplication().getString(resId);
        for (int i = 0; i < 100; i++) {
            if (ShadowToast.showedToast(text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void anUncaughtCrashIsSavedRestartsTheAppAndIsToastedAtTheNextStart() throws Exception {
        Activity activity = AppStart.launch();
        Application app = activity.getApplication();
        // After launch, the default uncaught-exception handler must be the CrashHandler.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // Cleared so that the count below sees exactly the one crash this test makes.
        CrashHandler.getInstance().deleteCrashFiles();   // crashes of earlier starts' background threads

        // The handler is called directly rather than by throwing, so the test thread survives.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        String[] crashes = CrashHandler.getInstance().listCrashFiles();
        assertEquals(1, crashes.length);
        // The restart must target the same component as the package's launch intent.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());

        // Running the initializer again stands in for the next start, which finds the saved crash
        // and toasts crash_tip.
        new CrashReportInitializer().initialize(app);
        assertTrue(toasted(R.string.crash_tip));
        CrashHandler.getInstance().deleteCrashFiles();
        assertEquals(0, CrashHandler.getInstance().listCrashFiles().length);
    }

    @Test
    public void theCrashNotificationOpensTheReportScreenWhoseButtonsSendOrCancel() throws Exception {
        Activity activity = AppStart.launch();
        CrashHandler.getInstance().deleteCrashFiles();   // crashes of earlier starts' background threads, toasted at this start
        // Reset so the later toasted checks see only toasts raised by the report screen.
        ShadowToast.reset();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        CrashHandler.getInstance().showCrashNotification("crash-1");
        // The crash notification is looked up under id 1008.
        Notification notification = notifications.getNotification(1008);
        assertNotNull(notification);
        // The content intent's saved Intent is what opens the report screen below.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();

        CrashReportDialog screen = Robolectric.buildActivity(CrashReportDialog.class, open).setup().get();
        assertEquals("crash-1", screen.crashInfo);
        // Opening the screen removes the notification.
        assertNull(notifications.getNotification(1008));
        screen.findViewById(R.id.cancel_report).performClick();
        assertTrue(screen.isFinishing());
        // Cancel finishes the screen without the crash_tip toast, while sure_report, below, shows
        // it.
        assertFalse(toasted(R.string.crash_tip));

        screen = Robolectric.buildActivity(CrashReportDialog.class, open).setup().get();
        screen.findViewById(R.id.sure_report).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(toasted(R.string.crash_tip));
    }

    @Test
    public void pushNotificationsArePostedPlainOrCustomAndTheSettingsCheckedAndOpened() throws Exception {
        Activity activity = AppStart.launch();
        Application app = activity.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Newer Android targets require a mutability flag on a PendingIntent, so FLAG_IMMUTABLE is
        // given.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(app, activity.getClass()), PendingIntent.FLAG_IMMUTABLE);
        ChannelInfo channel = new ChannelInfo("push", "Push");
        NotificationHelper helper = NotificationHelper.getInstance(app);

        // With a title and text and null custom fields, a plain notification is posted on the
        // "push" channel, and the channel exists afterwards.
        helper.showNotification(app, channel, 7, open, "Quiz time", "A new round starts", null, null, 3, null, "none");
        Notification plain = notifications.getNotification(7);
        assertEquals("Quiz time", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("push", plain.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("push"));

        // This call (empty title and text, the two custom strings, 1 in place of 3) yields a
        // notification built on the notification_custom layout.
        helper.showNotification(app, channel, 8, open, "", "", "Hi", "Your prize is waiting", 1, null, "none");
        assertEquals(R.layout.notification_custom, notifications.getNotification(8).contentView.getLayoutId());

        assertTrue(NotificationSettingsHelper.areNotificationsEnabled2(app));
        // Once the shadow disables notifications, the other helper reports them as not allowed.
        notifications.setNotificationsEnabled(false);
        assertFalse(NotificationUtils.areNotificationsAllowed(app));
        NotificationSettingsHelper.openNotificationSettings(app);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK; the mask
        // checks just that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void anAlarmFromTheStoreRunsItsCallbackWhenItFires() throws Exception {
        Application app = AppStart.launch().getApplication();
        List<Integer> fired = new ArrayList<>();
        AlarmScheduler store = StoreManager.getInstance(app).getStore("report");
        // The callback receives the alarm id, so fired collects 4 each time the alarm runs.
        store.startAlarm(4, 1000L, 60000L, true, fired::add);
        assertTrue(store.hasAlarm(4));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // Sending the alarm's PendingIntent stands for it firing, and idling runs the resulting
        // work on the main looper.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4), fired);
        // The alarm is still registered after it fires, until cancelAlarm removes it.
        assertTrue(store.hasAlarm(4));

        store.cancelAlarm(4);
        assertFalse(store.hasAlarm(4));
    }

    @Test
    public void anApkDownloadIsEnqueuedWithDownloadManager() throws Exception {
        Application app = AppStart.launch().getApplication();
        // The enqueue may land after this call returns, so the loop polls the shadow's request
        // count up to 100 times, 20 ms apart.
        ApkDownloader.getInstance(app).startDownloadAsync("game", "https://example.com/game.apk", "com.example.game", true);
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        for (int i = 0; i < 100 && shadowOf(downloads).getRequestCount() == 0; i++) {
            Thread.sleep(20);
        }
        Cursor cursor = downloads.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        // The id from the query's first row fetches the shadowed request for inspection.
        DownloadManager.Request request = shadowOf(downloads).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(Uri.parse("https://example.com/game.apk"), shadowOf(request).getUri());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
        // The download's destination lies under the app's external files directory.
        assertTrue(shadowOf(request).getDestination().getPath().startsWith(app.getExternalFilesDir(null).getPath()));
    }
}
