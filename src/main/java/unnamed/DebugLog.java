/*
 * Writes debug-level messages to the Android log under one fixed tag, optionally gated by a
 * caller-supplied flag.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log
 */
public class DebugLog {
    private static final String TAG = StringDecoder.decode(new byte[] {  }, new byte[] {  });

    public static void logIf(String message, boolean shouldDebug) {
        if (shouldDebug) {
            debug(message);
        }
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
