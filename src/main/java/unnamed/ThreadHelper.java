/*
 * Static aliases over ThreadPoster. Several names each map to one of four actions: post or run on
 * the main thread, run in the background, post to the main thread after a delay, or cancel. Only
 * post and postToUiThread expose the alwaysPost flag; the runOnUiThread family always passes
 * false.
 */
package unnamed;

/**
 * 线程切换：主线程执行、后台执行、延时执行与取消，交给 ThreadPoster
 */
public class ThreadHelper {

    /** 在主线程执行：已在主线程时直接执行，否则投递 */
    public static void runOnUiThread(Runnable r) {
        // false lets ThreadPoster run r inline when the caller is already on the main thread.
        ThreadPoster.postOrRun(r, false);
    }

    public static void runOnUi(Runnable r) {
        runOnUiThread(r);
    }

    public static void runInUiThread(Runnable r) {
        runOnUiThread(r);
    }

    public static void runOnMain(Runnable r) {
        runOnUiThread(r);
    }

    public static void postToUiThread(Runnable r, boolean alwaysPost) {
        post(r, alwaysPost);
    }

    /**
     * With alwaysPost true, r is queued even when called from the main thread, so it runs after
     * the current work instead of inline.
     */
    public static void post(Runnable r, boolean alwaysPost) {
        ThreadPoster.postOrRun(r, alwaysPost);
    }

    /** 在后台线程执行 */
    public static void execute(Runnable r) {
        ThreadPoster.runInBackground(r);
    }

    public static void runIoTask(Runnable r) {
        execute(r);
    }

    public static void runAsync(Runnable r) {
        execute(r);
    }

    /** 延时在主线程执行 */
    public static void postDelayed(Runnable r, long delayMs) {
        // Posted tasks can be withdrawn with removeCallbacks as long as they have not run yet.
        ThreadPoster.postDelayedMain(r, delayMs);
    }

    public static void runDelayed(Runnable r, long delayMs) {
        postDelayed(r, delayMs);
    }

    /** 取消尚未执行的主线程任务 */
    public static void removeCallbacks(Runnable r) {
        ThreadPoster.removeFromMain(r);
    }

    public static void cancelRun(Runnable r) {
        removeCallbacks(r);
    }
}
