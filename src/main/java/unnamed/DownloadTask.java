/*
 * Reads the response body of an HTTP URL on an executor thread and stops once about 2 MB have been
 * read or the task is cancelled. start submits the task at most once while it is queued. cancel
 * only takes effect during that queued window. run clears both flags when it finishes, so the same
 * instance can be started again. Any exception records the URL in a static list shared by every
 * instance, and later downloads of that URL return at once.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DownloadTask implements Runnable {
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String url;
    public int taskId;
    public DiskCache urlResolver;

    private boolean queued;
    private boolean cancelled;

    // URLs that failed once are not requested again
    private static final List<String> failedUrls = new ArrayList<>();

    /**
     * The request goes to the URL returned by urlResolver, but a failure is recorded under the
     * unresolved url field, which is what the check on entry compares.
     */
    private void download() {
        if (failedUrls.contains(url)) {
            return;
        }
        String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId;
        HttpURLConnection connection = null;
        try {
            String url1 = urlResolver.resolveUrl(url);
            connection = (HttpURLConnection) new URL(url1).openConnection();
            // A connect or read stall beyond 5000 ms throws into the catch below, so a timeout
            // also blocks the URL from later tasks.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            InputStream in = new BufferedInputStream(connection.getInputStream());
            byte[] buffer = new byte[8 * 1024];
            int readLen;
            // readTotal starts at -1, so after 256 full 8192-byte reads it is 2097151 and the loop
            // continues. The 257th read lifts it to 2105343, which fails the limit test and exits.
            int readTotal = -1;
            while ((readLen = in.read(buffer)) != -1) {
                readTotal += readLen;

                // keep reading until cancelled or 2 MB have been preloaded
                if (!cancelled) {
                    MediaPreloadCache.getInstance();
                    if (readTotal < 2 * 1024 * 1024) {
                        continue;
                    }
                }

                // Control gets here only on cancellation or when the size limit is reached, and
                // both paths break. A response shorter than the limit ends at end of stream
                // instead.
                if (cancelled) {
                    String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + readTotal
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                String msg4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + readTotal
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
        } catch (Exception e) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // The catch covers connection, resolution and read errors alike.
            failedUrls.add(url);
        } finally {
            // The disconnect runs on success, cancellation and failure.
            if (connection != null) {
                connection.disconnect();
            }
            String endMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId;
        }
    }

    /**
     * The queued flag keeps a second start from submitting a duplicate run until run resets it.
     */
    public void start(ExecutorService executor) {
        if (queued) {
            return;
        }
        queued = true;
        executor.submit(this);
    }


    public void cancel() {
        String msg1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId + StringDecoder.decode(new byte[]{}, new byte[]{}) + queued;
        // A cancel on a task that is not queued is ignored, so it cannot leak into the next start.
        if (queued) {
            cancelled = true;
        }
    }

    @Override
    public void run() {
        // A cancel that lands before the executor picks the task up skips the download entirely.
        if (!cancelled) {
            download();
        }
        // Both flags are reset only after the work ends, which reopens start and discards any
        // pending cancel.
        queued = false;
        cancelled = false;
    }
}
