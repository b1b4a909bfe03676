/*
 * Static helpers that build, configure and sometimes start view animations. The methods that
 * return an AnimationSet leave starting it to the caller, while shakeView, playFlipAnimation and
 * animateHeight start their animations themselves. The accelerate and overshoot interpolators live
 * in static fields and are shared by every playFlipAnimation call; the other methods create their
 * own. makeSceneTransitionOptions is the one non-animation helper: it turns an optional shared
 * view into a Bundle of activity transition options.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

  private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
  private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
  /**
   * Tension 4 makes the overshoot go further past the target than the default tension of 2 before
   * it settles back.
   */
  private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

  /**
   * Construction always throws, so the class is used only through its static methods.
   */
  public AnimationHelper() {
    throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * Moves the view down by its own full height over 250 ms: the Y offset goes from 0 to 1.0 of the
   * view's height while X stays at 0, so a 120 px tall view ends 120 px lower. No fill-after is
   * set, so the view returns to its layout position when the animation ends.
   */
  public static AnimationSet createSlideDownAnimation(Context context) {
    AnimationSet result = new AnimationSet(context, null);
    TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f);
    translateAnimation.setDuration(250);
    result.addAnimation(translateAnimation);
    return result;
  }


  /**
   * Mirror of createSlideDownAnimation: starts one full view height below the layout position and
   * moves up to it in 250 ms.
   */
  public static AnimationSet createSlideUpAnimation(Context context) {
    AnimationSet result = new AnimationSet(context, null);
    TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f);
    translateAnimation.setDuration(250);
    result.addAnimation(translateAnimation);
    return result;
  }

  /**
   * 晃动
   */
  public static void shakeView(View target) {
    // These offsets are absolute pixels, not relative to the view: X goes from 0 to -5 px and Y
    // stays at 0.
    TranslateAnimation mAnimation = new TranslateAnimation(0, -5, 0, 0);
    mAnimation.setInterpolator(new OvershootInterpolator());
    mAnimation.setDuration(100);
    mAnimation.setRepeatCount(3); // 动画的重复次数
    mAnimation.setRepeatMode(Animation.REVERSE); // 倒回再执行一次
    // With 3 repeats in REVERSE mode, the 100 ms leg runs four times (0 to -5, back to 0, to -5,
    // back to 0), so the shake lasts about 400 ms and ends at the start position.
    target.startAnimation(mAnimation);
  }

  /**
   * Plays one accelerating 250 ms animator on the anchor from 0 to 360, then two overshooting 0.2
   * to 1 animators together, for about 500 ms in all. The animated property names come from
   * StringDecoder, so which view properties move is decided there.
   */
  public static void playFlipAnimation(TextView anchor, AnimatorListenerAdapter listener) {
    AnimatorSet animatorSet = new AnimatorSet();

    final ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(anchor,
        StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
    firstAnimator.setDuration(250);
    firstAnimator.setInterpolator(accelerateInterpolator);

    ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(anchor, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
    secondAnimator.setDuration(250);
    secondAnimator.setInterpolator(overshootInterpolator);

    ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(anchor, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
    thirdAnimator.setDuration(250);
    thirdAnimator.setInterpolator(overshootInterpolator);
    // Only the third animator carries the listener, so its callbacks report that animator's start
    // and end, not the first animator's.
    thirdAnimator.addListener(listener);
    // after(firstAnimator) holds back the second and third animators until the first finishes, and
    // with() starts those two at the same moment.
    animatorSet.play(secondAnimator).with(thirdAnimator).after(firstAnimator);
    animatorSet.start();
  }

  /**
   * Fades in over 100 ms while growing from 80% to full size around the view centre over 150 ms.
   * Both start together, so the fade completes before the scale does.
   */
  public static AnimationSet createEnterAnimation(Context context) {
    AnimationSet animationSet = new AnimationSet(context, null);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    alphaAnimation.setDuration(100);
    scaleAnimation.setDuration(150);

    animationSet.addAnimation(alphaAnimation);
    animationSet.addAnimation(scaleAnimation);
    animationSet.setInterpolator(new BounceInterpolator());
    return animationSet;
  }

  /**
   * Reverse of createEnterAnimation: fades out in 100 ms and shrinks to 80% around the centre in
   * 150 ms, using an overshoot interpolator instead of a bounce one.
   */
  public static AnimationSet createExitAnimation(Context context) {
    AnimationSet animationSet = new AnimationSet(context, null);
    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    alphaAnimation.setDuration(100);
    scaleAnimation.setDuration(150);
    animationSet.addAnimation(alphaAnimation);
    animationSet.addAnimation(scaleAnimation);
    animationSet.setInterpolator(new OvershootInterpolator());
    return animationSet;
  }

  /**
   * 
   * @param view 动画View
   * @param finalHeight 目标值
   * @param duration 动画时长
   * @param listener 监听器
   */
  public static void animateHeight(final View view, final int finalHeight, final long duration, Animator.AnimatorListener listener) {
    // The starting height is read once, before the animation runs. A view that has not been laid
    // out yet reports 0, so it would grow from 0.
    final int initHeight = view.getHeight();
    // Drives an integer counter from 1 to 100 and turns it into a fraction. Because the counter
    // starts at 1, the first frame is already 1% of the way.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) ((int) animation.getAnimatedValue()) / 100;
        IntEvaluator evaluator = new IntEvaluator();
        // Example: initHeight 200, finalHeight 400 and a counter value of 50 give fraction 0.5 and
        // a height of 200 + 0.5 * 200 = 300; requestLayout then applies the new height.
        view.getLayoutParams().height = evaluator.evaluate(fraction, initHeight, finalHeight);
        view.requestLayout();
      }
    });
    // A null listener is allowed and is simply not attached.
    if (listener != null) {
      valueAnimator.addListener(listener);
    }
    valueAnimator.setDuration(duration).start();
  }

    /**
     * A null sharedView gives options with no shared-element pair; a non-null one is paired with
     * name as its transition name.
     */
    public static Bundle makeSceneTransitionOptions(Activity activity, View sharedView, String name) {
        List<Pair> pairList = new ArrayList<>();
        if (sharedView != null) {
            Pair pair = Pair.create(sharedView, name);
            pairList.add(pair);
        }
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.toArray(new Pair[pairList.size()]));
        return activityOptionsCompat.toBundle();
    }

    /**
     * Grows the view from half size to full around its centre over 3 s with a bounce. Fill-after
     * keeps the full-size state once the animation ends, and fill-before is turned off.
     */
    public static AnimationSet createFillAfterScaleAnimation(Context context) {
        AnimationSet result = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        result.addAnimation(scaleAnimation);
        return result;
    }

}
