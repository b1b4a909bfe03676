/*
 * Supplies the view bindings for a native ad layout in which only an icon is looked up.
 * getLayoutId names the layout, getIconView finds the icon inside the container, and the whole
 * container serves as both the click target and the banner container. The remaining getters return
 * null and the shake hook does nothing, so this style offers no title, description, tag, logo,
 * button or close view. Each method times its own body and prints only when the time passes a
 * fixed constant.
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
 * 只提供图标的原生广告样式，其余视图均为空
 */
public class NativeAdViewHolder3 extends AbstractNativeAdView {

    /**
     * container is inherited; this class reads it but never assigns it, so the getters below see
     * whatever value the base class gives it.
     */
    public NativeAdViewHolder3(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Any edit to this layout must keep R.id.iv_ad_icon as an ImageView, because getIconView
        // looks it up by that id and casts the result.
        int layoutResId = R.layout.yg_sdk_native_ad_style_24;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returning the container makes a tap anywhere in it count as a click; since getButtonView
     * returns null, this is the only click target this style provides.
     */
    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        ViewGroup group = container;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the same object as getClickView.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Left empty, so this style registers no shake handling.
     */
    @Override
    public void initShakeListener() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the id is absent from the container, and the cast throws
        // ClassCastException if that id belongs to a view that is not an ImageView.
        ImageView iconView = (ImageView) container.findViewById(R.id.iv_ad_icon);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }
}
