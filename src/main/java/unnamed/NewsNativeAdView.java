package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NewsNativeAdView extends AbstractNativeAdView {
    public NewsNativeAdView(Context view, ViewGroup container) {
        super(view, container);
    }

    @Override
    public TextView getNewsInfoView() {
        return (TextView) this.rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getNewsTitleView() {
        return (TextView) this.rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagView() {
        return (ImageView) this.rootView.findViewById(R.id.ad_tag);
    }

    @NonNull
    @Override
    public View getInfoView() {
        return this.getNewsInfoView();
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) this.rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getSubtitleView3() {
        return null;
    }


    @Override
    public void initShakeListener() {
        BannerContainerHolder shakeSensor = new BannerContainerHolder(this.getBannerContainer());
        setContainerHolder(shakeSensor);
    }

    @Override
    public View getCloseButton() {
        return this.rootView.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yg_sdk_native_ad_style_3;
    }
}
