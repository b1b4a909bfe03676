/*
 * Shows a native ad in a splash layout with a countdown ring that closes the ad when it runs out.
 * setNativeDate looks up the ring, close button and background image, builds a three-second 0-to-1
 * animator that fills the ring and clicks the close button at its end, then calls
 * showSplashLayout. showSplashLayout reveals the layout and posts startAnimation, which shows the
 * background only on containers taller than 16:9 and starts the animator. initShakeListener
 * installs a holder that blurs each applied ad image into that background, and cancelAnimator
 * stops the countdown without the close click.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yao.guang.R;
import com.yao.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAdView extends AbstractNativeAdView {

    /**
     * Countdown ring, set by setNativeDate; null before then, as are closeButton and
     * backgroundImage.
     */
    private CircleProgressView2 progressView;
    private View closeButton;
    private ImageView backgroundImage;

    /**
     * Created in setNativeDate and set back to null by cancelAnimator; startAnimation starts it
     * only while it is non-null.
     */
    private ValueAnimator animator;

    public SplashAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Returns the given view's background image field, which is null until setNativeDate has
     * looked it up.
     */
    public static ImageView getBackgroundImage(SplashAdView splashAdView) {
        long start = System.currentTimeMillis();
        ImageView image = splashAdView.backgroundImage;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    /**
     * Returns the countdown ring; the animator's update listener reads it through this accessor on
     * every frame.
     */
    public static CircleProgressView2 getProgressView(SplashAdView splashAdView) {
        long start = System.currentTimeMillis();
        CircleProgressView2 progress = splashAdView.progressView;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progress;
    }

    /**
     * Returns the close button; the animator's end listener clicks it through this accessor.
     */
    public static View closeButtonOf(SplashAdView splashAdView) {
        long start = System.currentTimeMillis();
        View button = splashAdView.closeButton;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    /**
     * Each view getter searches the inflated container by id on every call rather than caching the
     * result.
     */
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView titleView = container.findViewById(R.id.sceneadsdk_default_ad_title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView subtitleView = container.findViewById(R.id.ad_subtitle);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleView;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView actionButton = container.findViewById(R.id.default_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionButton;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView iconView = container.findViewById(R.id.ad_icon);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView adTagView = container.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagView;
    }

    /**
     * Always returns null, so this layout supplies no logo view.
     */
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The image frame looked up here is the container that initShakeListener wraps and that
     * showSplashLayout posts the animation start to.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup container = this.container.findViewById(R.id.fl_ad_img);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * The whole splash layout serves as the click target, the same view showSplashLayout makes
     * visible.
     */
    @Override
    @NonNull
    public View getClickView() {
        long start = System.currentTimeMillis();
        View splashLayout = container.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashLayout;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int yg_sdk_splash_style_layout_1 = R.layout.yg_sdk_splash_style_layout_1;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_splash_style_layout_1;
    }

    /**
     * 对图片做模糊处理并叠加一层颜色，失败时返回 null。
     */
    public Bitmap print3(Context context, Bitmap bitmap) {
        long start = System.currentTimeMillis();

        RenderScript renderScript = null;
        Bitmap blurred;
        try {
            // The output bitmap has the source's size and ARGB_8888, whose four bytes per pixel
            // match the U8_4 element used for the blur script.
            blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The application context is used for the RenderScript instance, so it does not hold
            // on to the calling view's context.
            renderScript = RenderScript.create(context.getApplicationContext());
            Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation output = Allocation.createFromBitmap(renderScript, blurred);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // Radius is in pixels; ScriptIntrinsicBlur accepts values above 0 and up to 25.
            blur.setRadius(5f);
            blur.setInput(allocation);
            blur.forEach(output);
            // The blur writes into the output allocation, so its contents must be copied back into
            // the bitmap before drawing on it.
            output.copyTo(blurred);
            Canvas canvas = new Canvas(blurred);
            // The decoded text is parsed as a color and painted over the whole blurred image; if
            // parsing throws, the catch below returns null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on both success and failure; renderScript is still null if bitmap creation
            // threw first.
            if (renderScript != null) {
                renderScript.destroy();
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548523L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return blurred;
    }

    @Override
    public void initShakeListener() {
        long start = System.currentTimeMillis();
        // The holder wraps the banner container; each time it applies an ad bitmap, the override
        // below also derives the blurred background from it.
        BannerContainerHolder view = new BannerContainerHolder(getBannerContainer()) {

            @Override
            public void applyBitmap(Bitmap bitmap, ImageView imageView) {
                long start = System.currentTimeMillis();

                // The parent's handling of the image runs first, and the blur step comes after it.
                super.applyBitmap(bitmap, imageView);

                // 用模糊后的图片作为背景，模糊失败时隐藏背景
                final Bitmap blurred = print3(imageView.getContext(), bitmap);
                if (blurred != null) {
                    getBackgroundImage(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getBackgroundImage(SplashAdView.this).setImageBitmap(blurred);
                } else {
                    ViewUtils.hide(getBackgroundImage(SplashAdView.this));
                }

                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        view.setVideoMode(1);
        // Registers the holder with the base view so it receives the ad's images.
        setListener(view);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View button = this.closeButton;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also calls onAnimationEnd,
     * which would otherwise click the close button. Calling this a second time does nothing, since
     * the field is then null.
     */
    public void cancelAnimator() {
        long start = System.currentTimeMillis();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showSplashLayout() {
        long start = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        View splashLayout = container.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        // Makes visible the same layout that getClickView returns.
        splashLayout.setVisibility(View.VISIBLE);
        // Posting defers startAnimation until after the pending layout pass, so the measured sizes
        // it compares are set.
        bannerContainer.post(new Runnable() {

            @Override
            public void run() {
                long start = System.currentTimeMillis();
                startAnimation();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(
                            cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startAnimation() {
        long start = System.currentTimeMillis();
        if (container != null) {
            // The background shows only when height/width exceeds 16/9 (about 1.778). For example,
            // 1080×2340 gives 2.167 and shows it, while 1080×1920 gives exactly 1.778 and hides
            // it. With width 0, a positive height gives Infinity (show) and zero height gives NaN
            // (hide).
            if ((container.getMeasuredHeight() * 1f / container.getMeasuredWidth()) > (16 / 9f)) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }
        // After cancelAnimator the field is null, so a late posted call starts nothing.
        if (animator != null) {
            animator.start();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        long start = System.currentTimeMillis();
        // These lookups must run before the static accessors, startAnimation or the animator
        // listeners read the fields.
        progressView = container.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = container.findViewById(R.id.close_btn);
        backgroundImage = container.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = progressView.getContext();
        int progressWidth =
                context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(
                ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(progressWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Insets the close button by half the ring's stroke width on every side. For example,
            // a width of 9 px gives (int) 4.5 = 4 px margins.
            int margin = (int) (progressWidth / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(layoutParams);
        }
        // Animates a fraction from 0 to 1; the duration is set after the listeners are attached.
        animator = ValueAnimator.ofFloat(0, 1);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long start = System.currentTimeMillis();
                // ofFloat values come back boxed as Float, so the cast is valid. Under the default
                // accelerate-decelerate interpolator, the ring fills faster in the middle than at
                // the ends.
                float progress = (float) valueAnimator.getAnimatedValue();
                getProgressView(SplashAdView.this).updateProcess(progress);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator anim) {
                long start = System.currentTimeMillis();
                // ignore
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator anim) {
                long start = System.currentTimeMillis();
                // When the countdown completes, the close button's own click handling runs as if
                // the user tapped it. A cancel through cancelAnimator never reaches here because
                // the listeners are removed first.
                closeButtonOf(SplashAdView.this).performClick();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator anim) {
                long start = System.currentTimeMillis();
                // ignore
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator anim) {
                long start = System.currentTimeMillis();
                // ignore
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548522L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // 进度动画播放 3 秒，结束后模拟点击关闭按钮。
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // The base class gets the ad only after the fields and animator exist, and the ring
        // receives the animator before showSplashLayout schedules its start.
        super.setNativeDate(nativeAd);
        progressView.setAnimator(animator);
        // Must come after the animator is built; otherwise the posted startAnimation finds it null
        // and the countdown never runs.
        showSplashLayout();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548523L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
