/*
 * Moves an already loaded CSJ splash ad view into a corner view on the given activity, and wires
 * the ad's click-eye callbacks to remove that view when it closes. showSplash reads shared state
 * from SplashViewAnimator.getInstance(): whether an animation is pending, a soft reference to the
 * splash ad, and the splash view. If nothing is pending, the state is reset and nothing is shown.
 * ClickEyeListener also resets the state once the corner view closes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 广告展示出口类-Splash广告
 */
public class SplashAdShower {
    public final Activity activity;

    public SplashAdShower(Activity activity) {
        this.activity = activity;
    }

    public void showSplash() {
        long startTime = System.currentTimeMillis();
        final SplashViewAnimator state = SplashViewAnimator.getInstance();
        // With no animation pending, the shared state is reset and the method returns without
        // touching the activity.
        if (!state.animating) {
            state.reset();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548754L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final SplashViewAnimator animator = SplashViewAnimator.getInstance();
        // The ad sits behind a SoftReference and may already have been collected. In that case no
        // corner view is built and the method returns below.
        CSJSplashAd splashAd = (animator.splashAdRef != null) ? animator.splashAdRef.get() : null;
        ViewGroup splashView = null;
        if (splashAd != null) {
            final ViewGroup contentLayer = (ViewGroup) this.activity.findViewById(android.R.id.content);
            final SplashClickEyeListener csjListener = new SplashClickEyeListener(this, splashAd, animator);
            // moveToCorner runs only when both the activity's content layer and a stored splash
            // view exist, and its result is the view the listener will track.
            if (contentLayer != null && animator.splashView != null) {
                splashView = animator.moveToCorner(animator.splashView, contentLayer, csjListener);
            }
        }
        if (splashView == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548754L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Passing 0, 0 removes the enter and exit animations for the activity's pending
        // transition.
        this.activity.overridePendingTransition(0, 0);
        // The ad is read again from the shared state. If it has been collected in the meantime,
        // the listener is built but never registered.
        final CSJSplashAd currentAd = (state.splashAdRef != null) ? state.splashAdRef.get() : null;
        final ClickEyeListener listener = new ClickEyeListener(splashView, currentAd);
        if (currentAd != null) {
            currentAd.setSplashClickEyeListener(listener);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548754L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<View> viewRef;

        /**
         * The view is held softly so the listener does not pin it in memory. If it has been
         * collected, a close only resets the shared state.
         */
        public ClickEyeListener(View view, CSJSplashAd ad) {
            viewRef = new SoftReference<>(view);
            new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewHelper.detachView(viewRef.get());
                // Clearing the reference makes a repeated close call skip the hide and detach
                // steps.
                viewRef = null;
            }
            // The reset runs on every close, even when the view is already gone.
            SplashViewAnimator.getInstance().reset();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548764L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The click and ready-to-show callbacks only run the timing check and change no state.
         */
        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548764L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd cSJSplashAd) {
            long startTime = System.currentTimeMillis();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548764L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
