/*
 * Lazily creates and caches two started Volley request queues, each sending through OkHttp via
 * OkHttpStack, with a disk cache in the app cache directory. The synchronized getters build each
 * queue once, with a thread count derived from the CPU count. Responses are delivered on
 * AsyncTask's serial executor, not on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueueProvider {
    private static RequestQueue queue;
    private static RequestQueue smallPoolQueue;
    private static RequestQueue largePoolQueue;

    private RequestQueueProvider() {}

    public static synchronized RequestQueue getLargePoolQueue(Context context) {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int threadCount = cpuCount - 1;
        if (largePoolQueue == null) {
            // At least 6 threads: 8 cores give 7, and 4 cores give 3, raised to 6. The first
            // caller's context is the one kept; later contexts are ignored.
            largePoolQueue = createRequestQueue(context, Math.max(6, threadCount));
        }

        return largePoolQueue;
    }

    public static synchronized RequestQueue getSmallPoolQueue() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int threadCount = cpuCount - 1;
        if (smallPoolQueue == null) {
            // Clamped to 1 through 4: 8 cores give 7, capped to 4, and 1 core gives 0, raised to
            // 1. The context comes from AppActionUtils, so callers pass none.
            smallPoolQueue = createRequestQueue(AppActionUtils.getApplication(), Math.min(4, Math.max(1, threadCount)));
        }

        return smallPoolQueue;
    }


    public static RequestQueue createRequestQueue(Context context, int threads) {
        // Both cached queues pass the same decoded directory name, so they share one cache folder
        // under getCacheDir.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        // 使用 OkHttp 作为 HTTP 客户端
        OkHttpStack stack = new OkHttpStack(okHttpClient);

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                threads,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR)
        );
        // Starts the dispatcher threads. Each direct call builds a new OkHttpClient and a new
        // queue that is already running.
        queue.start();

        return queue;
    }
}
