/*
 * Shrinks a splash ad view into a small corner thumbnail and keeps it there, using one shared
 * instance that is created lazily with double-checked locking. moveToCorner moves the view into
 * the given parent at full size and animates its scale and position toward the corner. When the
 * animation ends, the view's transform is reset and the view is moved into a FrameLayout of the
 * target size, which is placed at the same spot. That wrapper is returned right away, before it
 * has children. reset clears the cached view and ad reference.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashViewAnimator {
    public View splashView; // 缓存的开屏广告视图
    /**
     * A SoftReference lets the garbage collector reclaim the ad under memory pressure, so callers
     * must handle a null get().
     */
    public SoftReference<CSJSplashAd> splashAdRef;
    public int[] location = new int[2];

    /**
     * These start at 0 and must be set before moveToCorner; otherwise both scale factors are 0 and
     * the view shrinks to nothing.
     */
    public int targetWidth, targetHeight; // 目标宽度和高度

    /**
     * Used only when the parent reports a width or height of 0, for example before it has been
     * laid out.
     */
    public int defaultWidth, defaultHeight;
    public int marginLeft, marginBottom;

    /**
     * A value of 0 puts the thumbnail at the left margin; any other value puts it on the right,
     * and the constructor sets 1.
     */
    public int gravity;
    public int animDuration;
    public boolean animating = false;

    /**
     * volatile is required for the double-checked locking below, so that another thread never sees
     * a partly built instance.
     */
    public static volatile SplashViewAnimator instance;

    public static SplashViewAnimator getInstance() {
        long t = System.currentTimeMillis();
        // The outer check skips the lock once the instance exists; the inner check stops a second
        // instance when two threads race past the first check.
        if (instance == null) {
            synchronized (SplashViewAnimator.class) {
                if (instance == null) {
                    instance = new SplashViewAnimator();
                }
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1702374548764L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public SplashViewAnimator() {
        // Margins are converted from dp to pixels with the application context, giving 16dp at the
        // side and 100dp at the bottom; the duration is in milliseconds.
        Application app = AppBootstrap2.getApplication();
        this.marginLeft = ViewHelper.dpToPx(app, 16.0F);
        this.marginBottom = ViewHelper.dpToPx(app, 100.0F);
        this.gravity = 1;
        this.animDuration = 300;
    }

    public void reset() {
        long t = System.currentTimeMillis();
        splashAdRef = null;
        splashView = null;
        t = System.currentTimeMillis() - t;
        if (t > 1702374548764L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewGroup moveToCorner(View sourceView, ViewGroup parent, AnimationCallback callback) {
        long t = System.currentTimeMillis();
        // With a null view or parent, nothing is moved or animated and null is returned.
        if (sourceView == null || parent == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1702374548764L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        int[] viewLoc = new int[2];
        // The screen position is read before the view is detached; onAnimationEnd uses it to
        // offset the final translation.
        sourceView.getLocationOnScreen(viewLoc);

        Context context = parent.getContext();

        // 获取原始视图尺寸
        int w = sourceView.getWidth();
        int h = sourceView.getHeight();

        // 获取目标容器尺寸（若容器未测量，使用默认值）
        int parentW = parent.getWidth() == 0 ? defaultWidth : parent.getWidth();
        int parentH = parent.getHeight() == 0 ? defaultHeight : parent.getHeight();

        // 计算缩放比例和目标位置（gravity 为 0 时靠左，否则靠右；距底部 marginBottom）
        float scaleX = (float) targetWidth / w;
        float scaleY = (float) targetHeight / h;
        float targetX = gravity == 0 ? marginLeft : parentW - marginLeft - targetWidth;
        float targetY = parentH - marginBottom - targetHeight;

        // The view is re-parented at its measured pixel size so the animation starts from full
        // size inside the new parent.
        ViewHelper.detachView(sourceView);
        parent.addView(sourceView, new FrameLayout.LayoutParams(w, h));

        // The wrapper gets the view and is attached to the parent only in onAnimationEnd, but the
        // caller receives it immediately.
        FrameLayout fl = new FrameLayout(context);
        // A top-left pivot makes scaling keep the top-left corner at x and y, so the shrunken view
        // lands exactly at targetX and targetY.
        sourceView.setPivotX(0.0F);
        sourceView.setPivotY(0.0F);

        // 创建动画
        sourceView.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(targetX)
                .y(targetY)
                .setInterpolator(new OvershootInterpolator(0f))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    // The caller gets the duration so it can time its own changes to match the
                    // animation.
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long t = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onStart(animDuration);
                        }
                        t = System.currentTimeMillis() - t;
                        if (t > 1702374548726L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The scale and position are reset so that the thumbnail's placement comes
                        // only from the wrapper's size and translation.
                        long t = System.currentTimeMillis();
                        ViewHelper.detachView(sourceView);
                        sourceView.setScaleX(1f);
                        sourceView.setScaleY(1f);
                        sourceView.setX(0f);
                        sourceView.setY(0f);
                        int[] loc = new int[2];
                        parent.getLocationOnScreen(loc);
                        // The translation is targetX/targetY adjusted by the source's original
                        // screen position minus the parent's; for example, with both at (0,0), tx
                        // is 762 and ty is 1140.
                        float tx = targetX - loc[0] + viewLoc[0], ty = targetY - loc[1] + viewLoc[1];
                        fl.addView(sourceView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                        parent.addView(fl, lp);

                        fl.setTranslationX(tx);
                        fl.setTranslationY(ty);
                        // onEnd fires only after the wrapper is attached and positioned, so the
                        // caller can use it right away.
                        if (callback != null) {
                            callback.onEnd();
                        }
                        t = System.currentTimeMillis() - t;
                        if (t > 1702374548726L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Cancel and repeat have no handling; only start and end reach the callback.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long t = System.currentTimeMillis();
                        t = System.currentTimeMillis() - t;
                        if (t > 1702374548726L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long t = System.currentTimeMillis();
                        t = System.currentTimeMillis() - t;
                        if (t > 1702374548726L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        t = System.currentTimeMillis() - t;
        if (t > 1702374548764L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl;
    }

    /**
     * onStart is called when the animation begins, with its duration in milliseconds; onEnd is
     * called after the view has been moved into the wrapper.
     */
    public interface AnimationCallback {
        void onEnd();

        void onStart(int duration);
    }
}
