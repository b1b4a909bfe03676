/*
 * Defines an interaction-ad layout that fills the abstract banner view's slots with views found by
 * id in the inherited container. The constructor finds the bottom button, keeps it in a field, and
 * starts a never-ending scale pulse on it. Most getters resolve their view fresh on each call.
 * That button serves as the click target and, once ad data arrives through setNativeDate, shows
 * the ad's description. The logo slot is left empty and the image style is a fixed value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

/**
 * Each getter overrides an AbstractBannerView hook, and each resolves against the container field
 * that the superclass sets up.
 */
public class InteractionAdView extends AbstractBannerView {

    /**
     * Kept in a field because three places use it: the animation, the click target and the
     * description text.
     */
    private final TextView bottomButton;

    public InteractionAdView(Context context, ViewGroup viewContainer) {
        super(context, viewContainer);

        // The layout must contain a view with this id. findViewById returns null otherwise, and
        // the next lines would then throw NullPointerException.
        bottomButton = container.findViewById(R.id.bottom_btn);

        // Endless pulsing of the bottom button
        ScaleAnimation scaleAnimation = new ScaleAnimation(.9f, 1.05f, .9f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE plus INFINITE makes the scale run from 0.9 up to 1.05 and back without end. For
        // example, a 100-pixel-wide button grows to 105 pixels and shrinks back to 90, always
        // about its centre because both pivots are 0.5 of its own size.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The 200 ms applies to each direction, so one grow-and-shrink cycle takes 400 ms.
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        // Set and started at construction, so the pulse runs before any ad data is bound.
        scaleAnimation.start();
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the layout resource for this style; the id names below must exist in that
            // layout.
            return R.layout.yg_sdk_interction_style_10;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            // Like the other findViewById getters here, this searches the container on every call
            // and returns null if the layout has no view with that id.
            return container.findViewById(R.id.ad_icon);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        try {
            return container.findViewById(R.id.default_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            return container.findViewById(R.id.advanced_view_container);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        try {
            return container.findViewById(R.id.close_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        try {
            return container.findViewById(R.id.ad_tag);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        try {
            // Always null, so this style offers no logo view to whatever reads this slot.
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        try {
            return container.findViewById(R.id.ad_subtitle);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the cached bottom button, so only that button, not the whole ad, is given as
            // the click view; the NonNull contract holds as long as the constructor found it.
            return bottomButton;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return container.findViewById(R.id.sceneadsdk_default_ad_title);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTextView() {
        long startTime = System.currentTimeMillis();
        try {
            // Supplies the text view in which the superclass or its callers can show a countdown.
            return container.findViewById(R.id.native_interction_countdown_text);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        try {
            // The superclass receives the ad first, even when it is null. Only a non-null ad then
            // puts its description on the bottom button, so a null ad leaves the button's text as
            // it was.
            super.setNativeDate(nativeAd);
            if (nativeAd != null) {
                bottomButton.setText(nativeAd.getDescription());
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        try {
            // A fixed value reported for every instance of this view, whatever ad is bound.
            return 1;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548510L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
