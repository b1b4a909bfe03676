// Stand-in for Umeng's UMCrash (Umeng's SDK is not served): on an uncaught exception it logs the crash with the
// app's versions and the callback's text, then hands it on to the handler that was there before; uploads nothing.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    private static final String TAG = "UMCrash";
    private static String versionName;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;
    private static boolean handlerInstalled;

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static synchronized void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            String extra = null;
            try {
                extra = callback == null ? null : callback.onCallback();
            } catch (RuntimeException ignored) {
            }
            Log.e(TAG, "crash in " + thread.getName() + ", version " + versionName + "/" + subVersion + "/" + buildId
                    + (extra == null ? "" : ", " + extra), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
