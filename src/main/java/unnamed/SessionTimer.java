/*
 * Accumulates elapsed uptime into a stored total, counting in 60-second steps while running. start
 * records the uptime and schedules run on a private handler thread. Each run adds a full 60000 ms,
 * saves it and starts the next interval; stop adds the unfinished part and cancels the pending
 * run. getTotalTime adds the span still running to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class SessionTimer implements TimerControl, Runnable {
    private static final int INTERVAL_MS = 60000;
    private static final String TOTAL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private long startUptime;
    private long totalMillis = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    private TimerHandler handler;

    /**
     * Writes the updated total with a synchronous commit, so the stored value read by getTotalTime
     * already includes each added span.
     */
    private void accumulate(long j) {
        PreferenceStore2 cachePrefs = PreferenceStore2.getCachePrefs(AppActionUtils.getApplication());
        this.totalMillis += j;
        cachePrefs.putLong(TOTAL_KEY, this.totalMillis);
        cachePrefs.commitSync();
    }

    /**
     * The holder creates the instance on the first getInstance call; Java class initialization
     * makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final SessionTimer INSTANCE = new SessionTimer();

        private InstanceHolder() {
        }

        public static SessionTimer getInstance() {
            return INSTANCE;
        }
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private SessionTimer() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        this.handler = new TimerHandler(handlerThread.getLooper());
    }

    public static SessionTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override // unnamed.TimerControl
    public void stop() {
        long elapsed;
        long startedAt = this.startUptime;
        // Spans of a full interval or longer were already counted by run()
        if (startedAt != 0 && (elapsed = SystemClock.uptimeMillis() - startedAt) < 60000) {
            accumulate(elapsed);
        }
        // Zero marks the timer as not running, for both getTotalTime and a later stop.
        this.startUptime = 0L;
        // Cancelling the queued run keeps a full interval from being added after the stop.
        this.handler.removeCallbacks(this);
    }

    @Override // unnamed.TimerControl
    public void start() {
        long now = SystemClock.uptimeMillis();
        this.startUptime = now;
        this.handler.postDelayed(this, 60000L);
    }

    public long getTotalTime() {
        // Example: with 120000 stored, a start at uptime 5000 and the current uptime 25000, the
        // result is 20000 + 120000 = 140000.
        long running = this.startUptime;
        if (running != 0) {
            running = SystemClock.uptimeMillis() - running;
        }
        return running + PreferenceStore2.getCachePrefs(AppActionUtils.getApplication()).getLong(TOTAL_KEY, 0L);
    }

    @Override // unnamed.TimerControl
    public void resume() {
        start();
    }

    @Override // unnamed.TimerControl
    public void pause() {
        stop();
    }

    @Override // java.lang.Runnable
    public void run() {
        // Clearing first keeps getTotalTime from adding this minute again on top of the stored
        // total before start sets the new start point.
        this.startUptime = 0L;
        accumulate(60000L);
        start();
    }
}
