/*
 * Download lifecycle callbacks: start, byte progress against a total, the completed file, or an
 * error.
 */
package unnamed;

import java.io.File;

/**
 * 文件下载的进度与结果
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(long bytesDownloaded, long totalBytes);

    void onComplete(File file);

    void onError(Throwable e);
}
