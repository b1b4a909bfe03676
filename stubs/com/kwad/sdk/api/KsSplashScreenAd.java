// Stand-in for Kuaishou's splash ad (see KsAdSDK): getView() builds the splash (title, skip mark); once on screen it
// reports the show, and its countdown ends the show after COUNTDOWN_MS; a tap reports a click, the skip mark skips.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the Kuaishou SDK, this splash is a local coloured title with no fetched creative, so
 * onAdShowError and the download tips callbacks never fire.
 */
public class KsSplashScreenAd extends StandInAd {
    public static final long COUNTDOWN_MS = 5000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private boolean ended;

    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    public View getView(Context ctx, SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(ctx);
        view.setBackgroundColor(Color.rgb(0xFF, 0x50, 0x00));
        TextView title = new TextView(ctx);
        title.setText(title());
        title.setTextColor(Color.WHITE);
        view.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(ctx);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> end(listener, true));
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        view.setOnClickListener(v -> {
            if (!ended && listener != null) {
                listener.onAdClicked();
            }
        });
        whenOnScreen(view, () -> {
            if (listener != null) {
                listener.onAdShowStart();
            }
            KsAdSDK.postDelayed(() -> end(listener, false), COUNTDOWN_MS);
        });
        return view;
    }

    private void end(SplashScreenAdInteractionListener listener, boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onSkippedAd();
        } else {
            listener.onAdShowEnd();
        }
    }
}
