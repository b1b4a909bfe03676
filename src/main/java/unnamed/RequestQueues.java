/*
 * Builds Volley request queues that pair a disk cache with an OkHttp-based network, and keeps two
 * of them as lazily created singletons. The shared and cached queues are created on first request
 * inside class-synchronized getters. All later callers then get the same instance. The cached
 * queue hands responses to a SerialExecutor, which chains tasks one at a time onto a bounded
 * thread pool. The shared queue keeps Volley's default delivery. Static fields initialize in
 * textual order, so the pool and executors exist before any getter runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class RequestQueues {
    private RequestQueues() {
    }

    private static RequestQueue sharedQueue;

    private static RequestQueue cachedQueue;
    /**
     * Pool sizing follows the CPU count; for example, 4 processors give 5 core threads and at most
     * 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = (2 * CPU_COUNT) + 1;
    private static final int ONE = 0x01;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Starts at 1, so threads are numbered 1, 2, 3 and so on; it is atomic because the pool
        // may create threads from several threads at once.
        private final AtomicInteger threadNumber = new AtomicInteger(ONE);

        @Override
        public Thread newThread(Runnable r) {
            long start = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.threadNumber.getAndIncrement());
            long end = System.currentTimeMillis();
            if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thread;
        }
    };

    /**
     * Holds up to 128 waiting tasks. The pool adds threads beyond the core size only when this
     * queue is full. Once both the queue and the maximum are reached, the default policy throws
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<Runnable>(128);


    /**
     * Synchronized so that concurrent first calls cannot create two queues; the queue gets
     * threadCount (3) network threads.
     */
    public synchronized static RequestQueue getCachedQueue(Context context) {
        long start = System.currentTimeMillis();
        if (cachedQueue == null) cachedQueue = newQueue(context, threadCount);
        RequestQueue queue = cachedQueue;
        long end = System.currentTimeMillis();
        if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }


    /**
     * Every call creates and starts a new queue with poolSize network dispatcher threads; only
     * getCachedQueue keeps the result.
     */
    public static RequestQueue newQueue(Context context,
                                        int poolSize) {
        long start = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Responses are delivered through the serial executor
        RequestQueue requestQueue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                new BasicNetwork(newOkHttpStack()),
                poolSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));

        // Starts the cache and network dispatcher threads; requests added to an unstarted queue
        // are never processed.
        requestQueue.start();

        long end = System.currentTimeMillis();
        if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return requestQueue;
    }

    // Deletes the marker file if it exists, otherwise creates it
    private static void touchMarkerFile(File cacheDir) {
        long start = System.currentTimeMillis();
        // Runs the file check and change off the caller's thread, so this method returns before
        // the file changes.
        ThreadPoster.runInBackground(() -> {
            long taskStart = System.currentTimeMillis();
            File file = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (file.exists()) {
                // The boolean result of delete is ignored; an IOException from creating the file
                // is printed, not rethrown.
                file.delete();
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long taskEnd = System.currentTimeMillis();
            if(taskEnd-taskStart>1702374548661L) System.out.println((taskEnd-taskStart)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long end = System.currentTimeMillis();
        if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Executor getExecutor() {
        long start = System.currentTimeMillis();
        Executor executor = THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis();
        if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return executor;
    }

    // Runs queued tasks one at a time on the shared thread pool
    public static class SerialExecutor implements Executor {
        /**
         * FIFO of wrapped tasks; active holds the task currently handed to the pool and is null
         * when idle.
         */
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable r) {
            long start = System.currentTimeMillis();
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    long taskStart = System.currentTimeMillis();
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                        long taskEnd = System.currentTimeMillis();
                        if(taskEnd-taskStart>1702374548661L) System.out.println((taskEnd-taskStart)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Only starts work when idle; otherwise the running task's finally picks this one up.
            // Example: submitting A then B runs A at once, and B starts when A finishes.
            if (active == null) {
                scheduleNext();
            }
            long end = System.currentTimeMillis();
            if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public synchronized void scheduleNext() {
            long start = System.currentTimeMillis();
            // An empty deque sets active back to null, which lets the next execute start the chain
            // again.
            if ((active = tasks.poll()) != null) {
                // Tasks run one at a time but may land on different pool threads.
                getExecutor().execute(active);
            }
            long end = System.currentTimeMillis();
            if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley hands responses to this executor through ExecutorDelivery in newQueue. Listener
     * callbacks for that queue therefore run on pool threads, not the main thread.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Threads above the core size exit after 1 second idle.
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, 1,
            TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);

    private static int threadCount = 3;

    // 队列的网络层：OkHttp，记录各阶段耗时
    private static OkHttpStack newOkHttpStack() {
        // Builds a fresh OkHttpClient for each queue, with an event listener from
        // RequestTimingListener.
        return new OkHttpStack(new OkHttpClient.Builder().eventListenerFactory(RequestTimingListener.get()).build());
    }

    private static RequestQueue newSharedQueue(Context context) {
        long start = System.currentTimeMillis();
        BasicNetwork network = new BasicNetwork(newOkHttpStack());

        File file = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The thread count ranges from 4 to 6. For example, 1 CPU gives max(3,4) = 4, 2 CPUs give
        // 5, and 4 CPUs give min(6,9) = 6.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(file), network,
                Math.min(6, Math.max(MAX_POOL_SIZE, 4)));

        requestQueue.start();
        long end = System.currentTimeMillis();
        if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return requestQueue;
    }

    /**
     * Lazily creates the shared queue under the class lock, so every caller gets the same started
     * instance.
     */
    public synchronized static RequestQueue getSharedQueue(Context context) {
        long start = System.currentTimeMillis();
        if (sharedQueue == null) sharedQueue = newSharedQueue(context);
        RequestQueue queue = sharedQueue;
        long end = System.currentTimeMillis();
        if(end-start>1702374548661L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }
}
