/*
 * Downloads a URL into a temp file supplied by the FileParam's FileFactory, then renames it to the
 * data file keyed by the file name. If the data file already exists, the network is skipped. The
 * listener gets onStart, onProgress per chunk, then onComplete, after which the install creator,
 * if set, receives the file. Any exception goes to onError instead.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载到临时文件，完成后改名为数据文件；已下载过的直接完成
 */
public class DefaultDownloadHandler {

    public void download(UpdateParam param, FileParam fileParam) {
        DownloadCallback listener = fileParam.getDownloadListener();
        CacheKey key = new CacheKey();
        key.setKey(param.getFileName());
        File dataFile = fileParam.getDirStore().getDataFile(key);
        try {
            if (!dataFile.exists()) {
                if (listener != null) {
                    listener.onStart();
                }
                File tempFile = fileParam.getDirStore().getTempFile(key);
                URLConnection connection = new URL(param.getUrl()).openConnection();
                // This is -1 when the server sends no length.
                long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[8 * 1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (listener != null) {
                            // With no length, the bytes read so far stand in as the total; for
                            // example, after 16384 bytes the call is onProgress(16384, 16384).
                            listener.onProgress(done, total > 0 ? total : done);
                        }
                    }
                }
                // A failed rename throws with the target path, which routes the failure to
                // onError.
                if (!tempFile.renameTo(dataFile)) {
                    throw new java.io.IOException(dataFile.getAbsolutePath());
                }
            }
            // Also reached when the file was already present, so onComplete can fire without
            // onStart.
            if (listener != null) {
                listener.onComplete(dataFile);
            }
            if (fileParam.getInstallCreator() != null) {
                fileParam.getInstallCreator().onDownloaded(param, dataFile);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
