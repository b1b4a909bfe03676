/*
 * Binds the views of one native ad layout to the slots that AbstractNativeAdView asks for, looking
 * each up by resource id in the inherited container. Each override times its own work and prints
 * the elapsed milliseconds with a decoded suffix only when they exceed a fixed threshold. The
 * click view is the button view and there is no logo view. initShakeListener depends on
 * getBannerContainer, registering a holder built around whatever view that lookup finds.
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

public class NativeAdViewFinder extends AbstractNativeAdView {
    public NativeAdViewFinder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long startTime30 = System.currentTimeMillis();
        TextView textView30 = (TextView) container.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime30;
        // Prints only when the elapsed milliseconds exceed the fixed threshold; otherwise the
        // found view is returned with no output.
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView30;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime30 = System.currentTimeMillis();
        // The description slot is filled by the ad_subtitle view, not by the view that
        // getSubtitleView returns.
        TextView textView30 = (TextView) container.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime30;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView30;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime30 = System.currentTimeMillis();
        ImageView imageView30 = (ImageView) container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime30;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView30;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime30 = System.currentTimeMillis();
        // Delegates to getButtonView, so clicks are bound to the same default_btn view that fills
        // the button slot.
        TextView textView31 = getButtonView();
        long elapsed = System.currentTimeMillis() - startTime30;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView31;
    }

    @Override
    public ImageView getLogoView() {
        long startTime30 = System.currentTimeMillis();
        // Always null, because this layout supplies no logo view; callers must handle a null logo.
        ImageView imageView31 = null;
        long elapsed = System.currentTimeMillis() - startTime30;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView31;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime311 = System.currentTimeMillis();
        ViewGroup viewGroup31 = (ViewGroup) container.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime311;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup31;
    }

    @Override
    public TextView getButtonView() {
        long startTime312 = System.currentTimeMillis();
        TextView textView31 = (TextView) container.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime312;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView31;
    }

    @Override
    public void initShakeListener() {
        long startTime32 = System.currentTimeMillis();
        // Wraps whatever getBannerContainer finds in a BannerContainerHolder and registers it with
        // setListener. If the container lacks that view, the holder receives null.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime32;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long startTime31 = System.currentTimeMillis();
        // Returns the fl_shake_group view, or null when the container lacks it, as the @Nullable
        // annotation allows.
        ViewGroup viewGroup31 = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime31;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup31;
    }

    @Override
    public View getCloseButton() {
        long startTime31 = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime31;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime319 = System.currentTimeMillis();
        // The subtitle slot uses the discount_tag view.
        TextView textView39 = (TextView) container.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime319;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView39;
    }

    @Override
    public ImageView getIconView() {
        long startTime37 = System.currentTimeMillis();
        ImageView imageView38 = (ImageView) container.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime37;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView38;
    }

    @Override
    public int getLayoutId() {
        long startTime314 = System.currentTimeMillis();
        // Only returns the layout resource constant; nothing is inflated in this method.
        int result54 = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - startTime314;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result54;
    }
}
