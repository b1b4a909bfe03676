// Part of the Baidu Mobads stand-in (see BDAdConfig): what every ad built from a request carries: its ad unit id,
// eCPM, app SID and request; the bidding result the app reports.
package com.baidu.mobads.sdk.api;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

abstract class StandInAd {
    static final String TAG = "BaiduStandIn";
    static final int ERROR_NO_AD_UNIT = 10001;

    final String adUnitId;
    RequestParameters request;
    String appSid;
    private final int ecpm;
    private String biddingResult;

    StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
        ecpm = BDAdConfig.ecpmOf(adUnitId);
    }

    boolean hasAdUnit() {
        return !TextUtils.isEmpty(adUnitId);
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters request) {
        this.request = request;
    }

    public void biddingSuccess(String secondPrice) {
        biddingResult = "win:" + secondPrice;
        Log.i(TAG, adUnitId + " bidding won, second price " + secondPrice);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        biddingResult = "loss:" + reason;
        Log.i(TAG, adUnitId + " bidding lost, reason " + reason + " " + info);
    }

    /** "win:<second price>" or "loss:<reason>" once the app has reported the bidding, null before. */
    public String getBiddingResult() {
        return biddingResult;
    }

    String title() {
        return "Baidu ad " + adUnitId;
    }

    String description() {
        return "An ad for ad unit " + adUnitId;
    }

    /** Runs r once the view is on screen (on the main looper, at once when it already is). */
    static void whenOnScreen(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            BDAdConfig.post(r);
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
}
