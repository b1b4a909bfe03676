// Stand-in for Kuaishou's self-rendered (native) ad (see KsAdSDK): text and images built from the scene (platform
// drawables, nothing fetched); registered views report a click, and the ad is shown once its container is on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsNativeAd extends StandInAd {
    /** Interaction type: the ad opens a landing page. */
    public static final int INTERACTION_LANDING_PAGE = 2;
    private static final String RES = "android.resource://android/";

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private boolean shown;

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getAppName() {
        return title();
    }

    public String getAdDescription() {
        return description();
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public String getAppIconUrl() {
        return RES + android.R.drawable.sym_def_app_icon;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(RES + android.R.drawable.ic_menu_gallery));
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    /** The video view of a video ad; these ads are image ads. */
    public View getVideoView(Context ctx, KsVideoPlayConfig config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAdClicked(view, this);
                }
            });
        }
        if (container != null) {
            whenOnScreen(container, () -> {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(this);
                }
            });
        }
    }
}
