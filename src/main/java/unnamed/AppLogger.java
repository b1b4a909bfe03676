/*
 * Writes debug messages to files in a per-day directory on external storage, with each write done
 * on a background task. logMessage and logToFile pass a fixed prefix, the caller's tag and the
 * message straight to writeAsync. logWithPriority and logJson first pull a tag out of the prefix,
 * drop messages whose tag is in SKIPPED_TAGS, and require DebugFlags.isDebug(); logWithPriority
 * also requires a minimum priority. The background task builds a file name from the tag and the
 * time of day. It then calls prepareLogDir, which prunes old entries and creates today's
 * directory, and writes the message there.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 日志管理类
 */
public class AppLogger {

    /**
     * Tags whose messages logWithPriority and logJson discard; filled once by the static block
     * below and only read afterwards.
     */
    private static final Set<String> SKIPPED_TAGS;

    static {
        SKIPPED_TAGS = new HashSet<>();
        SKIPPED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SKIPPED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SKIPPED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Lowest priority logWithPriority writes: 499 is dropped, 500 passes.
     */
    public static final int MIN_LEVEL = 500;

    /**
     * 静态内部类实现单例
     */
    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once under its
         * own lock, so getInstance needs no explicit synchronization.
         */
        private static final AppLogger instance = new AppLogger();

        private SingletonHolder() {
        }

        public static AppLogger getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例实例
     */
    public static AppLogger getInstance() {
        return SingletonHolder.getInstance();
    }

    private AppLogger() {

    }

    /**
     * Same path as logMessage but with its own fixed prefix; returns at once because writeAsync
     * does the file work off the caller's thread.
     */
    public void logToFile(String oldTag, String msg) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), oldTag, msg);
    }

    /**
     * jsonObject must not be null; optInt yields 0 for a missing or non-numeric key, so such
     * messages fall below MIN_LEVEL. When extractTag returns null, HashSet.contains(null) is
     * false, so the message is not skipped.
     */
    public void logWithPriority(String prefix, String msg, JSONObject jsonObject) {
        String tag = extractTag(prefix);
        if (SKIPPED_TAGS.contains(tag)) {
            return;
        }
        int prior = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (prior >= MIN_LEVEL && DebugFlags.isDebug()) {
            // Prefix, message and priority are merged into one string, which becomes the file
            // content written by logMessage.
            String newMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix, msg, prior);
            logMessage(prefix, newMsg);
        }
    }

    public void logMessage(String tag, String msg) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    /**
     * The whole JSON text is formatted together with prefix and logName into one message; prefix
     * serves both as the skip-tag source and as the file tag.
     */
    public void logJson(String prefix, String logName, JSONObject jsonObject) {
        String tag = extractTag(prefix);
        if (SKIPPED_TAGS.contains(tag)) {
            return;
        }
        if (DebugFlags.isDebug()) {
            String newLogName = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix, logName, jsonObject.toString());
            logToFile(prefix, newLogName);
        }
    }

    /**
     * Returns the text between a start and an end marker, beginning six characters after the start
     * marker's index; returns null if either marker is missing. The end marker must lie at least
     * six characters past the start index or substring throws. Example: start at 2 and end at 12
     * gives characters 8 to 11.
     */
    private String extractTag(String prefix) {
        int startIndex = prefix.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int endIndex = prefix.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1 && endIndex != -1) {
            return prefix.substring(startIndex + 6, endIndex);
        }
        return null;
    }

    /**
     * Each call submits one task to a newly created cached thread pool, so calls made close
     * together may finish in any order.
     */
    private void writeAsync(final String tagPrefix, final String tag, final String msg) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String format = buildTag(tagPrefix, tag);
                // The directory date comes from ServerClock, while the file-name time below uses
                // the device clock, so the two can differ if the clocks disagree.
                String dateStr = DateUtils2.format(new Date(ServerClock.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD);
                String logPath = prepareLogDir(dateStr);
                // A null path means the log root could not be listed, and the message is dropped.
                if (logPath != null) {
                    // Tag and device time are joined into one name, then sanitizeName rewrites it
                    // before it is used as a file name.
                    String logFileName = sanitizeName(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), format, DateUtils2.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE)));
                    String logFile = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logPath, logFileName);
                    FileUtils4.writeString(logFile, msg, false);
                }
            }
        });
    }

    /**
     * Works like extractTag but skips five characters after the start marker, and keeps the whole
     * tag when a marker is missing; a separator joins the prefix and that text.
     */
    private String buildTag(String tagPrefix, String tag) {
        String temp = tag;
        int startIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int endIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1 && endIndex != -1) {
            temp = tag.substring(startIndex + 5, endIndex);
        }
        return tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + temp;
    }

    private String sanitizeName(String name) {
        // replaceAll treats its first argument as a regular expression, not literal text.
        return name.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 准备当天的日志目录，只保留最新的几个目录
     */
    private String prepareLogDir(String dateStr) {
        // The log root path is built by formatting the external storage directory into a fixed
        // pattern.
        String LOG_DIR_NAME = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File logDir = new File(LOG_DIR_NAME);
        // The result of mkdirs is not checked; if the root still cannot be listed, listFiles
        // returns null and the method returns null.
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        File[] files = logDir.listFiles();
        if (files != null) {
            // Sorts oldest first by last-modified time; comparing the sign of the long difference
            // avoids the overflow that casting it to int could cause.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    long diff = o1.lastModified() - o2.lastModified();
                    if (diff > 0) {
                        return 1;
                    } else if (diff == 0) {
                        return 0;
                    }
                    return -1;
                }
            });
            int count = files.length;
            // Keeps the three newest entries and deletes the rest, counting plain files as well as
            // directories. This runs before today's directory is created, so up to four entries
            // can remain. Example: with 5 entries, indices 0 and 1 are deleted.
            if (count > 3) {
                for (int i = 0; i < count - 3; i++) {
                    File file = files[i];
                    FileUtils4.deleteRecursively(file.getAbsolutePath());
                }
            }

            File specificDir = new File(LOG_DIR_NAME + StringDecoder.decode(new byte[]{}, new byte[]{}) + dateStr);
            // Both branches return the same path, so callers get it whether the directory was just
            // created, already existed, or could not be made.
            if (!specificDir.exists() && specificDir.mkdirs()) {
                return specificDir.getAbsolutePath();
            } else {
                return specificDir.getAbsolutePath();
            }
        }
        return null;
    }


}
