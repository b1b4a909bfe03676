// Part of the Pangle stand-in (see TTAdSdk): what every ad built from an AdSlot carries.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class StandInAd {
    final AdSlot slot;
    final Context context;
    final Map<String, Object> mediaExtra = new HashMap<>();
    TTAppDownloadListener downloadListener;

    StandInAd(Context context, AdSlot slot) {
        this.context = context != null ? context : TTAdSdk.context;
        this.slot = slot;
        mediaExtra.put("request_id", UUID.randomUUID().toString());
        mediaExtra.put("tag_id", slot.getCodeId());
        mediaExtra.put("price", TTAdSdk.ecpmOf(slot.getCodeId()));
        if (!TextUtils.isEmpty(slot.getBidAdm())) {
            mediaExtra.put("adm", slot.getBidAdm());
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Always the landing-page type in this stub, while the real SDK reports each served ad's own
     * type, such as download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    String title() {
        return "Pangle ad " + slot.getCodeId();
    }
}
