/*
 * Maps the view roles of an AbstractBannerView to children of one layout and finds each by id in
 * the inherited container. getLayoutId names the layout, and the other getters return its title,
 * description, countdown, ad tag, icon, close button, inner banner holder and button. Each getter
 * takes two wall-clock millisecond readings around its body and prints the difference only when it
 * exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yao.guang.R;

public class InteractionAdView5 extends AbstractBannerView {
    public InteractionAdView5(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * findViewById returns null when the id is absent, and the cast passes that null through.
     */
    @Override
    public TextView getTitleView() {
        long nanoTime = System.currentTimeMillis();
        TextView v = (TextView) container.findViewById(R.id.title);
        long l2 = System.currentTimeMillis() - nanoTime;
        // Printing happens only when the elapsed milliseconds exceed this constant; the same check
        // closes every getter below.
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    @Override
    public TextView getDescriptionView() {
        long nanoTime = System.currentTimeMillis();
        TextView v = (TextView) container.findViewById(R.id.des);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    @Override
    public TextView getCountdownTextView() {
        long nanoTime = System.currentTimeMillis();
        TextView v = (TextView) container.findViewById(R.id.native_interction_countdown_text);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    @Override
    public ImageView getAdTagView() {
        long nanoTime = System.currentTimeMillis();
        ImageView v = (ImageView) container.findViewById(R.id.native_interction_ad_tag);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    /**
     * Returns the same R.id.btn view as getButtonView, so the button itself serves as the click
     * target.
     */
    @Override
    @NonNull
    public View getClickView() {
        long nanoTime = System.currentTimeMillis();
        final View view = container.findViewById(R.id.btn);
        long l3 = System.currentTimeMillis() - nanoTime;
        if (l3 > 1702374548511L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    /**
     * Always returns null, so no logo view is supplied; only the timing check runs.
     */
    @Override
    public ImageView getLogoView() {
        long nanoTime = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The inner holder under the container, found by its own id.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long nanoTime = System.currentTimeMillis();
        ViewGroup v = (ViewGroup) container.findViewById(R.id.banner_container_inner);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public TextView getButtonView() {
        long nanoTime = System.currentTimeMillis();
        TextView v = (TextView) container.findViewById(R.id.btn);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * The close control is found as a plain View, so any view type with this id is accepted.
     */
    @Override
    public View getCloseButton() {
        long nanoTime = System.currentTimeMillis();
        View v = container.findViewById(R.id.naive_interction_ad_close_btn);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Returns the fixed style value 1; only the timing check runs before it.
     */
    @Override
    public int getImageStyle() {
        long nanoTime = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 1;
    }

    @Override
    public ImageView getIconView() {
        long nanoTime = System.currentTimeMillis();
        ImageView v = (ImageView) container.findViewById(R.id.little_icon);
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Resource id of the layout whose children the other getters look up.
     */
    @Override
    public int getLayoutId() {
        long nanoTime = System.currentTimeMillis();
        int id = R.layout.yg_sdk_interction_style_2;
        long l2 = System.currentTimeMillis() - nanoTime;
        if (l2 > 1702374548511L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return id;
    }
}
