/*
 * Routes Runnables to the Android main thread, to a lazily started HandlerThread, or to
 * TaskExecutor3, and can cancel ones posted to either handler. Both handlers live in static fields
 * created on first need under the ThreadPoster.class lock, so the remove methods do nothing until
 * a post has created the matching handler. Every method times itself with System.currentTimeMillis
 * and prints the elapsed milliseconds plus a decoded suffix only when that exceeds a fixed
 * threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadPoster {

    /* Handler bound to the main (UI) looper */
    private static Handler mainHandler;

    /* Dedicated background thread and its handler */
    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    /** Remove runnable scheduled on background thread handler */
    public static void removeFromBackground(Runnable r) {
        long ss = System.currentTimeMillis();
        // Reads the field once so the null check and removeCallbacks use the same reference.
        Handler handler = backgroundHandler;
        if (r == null || handler == null) { long ee = System.currentTimeMillis() - ss; if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        // Only cancels runnables still queued on backgroundHandler; ones handed to runInBackground
        // go to TaskExecutor3 and are not affected.
        handler.removeCallbacks(r);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
    /**
     * Lazily creates the background thread and its handler
     * */
    private static void ensureBackgroundHandler() {
        long ss = System.currentTimeMillis();
        try {
            // The outer test skips locking once the handler exists; the inner test stops two
            // racing callers from each starting a thread.
            if (backgroundHandler == null) {
                synchronized (ThreadPoster.class) {
                    if (backgroundHandler == null) {
                        backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        backgroundThread.start();
                        // getLooper is called after start, so it waits until the thread has
                        // prepared its looper.
                        backgroundHandler = new Handler(backgroundThread.getLooper());
                    }
                }
            }
        } finally {
            long ee = System.currentTimeMillis() - ss;
            if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        }
    }

    /* -------------------  Public API  ------------------- */

    /** Always post runnable to the main thread handler */
    public static void postToMainThread(Runnable r) {
        long ss = System.currentTimeMillis();
        // alwaysPost true means the runnable is queued even when the caller is already on the main
        // thread.
        postOrRun(r, true);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /** Remove runnable posted to main handler  */
    public static void removeFromMain(Runnable r) {
        long ss = System.currentTimeMillis();
        Handler handler = mainHandler;
        if (r == null || handler == null) { long ee = System.currentTimeMillis() - ss; if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        handler.removeCallbacks(r);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /** Hand runnable to the background task executor */
    public static void runInBackground(Runnable r) {
        long ss = System.currentTimeMillis();
        if (r == null) { long ee = System.currentTimeMillis() - ss; if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        // Delegated as is; this path neither creates nor uses backgroundHandler.
        TaskExecutor3.executeInBackground(r);
        
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /** Post runnable to background worker, optionally delayed */
    public static void postDelayedBackground(Runnable r, long delayMs) {
        long ss = System.currentTimeMillis();
        if (r == null) { long ee = System.currentTimeMillis() - ss; if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        ensureBackgroundHandler();
        // delayMs is relative to now; 0 queues the runnable behind work already pending on the
        // background looper.
        backgroundHandler.postDelayed(r, delayMs);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /** Post runnable on main thread after optional delay */
    public static void postDelayedMain(Runnable r, long delayMs) {
        long ss = System.currentTimeMillis();
        if (r == null) { long ee = System.currentTimeMillis() - ss; if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        // Creates mainHandler if needed, using the same class lock as postOrRun's creation path.
        ensureMainHandler();
        mainHandler.postDelayed(r, delayMs);
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /* ---------------- Internal helpers ---------------- */

    private static synchronized void ensureMainHandler() {
        long ss = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /** Run runnable directly when already on the main thread unless alwaysPost is set, else post it to the main handler */
    public static void postOrRun(Runnable r, boolean alwaysPost) {
        long ss = System.currentTimeMillis();
        if (r == null) { long ee = System.currentTimeMillis() - ss; if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        if (mainHandler == null) {
            try {
                synchronized (ThreadPoster.class) {
                    if (mainHandler == null) {
                        // Same lazy creation as ensureMainHandler, inlined with a double check so
                        // the common path takes no lock.
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            } catch (Throwable e) {
                // A failure creating the handler is still timed before being rethrown unchanged.
                long ee = System.currentTimeMillis() - ss;
                if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                throw e;
            }
        }

        // Compares the calling thread's looper with the main looper; a thread with no looper gets
        // null, which counts as not UI.
        boolean isUi = Looper.myLooper() == Looper.getMainLooper();
        if (isUi && !alwaysPost) {
            // Runs synchronously on the caller, before postOrRun returns; e.g. postOrRun(r, false)
            // from the UI thread runs r at once, while from a worker thread r is queued.
            r.run();
        } else {
            mainHandler.post(r);
        }
        long ee = System.currentTimeMillis() - ss;
        if (ee > 1702374548686L) { System.out.println(ee + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
