// Stand-in for Kuaishou's draw (full-screen feed video) ad (see KsAdSDK): one view that, once on screen, reports
// the show and the video's start; a tap reports a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Unlike the Kuaishou SDK, whose draw view plays the ad's video, this stub's view is plain title
 * text and reports video start as soon as it is on screen.
 */
public class KsDrawAd extends StandInAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;
    private TextView drawView;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context ctx) {
        if (drawView == null) {
            drawView = new TextView(ctx);
            drawView.setText(title());
            drawView.setTextColor(Color.WHITE);
            drawView.setBackgroundColor(Color.rgb(0x40, 0x20, 0x10));
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            whenOnScreen(drawView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            });
        }
        return drawView;
    }
}
