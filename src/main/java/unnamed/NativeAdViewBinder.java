/*
 * Binds one native ad layout to the getters of AbstractNativeAdView. Each getter looks up a
 * resource ID inside the inherited container on every call, so nothing is cached. If that ID is
 * not in the inflated views, the lookup result is null. The click target is the button view, and
 * there is no logo view. initShakeListener wraps the banner container in a BannerContainerHolder
 * and passes it to setListener.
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

public class NativeAdViewBinder extends AbstractNativeAdView {

    /**
     * Passes both arguments on; the container field used by every getter below is inherited, not
     * declared here.
     */
    public NativeAdViewBinder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long startMs = System.currentTimeMillis();
        // The title comes from sceneadsdk_default_ad_title, an ID outside the ad_ naming used by
        // the other lookups.
        TextView result = container.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startMs = System.currentTimeMillis();
        // The description uses ad_subtitle, while getSubtitleView uses discount_tag, so these are
        // two separate views.
        TextView result = container.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startMs = System.currentTimeMillis();
        ImageView result = container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startMs = System.currentTimeMillis();
        // Returns the same view as getButtonView, so the button and the click target are one view,
        // and each call repeats the lookup.
        TextView result = getButtonView();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null, because this binder offers no logo view, so callers must handle a missing
        // logo.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMs = System.currentTimeMillis();
        // Also used by initShakeListener, which wraps the container found by this lookup.
        ViewGroup result = container.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getButtonView() {
        long startMs = System.currentTimeMillis();
        TextView result = container.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void initShakeListener() {
        long startMs = System.currentTimeMillis();
        // Calls getBannerContainer at this moment, so the holder wraps whatever container is
        // present when this method runs.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long startMs = System.currentTimeMillis();
        // Marked Nullable: the result is null when the container has no fl_shake_group view.
        ViewGroup result = container.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseButton() {
        long startMs = System.currentTimeMillis();
        // Returned as a plain View, so the close control may be any view type in the layout.
        View result = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getSubtitleView() {
        long startMs = System.currentTimeMillis();
        TextView result = container.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startMs = System.currentTimeMillis();
        ImageView result = container.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public int getLayoutId() {
        long startMs = System.currentTimeMillis();
        // The same fixed layout resource on every call, independent of container.
        int result = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548517L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
