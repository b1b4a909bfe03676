/*
 * Supplies the layout and view lookups that AbstractNativeAdView asks for, for native ad style 19.
 * Title, ad tag and banner container are found by id inside the base class's container, and the
 * container itself is the click view. Description, logo, button, close and icon views are returned
 * as null, so this style offers none of them. initShakeListener wraps the banner container, with a
 * corner size from resources, in a BannerContainerHolder and registers it through setListener.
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
 * title：原生广告19 ~样式
 */
public class NativeAdViewHolder5 extends AbstractNativeAdView {

    public NativeAdViewHolder5(Context context, ViewGroup parentView) {
        // Context and parent view go to the base class unchanged.
        super(context,parentView);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up below must exist in this layout; findViewById returns null for any id
        // it does not find.
        int layoutId = R.layout.yg_sdk_native_ad_style_19;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /* * 获取标题 */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The lookup is repeated on every call, since nothing is cached.
        TextView titleView = container.findViewById(R.id.tv_ad_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /* * 获取副标题 */
    @Override
    public TextView getDescriptionView() {
        // Null means this style has no description view.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /* * 获取标签图标 */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // Found by iv_tag in the container.
        ImageView tagView = container.findViewById(R.id.iv_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagView;
    }

    /* * 获取根View */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The container itself is returned so the whole ad area is the click target; it must
        // already be set, since the method is marked NonNull.
        ViewGroup rootView = container;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    /* * 获取Logo view */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // Null means this style has no logo view.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Also used by initShakeListener as the view the listener holder wraps.
        ViewGroup bannerContainer = container.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        // Null means this style has no button view.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Null means this style has no close button.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // Null means this style has no icon view.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initShakeListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called here, so this must run once the container holds the layout;
        // getDimensionPixelSize turns yg_sdk_ad_style_15_corner into whole pixels for the corner
        // size.
        setListener(new BannerContainerHolder(
                getBannerContainer()
                , getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548517L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
