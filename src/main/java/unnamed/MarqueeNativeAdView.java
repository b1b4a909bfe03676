/*
 * Lays out a native ad from one fixed layout and hands the parent class the views it finds by ID
 * in the container. The constructor styles the marquee view by template type and hides it, and
 * setInteractive later shows it again. Description, logo and icon have no views here, so their
 * getters return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.R;
import com.yao.guang.pack.view.AdMarqueeView;

public class MarqueeNativeAdView extends AbstractNativeAdView {

    /**
     * Java runs this initializer after super(context, container) returns and before the
     * constructor body, so the lookup uses whatever container the parent has set.
     */
    private final View adMarqueeView = container.findViewById(R.id.adMarqueeView);

    public MarqueeNativeAdView(Context context, ViewGroup container, int templateType) {
        super(context, container);
        // If the layout has no marquee view, the constructor skips styling and hiding, and the
        // show call in setInteractive gets null.
        if (null != adMarqueeView) {
            AdMarqueeView view = (AdMarqueeView) adMarqueeView;
            view.setAdMarqueeViewStyle(templateType);
            // Type 2 passes one color twice, so the background stays a single flat color. Type 3
            // passes two three-color sets, and any other type keeps the view's default colors.
            if (templateType == 2) {
                //背景固定为粉色
                view.setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (templateType == 3) {
                //背景流动的两组渐变色
                view.setMultiColors(
                        new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41},
                        new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC});
            }
            // The marquee stays hidden until setInteractive runs.
            ViewUtils.hide(adMarqueeView);
        }
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return container.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return container.findViewById(R.id.iv_tag);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The click view and getButtonView both return the same button.
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public void setInteractive(boolean interactive) {
        super.setInteractive(interactive);
        ViewUtils.show(adMarqueeView);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.fl_ad_img);
    }
    @Override
    public TextView getButtonView() {
        return container.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public void initShakeListener() {
        // The shake listener is built around the banner image container.
        setListener(new BannerContainerHolder(getBannerContainer()));
    }

    @Override
    public @Nullable ViewGroup getOverlayContainer() {
        return container.findViewById(R.id.fl_shake_group);
    }
    @Override
    public View getCloseButton() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_10;
    }
}
