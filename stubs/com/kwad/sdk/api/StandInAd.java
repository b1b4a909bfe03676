// Part of the Kuaishou stand-in (see KsAdSDK): what every ad built from a KsScene carries.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class StandInAd {
    final KsScene scene;
    final Context context;
    private final int ecpm;
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private final AdTemplate adTemplate = new AdTemplate();

    StandInAd(KsScene scene) {
        this.scene = scene;
        this.context = KsAdSDK.context;
        ecpm = KsAdSDK.ecpmOf(scene.getPosId());
        mediaExtra.put("llsid", UUID.randomUUID().toString());
        mediaExtra.put("posId", scene.getPosId());
        AdInfo info = new AdInfo();
        info.adBaseInfo.productName = title();
        info.adBaseInfo.adDescription = description();
        adTemplate.adInfoList.add(info);
    }

    public int getECPM() {
        return ecpm;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** Runs r once the view is on screen (at once, on the main looper, when it already is). */
    static void whenOnScreen(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            KsAdSDK.post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    String title() {
        return "Kuaishou ad " + scene.getPosId();
    }

    String description() {
        return "An ad for position " + scene.getPosId();
    }
}
