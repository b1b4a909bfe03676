// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: no network. init() keeps the
// app name and app SID; loads answer on the main looper with ads built from the request, whose eCPM (cents per mille)
// a run sets per ad unit id with setEcpm, DEFAULT_ECPM otherwise; a show plays the viewer's watch on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BDAdConfig {
    public static final int DEFAULT_ECPM = 1000;

    private static final Map<String, Integer> ECPM = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String initedAppsid;

    private final String appName;
    private final String appsid;

    private BDAdConfig(String appName, String appsid) {
        this.appName = appName;
        this.appsid = appsid;
    }

    public void init() {
        initedAppsid = appsid;
    }

    /** The app SID that init() started the SDK with (null before). */
    public static String getAppsid() {
        return initedAppsid;
    }

    /** Sets the eCPM (cents per mille) that ads of this ad unit id carry. */
    public static void setEcpm(String adUnitId, int ecpm) {
        ECPM.put(adUnitId, ecpm);
    }

    static int ecpmOf(String adUnitId) {
        Integer ecpm = adUnitId == null ? null : ECPM.get(adUnitId);
        return ecpm != null ? ecpm : DEFAULT_ECPM;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appName, appsid);
        }
    }
}
