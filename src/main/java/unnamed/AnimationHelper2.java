/*
 * Builds Android view animations in two styles: classic view Animation sets that are returned for
 * the caller to start on a view, and property animators that start at once on the view passed in.
 * The three shared static interpolators are created once and reused only by the spin animation,
 * while other methods create new interpolators on each call. It also builds an options Bundle for
 * starting an activity with a scene transition and an optional shared element. All methods are
 * static, and the class is never instantiated.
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

/**
 * 动画工具类
 */
public class AnimationHelper2 {
    //弹跳动画
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    //加速动画
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    //越弹越高动画
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);

    /**
     * Always throws, so the class can only be used through its static methods.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

    /**
     * 向下滑出的动画
     *
     * @param context Context
     * @return AnimationSet
     */
    public static AnimationSet slideDown(Context context) {

        final long longds = System.currentTimeMillis();

        // The null attribute set means the set takes no settings from XML, only those added in
        // code.
        AnimationSet slidedownAnimationSet = new AnimationSet(context, null);
                // Y moves from 0 to 1.0 of the view's own height and X stays at 0, so a 200 px
                // tall view ends 200 px below where it started, over 250 ms.
                TranslateAnimation slideUpAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                slideUpAnimation.setDuration(250);
                slidedownAnimationSet.addAnimation(slideUpAnimation);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slidedownAnimationSet;
    }

    /**
     * 从下方向上滑入的动画
     *
     * @param context Context
     * @return AnimationSet
     */
    public static AnimationSet slideUp(Context context) {

        final long longds = System.currentTimeMillis();

        AnimationSet slideupAnimationSet = new AnimationSet(context, null);
        // The reverse of slideDown: the view starts one full height below its place (Y 1.0) and
        // ends at rest (Y 0), so it slides up into view despite the local variable's name.
        TranslateAnimation slideDownAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideDownAnimation.setDuration(250);
        slideupAnimationSet.addAnimation(slideDownAnimation);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slideupAnimationSet;
    }


    /**
     * 让view左右抖动
     */
    public static void shakeView(View view) {

        final long longds = System.currentTimeMillis();

        // Unlike the slide animations, these are absolute pixel offsets: X goes from 0 to -5 px
        // and Y does not change.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        // One run plus 3 repeats, with REVERSE on every other run, gives left, back, left, back,
        // so the view ends where it started after about 400 ms.
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 先播放0到360的动画，再同时播放两个0.2到1.0的动画
     *
     * @param view                    TextView
     * @param animatorListenerAdapter AnimatorListenerAdapter
     */
    public static void playSpinAnimation(TextView view, AnimatorListenerAdapter animatorListenerAdapter) {

        final long longds = System.currentTimeMillis();

        // The set runs the rotation (0 to 360) for 250 ms first, then both paired animators
        // together for 250 ms, about 500 ms in total.
        AnimatorSet setGift = new AnimatorSet();
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
                rotationAnimator.setDuration(250);
                rotationAnimator.setInterpolator(accelerateInterpolator);

                ObjectAnimator firstPairedAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
                firstPairedAnimator.setDuration(250);
                // The shared overshoot interpolator (tension 4.0) lets the value pass 1.0 before
                // it settles at 1.0.
                firstPairedAnimator.setInterpolator(overshootInterpolator);

                ObjectAnimator secondPairedAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
                secondPairedAnimator.setDuration(250);
                secondPairedAnimator.setInterpolator(overshootInterpolator);

                // The listener is attached only to the second paired animator. It runs at the same
                // time and for the same length as the first, so its end marks the end of the whole
                // sequence.
                secondPairedAnimator.addListener(animatorListenerAdapter);
                setGift.play(firstPairedAnimator).with(secondPairedAnimator).after(rotationAnimator);
                setGift.start();

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从小到大淡入
     *
     * @param context Context
     * @return Animation
     */
    public static AnimationSet fadeScaleIn(Context context) {

        final long longds = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
                // Alpha goes from 0 to 1 in 100 ms, while scale grows from 80% to 100% around the
                // view's centre (pivot 0.5 of its own size) in 150 ms. The set ends with the
                // longer child, at 150 ms.
                AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mAlphaAnimation.setDuration(100);
                scaleAnimation.setDuration(150);
                animationSet.addAnimation(mAlphaAnimation);
                animationSet.addAnimation(scaleAnimation);
                // The bounce interpolator is set on the set as a whole, not on either child.
                animationSet.setInterpolator(new BounceInterpolator());

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    /**
     * 从大到小淡出
     *
     * @param context Context
     * @return Animation
     */
    public static AnimationSet fadeScaleOut(Context context) {

        final long longds = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
                // The mirror of fadeScaleIn: alpha drops from 1 to 0 in 100 ms and scale shrinks
                // from 100% to 80% around the centre in 150 ms, with an overshoot interpolator on
                // the set.
                AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mAlphaAnimation.setDuration(100);
                scaleAnimation.setDuration(150);
                animationSet.addAnimation(mAlphaAnimation);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setInterpolator(new OvershootInterpolator());

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    /**
     * 在给定时间内平滑缩小或放大view的高度
     *
     * @param view     View
     * @param dist     目标高度
     * @param time     需要花费的时间
     * @param listener AnimatorListener
     */
    public static void animateHeight(final View view, final int dist, long time, Animator.AnimatorListener listener) {

        final long longds = System.currentTimeMillis();

        // The starting height is read once, before the animator starts, so every frame
        // interpolates from the same origin and never from a height changed part-way through.
        final int distOrgin = view.getHeight();
        // Progress runs as integers from 1 to 100, so the first frame already moves 1% of the way,
        // not 0%.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                final long longds = System.currentTimeMillis();

                //获得当前动画的进度值，整型1-100之间
                //原大小 - 现在大小
                //百分比 * 需要变化的值
                float percent = ((int) animator.getAnimatedValue()) / (float) 100;
                IntEvaluator intEvaluator = new IntEvaluator();
                // IntEvaluator computes start + fraction × (end − start). For a 400 px view with
                // dist 100, a value of 50 gives 0.5 and a height of 400 + 0.5 × (100 − 400) = 250,
                // and a value of 100 lands exactly on dist. This assumes the view already has
                // layout params.
                view.getLayoutParams().height = intEvaluator.evaluate(percent, distOrgin, dist);
                // Setting the height field directly does not lay the view out again, so a layout
                // pass must be requested on every frame for the change to appear.
                view.requestLayout();

                long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

            }
        });
        // The listener is optional; with null, the height still animates and no one is told when
        // it ends.
        if (listener != null)
            valueAnimator.addListener(listener);
        // time is the duration in milliseconds.
        valueAnimator.setDuration(time).start();

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 让view指向的控件进行共享元素过渡动画
     *
     * @param activity          Activity
     * @param view              共享view，可为null
     * @param sharedElementName 共享元素名称
     * @return Bundle 过渡参数
     */
    public static Bundle makeSceneTransitionOptions(Activity activity, View view, String sharedElementName) {

        final long longds = System.currentTimeMillis();

        List<Pair<View, String>> list = new ArrayList<>();
        // With a null view the list stays empty, so the Bundle describes a scene transition with
        // no shared element.
        if (view != null)
            list.add(Pair.create(view, sharedElementName));
        // The array is sized to match the list (0 or 1 element), so toArray fills this same array
        // rather than allocating another one.
        Pair[] pairs = new Pair[list.size()];
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, list.toArray(pairs)).toBundle();

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bundle;
    }

    /**
     * 从中间渐渐长大出现
     *
     * @param context Context
     * @return AnimationSet
     */
    public static AnimationSet scaleFillIn(Context context) {

        final long longds = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
                AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1);
                // Scale grows from 50% to 100% around the view's centre over 3000 ms with a
                // bounce. This scale animation is the only one added to the set.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                scaleAnimation.setDuration(3000);
                // fillAfter keeps the full size applied once the animation ends, and fillBefore
                // false means the 50% scale is not applied before the animation starts.
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setFillBefore(false);
                scaleAnimation.setInterpolator(new BounceInterpolator());

                animationSet.addAnimation(scaleAnimation);

            long longsl = System.currentTimeMillis() - longds;
        if (longsl > 1702374548644L) {
            System.out.println(longsl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }
}
