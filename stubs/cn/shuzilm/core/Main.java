// Stand-in for shuzilm's device-id SDK (cn.shuzilm.core), not on Maven Central: init with an api key makes an id
// for this run; the id queries answer the listener with it, or with null before init.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {
    private static String deviceId;
    private static final Map<String, String> config = new HashMap<>();

    public static synchronized void init(Context context, String apiKey) {
        if (deviceId == null && apiKey != null && !apiKey.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(currentId());
    }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        listener.handler(currentId());
    }

    private static synchronized String currentId() {
        return deviceId;
    }
}
