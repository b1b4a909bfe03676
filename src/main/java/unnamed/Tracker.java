/*
 * Writes debug messages to Logcat under the fixed tag "Tracker".
 */
package unnamed;

import android.util.Log;

/**
 * 调试跟踪日志
 */
public class Tracker {

    public static void trace(String message) {
        Log.d("Tracker", message);
    }
}
