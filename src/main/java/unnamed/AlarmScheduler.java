/*
 * Runs one-shot and repeating alarms through AlarmManager, each keyed by an int id, and routes
 * each firing back to that id's callback. Every alarm is a broadcast PendingIntent that carries
 * its id and uses that id as its request code. The scheduler's own receiver, registered for the
 * action at construction, reads the id back and looks it up in the shared SparseArray. Entries are
 * added when an alarm is scheduled and removed on cancel or after a one-shot fires; repeating
 * alarms are re-armed by the receiver on each firing.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    public static final int NO_ID = -1;
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Maps each alarm id to its entry; scheduling an id again replaces the earlier entry.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    private Context context;
    private String action;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = context.getSystemService(AlarmManager.class);
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.action);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Cancels every pending intent with AlarmManager, but the entries stay in the map, so hasAlarm
     * keeps returning true for them.
     */
    public void cancelAll() {
        for (int i = 0; i < this.entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
    }

    /**
     * Arms a repeating alarm that first fires delay ms from now. A null callback is rejected
     * before anything is scheduled, while any failure during scheduling is printed and swallowed,
     * leaving no entry.
     */
    public void startAlarm(int id, long delay, long interval, boolean iMode, Callback2 callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        try {
            final Intent i = new Intent(this.action);
            i.putExtra(EXTRA_ID, id);
            // The tracking hooks get the same context, request code, intent and flags as
            // getBroadcast itself.
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // The id as request code gives each id its own PendingIntent; FLAG_UPDATE_CURRENT
            // reuses an existing one for the same id, so a newer alarm replaces the old one in
            // AlarmManager.
            final PendingIntent intent = PendingIntent.getBroadcast(this.context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, this.context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // Wall-clock target time: e.g. delay 5000 at 1,000,000 ms gives a first firing at
            // 1,005,000.
            final long when = System.currentTimeMillis() + delay;
            final int type = iMode ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // On M and later this sets an exact alarm that may fire in idle mode; on KITKAT up to
            // M, a window of interval ms starting at when; below KITKAT, a true repeating alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, when, interval, intent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, when, interval, intent);
            }
            // Marked repeating so the receiver re-arms it after each firing.
            this.entries.put(id, new AlarmEntry(intent, callback, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAlarm(int id) {
        final AlarmEntry entry = this.entries.get(id);
        if (entry != null) {
            this.alarmManager.cancel(entry.pendingIntent);
            this.entries.remove(id);
        }
    }

    public boolean hasAlarm(int id) {
        return this.entries.get(id) != null;
    }

    /**
     * One-shot alarm where when is a delay in ms from now, not an absolute time; iMode picks
     * RTC_WAKEUP, which can wake the device, over RTC.
     */
    public void scheduleAlarm(int id, long when, boolean iMode, Callback2 callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        try {
            final Intent i = new Intent(this.action);
            i.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            final PendingIntent intent = PendingIntent.getBroadcast(this.context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, this.context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            final long time = System.currentTimeMillis() + when;
            final int type = iMode ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, time, intent);
            // Marked non-repeating, so the receiver drops the entry when it fires.
            this.entries.put(id, new AlarmEntry(intent, callback, false, 0, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class AlarmReceiver extends BroadcastReceiver {

        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            // Other actions are ignored; an intent without the id extra yields NO_ID, which
            // matches an entry only if an alarm was scheduled with id -1.
            if (AlarmScheduler.this.action.equals(action)) {
                final int id = intent.getIntExtra(EXTRA_ID, NO_ID);
                final AlarmEntry entry = entries.get(id);
                if (entry != null) {
                    // One-shot entries are removed before the callback runs, so hasAlarm already
                    // returns false inside onAlarm.
                    if (!entry.repeating) {
                        entries.remove(id);
                    } else {
                        try {
                            // The next firing is measured from this delivery, not from the
                            // previous target time. Below KITKAT nothing is re-armed here, since
                            // setRepeating keeps firing on its own.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable e) {
                            // rescheduling failures are ignored
                        }
                    }
                    // Runs for both kinds after the bookkeeping; a failed re-arm does not stop it.
                    entry.callback.onAlarm(id);
                }
            }
        }
    }

    /**
     * Holds what the receiver needs per id: the intent to re-arm or cancel, the callback, whether
     * to re-arm, and the interval for repeating alarms.
     */
    public class AlarmEntry {
        public PendingIntent pendingIntent;
        public Callback2 callback;
        public boolean repeating;
        public int mode;
        public long interval;

        public AlarmEntry(PendingIntent pendingIntent, Callback2 callback,
                          boolean repeating, int mode, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.interval = interval;
            this.mode = mode;
        }
    }

    /**
     * Receives the alarm's id each time it fires.
     */
    public interface Callback2 {
        void onAlarm(int id);
    }

}
