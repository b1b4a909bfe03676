// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: no network. start()
// succeeds once init() has an app id; loads answer on the main looper with ads built from the AdSlot, whose eCPM
// (media extra "price", in cents per mille) a run sets per code id with setEcpm, DEFAULT_ECPM otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TTAdSdk {
    public static final double DEFAULT_ECPM = 1000;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final Map<String, Double> ECPM = new ConcurrentHashMap<>();
    private static final TTAdManager MANAGER = new TTAdManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Context context;
    private static TTAdConfig config;
    private static volatile boolean started;

    private TTAdSdk() {
    }

    public static void init(Context ctx, TTAdConfig adConfig) {
        context = ctx.getApplicationContext();
        config = adConfig;
    }

    public static void start(Callback callback) {
        post(() -> {
            if (config == null || TextUtils.isEmpty(config.getAppId())) {
                callback.fail(4000, "init with an app id first");
            } else {
                started = true;
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The settings init() got, with the data updateAdConfig() set since. */
    public static TTAdConfig getConfig() {
        return config;
    }

    public static void updateAdConfig(TTAdConfig update) {
        if (config != null && update != null && update.getData() != null) {
            config.data = update.getData();
        }
    }

    /** The eCPM (cents per mille) the ads of this code id carry; a negative value removes it. */
    public static void setEcpm(String codeId, double ecpm) {
        if (ecpm < 0) {
            ECPM.remove(codeId);
        } else {
            ECPM.put(codeId, ecpm);
        }
    }

    static double ecpmOf(String codeId) {
        Double ecpm = codeId == null ? null : ECPM.get(codeId);
        return ecpm != null ? ecpm : DEFAULT_ECPM;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }
}
