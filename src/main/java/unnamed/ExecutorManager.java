/*
 * Lazily creates one process-wide manager and, on its first request, one shared pool wrapper whose
 * sizes come from the CPU count. The wrapper builds its real ThreadPoolExecutor only when the
 * first task is submitted. Work flows getInstance() → getThreadPool() → execute(), and every pool
 * thread comes from the shared static factory, which numbers threads from 1. Both lazy fields are
 * volatile and filled under a lock with a second null check, so racing callers end up with a
 * single instance each.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {

    /**
     * 为ThreadPoolExecutor构造参数传入自定义的ThreadFactory，可以为线程指定名字，便于后续定位问题
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 1, and getAndIncrement is atomic, so each thread this factory creates gets a
        // distinct numeric suffix even when threads are created concurrently.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(final @NonNull Runnable runnable) {
            final long currentTimeMillis = System.currentTimeMillis();
            final Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}
            , new byte[]{}) +threadCounter.getAndIncrement());
            final long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1702374548686L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return thread;
            }
            return thread;
        }
    };

    /**
     * The zero-length array serves only as the monitor for creating threadPool. It is a different
     * lock from the class-level one used by getInstance, so the two lazy steps never block each
     * other.
     */
    private final Byte[] lock = new Byte[0];

    /**
     * Volatile so that a thread passing the unlocked null check in getThreadPool sees a fully
     * constructed wrapper.
     */
    private volatile ThreadPoolWrapper threadPool;

    private static volatile ExecutorManager instance;

    private ExecutorManager() {

    }

    /**
     * Double-checked locking: the first, unlocked check skips synchronization once the instance
     * exists, and the second check inside the lock stops two racing threads from both constructing
     * one. Any throwable from creation is rethrown unchanged.
     */
    public static ExecutorManager getInstance() {
        final long currentTimeMillis = System.currentTimeMillis();
        int n = (instance == null) ? 1 : 0;
        if (n != 0) {
            try {
                synchronized (ExecutorManager.class) {
                    if (instance == null) {
                        instance = new ExecutorManager();
                    }
                }
            } catch (Throwable e) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548687L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        final ExecutorManager executorManager = instance;
        final long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1702374548687L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return executorManager;
        }
        return executorManager;
    }

    public static ThreadFactory getThreadFactory() {
        final long currentTimeMillis = System.currentTimeMillis();
        final ThreadFactory threadFactory = ExecutorManager.threadFactory;
        final long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1702374548687L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return threadFactory;
        }
        return threadFactory;
    }

    /**
     * For example, with 4 CPUs the pool gets 5 core threads, at most 9 threads and a 30000 ms
     * keep-alive. Creating the wrapper only stores these numbers; no thread starts until the first
     * execute.
     */
    public ThreadPoolWrapper getThreadPool() {
        final long currentTimeMillis = System.currentTimeMillis();
        int n = (this.threadPool == null) ? 1 : 0;
        if (n != 0) {
            try {
                synchronized (this.lock) {
                    if (this.threadPool == null) {
                        final int cpuCount = DeviceInfo3.getCpuCount();
                        this.threadPool = new ThreadPoolWrapper(cpuCount + 1, cpuCount * 2 + 1, 30000L);
                    }
                }
            } catch (Throwable e) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548687L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        final ThreadPoolWrapper threadPool = this.threadPool;
        final long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1702374548687L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return threadPool;
        }
        return threadPool;
    }

    /**
     * Holds the pool settings and creates the executor on demand. Both methods synchronize on the
     * wrapper, so executor creation, submission and removal never interleave.
     */
    public static class ThreadPoolWrapper {

        private int corePoolSize;

        private int maxPoolSize;

        private long keepAliveMillis;

        private volatile ThreadPoolExecutor executor;

        public ThreadPoolWrapper(final int corePoolSize, final int maxPoolSize, final long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(final Runnable command) {
            final long currentTimeMillis = System.currentTimeMillis();
            if (this.executor == null) {
                // ThreadPoolExecutor fills the core threads first, then queues up to 128 tasks,
                // then adds threads up to the maximum. With 5 core and 9 max threads, 137 tasks
                // can be running or waiting at once. A 138th task makes DiscardOldestPolicy
                // silently drop the oldest queued task and retry, so no exception reaches the
                // caller. After shutdown, this policy discards new tasks silently.
                this.executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128), ExecutorManager.getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            this.executor.execute(command);
            final long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1702374548687L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(final Runnable runnable) {
            final long currentTimeMillis = System.currentTimeMillis();
            // Removal only affects tasks still waiting in the queue; a task already running
            // continues. The checks make this a no-op when the executor was never created or is
            // shutting down.
            if (runnable != null && this.executor != null && !this.executor.isShutdown() && !this.executor.isTerminated()) {
                this.executor.remove(runnable);
            }
            final long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1702374548687L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
