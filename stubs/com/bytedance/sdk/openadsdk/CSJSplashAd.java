// Stand-in for Pangle's splash ad (see TTAdSdk): showSplashView() puts the splash (title, skip mark) into the
// container and reports the show; a tap reports a click, the skip mark closes it (type 2), and the countdown
// closes it after COUNTDOWN_MS (type 1). With a click-eye listener set, the countdown first tells it the splash
// may shrink into its corner window; after showSplashClickEyeView() taps on the small window and its close mark go
// to that listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd extends StandInAd {
    public static final long COUNTDOWN_MS = 5000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private FrameLayout splashView;
    private TextView skip;
    private boolean clickEyeShown;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    /** The corner window's size in dp when the ad gives one; null lets the app choose. */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new FrameLayout(context);
            splashView.setBackgroundColor(Color.rgb(0x20, 0x40, 0x80));
            TextView title = new TextView(context);
            title.setText(title());
            title.setTextColor(Color.WHITE);
            splashView.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            skip = new TextView(context);
            skip.setText("Skip");
            skip.setTextColor(Color.WHITE);
            skip.setPadding(24, 12, 24, 12);
            skip.setOnClickListener(v -> {
                if (!clickEyeShown) {
                    close(2);
                    return;
                }
                if (splashView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                if (clickEyeListener != null) {
                    clickEyeListener.onSplashClickEyeClose();
                }
            });
            splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            splashView.setOnClickListener(v -> {
                if (clickEyeShown) {
                    if (clickEyeListener != null) {
                        clickEyeListener.onSplashClickEyeClick();
                    }
                } else if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (shown || container == null) {
            return;
        }
        shown = true;
        View v = getSplashView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        TTAdSdk.postDelayed(() -> {
            if (!closed && clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
            close(1);
        }, COUNTDOWN_MS);
    }

    /** The shrunk splash (moved into the container by the app) becomes the corner window: its mark now closes it. */
    public void showSplashClickEyeView(ViewGroup container) {
        if (splashView != null && container != null) {
            clickEyeShown = true;
            skip.setText("\u00D7");
        }
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
