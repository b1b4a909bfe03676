/*
 * Supplies the views of one news-style ad template to the banner base class. Each getter looks up
 * a child of DEFAULT_STYLE, the style view that comes from the base class, by resource id, or
 * returns null when the template has no such slot. The ids must exist in the layout named by
 * getLayoutId, since findViewById returns null for ids it cannot find. initShakeListener wraps the
 * container from getBannerContainer in a BannerContainerHolder and registers it through
 * setListener, so it depends on that lookup succeeding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NewsAdLayout extends AbstractBannerView {
    @Override
    public TextView getTitleView() {
        long b = System.currentTimeMillis();
        TextView sb = (TextView) DEFAULT_STYLE.findViewById(R.id.news_title);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public TextView getSubtitleView() {
        long b = System.currentTimeMillis();
        // Always null, so this template has no subtitle slot and callers must handle a missing
        // view.
        TextView sb = null;
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public TextView getDescriptionView() {
        long b = System.currentTimeMillis();
        TextView sb = (TextView) DEFAULT_STYLE.findViewById(R.id.news_info);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public TextView getCountdownTextView() {
        long b = System.currentTimeMillis();
        // Always null, so this template shows no countdown text.
        TextView sb = null;
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public ImageView getIconView() {
        long b = System.currentTimeMillis();
        ImageView sb = (ImageView) DEFAULT_STYLE.findViewById(R.id.iv_ad_icon);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public ImageView getAdTagView() {
        long b = System.currentTimeMillis();
        ImageView sb = (ImageView) DEFAULT_STYLE.findViewById(R.id.ad_tag);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @NonNull
    @Override
    public View getClickView() {
        long b = System.currentTimeMillis();
        // The button from getButtonView doubles as the click target, so changing the default_btn
        // lookup changes both.
        TextView sb = getButtonView();
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public ImageView getLogoView() {
        long b = System.currentTimeMillis();
        // Always null, so this template has no logo slot.
        ImageView sb = null;
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public int getLayoutId() {
        long b = System.currentTimeMillis();
        // The ids looked up by the other getters must be present in this layout.
        int sb = R.layout.yg_sdk_interction_style_14;
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long b = System.currentTimeMillis();
        // The cast requires news_single_img to be a ViewGroup in the layout, or it throws
        // ClassCastException. initShakeListener wraps this same view.
        ViewGroup sb = (ViewGroup) DEFAULT_STYLE.findViewById(R.id.news_single_img);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    @Override
    public TextView getButtonView() {
        long b = System.currentTimeMillis();
        TextView sb = (TextView) DEFAULT_STYLE.findViewById(R.id.default_btn);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }
    @Override
    public void initShakeListener() {
        long b = System.currentTimeMillis();
        // Corner radius in whole pixels, converted from the dimension resource for the current
        // screen density. It is used for both top corners, with 0 for the bottom two.
        int i = DEFAULT_STYLE.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        // Round the top corners of the banner container
        BannerContainerHolder holder = new BannerContainerHolder(getBannerContainer(), i, i, 0, 0);
        holder.setVideoMode(1);
        // Hands the configured holder to the base class.
        setListener(holder);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public NewsAdLayout(Context context, ViewGroup container) {
        // Context and host container go straight to the base class, where DEFAULT_STYLE, which
        // every getter queries, is defined.
        super(context, container);
    }

    @Override
    public View getCloseButton() {
        long b = System.currentTimeMillis();
        // Returned as a plain View, so the close control can be any view type in the layout.
        View sb = DEFAULT_STYLE.findViewById(R.id.close_btn);
        long a = System.currentTimeMillis() - b;
        if (a > 1702374548511L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }
}
