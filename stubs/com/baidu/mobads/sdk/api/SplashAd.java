// Part of the Baidu Mobads stand-in (see BDAdConfig): a splash ad. A load answers on the main looper (loaded, then
// cached); show() puts the ad's view in the container and reports it present; a tap reports a click; the ad is
// dismissed after its countdown. destroy() ends it early.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd extends StandInAd {
    public static final long COUNTDOWN_MS = 5000;

    private final Context context;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean ended;

    public SplashAd(Context context, String adUnitId, RequestParameters request, SplashInteractionListener listener) {
        super(adUnitId);
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasAdUnit()) {
                listener.onAdFailed("no ad unit id");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || shown || ended || container == null) {
            return;
        }
        shown = true;
        TextView view = new TextView(container.getContext());
        view.setText(title());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x29, 0x32, 0xE1));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (!ended && listener != null) {
                listener.onAdClick();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        BDAdConfig.post(() -> {
            if (!ended && listener != null) {
                listener.onAdPresent();
            }
        });
        BDAdConfig.postDelayed(() -> {
            if (!ended) {
                ended = true;
                container.removeView(view);
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        }, COUNTDOWN_MS);
    }

    public void destroy() {
        ended = true;
    }
}
