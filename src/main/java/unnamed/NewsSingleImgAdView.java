/*
 * Supplies the base native ad view with the layout and child views for a single-image news style,
 * found by id in the inflated container. Most getters return null, so only the layout, the title
 * and the single-image group are provided. That group is returned both as the banner container and
 * as the click view. initShakeListener wraps the same group in a BannerContainerHolder and passes
 * it to setListener. Every method times its own body and prints the elapsed milliseconds with a
 * decoded suffix only when that time exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class NewsSingleImgAdView extends AbstractNativeAdView {

    public NewsSingleImgAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The layout id is fixed, and the timing code around it does not change the returned
        // value.
        int result=R.layout.yg_sdk_native_ad_style_13;
        {
            long end = System.currentTimeMillis();
            // The print runs only when end - start is greater than the constant; every method in
            // this class uses the same constant.
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // container is the inherited root view; findViewById returns null if the layout has no
        // view with this id.
        TextView result=container.findViewById(R.id.news_title);
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // Always null: this style supplies no description view.
        TextView result=null;
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // Always null: this style supplies no ad tag image.
        ImageView result=null;
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The click target is the whole single-image group that getBannerContainer looks up.
        ViewGroup result=getBannerContainer();
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        // Always null: this style supplies no logo view.
        ImageView result=null;
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The cast throws ClassCastException if the view with this id is not a ViewGroup.
        ViewGroup result=(ViewGroup) container.findViewById(R.id.news_single_img);
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        // Always null: this style supplies no button view.
        TextView result=null;
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public void initShakeListener() {
        long start = System.currentTimeMillis();
        // Calls getBannerContainer again, which repeats the findViewById lookup instead of reusing
        // an earlier result.
        setListener(new BannerContainerHolder(getBannerContainer()));
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Always null: this style supplies no close button.
        View result=null;
        {
            long end = System.currentTimeMillis();
            if (end - start > 1702374548515L) System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
