/*
 * Base banner ad view that connects a countdown text updater and a banner-container holder to the
 * ad. The constructor calls initListener, which wraps the subclass's countdown TextView, if it
 * returns one, in a DismissCountdownUpdater. Each onProgress value is then passed to that updater.
 * initShakeListener wraps the banner container, applies any non-zero image style, and registers
 * the holder through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yao.guang.pack.view.banner_render.ImageStyle;

public abstract class AbstractBannerView extends NativeAdBanner implements AdView2 {
    private ViewProvider listener2;

    public AbstractBannerView(Context context, ViewGroup group) {
        super(context, group);
        this.initListener();
    }

    public void setBannerListener(ViewProvider l) {
        this.listener2 = l;
    }

    /**
     * This runs from the constructor, so an override of getCountdownTextView is called before any
     * subclass field initializers have run.
     */
    public void initListener() {
        TextView titleView = this.getCountdownTextView();
        if (titleView != null) {
            DismissCountdownUpdater countdownTextView = new DismissCountdownUpdater(titleView);
            this.setBannerListener(countdownTextView);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
    }

    @Override
    public void onProgress(int progress) {
        if (this.listener2 != null) {
            this.listener2.updateCountdown(progress);
        }

    }

    @Override
    public void initShakeListener() {
        BannerContainerHolder shakeSensor = new BannerContainerHolder(this.getBannerContainer());
        @ImageStyle int imageStyle = getImageStyle();
        if (imageStyle != 0) {
            shakeSensor.setImageStyle(imageStyle);
        }
        this.setListener(shakeSensor);
    }

    /** 倒计时 */
    public TextView getCountdownTextView() {
        // Returning null by default means no countdown updater is installed and onProgress does
        // nothing.
        return null;
    }

    @ImageStyle
    public int getImageStyle() {
        // Zero means no style, so initShakeListener leaves the holder's own style untouched.
        return 0;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        super.setNativeDate(nativeAd);
    }
}
