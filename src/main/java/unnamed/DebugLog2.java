/*
 * Debug-only logging: each method checks DEBUG_ENABLED, read once from DebugFlags when the class
 * loads. verbose, debug and info go to AdRegistry, while error goes straight to android.util.Log
 * under TAG.
 */
package unnamed;

import android.util.Log;

// 调试日志，仅在调试开关打开时输出
public class DebugLog2 {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_ENABLED = DebugFlags.isDebug();

    public static void verbose(final String msg) {
        if (DEBUG_ENABLED) {
            AdRegistry.verbose(msg);
        }
    }

    public static void debug(final String msg) {
        if (DEBUG_ENABLED) {
            AdRegistry.debug(msg);
        }
    }

    public static void error(final String msg) {
        if (DEBUG_ENABLED) {
            Log.e(TAG, msg);
        }
    }

    public static void info(final String msg) {
        if (DEBUG_ENABLED) {
            AdRegistry.info(msg);
        }
    }
}
