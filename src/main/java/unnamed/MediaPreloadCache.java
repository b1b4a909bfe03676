/*
 * Tracks one download task per URL and decides from files on disk whether a URL still needs
 * fetching. prefetch queues work on a single-thread executor, which checks the disk and registers
 * a task, starting it on a separate download executor when automatic downloading is on.
 * pauseDownloads cancels every registered task but keeps it registered, so resumeDownloads can
 * restart those whose files are still incomplete. clearAll, removeEntry and evictAndGetPath cancel
 * tasks and also unregister them. Because prefetchExecutor has one thread, queued cache checks run
 * one at a time in submission order.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches files downloaded by URL and manages their download tasks.
 */
public class MediaPreloadCache {

    /**
     * Created lazily by getInstance and shared by all callers in the process.
     */
    private static MediaPreloadCache instance;
    private final String cacheKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Handed to DownloadTask.start by preloadUrl and resumeDownloads.
     */
    private ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();

    private ExecutorService prefetchExecutor = Executors.newSingleThreadExecutor();

    /**
     * Keyed by URL, so registering a URL again replaces the task already stored under it.
     */
    private ConcurrentHashMap<String, DownloadTask> entries = new ConcurrentHashMap<>();

    /**
     * Cleared by pauseDownloads and set by resumeDownloads; while false, preloadUrl registers
     * tasks without starting them.
     */
    private boolean autoDownload = true;

    private MediaFileStore fileStore;

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, the size at which a partial file already counts as
     * cached.
     */
    public final int minCacheSize = 2 * 1024 * 1024;

    private MediaPreloadCache(Context context) {
        fileStore = DiskCacheHelper.getCache(context);
    }

    /**
     * Double-checked creation that uses the application object from AppActionUtils, so no caller
     * has to supply a Context.
     */
    public static MediaPreloadCache getInstance() {
        if (instance == null) {
            synchronized (MediaPreloadCache.class) {
                if (instance == null) {
                    instance = new MediaPreloadCache(AppActionUtils.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * A complete file counts only if it is at least 1024 bytes and is not a directory; anything
     * smaller is deleted so it will be fetched again. With no complete file, a partial file counts
     * once it reaches minCacheSize. For example, a 500-byte complete file is deleted and gives
     * false, a 3 MB partial file gives true, and a 1 MB partial file gives false.
     */
    private boolean isCached(String url) {
        File file = fileStore.getFile(url);
        if (file.exists()) {
            if (file.length() < 1024 || file.isDirectory()){
                file.delete();
                return false;
            }
            return true;
        } else {
            File tempFile = fileStore.getPartialFile(url);
            if (tempFile.exists()) {
                return tempFile.length() >= minCacheSize;
            }
            return false;
        }
    }

    private void preloadUrl(String url, int examId) {
        // A cached URL is never registered, so pause, resume and remove calls never see it.
        if (isCached(url)) {
            return;
        }
        DownloadTask dt = new DownloadTask();
        dt.url = url;
        dt.taskId = examId;
        dt.urlResolver = fileStore;
        String retKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + examId + StringDecoder.decode(new byte[]{}, new byte[]{}) + url;

        // Registered before starting, so the task is tracked even when autoDownload is off and can
        // later be resumed.
        entries.put(url, dt);
        if (autoDownload) {
            dt.start(downloadExecutor);
        }
    }

    public String getLocalPath(String url) {
        return fileStore.getPath(url);
    }

    public void resumeDownloads() {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        autoDownload = true;

        Iterator<Map.Entry<String, DownloadTask>> it = entries.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = it.next();

            DownloadTask dt = entry.getValue();
            // Tasks whose files are already cached stay registered but are not restarted.
            if (!isCached(dt.url)) {
                dt.start(downloadExecutor);
            }
        }
    }

    public void prefetch(String url, int examId) {
        // Returns at once; the disk check in isCached runs on prefetchExecutor rather than on the
        // caller's thread.
        prefetchExecutor.execute(() -> {
            preloadUrl(url, examId);
        });
    }

    public void clearAll() {
        Iterator<Map.Entry<String, DownloadTask>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = it.next();
            entry.getValue().cancel();
            // Removing through the iterator empties the map while each task is cancelled.
            it.remove();
        }
    }

    public void pauseDownloads() {
        Tracker.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));

        autoDownload = false;

        Iterator<Map.Entry<String, DownloadTask>> it = entries.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> entry = it.next();

            entry.getValue().cancel();
        }

    }

    /**
     * Does nothing for a URL that has no registered task.
     */
    public void removeEntry(String url) {
        DownloadTask dt = entries.get(url);
        if (dt != null) {
            dt.cancel();
            entries.remove(url);
        }
    }

    public String evictAndGetPath(String url) {
        DownloadTask dt = entries.get(url);
        if (dt != null) {
            dt.cancel();
            entries.remove(url);
        }

        // Returns the store path even when no task existed and no file has been written.
        return fileStore.getPath(url);
    }
}
