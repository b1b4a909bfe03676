/*
 * Wraps a DownloadCallback and posts each callback to the main looper. The wrapped listener
 * therefore runs on the main thread, in the order the events were posted, whichever thread
 * reported them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 把下载线程上的回调转到主线程
 */
public class DownloadListenerAdapter implements DownloadCallback {

    private final DownloadCallback callback;
    /**
     * Bound to the main looper at construction, so the adapter can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadListenerAdapter(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        handler.post(callback::onStart);
    }

    @Override
    public void onProgress(long bytesDownloaded, long totalBytes) {
        handler.post(() -> callback.onProgress(bytesDownloaded, totalBytes));
    }

    @Override
    public void onComplete(File file) {
        handler.post(() -> callback.onComplete(file));
    }

    @Override
    public void onError(Throwable e) {
        handler.post(() -> callback.onError(e));
    }
}
