/*
 * Logs download progress in whole percents, skipping repeated values. It then logs the finished
 * file's path or the error.
 */
package unnamed;

import android.util.Log;

import java.io.File;

/**
 * 应用更新（不自动安装时）的下载进度
 */
public class UpdateProgressListener implements DownloadCallback {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 matches no real percent, so the first update after onStart always logs.
     */
    private int lastPercent = -1;

    @Override
    public void onStart() {
        lastPercent = -1;
    }

    @Override
    public void onProgress(long bytesDownloaded, long totalBytes) {
        // For example, 512 of 2048 bytes gives 25. A total of 0 or less logs 0 instead of dividing
        // by zero.
        int percent = totalBytes > 0 ? (int) (bytesDownloaded * 100 / totalBytes) : 0;
        if (percent != lastPercent) {
            lastPercent = percent;
            Log.d(TAG, percent + "%");
        }
    }

    @Override
    public void onComplete(File file) {
        Log.d(TAG, file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, e);
    }
}
