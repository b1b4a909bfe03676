/*
 * Supplies a single-image news layout to the native ad view base class. getLayoutId names the
 * layout, and the getters look up its title, ad tag, close button and banner area by id inside the
 * inherited container. The description, logo and button getters return null, so this template
 * offers none of those views, while getClickView hands back the whole container. initShakeListener
 * builds on getBannerContainer, so it needs the container to hold the news_single_img view. Each
 * method also times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * bound.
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
 * 新闻单图样式的原生广告模版
 */
public class NewsAdViewHolder extends AbstractNativeAdView {
    public NewsAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This template has no description view, so callers receive null and need to check for it.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById searches the container's view tree and yields null if no view carries this
        // id, so the title is null whenever the container lacks news_title.
        TextView textView = container.findViewById(R.id.news_title);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.ad_tag);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The whole container, not a child view, is the click target.
        ViewGroup container1 = container;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container1;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The same view serves as the banner container and as the view that initShakeListener
        // wraps.
        ViewGroup viewGroup = container.findViewById(R.id.news_single_img);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initShakeListener() {
        long start = System.currentTimeMillis();
        // The corner radius comes from a dimension resource, which getDimensionPixelSize converts
        // to whole pixels. The wrapped view is the result of getBannerContainer, so if that lookup
        // finds nothing, the holder receives null.
        setListener(new BannerContainerHolder(getBannerContainer(),
                container.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View view = container.findViewById(R.id.iv_btn);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The getters look up the ids news_title, ad_tag, iv_btn and news_single_img. A
        // replacement layout needs those same ids, or those getters return null.
        int yg_sdk_native_ad_style_16 = R.layout.yg_sdk_native_ad_style_16;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548516L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_16;
    }
}
