/*
 * Spreads Runnables over two HandlerThreads and sends each new task to the handler with the fewest
 * queued messages. startThreads must run before any post, postDelayed or cancel, because until
 * then the handler slots are null. Each PendingCountHandler keeps its own counter, which rises
 * when a message is queued and falls after it is dispatched, and leastBusyHandler reads these
 * counters to choose the target.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerPool {
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int POOL_SIZE = 2;

    private final PendingCountHandler[] handlers;

    public HandlerPool() {
        this.handlers = new PendingCountHandler[2];
    }

    /**
     * Keeps the first handler with the smallest pending count; a tie stays with the earlier slot
     * because the comparison is strict. With counts [3, 1] slot 1 is chosen, and with [2, 2] slot
     * 0.
     */
    private PendingCountHandler leastBusyHandler() {
        if (this.handlers.length > 0) {
            PendingCountHandler currentMin = this.handlers[0];
            PendingCountHandler[] all;
            int count = (all = this.handlers).length;
            for (int index = 0; index < count; index++) {
                PendingCountHandler handler = all[index];
                if (HandlerPool.PendingCountHandler.getPendingCount(handler) < HandlerPool.PendingCountHandler.getPendingCount(currentMin)) {
                    currentMin = handler;
                }

            }

            return currentMin;
        } else {
            return null;
        }

    }

    public void post(Runnable r) {
        postOnHandler(r, false);
    }

    /**
     * Removes r from every handler's queue, because it may have been sent to either one.
     */
    public void cancel(Runnable r) {
        if (r == null) {
            return;
        } else {
            PendingCountHandler[] all;
            int count = (all = this.handlers).length;
            for (int index = 0; index < count; index++) {
                PendingCountHandler pendingHandler = all[index];
                pendingHandler.removeCallbacks(r);
            }

        }
    }

    public void postDelayed(Runnable r, long delay) {
        if (r == null) {
            return;
        } else {
            PendingCountHandler handler = leastBusyHandler();
            if (handler != null) {
                handler.postDelayed(r, delay);
            }

        }
    }

    /**
     * getLooper blocks until the started thread has its Looper, so each handler is bound to a
     * running loop.
     */
    public void startThreads() {
        for (int i = 0; i < 2; i++) {
            HandlerThread t = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(i));
            t.start();
            this.handlers[i] = new PendingCountHandler(t.getLooper());
        }

    }

    /**
     * postAsync true always queues r, even when the caller is already on the chosen handler's
     * thread.
     */
    public void postOnHandler(Runnable r, boolean postAsync) {
        if (r == null) {
            return;
        } else {
            PendingCountHandler handler = leastBusyHandler();
            if (handler != null) {
                // on the handler's own thread, run inline unless a post is forced
                if (Looper.myLooper() == handler.getLooper() && !postAsync) {
                    r.run();
                } else {
                    handler.post(r);
                }
            }

        }
    }

    /**
     * Handler that counts the messages queued on it but not yet dispatched.
     */
    public static class PendingCountHandler extends Handler {
        private int pendingCount;

        public PendingCountHandler(Looper looper) {
            super(looper);
            this.pendingCount = 0;
        }

        public static int getPendingCount(HandlerPool.PendingCountHandler h) {
            return h.pendingCount;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after handling, so a task that is still running counts as pending.
            this.pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Handler's post and postDelayed both go through this method, so each queued Runnable
            // adds one here.
            this.pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

}
