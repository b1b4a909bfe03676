/*
 * Names the style-6 layout and finds each child view that the AbstractNativeAdView base class asks
 * for by id inside the inherited container. Each lookup resolves only when that container holds
 * the views of the layout from getLayoutId; otherwise findViewById returns null. The style has no
 * logo view. The button serves as the click target. initShakeListener wraps the ad image frame in
 * a BannerContainerHolder and sets it as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

/**
 * Native ad view built on the style 6 layout
 */
public class BannerAdView3 extends AbstractNativeAdView {

    /**
     * Passes both arguments straight to the base class; no view lookup happens here.
     */
    public BannerAdView3(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        int result = R.layout.yg_sdk_native_ad_style_6;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();

        // Each getter searches the container again on every call instead of caching, so it
        // reflects whatever views the container holds at that moment.
        ImageView result = container.findViewById(R.id.ad_tag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();

        View result = container.findViewById(R.id.close_btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();

        TextView result = container.findViewById(R.id.btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();

        ImageView result = container.findViewById(R.id.icon_img);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // The frame that holds the ad image; initShakeListener calls this same lookup.
        ViewGroup result = container.findViewById(R.id.fl_ad_img);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initShakeListener() {
        long startTime = System.currentTimeMillis();

        // Builds a new BannerContainerHolder on each call, so calling it twice replaces the
        // earlier listener; a null frame from the lookup is passed to the holder unchecked.
        setListener(new BannerContainerHolder(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        TextView result = container.findViewById(R.id.ad_title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();

        TextView result = container.findViewById(R.id.des_tv);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns null because this style shows no logo, so callers of getLogoView must accept
     * a null view.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        // Reuses the button lookup, so clicks are bound to the btn view alone rather than the
        // whole ad container.
        long startTime = System.currentTimeMillis();

        View result = getButtonView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
