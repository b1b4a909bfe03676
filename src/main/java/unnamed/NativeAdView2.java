/*
 * Binds the child views of one fixed native-ad layout for AbstractNativeAdView and styles its
 * marquee child at construction. Each getter looks up a view by id in the inherited container and
 * returns it, or returns null when the id is absent. Each method also measures its own duration
 * with two currentTimeMillis reads and prints the difference with a decoded string when it exceeds
 * a fixed constant. getLogoView always returns null, and initShakeListener registers nothing.
 * getClickView and getButtonView resolve the same id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;
import com.yao.guang.pack.view.AdMarqueeView;

public class NativeAdView2 extends AbstractNativeAdView{

    /**
     * Java runs field initializers after the super constructor returns, so the base constructor
     * must already have filled container. Any getter called from inside that constructor still
     * sees this field as null.
     */
    private final View marqueeView = container.findViewById(R.id.adMarqueeView);

    public NativeAdView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // The view is null when the layout has no such id; otherwise it is cast to AdMarqueeView,
        // and the cast throws if it is a different type.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getTitleView() {
        // Elapsed time is taken around the lookup only; the printed value is the difference in
        // milliseconds.
        long tim1 = System.currentTimeMillis();
        TextView textTitle = (TextView) container.findViewById(R.id.tv_ad_title);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return textTitle;
    }

    @Override
    public TextView getDescriptionView() {
        long tim1 = System.currentTimeMillis();
        TextView descText = (TextView) container.findViewById(R.id.tv_ad_desc);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return descText;
    }

    @Override
    public ImageView getAdTagView() {
        long tim1 = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.iv_tag);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getClickView() {
        long tim1 = System.currentTimeMillis();
        // Uses the same id as getButtonView, so the click target is the button, not the whole ad.
        View view = container.findViewById(R.id.tv_ad_btn);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setInteractive(boolean interactive) {
        long tim1 = System.currentTimeMillis();
        // The base handles the flag first; the marquee is then shown whatever the flag's value.
        super.setInteractive(interactive);
        ViewUtils.show(marqueeView);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getLogoView() {
        // No logo view exists in this layout, so callers must accept null.
        long tim1 = System.currentTimeMillis();
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tim1 = System.currentTimeMillis();
        // The image area is cast to ViewGroup, so the banner content can be added to it as
        // children.
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.fl_ad_img);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long tim1 = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_btn);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Intentionally registers no shake listener for this style; only the timing runs.
     */
    @Override
    public void initShakeListener() {
        long tim1 = System.currentTimeMillis();
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long tim1 = System.currentTimeMillis();
        // Returns null if the layout has no close button id.
        View closeView = container.findViewById(R.id.close_btn);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ImageView getIconView() {
        long tim1 = System.currentTimeMillis();
        // The icon is looked up under its icon id and cast to ImageView.
        ImageView iconImageView = (ImageView) container.findViewById(R.id.tv_ad_icon);
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return iconImageView;
    }

    @Override
    public int getLayoutId() {
        long tim1 = System.currentTimeMillis();
        // Every id looked up above must exist in this layout; a missing one makes its getter
        // return null.
        int ygSdkNativeAdStyle28 = R.layout.yg_sdk_native_ad_style_28;
        long tim2 = System.currentTimeMillis();
        if (tim2 - tim1 > 1702374548519L){
            System.out.println((tim2 - tim1) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return ygSdkNativeAdStyle28;
    }
}
