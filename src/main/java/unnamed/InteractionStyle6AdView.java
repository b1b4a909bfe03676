/*
 * Supplies the view lookups for the yg_sdk_interction_style_6 layout to AbstractBannerView. Each
 * getter finds a child of container by id, so container must already hold that inflated layout or
 * the lookups return null. The ad tag and logo getters return null and initShakeListener does
 * nothing, so this style has no tag, logo or shake handling. setNativeDate runs the base binding
 * first, then fills a second row holding a small icon, a title and a subtitle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yao.guang.R;

public class InteractionStyle6AdView extends AbstractBannerView {
    
    public InteractionStyle6AdView(Context context, ViewGroup group) {
        super(context, group);
    }
    
    @Override
    public TextView getTitleView() {
        final long score = System.currentTimeMillis();
        // title and sub_title back the base class's main text fields. setNativeDate fills the
        // separate title_2 and sub_title_2 views itself.
        final TextView view = container.findViewById(R.id.title);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public TextView getDescriptionView() {
        final long score = System.currentTimeMillis();
        final TextView view = container.findViewById(R.id.sub_title);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public TextView getCountdownTextView() {
        final long score = System.currentTimeMillis();
        // The countdown text lives in sceneAdSdk_count_down_close, a different id from iv_close,
        // which getCloseButton returns.
        final TextView view = container.findViewById(R.id.sceneAdSdk_count_down_close);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public ImageView getAdTagView() {
        final long score = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag view is exposed for this style.
        return null;
    }
    
    @NonNull
    @Override
    public View getClickView() {
        final long score = System.currentTimeMillis();
        // The whole bottom_container area is the click target, not just the button. The method is
        // declared NonNull, so that id must exist in the layout.
        final View view = container.findViewById(R.id.bottom_container);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public ImageView getLogoView() {
        final long score = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is exposed for this style either.
        return null;
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        final long score = System.currentTimeMillis();
        // Ad media is placed into fl_empty_ad_container.
        final ViewGroup viewGroup = container.findViewById(R.id.fl_empty_ad_container);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }
    
    @Override
    public TextView getButtonView() {
        final long score = System.currentTimeMillis();
        // Returns the call-to-action text view without styling it, unlike VideoDrawAdView, which
        // applies a gradient and a text color.
        final TextView view = container.findViewById(R.id.tv_view);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public void initShakeListener() {
        // Left empty, so this style attaches no shake handling.
        final long score = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public View getCloseButton() {
        final long score = System.currentTimeMillis();
        final View view = container.findViewById(R.id.iv_close);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public ImageView getIconView() {
        final long score = System.currentTimeMillis();
        // Returns the main icon view. The smaller iv_app_icon_small is filled in setNativeDate.
        final ImageView imageView = container.findViewById(R.id.icon);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }
    
    @Override
    public int getLayoutId() {
        final long score = System.currentTimeMillis();
        // Every id used in this class must resolve inside this layout.
        final int layoutId = R.layout.yg_sdk_interction_style_6;
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
    
    @Override
    public void setNativeDate(NativeAdBase<?> nativeAdBase) {
        final long score = System.currentTimeMillis();
        // The base binding runs before the null check, so it still runs for a null ad; only the
        // extra row below is skipped.
        super.setNativeDate(nativeAdBase);
        if (nativeAdBase != null) {
            // Loads the image whose URI is nativeAdBase.getTitle() into iv_app_icon_small, using
            // the display options from ImageCacheInitializer.
            ImageLoader.getInstance().displayImage(nativeAdBase.getTitle(), (ImageView) container.findViewById(R.id.iv_app_icon_small), ImageCacheInitializer.getConfig());
            final TextView textView = container.findViewById(R.id.title_2);
            // title_2 gets the brand name and sub_title_2 gets getAppName2(). Both lookups are
            // used without null checks, so the layout must contain both ids or this throws a
            // NullPointerException.
            textView.setText(nativeAdBase.getBrandName());
            final TextView textView2 = container.findViewById(R.id.sub_title_2);
            textView2.setText(nativeAdBase.getAppName2());
        }
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
