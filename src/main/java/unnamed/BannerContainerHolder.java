/*
 * Places a native ad inside a host ViewGroup and resizes that container, or the ad's media view,
 * to fit the ad's aspect ratio. If the ad brings its own view, bind moves that view into the
 * container and waits for a global layout pass: fitHeightToRatio runs for video mode 0 and
 * fitMediaLayout for mode 1. Otherwise bind builds an ImageView shaped by the constructor's corner
 * settings and loads the first image URL through ImageLoader. A failed load gets one retry, and on
 * success applyBitmap runs on the container's message queue to set the height. setVideoMode must
 * be called before bind, which reads the mode once; imageStyle is read later, when loads and
 * layouts finish.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yao.guang.pack.view.RoundImageView;
import com.yao.guang.pack.view.banner_render.ImageStyle;
import com.yao.guang.pack.view.banner_render.VideoMode;
import com.yao.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One holder serves one container; its load counter and layout flag are never reset, so a holder
 * is meant for a single bind.
 */
public class BannerContainerHolder extends BaseTimedValue {


    /**
     * Tag passed to Logger for the load and sizing messages of this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{}
    );

    /**
     * Matches the initial value of imageStyle; style 1 is the case that applyBitmap and
     * fitHeightToRatio handle differently.
     */
    public static final int DEFAULT_STYLE = 1;



    /**
     * Host view whose layout params height is rewritten by applyBitmap and fitHeightToRatio; its
     * width drives every computed height.
     */
    public ViewGroup container;
    /**
     * First entry of the ad's image URL list, set in bind before loading and reused unchanged by
     * the single retry.
     */
    private String imageUrl;
    /**
     * Takes precedence over cornerRadius and customCorner in createImageView.
     */
    private boolean circleMode;

    /**
     * Only true after the five-argument constructor; used only while circleMode is false and
     * cornerRadius is not positive.
     */
    private boolean customCorner;
    /**
     * Uniform corner radius; -1 (set by the shorter constructors) or any value up to 0 means no
     * uniform rounding.
     */
    private int cornerRadius;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;

    private int cornerBottomLeft;
    /**
     * 1 keeps tall images at the 16:9 default height in applyBitmap and selects which branch
     * fitHeightToRatio takes.
     */
    @ImageStyle
    private int imageStyle = 1;
    /**
     * 0 sends an ad view to fitHeightToRatio, 1 to fitMediaLayout; any other value adds the view
     * with no resizing.
     */
    @VideoMode
    private int videoMode = 0;
    /**
     * Counts attempts made through loadOnce; the first failure raises it to 1 and retries, the
     * second raises it to 2 and stops.
     */
    private int loadCount;
    /**
     * Lets applyBitmap register its deferred layout listener at most once per holder.
     */
    private boolean layoutListenerAdded = false;
    /**
     * Shared with the deferred listener so that a re-run of applyBitmap happens only for the first
     * layout change ever seen.
     */
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    /**
     * No rounding: isCircle false and cornerRadius -1 through the chained constructors.
     */
    public BannerContainerHolder(ViewGroup container) {
        this(container, false);

    }


    /**
     * Entry point for the failure callback in bind, which passes itself back so a retry reports to
     * the same listener.
     */
    public static void loadTimed(BannerContainerHolder that, SimpleImageLoadingListener imageLoadListener) {
        long startTime = System.currentTimeMillis();

        that.loadOnce(imageLoadListener);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the anonymous layout listener in applyBitmap access to the counter field.
     */
    public static AtomicInteger getLayoutCounter(BannerContainerHolder that) {
        long startTime = System.currentTimeMillis();

        AtomicInteger layoutCounter = that.layoutCounter;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutCounter;
    }

    /**
     * Retry gate: the first call after a failure loads again; any later call only logs and
     * returns, so an image is tried at most twice.
     */
    private void loadOnce(SimpleImageLoadingListener imageLoadListener) {
        long startTime = System.currentTimeMillis();

        loadCount++;
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount);
        if (loadCount > 1) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548505L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadImage(imageLoadListener);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asynchronous request through the shared ImageLoader with options from
     * ImageCacheInitializer.getConfig(); results arrive on the listener.
     */
    private void loadImage(ImageLoadingListener imageLoadListener) {
        long startTime = System.currentTimeMillis();

        // With a null or empty URL no request is made, so the listener never fires and the image
        // view stays empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, ImageCacheInitializer.getConfig(), imageLoadListener);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the anonymous listener in fitHeightToRatio read the style current at layout time, not
     * at registration time.
     */
    public static int getImageStyle(BannerContainerHolder that) {
        long startTime = System.currentTimeMillis();

        int imageStyle = that.imageStyle;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageStyle;
    }

    /**
     * Resizes the container's height once the moved ad view has a size, using either the view's
     * own ratio or a fixed 16:9 or 9:16 ratio.
     */
    public void fitHeightToRatio(final View target) {
        long startTime = System.currentTimeMillis();

        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();

                // Not measured yet: keep waiting for a layout that gives the view its size
                if (target.getWidth() == 0 || target.getHeight() == 0) {
                    return;
                }
                // Removed only after a real size is seen, so the container is resized once.
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = target.getWidth();

                int height = target.getHeight();


                // ratio is width over height; the branches below replace it only when the view's
                // shape does not match the style.
                double ratio = 1.0d * width / height;
                boolean portraitStyle = getImageStyle(BannerContainerHolder.this) == 1;
                // Style not 1 with a landscape view uses 9:16, e.g. 1080 container width / 0.5625
                // = 1920; style 1 with a square or tall view uses 16:9, e.g. 1080 / 1.778 gives
                // 607. The other two cases keep the view's own ratio.
                if (height < width) {
                    if (!portraitStyle) {
                        ratio = 9.0 / 16;
                    }
                } else if (portraitStyle) {
                    ratio = 16f / 9;
                }
                int containerWidth = container.getWidth();

                int containerHeight = container.getHeight();


                // Container width divided by the chosen ratio, truncated to int.
                int expectHeight = (int) ((float) containerWidth / ratio);


                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                // Layout is requested only when the height actually changes, which avoids an extra
                // layout pass.
                if (expectHeight != containerHeight) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectHeight);
                    container.getLayoutParams().height = expectHeight;
                    container.requestLayout();
                }

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1702374548504L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes the media view of the ad so its width fills the container, or so its height fills a
     * 16:9 box when the media is square or tall.
     */
    public void fitMediaLayout(final View view) {
        long startTime = System.currentTimeMillis();

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();

                // For a MediaViewLayout the inner media view is measured and resized, while the
                // listener stays on the outer view.
                View target = view;
                if (target instanceof MediaViewLayout) {
                    target = ((MediaViewLayout) target).getMediaView();
                }

                int width = target.getWidth();
                int height = target.getHeight();

                if (width == 0 || height == 0) {

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1702374548504L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Actual media ratio; used below to turn the fitted height back into a width.
                double ratio = 1.0d * width / height;
                // Landscape media keeps its own ratio, portrait media is fit into a 16:9 box
                boolean portraitStyle;
                double fitRatio;
                if (height < width) {
                    portraitStyle = false;
                    fitRatio = ratio;
                } else {
                    fitRatio = 16f / 9;
                    portraitStyle = true;
                }
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // e.g. container 1080 wide, media 600x1000: fitRatio 16/9 gives height 607 and
                // width 607 * 0.6 = 364; landscape media 1280x720 gives height 607 and width close
                // to 1080.
                int expectHeight = (int) ((float) containerWidth / fitRatio);

                int expectWidth = (int) ((float) expectHeight * ratio);


                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);


                // Both dimensions are compared with the container, not with the media view itself.
                if (expectHeight != containerHeight || expectWidth != containerWidth) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectHeight);
                    target.getLayoutParams().height = expectHeight;
                    // A width that truncates to 0 leaves the media view's existing width param in
                    // place.
                    if (expectWidth != 0) {
                        target.getLayoutParams().width = expectWidth;
                    }
                    // Square or tall media does not fill the 16:9 box, so the outer view gets a
                    // fixed background color behind it.
                    if (portraitStyle) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    container.requestLayout();
                    // The listener is removed only after a change; when sizes already match it
                    // stays registered and recomputes on later layouts.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1702374548504L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the ad into the container; returns without effect when the container or ad is null, or
     * when there is neither an ad view nor an image URL.
     */
    @Override
    public void bind(NativeAdBase<?> nativeAdView) {
        long startTime = System.currentTimeMillis();

        if (null == container || null == nativeAdView) {

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1702374548505L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An ad view takes priority; the image URLs are read only when there is none.
        View adView = nativeAdView.getAdView();
        if (null == adView) {
            List<String> imageUrls = nativeAdView.getImageUrls();
            if (imageUrls == null || imageUrls.size() == 0) {

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1702374548505L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Built before the load starts so that the callbacks and the later addView share the
            // same view.
            ImageView imageView = createImageView();
            imageUrl = imageUrls.get(0);
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl);
            // The listener carries both the retry and the display path; loadTimed gives it back to
            // loadImage for the second attempt.
            loadImage(new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    long startTime = System.currentTimeMillis();

                    // Goes through loadOnce so the retry limit applies.
                    loadTimed(BannerContainerHolder.this, this);

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1702374548504L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    long startTime = System.currentTimeMillis();

                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Posting to the container runs applyBitmap on the UI thread after pending
                    // work on the view, by which time the image view below has been added.
                    container.post(() -> showBitmap(loadedImage, imageView));

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1702374548504L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                private void showBitmap(final Bitmap loadedImage, final ImageView imageView) {
                    long startTime = System.currentTimeMillis();

                    applyBitmap(loadedImage, imageView);

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1702374548504L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Added right away, while the load is still pending.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Detached first, since a view with a parent cannot be added to the container.
            ViewUtils.removeFromParent(adView);
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Resizing waits for a layout pass, so it is set up after the view is attached.
            if (videoMode == 0) {
                fitHeightToRatio(adView);
            } else if (videoMode == 1) {
                fitMediaLayout(adView);
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Shape precedence: circle, then uniform radius, then four custom corners, then a plain
     * ImageView; uses the container's Context.
     */
    public ImageView createImageView() {
        long startTime = System.currentTimeMillis();

        ImageView imageView;
        if (circleMode) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (cornerRadius > 0) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(cornerRadius);
        } else if (customCorner) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft);
        } else {
            imageView = new ImageView(container.getContext());
        }
        // CENTER_CROP stays for tall images under style 1; applyBitmap switches other images to
        // FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Sets the container's height from the bitmap's ratio when the container has a width,
     * otherwise defers once to the image view's next layout; the bitmap is set either way.
     */
    public void applyBitmap(final Bitmap loadedImage, final ImageView imageView) {
        long startTime = System.currentTimeMillis();

        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int loadedImageWidth = loadedImage.getWidth();
        int loadedImageHeight = loadedImage.getHeight();

        int containerWidth = container.getWidth();

        if (containerWidth != 0) {
            // 16:9 height for the container width, e.g. 1080 / 1.7778 gives 607.
            int defaultHeight = (int) (containerWidth / (16 / 9f));


            double ratio = loadedImageWidth * 1.0 / loadedImageHeight;
            int expectHeight;
            // Style 1 with a ratio of 0.8 or less, e.g. a 800x1200 image at 0.67, uses the 16:9
            // height and keeps the crop.
            if (imageStyle == 1 && ratio <= 0.8) {
                Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultHeight);
                expectHeight = defaultHeight;
            } else {

                // Height keeps the image's ratio, e.g. 1080 wide with a 1200x600 image gives 540;
                // FIT_XY then fills the container exactly.
                expectHeight = (int) (containerWidth / ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + expectHeight);
            }
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedImageWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedImageHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectHeight);
            // The height param is written in both branches, even when it equals the default.
            ViewGroup.LayoutParams imageLayoutParams = container.getLayoutParams();
            imageLayoutParams.height = expectHeight;
            // A layout is requested only when the height differs from the 16:9 default.
            if (defaultHeight != expectHeight) {
                Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectHeight);
                container.requestLayout();
            }
        } else if (!layoutListenerAdded) {
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            layoutListenerAdded = true;

            // Listens on the image view, which is a child of the container, so its layout change
            // follows a container layout.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    long startTime = System.currentTimeMillis();

                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + left + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + right + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom);
                    // Removed before re-running applyBitmap so the re-run cannot trigger this
                    // listener again.
                    imageView.removeOnLayoutChangeListener(this);
                    // Only the first layout change re-applies the bitmap
                    if (getLayoutCounter(BannerContainerHolder.this).getAndIncrement() == 0) {
                        applyBitmap(loadedImage, imageView);
                    }

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1702374548504L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Set in every case, so the image shows even while sizing is deferred.
        imageView.setImageBitmap(loadedImage);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * cornerRadius -1 turns uniform rounding off; isCircle alone chooses between a circle and a
     * plain view.
     */
    public BannerContainerHolder(ViewGroup container, boolean isCircle) {
        this(container, isCircle, -1);
    }

    /**
     * A positive cornerRadius rounds all four corners alike; 0 or less gives a plain view.
     */
    public BannerContainerHolder(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * Read once inside bind, so a change after bind has no effect on the view already placed.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        long startTime = System.currentTimeMillis();

        this.videoMode = videoMode;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shared target of the shorter constructors; customCorner stays false here.
     */
    public BannerContainerHolder(final ViewGroup container, boolean isCircle, int cornerRadius) {
        this.container = container;
        this.circleMode = isCircle;
        this.cornerRadius = cornerRadius;
        loadCount = 0;
    }

    /**
     * Parameter order is top-left, bottom-right, bottom-left, top-right; cornerRadius -1 lets the
     * custom corners apply in createImageView.
     */
    public BannerContainerHolder(ViewGroup container, int cornerTopLeft, int cornerBottomRight, int cornerBottomLeft, int cornerTopRight) {
        this.container = container;
        this.circleMode = false;
        this.customCorner = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;
        loadCount = 0;
    }

    /**
     * Read later by applyBitmap and fitHeightToRatio when a load or layout completes, so it should
     * be set before those run.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        long startTime = System.currentTimeMillis();

        this.imageStyle = imageStyle;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374548505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
