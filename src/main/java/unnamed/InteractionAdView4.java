/*
 * Builds an interstitial-style ad layout on top of AbstractBannerView. The constructor starts two
 * endless animations on views from rootView, and the overridden getters hand the base class the
 * views it should fill, returning null for slots this layout does not offer. initListener wraps
 * the countdown TextView in a CountdownTextUpdater and registers it through setBannerListener, so
 * countdown ticks rewrite that text. getClickView returns the adButton field captured in the
 * constructor, so the ad_btn view must already be in rootView when the object is built.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

public class InteractionAdView4 extends AbstractBannerView {
    /**
     * Set once in the constructor and returned by getClickView; it stays null if the layout has no
     * ad_btn view.
     */
    private TextView adButton;
    
    public InteractionAdView4(Context context, ViewGroup adRootView) {
        super(context, adRootView);
        View lightBg = this.rootView.findViewById(R.id.light_bg);
        // light_bg is optional; without it no rotation is started.
        if (lightBg != null) {
            // A pivot of 0.5 relative to self spins the view about its own centre, one full turn
            // per 3000 ms. The linear interpolator keeps the speed constant, so each repeat joins
            // the next without easing.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(3000L);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }

        this.adButton = (TextView) this.rootView.findViewById(R.id.ad_btn);
        if (this.adButton != null) {
            // Scales between 70% and 105% around the centre. With REVERSE and INFINITE, each 200
            // ms leg alternates between growing and shrinking, so one full pulse out and back
            // takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7F, 1.05F, 0.7F, 1.05F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200L);
            // setAnimation only attaches the animation to the view; start() is what lets it begin
            // on the next draw.
            this.adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }
    
    /**
     * Receives countdown ticks from the banner listener and writes them into the held TextView.
     * getView can return null, so the text update checks for that first.
     */
    public static class CountdownTextUpdater extends WeakTextHolder {
        public CountdownTextUpdater(TextView tv) {
            super(tv);
        }
        
        @Override
        public void updateCountdown(int secondsLeft) {
            long marker = System.currentTimeMillis();
            TextView tv = this.getView();
            if (tv != null) {
                String adText = StringDecoder.decode(new byte[]{}, new byte[]{});
                // String.format inserts secondsLeft into the decoded template, and the result is
                // parsed as HTML, so the template can carry markup around the number.
                tv.setText(Html.fromHtml(String.format(adText, secondsLeft)));
            }

            // This check runs after the text update, so a count of -1 first writes the text and
            // then hides the view. A count of 0 still shows its text.
            if (secondsLeft < 0) {
                ViewUtils.hide(tv);
            }

            long duration = System.currentTimeMillis() - marker;
            if (duration > 1702374548512L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
    
    @Override
    public TextView getTitleView() {
        long marker = System.currentTimeMillis();
        TextView title = null;
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return title;
    }
    
    @Override
    public TextView getDescriptionView() {
        long marker = System.currentTimeMillis();
        TextView description = (TextView) this.rootView.findViewById(R.id.ad_des);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return description;
    }
    
    @Override
    public TextView getCountdownTextView() {
        long marker = System.currentTimeMillis();
        TextView countDown = (TextView) this.rootView.findViewById(R.id.countdown_tv);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return countDown;
    }
    
    @Override
    public ImageView getAdTagView() {
        long marker = System.currentTimeMillis();
        ImageView adTag = (ImageView) this.rootView.findViewById(R.id.native_interction_ad_tag);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adTag;
    }
    
    @Override
    @NonNull
    public View getClickView() {
        long marker = System.currentTimeMillis();
        TextView button = this.adButton;
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return button;
    }
    
    @Override
    public ImageView getLogoView() {
        long marker = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        long marker = System.currentTimeMillis();
        ViewGroup container = (ViewGroup) this.rootView.findViewById(R.id.banner_container);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return container;
    }
    
    @Override
    public void initListener() {
        long marker = System.currentTimeMillis();
        CountdownTextUpdater countdownUtil = new CountdownTextUpdater(this.getCountdownTextView());
        this.setBannerListener(countdownUtil);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    @Override
    public int getImageStyle() {
        long marker = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return 1;
    }
    
    @Override
    public int getLayoutId() {
        long marker = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_interction_style_7;
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return layoutRes;
    }
    
    @Override
    public TextView getButtonView() {
        long marker = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }
    
    @Override
    public View getCloseButton() {
        long marker = System.currentTimeMillis();
        View closeBtn = this.rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548513L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return closeBtn;
    }
}
