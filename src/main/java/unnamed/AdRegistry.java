/*
 * Sends each log message to every registered output. Each output decides through shouldRetry, by
 * priority and tag, whether it takes the message before its log is called. verbose, debug and info
 * pass a null tag, while log sends at ERROR priority with the caller's tag.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志入口：把日志交给登记的各输出端
 */
public class AdRegistry {

    /**
     * Copy-on-write, so a register call made while print is looping cannot throw
     * ConcurrentModificationException, and each loop walks a snapshot.
     */
    private static final List<AdLoadCallback3> outputs = new CopyOnWriteArrayList<>();

    public static void register(AdLoadCallback3 output) {
        outputs.add(output);
    }

    public static void verbose(String message) {
        print(Log.VERBOSE, null, message);
    }

    public static void debug(String message) {
        print(Log.DEBUG, null, message);
    }

    public static void info(String message) {
        print(Log.INFO, null, message);
    }

    public static void log(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    private static void print(int priority, String tag, String message) {
        for (AdLoadCallback3 output : outputs) {
            if (output.shouldRetry(priority, tag)) {
                output.log(priority, tag, message);
            }
        }
    }
}
