/*
 * Appends formatted log entries to one file in a brand-named folder under the public Downloads
 * directory, and only when DebugFlags.isEnabled() is true. Writes run one at a time on a single
 * background thread. From Android Q on, the file is reached through a MediaStore Uri: existing
 * content under the size limit is read into memory, the file is truncated, then the old content
 * and the new entry are written back. Older versions append directly to a File and delete it first
 * once it grows past the limit.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 写入日志到公开目录
 */
public class DownloadLogWriter {

    /**
     * Computed once at class initialization and includes the load-time clock value, so every entry
     * in one process run lands in the same file name.
     */
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ) + System.currentTimeMillis() + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Relative path under Downloads, used by the MediaStore branch; the legacy branch rebuilds the
     * same folder under the external storage root.
     */
    private static final String logDirPath = Environment.DIRECTORY_DOWNLOADS
            + File.separator
            + AdConstants4.configBrand
            + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by writeLog; with a single thread, the read-truncate-rewrite sequence of one
     * entry cannot interleave with another entry's.
     */
    private static ExecutorService executor;
    /**
     * 512L << 20 = 512 × 1,048,576 = 536,870,912 bytes.
     */
    public static final long maxLogBytes = 512L << 20;
    /**
     * 512 << 10 = 524,288 chars per copy chunk when rewriting old content.
     */
    private static final int bufferSize = 512 << 10;

    // 获取文件大小的方法
    private static long getFileSize(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    /**
     * A value with fewer than 13 digits is taken as seconds and scaled to milliseconds; for
     * example 1,700,000,000 (10 digits) becomes 1,700,000,000,000.
     */
    private static String getTimestamp() {
        long timestamp = System.currentTimeMillis();
        if (String.valueOf(timestamp).length() < 13) {
            timestamp *= 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timestamp));
    }

    public static void appendLog(String tag, String message) {
        if (DebugFlags.isEnabled()) {
            // Every entry written through appendLog gets the same decoded level string.
            writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
        }
    }

    private static void writeLog(String level, String tag, String message) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = MediaStoreHelper.findOrInsertDownload(logTag, logTag, logDirPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri != null) {
                    ContentResolver contentResolver = AppActionUtils.getApplication().getContentResolver();
                    InputStreamReader isr = null;
                    OutputStreamWriter osw = null;
                    try {
                        InputStream is = contentResolver.openInputStream(uri);
                        if (is != null) {
                            // log 文件大于 maxLogBytes 覆盖写入，追加写入会无限制增大
                            if (is.available() < maxLogBytes) {
                                // available() is used as the size estimate; at or above the limit,
                                // isr stays null and the old content is dropped. Otherwise the
                                // whole stream is copied into memory first, because the "wt" open
                                // below truncates the file.
                                isr = new InputStreamReader(new ByteArrayInputStream(ConvertUtils.inputStream2Bytes(is)), StandardCharsets.UTF_8);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A failure here leaves osw null, so the new entry is silently dropped.
                        BufferedOutputStream bos = new BufferedOutputStream(contentResolver.openOutputStream(uri, "wt"));
                        osw = new OutputStreamWriter(bos, StandardCharsets.UTF_8);
                    } catch (Exception ignored) {
                    }
                    if (osw != null) {
                        String entry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getTimestamp(), level, tag, message);
                        try {
                            char[] cbuf = new char[bufferSize];
                            int cnt;
                            if (isr != null) {
                                // Old content goes back first, then the entry, which gives the
                                // effect of an append on top of a truncating open.
                                while ((cnt = isr.read(cbuf)) != -1) {
                                    osw.write(cbuf, 0, cnt);
                                }
                            }
                            osw.write(entry);
                        } catch (IOException ignored) {
                        } finally {
                            try {
                                // Closing the writer also flushes the BufferedOutputStream beneath
                                // it, so the data is not written until this point.
                                osw.close();
                            } catch (IOException ignored) {
                            }
                            if (isr != null) {
                                try {
                                    isr.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } else {
                File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + AdConstants4.configBrand + File.separator + logTag);
                // 检查文件是否存在
                if (logFile.exists()) {
                    // 如果文件大小超过 maxLogBytes 重新创建
                    long fileSizeInBytes = getFileSize(logFile);
                    // After the delete, the append below creates a fresh file that holds only this
                    // entry.
                    if (fileSizeInBytes > maxLogBytes) {
                        FileUtils.delete(logFile);
                    }
                }
                String timestamp = getTimestamp();
                String logEntry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp, level, tag, message);
                // true means append, so each entry is added after the existing content.
                FileIOUtils.writeFileFromString(logFile, logEntry, true);
            }
        });
    }
}
