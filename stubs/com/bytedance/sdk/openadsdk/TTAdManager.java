// Stand-in for Pangle's ad manager (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A token for a server-to-server bid on this slot; null until the SDK has started. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        if (!TTAdSdk.isInitSuccess() || adSlot == null || adSlot.getCodeId() == null) {
            return null;
        }
        return adSlot.getCodeId() + ':' + adType + ':' + (express ? 1 : 0) + ':' + UUID.randomUUID();
    }
}
