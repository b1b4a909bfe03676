/*
 * Serves the views of a native ad layout to the AbstractNativeAdView contract: getLayoutId names
 * the layout, and each getter looks up a child of the inherited container by resource id. The
 * title, subtitle, ad tag, banner container and shake group come from that lookup, and the whole
 * container serves as the click view. The logo, button, close and icon getters return null without
 * any lookup. initShakeListener wraps the banner container in a BannerContainerHolder and
 * registers it through setListener. Every method wraps its work in the same elapsed-time print.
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

/**
 * The casts assume each id names a TextView, ImageView or ViewGroup. If an id is absent from the
 * container, findViewById returns null and that getter passes the null on.
 */
public class NativeAdViewHolder4 extends AbstractNativeAdView {
    public NativeAdViewHolder4(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) container.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) container.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the root container itself, so a tap anywhere in the ad counts as a click. Unlike the
     * lookups, this can't be null once the container is set.
     */
    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = this.container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // 这里没有实现，直接返回null
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) container.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * With no button view, the container from getClickView is the only click target this holder
     * supplies.
     */
    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        // 这里没有实现，直接返回null
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Calls getBannerContainer first. If advanced_view_container is not in the layout, the
     * BannerContainerHolder is built around null.
     */
    @Override
    public void initShakeListener() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @Nullable
    public ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // 这里没有实现，直接返回null
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // 这里没有实现，直接返回null
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the style 17 layout resource. The ids the other getters look up must resolve inside
     * whatever view the container holds.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.yg_sdk_native_ad_style_17;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
