// Part of the Kuaishou stand-in (see KsAdSDK): what every ad built from a KsScene carries.
package com.kwad.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class StandInAd {
    final KsScene scene;
    private final int ecpm;
    private final Map<String, Object> mediaExtra = new HashMap<>();

    StandInAd(KsScene scene) {
        this.scene = scene;
        ecpm = KsAdSDK.ecpmOf(scene.getPosId());
        mediaExtra.put("llsid", UUID.randomUUID().toString());
        mediaExtra.put("posId", scene.getPosId());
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
