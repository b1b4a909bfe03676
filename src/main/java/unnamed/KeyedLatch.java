/*
 * Releases waiting threads once the given number of different integer keys have been marked done.
 * Marking the same key again has no effect. markDone is synchronized so the flag check, the flag
 * set and the countdown happen as one step. The await methods are not synchronized, so a thread
 * blocked in them does not hold the lock markDone needs.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray flags;

    public KeyedLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.flags = new SparseBooleanArray();
    }

    private void setFlag(int key) {
        long t0 = System.currentTimeMillis();
        flags.put(key, true);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isFlagSet(int key) {
        long t0 = System.currentTimeMillis();
        boolean result = flags.get(key);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Example: with count 2, markDone(5), markDone(5), markDone(7) counts down twice and releases
     * waiters. Extra distinct keys beyond the count call countDown on a latch already at zero,
     * which does nothing.
     */
    public synchronized void markDone(int key) {
        long t0 = System.currentTimeMillis();
        if (!isFlagSet(key)) {
            setFlag(key);
            latch.countDown();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false if the timeout elapses before enough keys are marked. An interrupt while
     * waiting surfaces through the broad throws clause.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit)
        throws Exception {
        long t0 = System.currentTimeMillis();
        boolean result = latch.await(timeout, unit);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void await() throws Exception {
        long t0 = System.currentTimeMillis();
        latch.await();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
