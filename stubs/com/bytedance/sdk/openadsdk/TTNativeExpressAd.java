// Stand-in for Pangle's template-rendered (express) ad (see TTAdSdk): render() makes a view of the slot's express
// size with the ad's title and a close mark, and answers on the main looper. The view reports the show once it is on
// screen and a click when tapped; the close mark calls the dislike callback. An interstitial show plays the viewer's
// watch: shown, clicked, dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd extends StandInAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout view;
    private boolean shown;
    private boolean canInterruptVideoPlay;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored; the close mark below calls onShow and then onSelected at once,
     * where the real SDK shows a dislike dialog on the activity and waits for the user's choice.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = buildView();
        }
        return view;
    }

    /**
     * Every render succeeds and passes the slot's accepted width and height back unchanged;
     * onRenderFail is never called here, while the real SDK calls it when the template fails to
     * render.
     */
    public void render() {
        View v = getExpressAdView();
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(v, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        TTAdSdk.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow(view, getInteractionType());
                l.onAdClicked(view, getInteractionType());
                if (l instanceof AdInteractionListener) {
                    ((AdInteractionListener) l).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    private int px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private FrameLayout buildView() {
        FrameLayout root = new FrameLayout(context);
        float w = slot.getExpressViewAcceptedWidth();
        float h = slot.getExpressViewAcceptedHeight();
        root.setLayoutParams(new ViewGroup.LayoutParams(w > 0 ? px(w) : ViewGroup.LayoutParams.MATCH_PARENT,
                h > 0 ? px(h) : ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        TextView title = new TextView(context);
        title.setText(title());
        title.setTextColor(Color.BLACK);
        title.setPadding(px(12), px(12), px(32), px(12));
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("\u00D7");
        close.setTextColor(Color.DKGRAY);
        close.setPadding(px(8), px(4), px(8), px(4));
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "Not interested", false);
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }
}
