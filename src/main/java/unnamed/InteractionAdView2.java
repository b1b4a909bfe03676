/*
 * Builds an interstitial ad view whose instance initializer looks up the bottom button and starts
 * two endless animations. The first spins the light view and the second pulses the button. Each
 * getter then hands the base class one view found in rootView, or null where this layout offers
 * none. initListener registers a CountdownUpdater on the countdown text view. setNativeDate, after
 * the base class has handled the data, copies a cleaned-up description onto the bottom button. The
 * same button is returned as both the click view and the button view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

/**
 * @Desc 插屏广告布局
 */
public class InteractionAdView2 extends AbstractBannerView {

    /**
     * Assigned once in the instance initializer. getClickView and getButtonView both return it,
     * and setNativeDate writes the description into it.
     */
    private final TextView bottomButton;

    /**
     * Shows the formatted seconds while the count is positive and switches to fixed text at zero
     * or below. Unlike DismissCountdownUpdater, it never hides the view.
     */
    public static class CountdownUpdater extends WeakTextHolder {
        public CountdownUpdater(TextView view) {
            super(view);
        }

        @Override
        public void updateCountdown(int second) {
            long longtime =System.currentTimeMillis();
            TextView view = getView();
            if (view != null) {
                // A count of 3 goes through the format string, while 0 and any negative value get
                // the fixed text instead.
                if (second > 0) {
                    view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), second));
                } else {
                    view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long costNzye = System.currentTimeMillis() - longtime;
            if(costNzye >1702374548513L){
                System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 初始化一些资源
    {
        // Instance initializers run after the superclass constructor returns, so rootView must
        // already be set by then. A getter called from inside the superclass constructor would
        // still see bottomButton as null.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // 光圈
        View fo_light = rootView.findViewById(R.id.fo_light);

        // Pivots of 0.5 relative to the view itself rotate it around its own center. It makes one
        // full turn every 6000 ms, and the linear interpolator keeps the speed constant.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        fo_light.startAnimation(rotateAnimation);

        // Scales the button between 90% and 105% around its center. With REVERSE and a 200 ms
        // duration, it grows for 200 ms and shrinks for 200 ms, so one full pulse takes 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the view, so start() is called separately.
        // The light view instead uses startAnimation, which does both steps at once.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    public InteractionAdView2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * This layout exposes no title view, so the base class receives null here.
     */
    @Override
    public TextView getTitleView() {
        long longtime =System.currentTimeMillis();
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long longtime =System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.sub_title);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTextView() {
        long longtime =System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long longtime =System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Non-null in practice, because the initializer calls setAnimation on bottomButton and would
     * already have thrown if the layout lacked that view.
     */
    @Override
    public @NonNull
    View getClickView() {
        long longtime =System.currentTimeMillis();
        TextView view = bottomButton;
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This layout exposes no logo view, so the base class receives null here.
     */
    @Override
    public ImageView getLogoView() {
        long longtime =System.currentTimeMillis();
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long longtime =System.currentTimeMillis();
        ViewGroup view = rootView.findViewById(R.id.advanced_view_container);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Each call looks up the countdown view again and registers a new CountdownUpdater that wraps
     * it.
     */
    @Override
    public void initListener() {
        long longtime =System.currentTimeMillis();
        setBannerListener(new CountdownUpdater(getCountdownTextView()));
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getButtonView() {
        long longtime =System.currentTimeMillis();
        TextView view = bottomButton;
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long longtime =System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long longtime =System.currentTimeMillis();
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long longtime =System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.icon);
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long longtime =System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_9;
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * nativeData must not be null, because getDescription is called on it right after the
     * superclass call. The button text set here comes after the superclass has handled the data,
     * so it overwrites any text the base class put on the button.
     */
    @Override
    public void setNativeDate(NativeAdBase<?> nativeData) {
        long longtime =System.currentTimeMillis();
        super.setNativeDate(nativeData);
        String description = nativeData.getDescription();
        // 修改底部按钮文字
        if (bottomButton != null) {
            // Descriptions that are null or have at most two characters, such as "Go", leave the
            // button text unchanged.
            if (description != null && description.length() > 2) {
                description = nativeData.getDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 如果最后一个是回车符，移除掉
                if (description.lastIndexOf("\n") == description.length() - 1) {
                    description = description.substring(0, description.length() - 1);
                }
                bottomButton.setText(description);
            }
        }
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548513L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
