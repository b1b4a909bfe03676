/*
 * Native ad view for a video home list item, backed by the yg_sdk_video_home_list_ad_item layout.
 * Views are looked up by id inside the container inherited from AbstractNativeAdView, the whole
 * container serves as the click target, and the image container is wrapped in a
 * BannerContainerHolder and set as the listener. The description, icon, logo, button and ad-tag
 * getters return null, so this layout supplies only a title, a close button and an image area.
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
 * 视频首页列表广告项的原生广告视图。
 */
public class BannerAdView2 extends AbstractNativeAdView {

    public BannerAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.yg_sdk_video_home_list_ad_item;
    }

    @Override
    public void initShakeListener() {
        long start = System.currentTimeMillis();
        // Depends on getBannerContainer; if the inflated layout has no image_container,
        // findViewById yields null and the holder is built around null.
        BannerContainerHolder holder = new BannerContainerHolder(getBannerContainer());
        setListener(holder);
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the root container itself, so a tap anywhere on the item counts as the click
        // target, not just on one child view.
        return container;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById searches the container's subtree on every call; the result is not kept, so
        // repeated calls repeat the lookup.
        TextView view = container.findViewById(R.id.title);
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no description view; callers get null and have to cope with a missing
        // view.
        return null;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Returns null if the layout has no view with the close_btn id.
        View view = container.findViewById(R.id.close_btn);
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long l = System.currentTimeMillis() - start;
        if (l > 1702374548521L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long l = System.currentTimeMillis() - start;
        if (l > 1702374548521L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The area wrapped by initShakeListener; it is looked up afresh on every call, and the
        // same view is found each time as long as the layout is unchanged.
        ViewGroup group = container.findViewById(R.id.image_container);
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548521L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return group;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        long l = System.currentTimeMillis() - start;
        if (l > 1702374548521L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No button in this layout, so null is returned, as for the icon, logo and ad-tag slots.
        return null;
    }


    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        long l = System.currentTimeMillis() - start;
        if (l > 1702374548521L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
