/*
 * Binds a banner ad layout whose text runs in a marquee. The constructor styles the marquee view
 * and hides it. The overridden getters give the base class views found by id in container, and
 * return null for parts this layout lacks (icon, logo, subtitle). initShakeListener wires the
 * banner container into a BannerContainerHolder. setInteractive lets the base class handle the
 * flag and then reveals the marquee.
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
import com.yao.guang.pack.view.AdMarqueeView;

/**
 * 横幅文字样式广告 View
 */
public class BannerAdView4 extends AbstractNativeAdView {


    /**
     * Held as a View but cast to AdMarqueeView wherever it is styled, so the view with id
     * adMarqueeView must be an AdMarqueeView or the constructor throws ClassCastException; it is
     * null when the layout has no such id.
     */
    private final View marqueeView;

    public BannerAdView4(Context context, ViewGroup container, int marqueeViewStyle) {
        super(context, container);

        // Reads this.container right after super returns, so the base constructor must already
        // have set container.
        marqueeView = this.container.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(marqueeViewStyle);
            // Style 2 gets one color pair of the same opaque yellow, and style 3 gets two
            // three-stop color arrays; any other style keeps whatever setAdMarqueeViewStyle
            // produced.
            if (marqueeViewStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xffffcc00, 0xffffcc00});
            } else if(marqueeViewStyle == 3){
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{0xffff639f, 0xfff74dff, 0xff9471fd},
                        new int[]{0xffa4f4ab, 0xfff3ff32, 0xffffa85f});
            }
            // Stays hidden until setInteractive shows it.
            ViewUtils.hide(marqueeView); // 初始隐藏
        }

    }

    /**
     * This layout has no icon; null tells the caller there is nothing to bind.
     */
    @Override
    public ImageView getIconView() {



        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;


    }

    /**
     * No logo view in this layout, so null is returned.
     */
    @Override
    public ImageView getLogoView() {



        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;


    }

    @Override
    public TextView getTitleView() {



        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_title);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;



    }

    /**
     * No subtitle view in this layout, so null is returned.
     */
    @Override
    public TextView getSubtitleView() {



        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;


    }

    @Override
    public ImageView getAdTagView() {



        long startTime = System.currentTimeMillis();
        ImageView textView = (ImageView) container.findViewById(R.id.iv_tag);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;



    }

    /**
     * Returns the same tv_ad_btn view as getButtonView, so the button is both the text target and
     * the click area; being NonNull, the layout must contain that id.
     */
    @NonNull
    @Override
    public View getClickView() {



        long startTime = System.currentTimeMillis();
        View textView = container.findViewById(R.id.tv_ad_btn);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;


    }

    @Override
    public TextView getButtonView() {



        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_btn);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;



    }

    /**
     * Wraps the fl_ad_img group returned by getBannerContainer, so the listener is set on the same
     * group that holds the ad image.
     */
    @Override
    public void initShakeListener() {



        long startTime = System.currentTimeMillis();
        setListener(new BannerContainerHolder(getBannerContainer()));
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Nullable, so callers must cope with a layout that has no fl_shake_group.
     */
    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {



        long startTime = System.currentTimeMillis();
        ViewGroup textView = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;



    }

    /**
     * The layout resource whose ids every getter here looks up in container.
     */
    @Override
    public int getLayoutId() {



        long startTime = System.currentTimeMillis();
        int i_d_sdk_native_ad_style = R.layout.yg_sdk_native_ad_style_11;
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i_d_sdk_native_ad_style;

    }

    @Override
    public View getCloseButton() {



        long startTime = System.currentTimeMillis();
        View textView = container.findViewById(R.id.close_btn);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;



    }

    @Override
    public ViewGroup getBannerContainer() {



        long startTime = System.currentTimeMillis();
        ViewGroup textView = (ViewGroup) container.findViewById(R.id.fl_ad_img);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;



    }

    /**
     * Runs the base handling first, then shows the marquee whatever the flag's value, including
     * false.
     */
    @Override
    public void setInteractive(boolean interactive) {



        long startTime = System.currentTimeMillis();
        super.setInteractive(interactive);
        ViewUtils.show(marqueeView);
        if (System.currentTimeMillis() - startTime > 1702374548515L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
