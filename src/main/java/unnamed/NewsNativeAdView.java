package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

/**
 * News-style native ad view that supplies its layout resource and finds the title, description, ad
 * tag, banner container and close button in rootView by id. Logo and button views return null. The
 * description view doubles as the click target. initShakeListener registers a banner-container
 * holder without applying any image style.
 */
public class NewsNativeAdView extends AbstractNativeAdView {
    public NewsNativeAdView(Context view, ViewGroup container) {
        super(view, container);
    }

    @Override
    public TextView getDescriptionView() {
        return (TextView) this.rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) this.rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagView() {
        return (ImageView) this.rootView.findViewById(R.id.ad_tag);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Declared @NonNull, so the layout must contain the news_info view, or callers receive
        // null despite the annotation.
        return this.getDescriptionView();
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo or action button, so callers must accept null from this method
        // and from getButtonView.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) this.rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }


    @Override
    public void initShakeListener() {
        BannerContainerHolder shakeSensor = new BannerContainerHolder(this.getBannerContainer());
        setListener(shakeSensor);
    }

    @Override
    public View getCloseButton() {
        return this.rootView.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_3;
    }
}
