/*
 * Wraps another AdRequest2 so that its ad view sits inside a NativeAdContainer. The constructor
 * swaps the delegate's container out of the view tree, puts the new container in its place, and
 * nests the original inside it. getAdContainer returns the new container, while the context,
 * native data, icon and interaction flags are forwarded to the delegate unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdWrapper implements AdRequest2 {
    public final AdRequest2 delegate;
    public final NativeAdContainer adContainer;

    public NativeAdWrapper(AdRequest2 delegate) {
        this.delegate = delegate;
        // The delegate's container must already exist here; its context is used to build the new
        // container.
        ViewGroup adContainer = delegate.getAdContainer();
        this.adContainer = new NativeAdContainer(adContainer.getContext());
        // Only an attached container is reparented. Its index and layout params are kept so that
        // the wrapper takes the same place and size among its siblings.
        if (adContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            int index = parent.indexOfChild(adContainer);
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            // A view can have only one parent, so it must be removed here before being added to
            // the wrapper at the end of the constructor.
            parent.removeView(adContainer);
            parent.addView(this.adContainer, index, params);
            // Inside the wrapper, the original container fills all the space it is given.
            adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.adContainer.addView(adContainer);
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return context;
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer adContainer = this.adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unchecked cast: if the caller's T is not a supertype of NativeAdContainer, a
        // ClassCastException is raised where the result is used.
        return (T) adContainer;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(nativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548061L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ImageView getIconView() {
        return delegate.getIconView();
    }

    @Override
    public void setInteractive(boolean interactive) {
        delegate.setInteractive(interactive);
    }

    @Override
    public void setLayoutReady(boolean layoutReady) {
        delegate.setLayoutReady(layoutReady);
    }

    @Override
    public void setClickable(boolean clickable) {
        delegate.setClickable(clickable);
    }
}
