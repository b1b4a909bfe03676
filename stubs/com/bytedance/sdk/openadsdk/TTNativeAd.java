// Stand-in for Pangle's self-rendered (native) ad (see TTAdSdk): text and images built from the slot (platform
// drawables, nothing fetched); registered views report a click, and the ad is shown once its container is on screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTNativeAd extends StandInAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private static final String RES = "android.resource://android/";
    private AdInteractionListener listener;
    private WeakReference<Activity> downloadActivity;
    private boolean shown;

    TTNativeAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public String getTitle() {
        return title();
    }

    public String getDescription() {
        return "An ad for slot " + slot.getCodeId();
    }

    public String getButtonText() {
        return "View";
    }

    public String getSource() {
        return "Pangle";
    }

    public TTImage getIcon() {
        return new TTImage(RES + android.R.drawable.sym_def_app_icon);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(RES + android.R.drawable.ic_menu_gallery));
    }

    /** The video view of a video ad; these ads are image ads. */
    public View getAdView() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        for (View v : clickViews != null ? clickViews : new ArrayList<View>()) {
            v.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.onAdClicked(view, this);
                }
            });
        }
        for (View v : creativeViews != null ? creativeViews : new ArrayList<View>()) {
            v.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.onAdCreativeClick(view, this);
                }
            });
        }
        if (container == null) {
            return;
        }
        // The show is reported on attach alone, with no check of how much of the container is
        // visible, unlike the real SDK's exposure check.
        if (container.isAttachedToWindow()) {
            TTAdSdk.post(this::onShown);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void onShown() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(this);
        }
    }

    /** The page an app download started from this ad reports to. */
    public void setActivityForDownloadApp(Activity activity) {
        // The activity is only held here and never read, as these ads start no download; the real
        // SDK uses it for the download it starts.
        downloadActivity = new WeakReference<>(activity);
    }

    public void destroy() {
        listener = null;
    }
}
