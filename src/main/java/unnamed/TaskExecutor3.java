/*
 * Runs Runnables on one shared cached thread pool. The only instance lives in InstanceHolder,
 * whose static initializer builds it the first time that class is used. JVM class initialization
 * then ensures it is built once, even when several threads call first at the same moment. Each
 * method times its body in milliseconds and prints the elapsed value only above a fixed constant.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor3 {
    /**
     * Hands the runnable to the shared pool and returns at once; the task runs later on a pool
     * thread.
     */
    public static void executeInBackground(final Runnable runnable) {
        long nanoTime = System.currentTimeMillis();
        TaskExecutor3.getInstance().execute(runnable);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548686L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TaskExecutor3 getInstance() {
        long nanoTime = System.currentTimeMillis();
        TaskExecutor3 instance = InstanceHolder.get();
        long l3 = System.currentTimeMillis() - nanoTime;
        if (l3 > 1702374548686L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    private final ExecutorService executor;

    private TaskExecutor3() {
        // A cached pool reuses an idle thread when one exists and otherwise starts a new one, with
        // no upper bound on the thread count; threads left idle are ended after a while.
        this.executor = Executors.newCachedThreadPool();
    }

    public void execute(final Runnable command) {
        long nanoTime = System.currentTimeMillis();
        this.executor.execute(command);
        long l3 = System.currentTimeMillis() - nanoTime;
        if (l3 > 1702374548686L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static class InstanceHolder {
        private static final TaskExecutor3 INSTANCE;
        static {
            INSTANCE = new TaskExecutor3();
        }

        private InstanceHolder() {}

        public static TaskExecutor3 get() {
            long nanoTime = System.currentTimeMillis();
            TaskExecutor3 indstance = InstanceHolder.INSTANCE;
            long l2 = System.currentTimeMillis() - nanoTime;
            if (l2 > 1702374548685L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return indstance;
        }
    }
}
