/*
 * Single-image news-list style of the native ad view. It supplies layout style 27 to the base
 * class and returns the title, ad tag and image container found inside `container`, the inflated
 * root held by the base class. The description, button, close button and logo getters return null,
 * so the base class must treat a null view as an element this style lacks. The whole container is
 * the click target, and the shake listener is built around the image container.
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
 * 新闻列表 单图样式
 */
public class NewsSingleImageAdView extends AbstractNativeAdView {

    /**
     * All view arguments go straight to the base class; the getters below then read `container`,
     * so it must be set before any of them is called.
     */
    public NewsSingleImageAdView(Context context, ViewGroup adRootView) {
        super(context, adRootView);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class turns this id into the view tree that the getters search through
        // `container`.
        int i = R.layout.yg_sdk_native_ad_style_27;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById returns null if the layout has no view with this id, and the cast to
        // TextView throws if that view is of another type.
        TextView textView = (TextView) container.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Returns null because this style shows no description text.
     */
    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad-tag badge lives in the same layout, so it is null only if the layout lacks this
        // id.
        ImageView imageView = (ImageView) container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The single-image area serves as the banner container, so the ad's image or media goes
        // into it.
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initShakeListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call builds a new holder around a fresh getBannerContainer lookup, so the listener
        // is tied to the image area and not to the whole view.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The non-null promise holds only while `container` is set; the whole root is returned, so a
     * tap anywhere on the ad counts as a click.
     */
    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = container;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548519L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }
}
