// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), not on Maven Central: no network. init() with an app id makes
// the load manager; loads answer on the main looper with ads built from the KsScene, whose eCPM (cents per mille)
// a run sets per position id with setEcpm, DEFAULT_ECPM otherwise; a show plays the viewer's watch on the main looper.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KsAdSDK {
    public static final int DEFAULT_ECPM = 1000;

    private static final Map<Long, Integer> ECPM = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    private KsAdSDK() {
    }

    /** Starts the SDK; without an app id it stays off and getLoadManager() answers null. */
    public static boolean init(Context ctx, SdkConfig sdkConfig) {
        if (ctx == null || sdkConfig == null || TextUtils.isEmpty(sdkConfig.getAppId())) {
            return false;
        }
        config = sdkConfig;
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** The settings init() got. */
    public static SdkConfig getConfig() {
        return config;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** The eCPM (cents per mille) the ads of this position id carry; a negative value removes it. */
    public static void setEcpm(long posId, int ecpm) {
        if (ecpm < 0) {
            ECPM.remove(posId);
        } else {
            ECPM.put(posId, ecpm);
        }
    }

    static int ecpmOf(long posId) {
        Integer ecpm = ECPM.get(posId);
        return ecpm != null ? ecpm : DEFAULT_ECPM;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }
}
