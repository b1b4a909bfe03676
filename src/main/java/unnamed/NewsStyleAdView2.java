/*
 * Binds a native ad to the news-style layout. getLayoutId supplies the layout, and the getters
 * look up the title, description, image container and button inside rootView. The button is also
 * the click target, and the image container is wrapped for shake handling. Logo, ad tag and close
 * button return null, so this layout supplies none of them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NewsStyleAdView2 extends AbstractNativeAdView {
    public NewsStyleAdView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Returns the same view as getButtonView, so the click area is only the button text view.
        return getButtonView();
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_btn);
    }

    @Override
    public void initShakeListener() {
        // A new holder is built on every call from a fresh lookup of the image container.
        setListener(new BannerContainerHolder(getBannerContainer(), true));
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_12;
    }
}
