/*
 * Writes crash details to files in shared storage when the app runs in debug mode. reportLog
 * registers a crash callback through CrashReporter.initBugly; on each crash in a debug build the
 * callback joins type, message and stack with newlines. On Android Q and later that text is
 * written through MediaStore into a Downloads subfolder; on older versions it goes to a file under
 * the external storage root. Both paths use a file name containing the current time, write a fixed
 * header and the date before the text, and catch exceptions so write failures do not reach the
 * crash callback. One shared instance comes from InstanceHolder.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class LogWriter {

    private final static int MAX_FILE_SIZE = 1024 * 512;

    public static LogWriter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * INSTANCE is created when this holder class is initialized, which the JVM performs once, so
     * get() always returns the same object.
     */
    public static class InstanceHolder {

        private final static LogWriter INSTANCE = new LogWriter();

        private InstanceHolder() {
        }

        public static LogWriter get() {
            return INSTANCE;
        }
    }

    // Android Q 及以上通过 MediaStore 写入下载目录
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeToMediaStore(String logContent) {
        // Relative location is the Downloads directory, then AdConstants4.configBrand, then one
        // more fixed folder name, joined with File.separator.
        String relativeLocation =
                Environment.DIRECTORY_DOWNLOADS + File.separator + AdConstants4.configBrand + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Fixed prefix, current milliseconds and fixed suffix, so each crash gets a separate entry
        // unless two writes fall in the same millisecond.
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {

            Uri uri = MediaStoreHelper.findOrInsertDownload(fileName, fileName, relativeLocation, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A null uri means no entry was found or created, and nothing is written.
            if (uri != null) {

                ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();
                // Any exception from getting the resolver or opening the stream falls to the outer
                // catch and is ignored.
                OutputStreamWriter osWriter = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(uri)), StandardCharsets.UTF_8);
                try {
                    osWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    osWriter.write(new Date().toString());
                    osWriter.write("\n");
                    osWriter.write(logContent);
                    osWriter.flush();
                } catch (IOException e) {

                } finally {
                    // Closing the writer also closes the buffered and content streams beneath it,
                    // and the finally block runs even when a write fails.
                    try {
                        osWriter.close();
                    } catch (IOException e) {

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static bridge used by the crash callback below Android Q; it delegates to the private file
     * writer.
     */
    public static void appendLegacyLog(LogWriter logWriter, String logContent){
        logWriter.writeToExternalFile(logContent);
    }

    private void writeToExternalFile(String logContent) {
        try {
            // Path is the external storage root, configBrand, a fixed folder, then prefix plus
            // current milliseconds plus suffix; createOrExistsFile makes sure the file exists
            // before it is opened.
            final String filePath = Environment.getExternalStorageDirectory() + File.separator + AdConstants4.configBrand + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
            File logFile = new File(filePath);
            FileUtils.createOrExistsFile(logFile);
            // Append mode is on, but because the name changes every millisecond the file is
            // normally new.
            FileOutputStream logFileOutputStream = new FileOutputStream(logFile, true);
            // Every match of a fixed pattern in the text becomes a newline first; replaceAll
            // treats that pattern as a regular expression.
            this.writeEntry(logFileOutputStream, logContent.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            logFileOutputStream.flush();
            logFileOutputStream.close();
        } catch (Exception e) {

        }
    }

    /**
     * Null content writes nothing; otherwise a header, the date, a line separator and the content
     * are written and flushed, while closing the stream is left to the caller.
     */
    private void writeEntry(final OutputStream out, String logContent) throws IOException {
        if (logContent == null) {
            return;
        }
        // The separator comes from a system property, with "\n" used if that property is unset.
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == newLine) {
            newLine = "\n";
        }
        // The charset name is decoded at run time; an unsupported name throws
        // UnsupportedEncodingException, an IOException, to the caller.
        OutputStreamWriter writer = new OutputStreamWriter(out, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(newLine);
        writer.write(logContent);
        writer.flush();
    }


    /**
     * Static bridge used by the crash callback on Android Q and later; it delegates to the
     * MediaStore writer.
     */
    public static void appendScopedLog(LogWriter logWriter, String logContent){
        logWriter.writeToMediaStore(logContent);
    }

    /**
     * The three arguments go to initBugly together with the application, its Android ID,
     * Build.MODEL and the debug flag.
     */
    public void reportLog(final String versionName, final String productTag, final String buildCode) {
        CrashReporter.initBugly(AppActionUtils.getApplication(), versionName, DeviceInfo3.getAndroidId(AppActionUtils.getApplication()), Build.MODEL, productTag, buildCode, DebugFlags.isDebug(), new CrashReporter.CrashCallback() {
            @Override
            public Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage, String errorStack) {
                // Outside debug mode the callback writes nothing and only returns null.
                if (DebugFlags.isDebug()) {
                    String logContent = errorType + "\n" + errorMessage + "\n" + errorStack + "\n";

                    // API 29 and above uses the MediaStore path, which is marked RequiresApi Q;
                    // for example a device on API 28 takes appendLegacyLog instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        LogWriter.appendScopedLog(LogWriter.this, logContent);

                    } else {
                        LogWriter.appendLegacyLog(LogWriter.this, logContent);
                    }
                }
                // Returns null rather than a map of extra data for the crash report.
                return null;
            }
        });
    }
}
