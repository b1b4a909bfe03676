/*
 * Supplies a banner ad layout and the views inside it to AbstractBannerView. Most getters look
 * their view up in the inherited rootView by resource id each time they are called. The bottom
 * button is cached at construction and given a continuous pulsing scale animation. That button
 * doubles as the click target. No logo view is provided, and a fixed image style value is
 * reported.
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

public class BannerAdView extends AbstractBannerView {

    /**
     * Looked up once in the constructor so the animated view and the view returned by
     * getButtonView and getClickView are the same instance.
     */
    private final TextView bottomButton;

    /**
     * Relies on the superclass constructor having already set rootView; the lookup below would
     * throw otherwise.
     */
    public BannerAdView(Context context, ViewGroup parentViewGroup) {
        super(context, parentViewGroup);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% of the view's size on both axes, pivoting on the view's center
        // (0.5 relative to itself).
        ScaleAnimation anim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Reversing with infinite repeats makes the button grow then shrink endlessly, 200 ms per
        // direction.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(200);
        // Attaching the animation to the view before starting it lets the view run it when it next
        // draws.
        bottomButton.setAnimation(anim);
        anim.start();
    }

    @Override
    public TextView getTitleView() {
        long ts = System.currentTimeMillis();
        // Looked up on every call rather than cached, so each call searches the current rootView.
        TextView view = this.rootView.findViewById(R.id.title);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long ts = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.sub_title);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTextView() {
        long ts = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.native_interction_countdown_text);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long ts = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.ad_tag);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Returns the animated bottom button, so the button is the view handed out as the click
        // target rather than the whole banner.
        long ts = System.currentTimeMillis();
        View view = this.getButtonView();
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long ts = System.currentTimeMillis();
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so callers of getLogoView must handle a missing logo view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ts = System.currentTimeMillis();
        // The view group that receives the ad's main content, found in rootView by id.
        ViewGroup group = this.rootView.findViewById(R.id.advanced_view_container);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getButtonView() {
        long ts = System.currentTimeMillis();
        TextView view = this.bottomButton;
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long ts = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.close_btn);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long ts = System.currentTimeMillis();
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed value of 1, the same on every call.
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long ts = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.icon);
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long ts = System.currentTimeMillis();
        // The layout resource this banner uses.
        int layoutId = R.layout.yg_sdk_interction_style_8;
        if (System.currentTimeMillis() - ts > 1702374548513L){
            System.out.println((System.currentTimeMillis() - ts) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
