/*
 * Binds a native ad's data into a banner template that a subclass supplies through a layout id and
 * view getters. The constructor inflates the layout and points the four public container aliases
 * at its root. setNativeDate then fills the title, subtitle, ad tag, button, description and main
 * image, and hands the banner and its clickable views to the ad object. Optional getters return
 * null here, so each fill step is skipped unless a subclass provides that view. setExtras,
 * setShakeEnabled and setLayoutType only affect setNativeDate calls made after them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yao.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NativeAdBanner implements AdRequest2 {
    public static final boolean ENABLE_TRACE = true;
    public static final boolean ENABLE_DEBUG = false;
    /**
     * Root of the inflated template, created detached from the parent; getAdContainer returns it
     * and attachView receives it.
     */
    public ViewGroup container;
    /** 模板根视图在各子类里的叫法 */
    public ViewGroup rootView, bannerContainer, adContainer, DEFAULT_STYLE;
    /**
     * Holding the application context instead of the passed one means this object keeps no
     * reference to the caller's Activity.
     */
    private Context context;
    /**
     * Fallback text from setExtras; resolveDefaultText uses it only when title is null or empty.
     */
    private String description;
    /**
     * Read only in setNativeDate to decide whether a shake layer is added.
     */
    private boolean shakeEnabled;
    /**
     * Fallback text from setExtras, preferred over description by resolveDefaultText.
     */
    private String title;
    /**
     * Receives the ad data through bind in setNativeDate; initShakeListener sets it when the
     * template has a logo view.
     */
    public FloatSink listener;
    /**
     * Stored by setInteractive and not read anywhere in this class.
     */
    public boolean interactive;
    public boolean clickable;
    /**
     * When no overlay container exists, setNativeDate calls addShakeLayer only if this equals 51;
     * other values get no shake layer.
     */
    private int layoutType;
    public boolean layoutReady;


    /**
     * getLayoutId runs during construction, and getLogoView does too through initShakeListener.
     * Subclass overrides of these therefore see their own fields still at default values.
     * Inflating with attachToRoot false keeps the template out of the parent while still using the
     * parent for layout params. The cast requires the layout root to be a ViewGroup.
     */
    public NativeAdBanner(Context context, ViewGroup parent) {
        this.context = context.getApplicationContext();
        container = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // All four aliases start as the same root view; they are public and non-final, so a
        // subclass can repoint them.
        rootView = bannerContainer = adContainer = DEFAULT_STYLE = container;
        initShakeListener();
    }

    /**
     * 创建一个全屏的覆盖层用来显示摇一摇
     */
    @Nullable
    public ViewGroup getOverlayContainer() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base version returns null, so setNativeDate falls back to addShakeLayer for layout
        // type 51 unless a subclass overrides this.
        return null;
    }

    /**
     * 副标题
     */
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With this null, setNativeDate skips the whole subtitle step, including the hide for an
        // empty logo text.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With this null, the main-image step in setNativeDate is skipped and getClickableViews
        // adds no icon entry.
        return null;
    }

    /**
     * Starts from the brand name and falls back to the extras text when it is null or empty. The
     * result is still null if setExtras never supplied text, and setText then shows empty text.
     */
    private String resolveTitle(NativeAdBase<?> data) {
        long start = System.currentTimeMillis();
        String name = data.getBrandName();
        if (TextUtils.isEmpty(name)) {
            name = resolveDefaultText();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Same fallback chain as resolveTitle, but starting from getAppName2.
     */
    private String resolveDescription(NativeAdBase<?> data) {
        long start = System.currentTimeMillis();
        String name = data.getAppName2();
        if (TextUtils.isEmpty(name)) {
            name = resolveDefaultText();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    private String resolveDefaultText() {
        long start = System.currentTimeMillis();
        // Example: with title empty and description set, the description is returned; if both are
        // empty, the description is returned as is, even when it is null.
        String name = !TextUtils.isEmpty(title) ? title : this.description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Fills the views first, then binds the listener and places the shake layer, and only then
     * tags the banner and calls attachView and registerClickViews, so the ad receives the
     * completed banner. A null argument returns right after the log call with nothing changed.
     */
    @Override
    public void setNativeDate(NativeAdBase<?> data) {
        long start = System.currentTimeMillis();
        Logger.info(null,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (data == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548508L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This local shadows the title field, but resolveTitle still reads the field for its
        // fallback.
        TextView title = getTitleView();
        if (title != null) {
            title.setText(resolveTitle(data));
        }
        TextView subtitle = getSubtitleView();
        if (subtitle != null) {
            String adLogo = data.getAdLogo();
            // A null or empty logo text hides the subtitle, so no earlier text stays visible.
            if (TextUtils.isEmpty(adLogo)) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(adLogo);
            }
        }
        // The ad tag follows a fixed precedence. A nonzero resource id wins. Otherwise the
        // getCallToAction string is loaded as an image. With neither, the tag view is hidden.
        if (data.getIconResId() != 0) {
            ImageView logo = getAdTagView();
            if (logo != null) {
                logo.setImageResource(data.getIconResId());
            }
            ViewUtils.show(logo);
        } else if (!TextUtils.isEmpty(data.getCallToAction())) {
            ImageView logo = getAdTagView();
            if (logo != null) {
                ImageLoader.getInstance().displayImage(data.getCallToAction(), logo, DisplayImageOptions.createSimple());
            }
            ViewUtils.show(logo);
        } else {
            ViewUtils.hide(getAdTagView());
        }
        // The button view gets the ad's description, while the description view gets the app name
        // through resolveDescription.
        TextView desc = getButtonView();
        if (desc != null) {
            desc.setText(data.getDescription());
        }
        TextView appNameView = getDescriptionView();
        if (appNameView != null) {
            appNameView.setText(resolveDescription(data));
        }
        // The field is read once into a local, and that local is both checked and used.
        FloatSink listener = this.listener;
        if (listener != null) {
            listener.bind(data);
        }
        // A subclass overlay container gets the shake layer inflated straight into it. Without
        // one, only layout type 51 gets a layer, positioned over the banner after layout.
        if (shakeEnabled) {
            ViewGroup overlayContainer = getOverlayContainer();
            if (overlayContainer != null) {
                LayoutInflater.from(overlayContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, overlayContainer, true);
            } else if (layoutType == 51) {
                addShakeLayer();
            }
        }
        ImageView adMainImage = getIconView();
        if (adMainImage != null) {
            // The URL comes first from getTitle and otherwise from the first entry of
            // getImageUrls.
            String url = data.getTitle();
            if (TextUtils.isEmpty(url)) {
                List<String> urls = data.getImageUrls();
                if (urls != null && urls.size() > 0) {
                    url = urls.get(0);
                }
            }
            if (url != null) {
                adMainImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, adMainImage, DisplayImageOptions.createSimple());
            } else {
                // INVISIBLE rather than GONE keeps the image area's space in the layout when there
                // is no URL.
                adMainImage.setVisibility(View.INVISIBLE);
            }
        }
        // getBannerContainer is dereferenced without a check, so it must not return null. The tags
        // let code holding the view recover the layout id and this renderer.
        ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.setTag(R.id.tag_layout_id, Integer.valueOf(getLayoutId()));
        bannerContainer.setTag(R.id.tag_native_render, this);
        List<View> clickableViews = getClickableViews();
        ViewGroup imageLoaderView = getAdContainer();
        // The ad is given this renderer before being attached, and then registered with the
        // collected clickable views.
        data.setAdInfo(this);
        data.attachView(bannerContainer, imageLoaderView);
        data.registerClickViews(bannerContainer, clickableViews);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once the banner has been laid out, places the shake layer over it in its parent.
     */
    private void addShakeLayer() {
        long start = System.currentTimeMillis();
        Logger.debug(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Measured size and position are not ready before a layout pass, so the work waits for the
        // next global layout.
        final ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStart = System.currentTimeMillis();
                // Removing the listener first means the overlay is added on the first layout pass
                // only, not on every later one.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The overlay becomes a sibling in the banner's parent, so the parent must be a
                // non-null ViewGroup when layout happens.
                ViewGroup container = (ViewGroup) bannerContainer.getParent();
                View overlay = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, container, false);
                // The overlay is sized to the banner's measured width and height. setX and setY
                // then move it to the banner's position in the parent's coordinates.
                container.addView(overlay, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                overlay.setX(bannerContainer.getX());
                overlay.setY(bannerContainer.getY());
                long layoutElapsed = System.currentTimeMillis() - layoutStart;
                if (layoutElapsed > 1702374548507L) {
                    System.out.println(layoutElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only affects setNativeDate calls made after this.
     */
    public void setShakeEnabled(boolean shakeEnabled) {
        long start = System.currentTimeMillis();
        this.shakeEnabled = shakeEnabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects views in a fixed order: button, banner container, icon, title, description, click
     * view. Null getters are dropped. The banner container is included whenever it is non-null,
     * and a view returned by two getters appears twice.
     */
    public List<View> getClickableViews() {
        long start = System.currentTimeMillis();
        ArrayList<View> views = new ArrayList<>();
        addIfNotNull(views, getButtonView());
        addIfNotNull(views, getBannerContainer());
        addIfNotNull(views, getIconView());
        addIfNotNull(views, getTitleView());
        addIfNotNull(views, getDescriptionView());
        addIfNotNull(views, getClickView());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return views;
    }

    public void setExtras(Map<String, String> extras) {
        long start = System.currentTimeMillis();
        // A null or empty map leaves the earlier fallback texts untouched. Otherwise both fields
        // are overwritten, and a missing key sets that field to null.
        if (extras != null && extras.size() > 0) {
            title = extras.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            description = extras.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + title + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + description);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored only; nothing in this class reads the flag.
     */
    @Override
    public void setInteractive(boolean interactive) {
        long start = System.currentTimeMillis();
        this.interactive = interactive;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the application context taken in the constructor, not the context the caller passed.
     */
    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        Context context = this.context;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Stored only; nothing in this class reads the flag.
     */
    @Override
    public void setLayoutReady(boolean layoutReady) {
        long start = System.currentTimeMillis();
        this.layoutReady = layoutReady;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The list must be mutable because views are appended to it.
     */
    public void addIfNotNull(List<View> views, View view) {
        long start = System.currentTimeMillis();
        if (view != null) {
            views.add(view);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replacing the listener discards the ImageViewLoader that initShakeListener may have set.
     */
    public void setListener(FloatSink listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public FloatSink getListener() {
        long start = System.currentTimeMillis();
        FloatSink listener = this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public void setClickable(boolean clickable) {
        long start = System.currentTimeMillis();
        this.clickable = clickable;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast is unchecked, so the caller's choice of T decides the type. A mismatched T fails
     * with ClassCastException at the caller's assignment, not here.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) group;
    }

    /**
     * Must be set before setNativeDate; only the value 51 changes its behaviour.
     */
    public void setLayoutType(int layoutType) {
        long start = System.currentTimeMillis();
        this.layoutType = layoutType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from the constructor. Without a logo view the listener stays null, and the bind step
     * in setNativeDate is skipped until setListener supplies one.
     */
    public void initShakeListener() {
        long start = System.currentTimeMillis();
        ImageView renderView = getLogoView();
        if (renderView != null) {
            setListener(new ImageViewLoader(renderView));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548508L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 模板布局 */
    public abstract int getLayoutId();

    /** 图片/视频区域 */
    public abstract ViewGroup getBannerContainer();

    /** 标题 */
    public TextView getTitleView() { return null; }

    /** 描述 */
    public TextView getDescriptionView() { return null; }

    /** 广告标记 */
    public ImageView getAdTagView() { return null; }

    /** 点击区域 */
    public View getClickView() { return null; }

    /** 大图（无图片/视频区域时） */
    public ImageView getLogoView() { return null; }

    /** 按钮文字 */
    public TextView getButtonView() { return null; }

    /** 关闭按钮 */
    public View getCloseButton() { return null; }
}
