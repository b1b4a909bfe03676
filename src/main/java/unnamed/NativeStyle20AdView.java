/*
 * Binds the style-20 native ad layout to the view getters of AbstractNativeAdView. Only the click
 * area, banner container, close button and icon come from adContainer; the title, description, ad
 * tag, logo and button getters return null. initShakeListener wraps the banner container in a
 * BannerContainerHolder and installs it as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NativeStyle20AdView extends AbstractNativeAdView {

    public NativeStyle20AdView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * This style supplies no title view, so callers get null and must not dereference it; the same
     * holds for the description, ad tag, logo and button getters.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return adContainer;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return null;
    }

    /**
     * Looks up news_single_img in adContainer; findViewById gives null when the id is absent, and
     * the cast throws ClassCastException if that view is not a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = (ViewGroup) adContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return container;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return null;
    }

    /**
     * Needs the banner container from getBannerContainer, so adContainer must already hold its
     * views. The corner size is read from the style-15 dimension resource and converted to whole
     * pixels by getDimensionPixelSize.
     */
    @Override
    public void initShakeListener() {
        long startTime = System.currentTimeMillis();
        BannerContainerHolder viewHolder = new BannerContainerHolder(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));

        this.setListener(viewHolder);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }


    /**
     * The close button and the icon are looked up by id in adContainer on each call, and either
     * may be null if those ids are absent.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = adContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) adContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return view;
    }

    /**
     * Returns the style-20 layout resource; the getters above look up ids such as close_btn,
     * iv_ad_icon and news_single_img, which must exist in adContainer for them to return non-null
     * views.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548517L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return layoutId;
    }
}
