/*
 * Turns the TtFeedAdLoader source into a splash source. It reports SPLASH as its type and, when
 * the view model has a container, builds a SplashAdView there instead of the parent's view. It
 * keeps the last built view in splashView and cancels the previous view's animator when a new one
 * replaces it. destroy also cancels the animator.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

public class SplashAdWrapper extends TtFeedAdLoader {

    /**
     * Holds the latest view from buildView. It is null before the first build with a container and
     * after destroy.
     */
    public SplashAdView splashView;

    public SplashAdWrapper(Context context, AbstractAdLoader host, PositionConfigBean.PositionConfigItem configItem, AdListener3 listener3, AdViewModel adViewModel, String adSourceKey) {
        super(context, host, configItem, listener3, adViewModel, adSourceKey);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent cleanup runs first. Then the animator is stopped and the reference is
        // cleared, so a second destroy does nothing further here.
        super.destroy();
        if (splashView != null) {
            splashView.cancelAnimator();
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdRequest2 buildView(AdRequest2 ad) {
        long startTime = System.currentTimeMillis();
        ViewGroup container = viewModel == null ? null : viewModel.getContainer();
        if (container != null) {
            SplashAdView newSplashView = new SplashAdView(context, container);
            // The old view's animator is cancelled before it is replaced, so only the newest
            // splash view keeps animating. For example, two buildView calls leave one running
            // animator.
            if (splashView != null) {
                splashView.cancelAnimator();
            }
            splashView = newSplashView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548728L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newSplashView;
        }
        // With no container, the parent builds the view and splashView is left as it was.
        AdRequest2 result = super.buildView(ad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
