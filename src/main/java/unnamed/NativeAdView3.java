/*
 * Maps one native-ad layout onto the view slots that AbstractNativeAdView requests. Most getters
 * look up a child of container by id. The description, logo and icon getters return null because
 * this layout supplies none of those. A marquee child is hidden at construction and then follows
 * the interactive state. The click and button getters resolve the same id, so one view serves both
 * roles. Each method measures its own run time and prints it only when that time exceeds a fixed
 * limit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.R;

public class NativeAdView3 extends AbstractNativeAdView {
    /**
     * Field initialisers run after the super constructor returns, so container must already be
     * assigned there. The lookup yields null if the layout has no such child.
     */
    private final View marqueeView = this.container.findViewById(R.id.adMarqueeView);

    public NativeAdView3(Context context, ViewGroup container) {
        super(context, container);
        // Hiding the marquee at construction means it stays invisible until setInteractive(true)
        // is called.
        if (this.marqueeView != null) {
            ViewUtils.hide(this.marqueeView);
        }

    }

    @Override
    public TextView getDescriptionView() {
        // Every method here follows the same pattern: it takes a start time, computes the elapsed
        // milliseconds and prints them only above the constant.
        long startTime = System.currentTimeMillis();

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returning null tells the caller this layout has no description text view.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the id is absent from the inflated layout.
        TextView textView = (TextView)this.container.findViewById(R.id.tv_ad_title);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView)this.container.findViewById(R.id.iv_tag);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // This is the same id that getButtonView uses, so clicks are bound to the button itself.
        View actionButton = this.container.findViewById(R.id.tv_ad_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return actionButton;
    }

    @Override
    public void setInteractive(boolean isInteractive) {
        long startTime = System.currentTimeMillis();

        // The base class handles its part of the state change first, and then the marquee is shown
        // or hidden to match.
        super.setInteractive(isInteractive);
        if (isInteractive) {
            ViewUtils.show(this.marqueeView);
        } else {
            ViewUtils.hide(this.marqueeView);
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no logo slot in this layout.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This container is also what initShakeListener wraps, so changing this id changes both.
        ViewGroup viewGroup = (ViewGroup)this.container.findViewById(R.id.fl_ad_img);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView textView = this.container.findViewById(R.id.tv_ad_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public void initShakeListener() {
        long startTime = System.currentTimeMillis();
        // The banner container is looked up at call time, so this must run after the layout is
        // inflated into container.
        this.setListener(new BannerContainerHolder(this.getBannerContainer()));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    @Nullable
    public ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        // Marked nullable, so callers must cope with a layout variant that lacks this group.
        ViewGroup viewGroup = (ViewGroup)this.container.findViewById(R.id.fl_shake_group);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close control is looked up fresh on each call rather than cached.
        View closeButton = this.container.findViewById(R.id.close_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return closeButton;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle slot is filled by the discount tag view of this layout.
        TextView textView = this.container.findViewById(R.id.discount_tag);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no icon slot in this layout.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up above must exist in this layout, otherwise the matching getter
        // returns null.
        int i = R.layout.yg_sdk_native_ad_style_8;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1702374548521L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i;
    }
}
