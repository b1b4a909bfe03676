// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), not on Maven Central: no network. Loads answer on
// the main looper (after init with an app id) with ads built from the request: the placement id, the bid token and
// an eCPM (cents per mille) that a run sets per placement id with setEcpm, DEFAULT_ECPM otherwise; setAppPackage
// makes a placement's native ads app ads.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GDTAdSdk {
    public static final int DEFAULT_ECPM = 1000;

    private static final Map<String, Integer> ECPM = new ConcurrentHashMap<>();
    private static final Map<String, String> APP_PACKAGE = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context ctx, String id) {
        appId = id;
        MANAGER.start();
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static String getAppId() {
        return appId;
    }

    /** The eCPM (cents per mille) the ads of this placement id carry; a negative value removes it. */
    public static void setEcpm(String posId, int ecpm) {
        if (ecpm < 0) {
            ECPM.remove(posId);
        } else {
            ECPM.put(posId, ecpm);
        }
    }

    public static int ecpmOf(String posId) {
        Integer ecpm = posId == null ? null : ECPM.get(posId);
        return ecpm != null ? ecpm : DEFAULT_ECPM;
    }

    /** Makes the native ads of this placement id app ads for the given package (null: plain ads again). */
    public static void setAppPackage(String posId, String packageName) {
        if (packageName == null) {
            APP_PACKAGE.remove(posId);
        } else {
            APP_PACKAGE.put(posId, packageName);
        }
    }

    public static String appPackageOf(String posId) {
        return posId == null ? null : APP_PACKAGE.get(posId);
    }

    /** Why a load of this placement gets no ad (null when it gets one): the SDK is not started or the id is empty. */
    public static AdError checkLoad(String posId) {
        if (TextUtils.isEmpty(appId)) {
            return new AdError(2003, "SDK not initialized");
        }
        if (TextUtils.isEmpty(posId)) {
            return new AdError(4001, "empty placement id");
        }
        return null;
    }

    /** What the ad response carries besides the creative: the request id and the placement. */
    public static Map<String, Object> extraInfo(String posId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", UUID.randomUUID().toString());
        extra.put("pos_id", posId);
        return extra;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
