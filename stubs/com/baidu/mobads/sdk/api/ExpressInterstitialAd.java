// Part of the Baidu Mobads stand-in (see BDAdConfig): an express interstitial ad. A load answers on the main looper
// (loaded, cached, its video material downloaded); a show plays the viewer's watch: shown, the viewer taps the ad,
// closes the landing page, then closes the ad. An ad shows once.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends StandInAd {
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.post(() -> {
            ExpressInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (!hasAdUnit()) {
                l.onNoAd(ERROR_NO_AD_UNIT, "no ad unit id");
                return;
            }
            loaded = true;
            l.onADLoaded();
            l.onAdCacheSuccess();
            l.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null) {
            return;
        }
        shown = true;
        BDAdConfig.post(() -> {
            ExpressInterstitialListener l = listener;
            if (l != null) {
                l.onADExposed();
                l.onAdClick();
                l.onLpClosed();
                l.onAdClose();
            }
        });
    }
}
