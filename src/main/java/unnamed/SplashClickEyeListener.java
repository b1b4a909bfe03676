/*
 * Animation callback for a CSJ splash ad. When the animation ends, it shows the ad's click-eye
 * view in the holder activity's content root and resets the animator. The start event does nothing
 * but time itself.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeListener implements SplashViewAnimator.AnimationCallback {
    public final CSJSplashAd splashAd;
    public final SplashViewAnimator listener;
    public final SplashAdShower activityHolder;

    public SplashClickEyeListener(SplashAdShower context, CSJSplashAd splashAd, SplashViewAnimator listener) {
        this.activityHolder = context;
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onStart(int duration) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548759L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        // android.R.id.content is the activity's content frame, a ViewGroup, so the cast holds
        // once the activity has content.
        splashAd.showSplashClickEyeView((ViewGroup)activityHolder.activity.findViewById(android.R.id.content));
        // Reset only after the click-eye view has been handed its container.
        listener.reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548759L) {
            System.out.println(elapsed + AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }
}
