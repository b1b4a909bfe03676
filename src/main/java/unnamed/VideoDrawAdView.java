/*
 * Native ad view for the video draw layout. Besides resolving child views by id from container, it
 * styles the call-to-action button with a gradient and a text color. gradientColors and
 * buttonTextColor get defaults in the constructor and can be replaced through setGradientColors
 * and setButtonTextColor. Both are applied on each getButtonView call, so a setter takes effect
 * only on the next call. initShakeListener wraps the banner container in a BannerContainerHolder
 * set to this view's image style and registers it through setListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;
import com.yao.guang.pack.view.banner_render.ImageStyle;

public class VideoDrawAdView extends AbstractNativeAdView {
    /**
     * Holds at least two colors whenever set through the constructor or setGradientColors.
     * getButtonView still checks the length before building the gradient.
     */
    private int[] gradientColors;
    /**
     * A value of 0 is treated as unset, so 0 (fully transparent black) can never be applied as a
     * text color.
     */
    private int buttonTextColor;

    @ImageStyle
    public int getImageStyle() {
        final long score = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed style value, passed to the BannerContainerHolder in initShakeListener.
        return 2;
    }

    public VideoDrawAdView(Context context, ViewGroup group) {
        super(context, group);
        // The default two-stop gradient as ARGB ints. Both values lie between -2^24 and 0, so
        // their top byte is 0xFF and the colors are fully opaque.
        gradientColors = new int[]{-703155, -3656204};
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would make construction fail.
        buttonTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getTitleView() {
        final long score = System.currentTimeMillis();
        final TextView view = container.findViewById(R.id.ad_title);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        final long score = System.currentTimeMillis();
        final TextView view = container.findViewById(R.id.ad_des);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        final long score = System.currentTimeMillis();
        // Unlike the interaction style, this layout exposes an ad tag image.
        final ImageView imageView = container.findViewById(R.id.ad_tag);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getClickView() {
        final long score = System.currentTimeMillis();
        final View view = container.findViewById(R.id.click_view);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        final long score = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long score = System.currentTimeMillis();
        final ViewGroup viewGroup = container.findViewById(R.id.ad_view_container);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    public void setGradientColors(final int[] array) {
        final long score = System.currentTimeMillis();
        // An array of two or more colors is stored as given, not copied, so later writes by the
        // caller change the gradient used on the next getButtonView call.
        if (array != null && array.length > 1) {
            gradientColors = array;
        } else if (array != null && array.length == 1) {
            gradientColors = new int[]{array[0], array[0]};
        }
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getButtonView() {
        final long score = System.currentTimeMillis();
        final TextView textView = container.findViewById(R.id.ad_btn);
        // Builds a new bottom-left to top-right drawable on every call, so each call replaces the
        // button background rather than reusing one.
        if (gradientColors != null && gradientColors.length > 1) {
            final GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            // Converts a 22dp corner radius to pixels for the current density.
            background.setCornerRadius(DensityUtils.dpToPx(22.0f));
            background.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(background);
        }
        // Skipped when the color is 0, so the text color already on the view stays as it is.
        if (buttonTextColor != 0) {
            textView.setTextColor(buttonTextColor);
        }
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void initShakeListener() {
        final long score = System.currentTimeMillis();
        // The holder wraps ad_view_container from getBannerContainer, so the layout must already
        // be inflated into container before this runs.
        final BannerContainerHolder bannerContainerHolder = new BannerContainerHolder(this.getBannerContainer());
        bannerContainerHolder.setImageStyle(getImageStyle());
        setListener(bannerContainerHolder);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        final long score = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout exposes no close button.
        return null;
    }

    public void setButtonTextColor(final int color) {
        final long score = System.currentTimeMillis();
        // Passing 0 stops the override from the next getButtonView call on, but it does not reset
        // a color already applied to the view.
        this.buttonTextColor = color;
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getIconView() {
        final long score = System.currentTimeMillis();
        final ImageView imageView = container.findViewById(R.id.ad_icon);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        final long score = System.currentTimeMillis();
        // The layout that holds ad_title, ad_des, ad_tag, click_view, ad_view_container, ad_btn
        // and ad_icon, which the getters above look up.
        final int layoutId = R.layout.yg_sdk_video_draw_style_layout;
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
