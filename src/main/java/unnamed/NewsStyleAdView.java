/*
 * Supplies the layout and child views for one article-style native ad template to its base class
 * AbstractNativeAdView. Each view getter searches container, the held view tree, by a resource id
 * from that layout: the title, ad tag, single-image slot and close button are found this way. The
 * description, logo and button getters return null. initShakeListener wraps the image slot with a
 * corner radius taken from resources and registers it through setListener, and the whole container
 * serves as the click view.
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
 * 文章样式
 */
public class NewsStyleAdView extends AbstractNativeAdView {

    /**
     * The getters below search container, so any id missing from the view tree it holds makes them
     * return null.
     */
    public NewsStyleAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every id used by the getters below must exist in this layout, or findViewById returns
        // null for it.
        int i = R.layout.yg_sdk_native_ad_style_25;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis5 = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis5;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The description, logo and button slots all return null in this template, so callers of
        // these getters must handle null.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis3 = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis2 = System.currentTimeMillis();
        // The single-image view is exposed as the banner container, and initShakeListener wraps
        // this same view.
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis2;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initShakeListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls getBannerContainer() again, so it searches container once more. The corner radius
        // is read in pixels from the dimension resource.
        BannerContainerHolder bannerContainerHolder = new BannerContainerHolder(getBannerContainer(), container.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        // Hands the holder to the base class through setListener.
        setListener(bannerContainerHolder);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis2 = System.currentTimeMillis();
        View view = container.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis2;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis2 = System.currentTimeMillis();
        // The whole template, not a child view, is the click target. The @NonNull promise holds
        // only if a non-null container was passed to the constructor.
        ViewGroup viewGroup = container;
        long elapsed = System.currentTimeMillis() - currentTimeMillis2;
        if (elapsed > 1702374548518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }
}
