/*
 * Binds a native news ad to a single layout. Title, image container and close button are looked up
 * in the container, and the whole container is the click target. The remaining views are absent
 * from this layout, and their getters return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NewsAdView2 extends AbstractNativeAdView {
    public NewsAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_23;
    }

    /**
     * This layout has no description view; ad tag, logo and button getters likewise return null.
     */
    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        // Returning the container itself makes any tap on the ad count as a click, so this is
        // never null.
        return container;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public void initShakeListener() {
        // Builds the shake holder around a fresh lookup of the image container, which is null if
        // the layout lacks news_single_img.
        this.setListener(new BannerContainerHolder(getBannerContainer(), true));
    }


    @Override
    public View getCloseButton() {
        return container.findViewById(R.id.close_btn);
    }
}
