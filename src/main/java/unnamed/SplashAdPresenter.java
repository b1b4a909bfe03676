/*
 * Acts as the SplashViewAnimator callback for one CSJ splash ad and its SplashClickEye request.
 * When the animation ends, it shows the ad's click-eye view in the request's container and then
 * resets the shared animator instance. onStart takes a duration but does nothing with it.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashAdPresenter implements SplashViewAnimator.AnimationCallback {

    public final SplashAdLoader.SplashClickEye splashRequest;
    public final CSJSplashAd splashAd;

    public SplashAdPresenter(SplashAdLoader.SplashClickEye splashRequest, CSJSplashAd splashAd) { this.splashRequest = splashRequest; this.splashAd = splashAd; }

    @Override
    public void onEnd() {
        long startTimeMillis = System.currentTimeMillis();
        // The view is shown first and the singleton is reset only after that call returns, so the
        // reset does not run if showSplashClickEyeView throws.
        splashAd.showSplashClickEyeView(splashRequest.container);
        SplashViewAnimator.getInstance().reset();
        long endTimeMillis = System.currentTimeMillis();
        long elapsedMillis = endTimeMillis - startTimeMillis;
        if (elapsedMillis > 1702374548730L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    @Override
    public void onStart(int duration) {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long elapsedMillis = endTimeMillis - startTimeMillis;
        if (elapsedMillis > 1702374548730L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

}
