/*
 * Shows a native ad in an interaction layout, looking up its subviews by id inside the container
 * provided by the base class. The constructor starts a looping pulse on the bottom button, which
 * is also the click target and, once ad data is set, shows the ad's description.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

/**
 * 信息流互动样式
 */
public class NativeInteractionView2 extends AbstractBannerView {
    private final TextView bottomButton;


    public NativeInteractionView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        bottomButton = container.findViewById(R.id.bottom_btn);
        // Scales between 90% and full size about the view's centre; with REVERSE and INFINITE each
        // 200 ms leg alternates, so one grow-and-shrink pulse takes 400 ms and never stops.
        ScaleAnimation bottomAnim = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bottomAnim.setRepeatMode(Animation.REVERSE);
        bottomAnim.setRepeatCount(Animation.INFINITE);
        bottomAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomAnim.setDuration(200);
        bottomButton.setAnimation(bottomAnim);
        bottomAnim.start();
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return container.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public TextView getCountdownTextView() {
        return container.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getAdTagView() {
        return container.findViewById(R.id.ad_tag);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Clicks land on the pulsing bottom button, the same view getButtonView finds by id.
        return bottomButton;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return container.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getButtonView() {
        return container.findViewById(R.id.bottom_btn);
    }

    @Override
    public View getCloseButton() {
        return container.findViewById(R.id.close_btn);
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_11;
    }

    @Override
    public void setNativeDate(NativeAdBase<?>  baseAd) {
        super.setNativeDate(baseAd);
        // A null ad leaves the button's existing text in place after the base class has handled
        // it.
        if(baseAd != null){
            bottomButton.setText(baseAd.getDescription());
        }

    }
}
