// Stand-in for Kuaishou's feed ad (see KsAdSDK): one view (title, close mark) that reports the show once on screen;
// a tap reports a click, the close mark a dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the Kuaishou SDK, this stub fetches no creative: the feed view is a local title with a
 * close mark.
 */
public class KsFeedAd extends StandInAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private AdInteractionListener listener;
    private FrameLayout feedView;
    private boolean videoSoundEnable = true;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is only stored and never read; in the Kuaishou SDK it mutes or unmutes the feed
     * ad's video.
     */
    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public View getFeedView(Context ctx) {
        if (feedView == null) {
            feedView = new FrameLayout(ctx);
            feedView.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xCC));
            TextView title = new TextView(ctx);
            title.setText(title());
            title.setTextColor(Color.BLACK);
            feedView.addView(title);
            TextView close = new TextView(ctx);
            close.setText("\u00D7");
            close.setTextColor(Color.BLACK);
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            feedView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            feedView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            whenOnScreen(feedView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }
}
