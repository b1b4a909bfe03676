/*
 * Runs a repeating countdown on top of ElapsedTimer and decides after each finished period whether
 * to go again. A `running` flag guards start() so a second start while running is ignored.
 * reset(), pause(), resume() and unlock() each clear that flag so the next start goes through.
 * `remaining` holds how many periods are left, and onFinish() either restarts the timer or stops
 * it. The four overridden state methods are synchronized on the instance. restart(), onFinish()
 * and the wrapper methods are not, so they take the lock only inside the calls they make.
 */
package unnamed;

public class CountdownTimer extends ElapsedTimer {

    /**
     * True from a start() that got past its guard until reset, pause, resume or unlock clears it;
     * start() returns early while it is set.
     */
    private boolean running;

    /**
     * Periods still to run. MAX_COUNT here means repeat forever, because onFinish() never
     * decrements that value.
     */
    private int remaining;

    /**
     * Same value as Integer.MAX_VALUE, so the two-argument constructor's default is treated as
     * unlimited.
     */
    public static final int MAX_COUNT = 0x7fffffff;

    public CountdownTimer(long countDays, long interval) {
        // With no count given, the timer repeats without end.
        this(countDays, interval, Integer.MAX_VALUE);
    }

    public CountdownTimer(long countDays, long interval, int countTimes) {
        super(countDays, interval);
        running = false;
        remaining = countTimes;
    }

    /**
     * Starts a new period from scratch.
     */
    private void restart() {
        long currentTime = System.currentTimeMillis();
        // reset() clears `running` first; calling start() alone would hit its guard and return
        // without restarting.
        reset();
        start();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears `running` after the superclass reset, so a start() that follows is not skipped.
     */
    @Override
    public final synchronized void reset() {
        long currentTime = System.currentTimeMillis();
        super.reset();
        running = false;

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears `running` before delegating, then returns whatever the superclass resume gives back.
     */
    @Override
    public final synchronized ElapsedTimer resume() {
        long currentTime = System.currentTimeMillis();
        running = false;
        ElapsedTimer result = super.resume();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Makes a second start() idempotent: while `running` is set it returns this without calling
     * the superclass.
     */
    @Override
    public final synchronized ElapsedTimer start() {
        long currentTime = System.currentTimeMillis();
        if (running) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1702374548266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        running = true;
        ElapsedTimer result = super.start();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void schedule(int record) {
        long currentTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTick(long remCount) {
        long currentTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to resume(), so it clears `running` and drops the returned timer.
     */
    public void pauseTimer() {
        long currentTime = System.currentTimeMillis();
        resume();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only clears the flag; the superclass state is left as it is.
     */
    public void unlock() {
        long currentTime = System.currentTimeMillis();
        running = false;

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pauses the superclass and then clears `running` so a later start() is accepted.
     */
    @Override
    public final synchronized void pause() {
        long currentTime = System.currentTimeMillis();
        super.pause();
        running = false;

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startTimer() {
        long currentTime = System.currentTimeMillis();
        start();

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With countTimes 3, the first finish leaves 2 and restarts, the second leaves 1 and restarts,
     * and the third reaches 0, calls schedule(0) and unlock(), for three periods in all.
     */
    @Override
    public final void onFinish(long timestamp) {
        long currentTime = System.currentTimeMillis();
        if (remaining == MAX_COUNT) {
            restart();
            schedule(MAX_COUNT);
        } else {
            // A count of 0 or below drops to -1 or lower here and ends after the first period,
            // like a count of 1.
            --remaining;
            if (remaining > 0) {
                restart();
                schedule(remaining);
            } else {
                schedule(0);
                unlock();
            }
        }

        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1702374548266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
