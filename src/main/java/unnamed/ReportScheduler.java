/*
 * Runs a periodic status report: the first one comes five minutes after start() and then one every
 * twenty-five minutes, and each report also writes a timestamped log line. start() picks the
 * mechanism. It uses a java.util.Timer when both the app's target SDK and the device are at level
 * 31 or above, and otherwise alarm id 4 on an AlarmScheduler taken from StoreManager. Either path
 * calls reportStatus, which initializes AdManager and sends an event with an empty JSON payload.
 * The timer and scheduler are kept in static fields, so calling start() again cancels the earlier
 * schedule before registering a new one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportScheduler {
    /**
     * Fetched from StoreManager on the first start() call on the alarm path and reused on later
     * calls.
     */
    private static AlarmScheduler scheduler;
    /**
     * Replaced with a new Timer on every start() call on the API 31 path.
     */
    private static Timer refreshTimer;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both values go to either Timer.schedule or startAlarm as the first delay and the repeat
     * period, in milliseconds: 300 * 1000 = 300000 ms and 1500 * 1000 = 1500000 ms.
     */
    private static final int INITIAL_DELAY_MS = 300 * 1000; // 5分钟
    private static final int REPEAT_INTERVAL_MS = 1500 * 1000; // 25分钟

    /**
     * Writes to logcat only in debug builds, and separately to the tagged Logger only when the app
     * config exists and enables logging.
     */
    private static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        if (AppBootstrap2.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        // The null check keeps this from throwing before an app config is available.
        boolean canLog = AppBootstrap2.getAppConfig() != null && AppBootstrap2.getAppConfig().isLogEnabled();
        if (canLog) {
            Logger.tag(LOG_TAG).writeLine(message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCurrentTime() {
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        // A new formatter on every call means the timer thread and other callers never share a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = formatter.format(date);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static void prepareContext(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void start() {
        long startTime = System.currentTimeMillis();
        logMessage(getCurrentTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // On Android 12+ targets a plain Timer is used instead of the alarm store
        if (AppBootstrap2.getApplication().getApplicationInfo().targetSdkVersion >= 31
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Cancelling the old Timer stops its thread, so repeated start() calls do not stack up
            // reports that run side by side.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            refreshTimer = new Timer();
            // The task runs on the Timer's own background thread, and the period is measured from
            // the end of each run's start (fixed delay).
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    reportStatus();
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1702374548471L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, INITIAL_DELAY_MS, REPEAT_INTERVAL_MS);
        } else {
            // On later calls alarm 4 is cancelled before it is registered again; the first call
            // fetches the store instead.
            if (scheduler != null) {
                scheduler.cancelAlarm(4);
            } else {
                scheduler = StoreManager.getInstance(AppBootstrap2.getApplication())
                        .getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            scheduler.startAlarm(4, INITIAL_DELAY_MS, REPEAT_INTERVAL_MS, true, new AlarmScheduler.Callback2() {
                @Override
                public void onAlarm(int id) {
                    long alarmStart = System.currentTimeMillis();
                    reportStatus();
                    long alarmElapsed = System.currentTimeMillis() - alarmStart;
                    if (alarmElapsed > 1702374548471L) {
                        System.out.println(alarmElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStatus() {
        long startTime = System.currentTimeMillis();
        Application application = AppBootstrap2.getApplication();
        // Without an application, initialization and the report are skipped, but the log line
        // below is still written.
        if (application != null) {
            // AdManager is initialized again on every tick, before the event is sent.
            AdManager.getInstance().initAll();

            // The payload is empty, so the event name alone carries the report.
            JSONObject params = new JSONObject();
            EventReporter4.reportObject(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

            prepareContext(application);
        }

        logMessage(getCurrentTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
