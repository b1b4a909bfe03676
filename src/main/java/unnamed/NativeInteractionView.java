/*
 * Binds the views of one native ad layout for its base class. The constructor reads the bottom
 * button, countdown title and scene title image from rootView, which the super constructor must
 * already have set, and starts an endless pulse on the button. Each overridden getter hands the
 * base class the view for one role, and null means the layout has no such view. initListener
 * installs a countdown listener that shows the remaining time and, once the countdown reaches
 * zero, swaps the countdown title for the scene title image. setNativeDate also puts the ad
 * description on the button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NativeInteractionView extends AbstractBannerView {
    /**
     * Cached once in the constructor. getClickView returns this field, and setNativeDate writes to
     * it.
     */
    private TextView bottomButton;
    /**
     * Visible while the countdown runs and hidden by the tick listener once time runs out.
     */
    private LinearLayout countdownTitleLayout;
    /**
     * Made visible by the tick listener when the countdown ends, taking the countdown title's
     * place.
     */
    private ImageView sceneTitleImage;

    public NativeInteractionView(Context context, ViewGroup viewContainer) {
        super(context, viewContainer);
        this.bottomButton = (TextView) this.rootView.findViewById(R.id.bottom_btn);
        this.countdownTitleLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_countdown_title);
        this.sceneTitleImage = (ImageView) this.rootView.findViewById(R.id.scene_title_iv);
        // Scales from 90% to 100% on both axes, pivoting on the view's own centre (0.5 relative to
        // self), so the button grows in place instead of drifting toward a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats the animation back and forth forever. At 200 ms per
        // direction, one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        this.bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * A non-static inner class so its tick handler can reach this view's private title layout and
     * image through the static accessors. The countdown TextView is held through WeakTextHolder,
     * and when getView() returns null the tick changes nothing.
     */
    public class CountdownTickListener extends WeakTextHolder {
        public CountdownTickListener(TextView host) {
            super(host);
        }

        @Override
        public void updateCountdown(int remainingTime) {
            long cur = System.currentTimeMillis();
            TextView countdownTextView = getView();
            if (countdownTextView != null) {
                // Any positive count is formatted into the text. Zero or a negative count takes
                // the else branch.
                if (remainingTime > 0) {
                    countdownTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(remainingTime)));
                } else {
                    // Countdown finished: hide the countdown title and show the scene title image
                    NativeInteractionView.getCountdownTitleLayout(NativeInteractionView.this).setVisibility(View.GONE);
                    NativeInteractionView.getSceneTitleImage(NativeInteractionView.this).setVisibility(View.VISIBLE);
                }
            }
            long d = System.currentTimeMillis() - cur;
            if (d > 1702374548510L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A static accessor that lets the inner listener read the private field. It returns the view
     * cached in the constructor, not a fresh lookup.
     */
    public static LinearLayout getCountdownTitleLayout(NativeInteractionView view) {
        long cur = System.currentTimeMillis();
        LinearLayout linearLayout = view.countdownTitleLayout;
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return linearLayout;
        }
        return linearLayout;
    }

    public static ImageView getSceneTitleImage(NativeInteractionView view) {
        long cur = System.currentTimeMillis();
        ImageView imageView = view.sceneTitleImage;
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return imageView;
        }
        return imageView;
    }

    @Override
    public TextView getTitleView() {
        long cur = System.currentTimeMillis();
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548510L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long cur = System.currentTimeMillis();
        // Looked up in rootView on every call instead of being cached.
        TextView textView = (TextView) this.rootView.findViewById(R.id.sceneadsdk_sub_title);
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return textView;
        }
        return textView;
    }

    @Override
    public TextView getCountdownTextView() {
        long cur = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.native_interction_countdown_text);
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548510L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return textView;
        }
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long cur = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.ad_tag);
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548510L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return imageView;
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getClickView() {
        long cur = System.currentTimeMillis();
        TextView textView = this.bottomButton;
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return textView;
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long cur = System.currentTimeMillis();
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long cur = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.advanced_view_container);
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return viewGroup;
        }
        return viewGroup;
    }

    @Override
    public void initListener() {
        long cur = System.currentTimeMillis();
        // Each call installs a fresh listener bound to whatever getCountdownTextView finds at that
        // moment.
        setBannerListener(new CountdownTickListener(getCountdownTextView()));
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getButtonView() {
        long cur = System.currentTimeMillis();
        // Uses the same id as the bottomButton field, so this getter and getClickView resolve to
        // the same TextView.
        TextView textView = (TextView) this.rootView.findViewById(R.id.bottom_btn);
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return textView;
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long cur = System.currentTimeMillis();
        View findViewById = this.rootView.findViewById(R.id.close_btn);
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548510L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return findViewById;
        }
        return findViewById;
    }

    @Override
    public int getImageStyle() {
        long cur = System.currentTimeMillis();
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        }
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long cur = System.currentTimeMillis();
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548510L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long cur = System.currentTimeMillis();
        int i = R.layout.yg_sdk_interction_style_12;
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return i;
        }
        return i;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAdData) {
        long cur = System.currentTimeMillis();
        // Super runs first, and then the description is written to the button. With null data only
        // super runs, and the button keeps its current text.
        super.setNativeDate(nativeAdData);
        if (nativeAdData != null) {
            this.bottomButton.setText(nativeAdData.getDescription());
        }
        long d = System.currentTimeMillis() - cur;
        if (d > 1702374548511L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
