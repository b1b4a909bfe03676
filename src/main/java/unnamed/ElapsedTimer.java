/*
 * Runs a repeating countdown on an Android Handler. start() records a start point and posts a
 * tick. Each tick adds the time since the last start point to a running total, then either calls
 * onTick and schedules the next tick or, once the total reaches the duration, calls onFinish and
 * posts nothing more. Times come from SystemClock.elapsedRealtime, so they are milliseconds that
 * ignore wall-clock changes. The handler and the public methods lock the same timer instance. Each
 * method also times itself with System.currentTimeMillis and prints the span only past a fixed
 * threshold, which leaves results unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class ElapsedTimer {
    /**
     * Marks tick messages, so pause() and resume() can remove them and start() and the handler can
     * post them.
     */
    private static final int MSG_TICK = 1;
    /**
     * Target total in milliseconds; once accumulatedTime reaches it, a tick calls onFinish instead
     * of onTick.
     */
    private final long duration;
    /**
     * The elapsedRealtime value at the last start() or tick; the next tick or resume() adds the
     * span since then to accumulatedTime.
     */
    private long lastStartTime;
    /**
     * Tick spacing in milliseconds; ticks line up with multiples of it in accumulatedTime.
     */
    private final long period;
    private long accumulatedTime = 0;
    /**
     * Set by pause() and cleared by start() and reset(); while it is set, a tick that still
     * arrives does nothing and schedules nothing.
     */
    private boolean paused = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the timer, so ticks
     * and their callbacks run on that thread; building it on a thread without a Looper throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Takes the same lock as the synchronized public methods, so a tick can't
                // interleave with pause, reset or start.
                synchronized (ElapsedTimer.this) {
                    if (!isPaused(ElapsedTimer.this)) {
                        long previousStartTime = getLastStartTime(ElapsedTimer.this);
                        // Moves the start point to now and adds the span since the previous one,
                        // so each stretch of time is counted once.
                        setLastStartTime(ElapsedTimer.this, SystemClock.elapsedRealtime());
                        addAccumulatedTime(ElapsedTimer.this, getLastStartTime(ElapsedTimer.this) - previousStartTime);
                        // Reaching the duration ends the run: no further message is posted.
                        if (getDuration(ElapsedTimer.this) <= getAccumulatedTime(ElapsedTimer.this)) {
                            ElapsedTimer.this.onFinish(getAccumulatedTime(ElapsedTimer.this));
                        } else {
                            ElapsedTimer timer = ElapsedTimer.this;
                            timer.onTick(getAccumulatedTime(timer));
                            // When no more than one period is left, the next tick is set for the
                            // exact finish time.
                            long delay = getDuration(ElapsedTimer.this) - getAccumulatedTime(ElapsedTimer.this);
                            if (delay > getPeriod(ElapsedTimer.this)) {
                                // Otherwise the delay is one period from the new start point,
                                // minus the time already spent in this handler, minus how far the
                                // total is past a period boundary. Example: period 1000, total
                                // 2300 and 5 ms since the start point give 1000 - 5 - 300 = 695,
                                // so the next tick lands near a total of 3000.
                                delay = (getLastStartTime(ElapsedTimer.this) + getPeriod(ElapsedTimer.this)) - SystemClock.elapsedRealtime();
                                delay -= getAccumulatedTime(ElapsedTimer.this) % getPeriod(ElapsedTimer.this);
                            }
                            // A negative delay, left by a slow handler, is pushed forward one
                            // whole period at a time until it is zero or more.
                            while (delay < 0) {
                                delay += getPeriod(ElapsedTimer.this);
                            }
                            sendMessageDelayed(obtainMessage(ElapsedTimer.MSG_TICK), delay);
                        }
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548266L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable th) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1702374548266L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Anything a callback throws is rethrown after the timing check.
                throw th;
            }
        }
    };

    /**
     * Both values are milliseconds; nothing runs until start() is called.
     */
    public ElapsedTimer(long duration, long period) {
        this.duration = duration;
        this.period = period;
    }

    /**
     * These static accessors take the timer explicitly and are how the handler reads and writes
     * its fields; this one returns the value it stored.
     */
    public static long setLastStartTime(ElapsedTimer elapsedTimer, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        elapsedTimer.lastStartTime = time;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    public static long getLastStartTime(ElapsedTimer elapsedTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        long value = elapsedTimer.lastStartTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getPeriod(ElapsedTimer elapsedTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        long value = elapsedTimer.period;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean isPaused(ElapsedTimer elapsedTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean value = elapsedTimer.paused;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Adds to the total and returns the new total.
     */
    public static long addAccumulatedTime(ElapsedTimer elapsedTimer, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        elapsedTimer.accumulatedTime += time;
        long value = elapsedTimer.accumulatedTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getDuration(ElapsedTimer elapsedTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        long value = elapsedTimer.duration;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getAccumulatedTime(ElapsedTimer elapsedTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        long value = elapsedTimer.accumulatedTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Clears the total and the paused flag but leaves queued ticks and lastStartTime alone, so a
     * running timer keeps ticking and its next tick counts from the old start point.
     */
    public synchronized void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        this.accumulatedTime = 0;
        this.paused = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels queued ticks, adds the span from lastStartTime to now (including any paused time) to
     * the total and reports it through onTick. It leaves paused as it was and posts no tick, so
     * ticking restarts only through start().
     */
    public synchronized ElapsedTimer resume() {
        long currentTimeMillis = System.currentTimeMillis();
        this.handler.removeMessages(MSG_TICK);
        long previousStartTime = this.lastStartTime;
        this.lastStartTime = SystemClock.elapsedRealtime();
        this.accumulatedTime += this.lastStartTime - previousStartTime;
        onTick(this.accumulatedTime);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Clears paused. If the total already meets the duration, it calls onFinish at once and posts
     * nothing; otherwise it sets the start point to now and posts a tick right away.
     */
    public synchronized ElapsedTimer start() {
        long currentTimeMillis = System.currentTimeMillis();
        this.paused = false;
        if (this.duration <= this.accumulatedTime) {
            onFinish(this.accumulatedTime);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548266L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        this.lastStartTime = SystemClock.elapsedRealtime();
        this.handler.sendMessage(this.handler.obtainMessage(MSG_TICK));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548266L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The total plus the span since lastStartTime, worked out live between ticks; while paused,
     * that span keeps growing.
     */
    public final synchronized long getElapsedTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = (this.accumulatedTime + SystemClock.elapsedRealtime()) - this.lastStartTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedRealtime;
    }

    /**
     * Stops the chain by setting paused and removing queued ticks; the time since the last start
     * point is not added to the total here.
     */
    public synchronized void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        this.paused = true;
        this.handler.removeMessages(MSG_TICK);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548266L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the final total, either from a tick or directly from start().
     */
    public abstract void onFinish(long time);

    /**
     * Receives the total after each tick that hasn't reached the duration, and after resume().
     */
    public abstract void onTick(long time);
}
