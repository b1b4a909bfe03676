/*
 * Supplies one concrete native-ad layout style: each overridden accessor resolves a slot of the
 * abstract ad view to a child of the inherited DEFAULT_STYLE view by resource id, and getLayoutId
 * names the layout resource for this style. The click view and the button view resolve to the same
 * id, and the logo slot is always empty. initShakeListener depends on getBannerContainer, wrapping
 * whatever it returns in a BannerContainerHolder handed to setListener. Every method wraps its
 * work in the same elapsed-time check, which never changes what the method returns.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.R;

public class NativeAdView extends AbstractNativeAdView {
    public NativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * The description slot reads the view with id tv_ad_icon_name; findViewById gives null if the
     * id is absent, and the cast throws ClassCastException if that view is not a TextView.
     */
    @Override public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) DEFAULT_STYLE.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when elapsed exceeds this constant; the lookup result is returned
        // unchanged either way.
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) DEFAULT_STYLE.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) DEFAULT_STYLE.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Uses the same id as getButtonView, so the click target and the button text are one view.
        View view = DEFAULT_STYLE.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    // This layout style has no media image view.
    @Override public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers always get null for the logo, so any code filling the logo slot has to tolerate
        // its absence.
        return null;
    }

    @Override public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The same container feeds initShakeListener, so changing this id changes what the shake
        // listener is attached to.
        ViewGroup group = (ViewGroup) DEFAULT_STYLE.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) DEFAULT_STYLE.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override public void initShakeListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer does a fresh lookup on each call, so if DEFAULT_STYLE lacks fl_ad_img
        // the holder is built around null.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override public ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        // Marked nullable because findViewById returns null when the current layout has no
        // fl_shake_group child.
        ViewGroup group = (ViewGroup) DEFAULT_STYLE.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = DEFAULT_STYLE.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) DEFAULT_STYLE.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up above must exist in the view tree DEFAULT_STYLE holds, or those
        // accessors return null.
        int layoutId = R.layout.yg_sdk_native_ad_style_5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
