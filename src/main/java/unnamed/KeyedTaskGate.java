/*
 * Holds tasks back while any key is locked. runWhenUnlocked runs a task at once when no key is
 * held or its own key is held, and otherwise queues it. unlockKey runs and clears the queue once
 * the last key is released. lockKey, unlockKey and runWhenUnlocked do their work inside
 * ThreadHelper.post, so they take effect when the posted work runs. A separate busy flag,
 * unrelated to keys, is pushed to listeners each time it is set.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyedTaskGate {
    private boolean busy;
    private final List<Runnable> pending;
    /**
     * Locked keys; acquireKey keeps them unique and ignores null.
     */
    private final List<String> keys;
    private final List<ResultCallback2<Boolean>> callbacks;

    public static KeyedTaskGate getInstance() {
        return Holder.getInstance();
    }

    /**
     * Releasing a key that isn't held removes nothing, but if no keys remain the queue is still
     * flushed. Queued tasks run in the order they were added, on the thread running this code.
     */
    private void releaseKey(String key) {
        this.keys.remove(key);
        if (this.keys.isEmpty()) {
            for (Runnable runnable : this.pending) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                runnable.run();
            }
            this.pending.clear();
        }
    }

    private void acquireKey(String key) {
        if (key != null) {
            if (this.keys.contains(key)) {
                return;
            }
            this.keys.add(key);
        }
    }

    private void runOrDefer(String key, Runnable runnable) {
        // A task whose key is among those held runs despite the lock; a null key is never held, so
        // its task waits whenever any key is held.
        if (this.keys.isEmpty() || this.keys.contains(key)) {
            runnable.run();
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        this.pending.add(runnable);
    }

    public void lockKey(String key) {
        ThreadHelper.post(() -> {
            acquireKey(key);
        }, false);
    }

    /**
     * Every call notifies each listener, even when the value is unchanged, on the caller's thread.
     * The copy-on-write list lets listeners be added or removed during the loop without changing
     * the current pass.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        for (ResultCallback2<Boolean> resultCallback2 : this.callbacks) {
            resultCallback2.onResult(Boolean.valueOf(this.busy));
        }
    }

    public boolean isBusy() {
        return this.busy;
    }

    public void removeBusyListener(ResultCallback2<Boolean> resultCallback2) {
        if (resultCallback2 != null) {
            this.callbacks.remove(resultCallback2);
        }
    }

    public void unlockKey(String key) {
        ThreadHelper.post(() -> {
            releaseKey(key);
        }, false);
    }

    public void addBusyListener(ResultCallback2<Boolean> resultCallback2) {
        if (resultCallback2 != null) {
            this.callbacks.add(resultCallback2);
        }
    }

    public void runWhenUnlocked(String key, Runnable runnable) {
        ThreadHelper.post(() -> {
            runOrDefer(key, runnable);
        }, false);
    }

    private KeyedTaskGate() {
        this.pending = new CopyOnWriteArrayList();
        this.keys = new CopyOnWriteArrayList();
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * The instance is created when Holder is first initialized, which the JVM does only once.
     */
    public static class Holder {
        private static final KeyedTaskGate INSTANCE = new KeyedTaskGate();

        private Holder() {
        }

        public static KeyedTaskGate getInstance() {
            return INSTANCE;
        }
    }
}
