/*
 * Splash-type ad loader built on GdtNativeAdLoader. When the view model supplies a container, it
 * renders into a SplashAdView that it holds and later tears down; otherwise it uses the parent's
 * view building. At most one SplashAdView is held at a time: buildView cancels the old view's
 * animator before replacing it, and destroy cancels and releases it after the parent's cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

public class SplashAdSource extends GdtNativeAdLoader {
    /**
     * The view created on the container path, kept so that its animator can be cancelled on
     * replacement or destroy.
     */
    private SplashAdView splashView;

    public SplashAdSource(Context context, AbstractAdLoader strategy,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdListener3 initListener, AdViewModel viewModel,
                          String posId) {
        super(context, strategy, configItem, initListener, viewModel, posId);
    }
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first. Afterwards the held view's animator is stopped and the
        // reference is cleared, so a second destroy finds null and skips that step.
        super.destroy();
        if (splashView != null) {
            splashView.cancelAnimator();
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548068L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdRequest2 buildView(AdRequest2 adData) {
        long startTime = System.currentTimeMillis();
        // A missing view model is treated like a missing container, and both lead to the parent's
        // buildView.
        final ViewGroup splashContainer = viewModel == null ? null : viewModel.getContainer();
        if (splashContainer != null) {
            // The new view is built before the old view's animator is cancelled. adData is not
            // used on this path, and the returned SplashAdView stands in for the parent's result.
            SplashAdView newSplashView = new SplashAdView(context, splashContainer);
            if (splashView != null) {
                splashView.cancelAnimator();
            }
            splashView = newSplashView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548068L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newSplashView;
        } else {
            AdRequest2 result = super.buildView(adData);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548068L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports SPLASH, regardless of which path buildView took.
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548068L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
