/*
 * Builds one full-screen ad layout on top of AbstractBannerView, working from the base class's
 * container view. The constructor looks up the halo image and the ad button, spins the halo
 * forever and makes the button pulse. The getters hand the base class child views found by id on
 * each call, or null where this layout has no such view. initListener wires a countdown updater to
 * the countdown text, and setNativeDate copies the ad description onto the button after the base
 * class has taken the ad data.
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

public class InteractionAdView3 extends AbstractBannerView {
    public InteractionAdView3(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        //光环转圈圈动画
        View light = container.findViewById(R.id.light_bg);
        // Layouts without a light_bg view skip the rotation; nothing else depends on it.
        if (light != null) {
            // Turns the halo from 0 to 360 degrees about its own centre (0.5, 0.5 of its own
            // size), one turn every 3000 ms, with a linear interpolator so the speed stays even
            // and the seam at 360/0 is invisible.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            light.startAnimation(rotateAnimation);
        }

        // adButton is assigned only after super() returns, so anything the superclass constructor
        // calls sees it still null; getButtonView and getClickView both return this same field.
        adButton = (TextView) container.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Pulse from 70% to 105% of full size about the centre; with REVERSE and an infinite
            // repeat count, each 200 ms leg alternates growing and shrinking, so one full pulse
            // takes 400 ms.
            float fromScale = .7f;
            float toScale = 1.05f;
            ScaleAnimation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            // setAnimation only attaches the animation; start() sets its start time so it runs
            // from the next draw of the button.
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_5;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed style value, the same for every ad shown in this layout.
        return 1;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout gives no title view, so null is returned rather than a view.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // Looked up again on every call; null if the layout has no ad_des view.
        TextView view = container.findViewById(R.id.ad_des);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.countdown_tv);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) container.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Clicks are taken on the same view as the button text, so the whole button is the click
        // target.
        TextView view = adButton;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Set once in the constructor and read by getClickView, getButtonView and setNativeDate;
     * setNativeDate skips its text update while this is null.
     */
    private TextView adButton;

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView view = adButton;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close view is found fresh each call, like the other getters.
        View view = container.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon view, so null is returned.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = container.findViewById(R.id.banner_container);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void initListener() {
        long startTime = System.currentTimeMillis();
        // The updater is bound to the countdown view found at this moment, so a later change to
        // the layout is not seen by it.
        setBannerListener(new CountdownTextUpdater(getCountdownTextView()));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeADDataRef) {
        long startTime = System.currentTimeMillis();
        // The base class handles the ad data first; only then is the button text replaced.
        super.setNativeDate(nativeADDataRef);
        String btnDesc = nativeADDataRef.getDescription();
        // Descriptions of two characters or fewer leave the button text as the layout set it: "ab"
        // is skipped, "abc" is used.
        if (adButton != null && btnDesc != null && btnDesc.length() > 2) {
            // The description is read again and run through replaceAll, whose first argument is
            // taken as a regular expression.
            btnDesc = nativeADDataRef.getDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            //去掉末尾换行
            if (btnDesc.lastIndexOf("\n") == (btnDesc.length() - 1)) {
                int start = 0;
                // Only one trailing newline is cut: "Go\n" becomes "Go", while "Go\n\n" becomes
                // "Go\n".
                btnDesc = btnDesc.substring(start, btnDesc.length() - 1);
            }
            adButton.setText(btnDesc);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548512L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static nested class, so it holds no reference to the outer ad view; the TextView is held
     * by WeakTextHolder, and getView may return null.
     */
    public static class CountdownTextUpdater extends WeakTextHolder {
        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int count) {
            long startTime = System.currentTimeMillis();
            TextView textView = getView();
            if (textView != null) {
                // The count is put into a format string and the result is parsed as HTML, so
                // markup in the pattern styles the number.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count)));
            }
            // A negative count hides the countdown after its text has been set; zero is still
            // shown.
            if (count < 0) {
                ViewUtils.hide(textView);
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1702374548512L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
