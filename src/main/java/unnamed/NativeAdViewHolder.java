/*
 * Binds the view slots of native ad style 18 for the AbstractNativeAdView base class by looking
 * each one up by id inside the inherited container. The title, description, ad tag and
 * banner-container getters do a fresh findViewById on every call. The icon, close and logo slots
 * are left empty by returning null, and the whole container serves as the click target.
 * initShakeListener passes the banner container lookup, wrapped in a BannerContainerHolder, to
 * setListener. Every method times its body and prints the elapsed milliseconds with a decoded
 * suffix only when it exceeds a fixed constant.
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
 * 原生广告样式 18 的视图绑定
 */
public class NativeAdViewHolder extends AbstractNativeAdView {

    /**
     * Context and container go to the base constructor; every getter below reads its view through
     * the inherited container field.
     */
    public NativeAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // Supplies the style-18 layout resource; the ids used by the other getters are looked up
        // in container, not in this resource directly.
        int ygSdkNativeAdStyle18 = R.layout.yg_sdk_native_ad_style_18;
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygSdkNativeAdStyle18;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // The view with id fl_ad_img is cast to ViewGroup. findViewById yields null when the id is
        // absent, and the cast lets that null through, while a view of another type raises
        // ClassCastException.
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.fl_ad_img);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescriptionView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // The description slot is filled from the view with id tv_ad_icon_name, not from a
        // separate description id.
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_icon_name);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    public TextView getTitleTextView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // Public alias that calls getTitleView, so both return the same tv_ad_title lookup.
        TextView titleView = getTitleView();
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The icon slot is always empty for this holder.
        return null;
    }

    @Override
    public View getCloseButton() {
        long methodStartTimeMillis = System.currentTimeMillis();
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is bound here, so callers receive null.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is bound either.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_title);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.iv_tag);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getClickView() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // Returns the whole container, so the clickable area covers every child view; the @NonNull
        // promise holds only as long as the base class has set container.
        ViewGroup viewGroup = container;
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void initShakeListener() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // getBannerContainer repeats its lookup here, so a layout without fl_ad_img hands null to
        // the BannerContainerHolder constructor.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548516L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
