// Stand-in for Umeng's UMConfigure (Umeng's SDK is not served): keeps the app key and channel it is set up with
// and logs them; sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Before the user's consent: only notes the key and channel. */
    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        log("preInit " + key + " / " + channelName);
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        if (key != null) {
            appKey = key;
        }
        if (channelName != null) {
            channel = channelName;
        }
        log("init " + appKey + " / " + channel + ", device type " + deviceType);
    }

    static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
