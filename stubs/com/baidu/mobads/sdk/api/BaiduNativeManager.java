// Part of the Baidu Mobads stand-in (see BDAdConfig): loads native feed and express ads for an ad unit; each load
// answers on the main looper with one ad built from the request, or "no ad" when the ad unit id is empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;

public class BaiduNativeManager {
    private final Context context;
    private final String adUnitId;
    private String appSid;

    public BaiduNativeManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters request, FeedAdListener listener) {
        XAdNativeResponse ad = new XAdNativeResponse(adUnitId, request, listener);
        ad.setAppSid(appSid);
        BDAdConfig.post(() -> {
            if (!ad.hasAdUnit()) {
                listener.onNoAd(StandInAd.ERROR_NO_AD_UNIT, "no ad unit id");
            } else {
                listener.onNativeLoad(Collections.singletonList(ad));
            }
        });
    }

    public void loadExpressAd(RequestParameters request, ExpressAdListener listener) {
        ExpressResponse ad = new ExpressResponse(context, adUnitId, request);
        ad.setAppSid(appSid);
        BDAdConfig.post(() -> {
            if (!ad.hasAdUnit()) {
                listener.onNoAd(StandInAd.ERROR_NO_AD_UNIT, "no ad unit id");
            } else {
                listener.onNativeLoad(Collections.singletonList(ad));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(java.util.List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(java.util.List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
