// Part of the Baidu Mobads stand-in (see BDAdConfig): an express (template) ad; render() makes its view (the title
// on a light panel) and reports it rendered; the view reports the exposure once on screen and a click when tapped.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ExpressResponse extends StandInAd {
    public static final int WIDTH_DP = 320;
    public static final int HEIGHT_DP = 180;
    /** The template the stand-in renders: one picture over the full width. */
    public static final int STYLE_FULL_WIDTH = 33;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    private final Context context;
    private ExpressInteractionListener listener;
    private FrameLayout adView;
    private Activity activity;
    private boolean exposed;

    ExpressResponse(Context context, String adUnitId, RequestParameters request) {
        super(adUnitId);
        this.context = context;
        this.request = request;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This is always the same fixed style here, while the real SDK reports the template style of
     * each ad it serves.
     */
    public int getStyleType() {
        return STYLE_FULL_WIDTH;
    }

    public boolean isAdAvailable() {
        return !exposed;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Rendering never fails here, so onAdRenderFail is never called. The reported size is always
     * the fixed WIDTH_DP by HEIGHT_DP.
     */
    public void render() {
        View view = getExpressAdView();
        BDAdConfig.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, WIDTH_DP, HEIGHT_DP);
            }
        });
    }

    public View getExpressAdView() {
        if (adView == null) {
            Context ctx = activity != null ? activity : context;
            adView = new FrameLayout(ctx);
            adView.setBackgroundColor(Color.rgb(0xEE, 0xF2, 0xFF));
            TextView text = new TextView(ctx);
            text.setText(title());
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            adView.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            adView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            whenOnScreen(adView, () -> {
                if (!exposed) {
                    exposed = true;
                    if (listener != null) {
                        listener.onAdExposed();
                    }
                }
            });
        }
        return adView;
    }
}
