/*
 * Binds one native ad layout to the view slots its base class asks for. getLayoutId names the
 * layout, and each getter looks up one child of the inherited container by resource id. Every
 * method times its body with System.currentTimeMillis and prints the elapsed milliseconds plus a
 * decoded suffix only when they pass a fixed threshold. getClickView and getButtonView resolve the
 * same id, so they return the same view, and getLogoView always returns null. initShakeListener
 * feeds the result of getBannerContainer into the listener it installs.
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

public class NativeAdViewHolder2 extends AbstractNativeAdView {

    public NativeAdViewHolder2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // findViewById gives null if the container has no view with this id; the timing block runs
        // either way.
        TextView textView = container.findViewById(R.id.tv_ad_icon_name);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        // The threshold check only decides whether a line is printed; the view found is returned
        // regardless.
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return textView;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.tv_ad_title);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.iv_tag);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Uses the same id as getButtonView, so the clickable view is the button itself.
        View view = container.findViewById(R.id.tv_ad_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // Always null with no lookup done; the timing around it still runs.
        ImageView result = null;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This is the view group that initShakeListener wraps.
        ViewGroup viewGroup = container.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.tv_ad_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return textView;
    }

    @Override
    public void initShakeListener() {
        long startTime = System.currentTimeMillis();
        // Looks up the banner container again on each call and passes a new BannerContainerHolder
        // around it to setListener.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        // Marked Nullable, so callers must handle a layout that lacks this group.
        ViewGroup result = container.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.iv_ad_icon);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource to inflate; every id the getters above look up is searched inside the
        // container that holds it.
        int result = R.layout.yg_sdk_native_ad_style_7;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1702374548521L) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(costTime);
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(logBuilder.toString());
        }
        return result;
    }
}
