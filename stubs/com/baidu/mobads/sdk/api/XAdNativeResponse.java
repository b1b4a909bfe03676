// Part of the Baidu Mobads stand-in (see BDAdConfig): the native ad a feed load builds from its request: a picture
// ad that opens a page; its container reports the exposure once on screen and its click views a click when tapped.
package com.baidu.mobads.sdk.api;

import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Every getter here returns a fixed value, including icon and image URLs that point at Android's
 * own drawables, whereas Baidu's SDK fills them from the ad it was served.
 */
public class XAdNativeResponse extends StandInAd implements NativeResponse {
    public static final int STYLE_IMAGE = 28;
    private static final String RES = "android.resource://android/";

    private final BaiduNativeManager.FeedAdListener feedListener;
    private boolean exposed;

    XAdNativeResponse(String adUnitId, RequestParameters request, BaiduNativeManager.FeedAdListener feedListener) {
        super(adUnitId);
        this.request = request;
        this.feedListener = feedListener;
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override
    public String getDesc() {
        return description();
    }

    @Override
    public String getIconUrl() {
        return RES + android.R.drawable.sym_def_app_icon;
    }

    @Override
    public String getImageUrl() {
        return RES + android.R.drawable.ic_menu_gallery;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBaiduLogoUrl() {
        return RES + android.R.drawable.star_on;
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getStyleType() {
        return STYLE_IMAGE;
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    /** A picture ad has no video: the download fails at once. */
    public void preloadVideoMaterial() {
        if (feedListener != null) {
            BDAdConfig.post(feedListener::onVideoDownloadFailed);
        }
    }

    @Override
    public void recordImpression(View view) {
        exposed = true;
        Log.i(TAG, adUnitId + " impression recorded");
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (container == null || listener == null) {
            return;
        }
        whenOnScreen(container, () -> {
            if (!exposed) {
                exposed = true;
                listener.onADExposed();
            }
        });
        View.OnClickListener click = v -> listener.onAdClick();
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
        }
    }
}
