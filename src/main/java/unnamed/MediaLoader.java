/*
 * Loads remote images through Glide and Lottie animations into views, choosing the path by URL
 * suffix or by whether a JSON URL was supplied. Image entry points end in Glide requests built in
 * loadImageWithError or loadImageSized, and animation entry points mostly end in loadLottieUrl or
 * a direct setAnimationFromUrl call. Preload methods start a fetch through CompositionLoader or
 * Glide without binding any view. The three suffix constants are decoded once when the class
 * initializes and are shared by every method that routes on a URL's ending.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * 媒体加载工具类（图片与动画）
 */
public class MediaLoader {

    /**
     * Suffix that routes a URL to DiskCacheStrategy.DATA in loadImageWithError and loadImageSized.
     * Only the URL is lowercased before the comparison, so a suffix containing uppercase letters
     * could never match.
     */
    private final static String dataCacheSuffix = StringCodec.decode(new byte[]{}, new byte[]{});
    /**
     * Suffix that marks a URL as an animation in preloadMedia and loadAnimationOrImage.
     */
    private final static String animationSuffix = StringCodec.decode(new byte[]{}, new byte[]{});
    /**
     * Second animation suffix, checked only by loadAnimationOrImage.
     */
    private final static String altAnimationSuffix = StringCodec.decode(new byte[]{}, new byte[]{});

    /**
     * 预加载资源
     */
    public static void preloadMedia(Context context, LottieAnimationView target, String url) {
        // Returns silently on an empty or null url or a null target; the context is not checked
        // here.
        if (TextUtils.isEmpty(url) || target == null) return;

        // The URL is lowercased first, so its case does not affect the match.
        if (url.toLowerCase().endsWith(animationSuffix)) {
            // The loader result is dropped, so this only starts the fetch. It uses the application
            // context rather than the caller's context.
            CompositionLoader.fromUrl(AppActionUtils.getApplication(), url);

        } else {
            // Glide preload fetches into its caches with no view target, so a later load of the
            // same URL can be served from cache.
            Glide.with(context)
                    .load(url)
                    .preload();
        }
    }


    /**
     * Fetches the URL on a ThreadHelper worker and checks the response status and content type. It
     * then either decodes the body as a zip into a composition or lets the view fetch the URL
     * itself.
     */
    private static void loadAnimationFromNetwork(LottieAnimationView animationView, String url) {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url2 = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
                    connection.setRequestMethod(StringCodec.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    // Continues only on HTTP 200 with no error stream; for any other response
                    // nothing is loaded and no listener runs.
                    if (null == connection.getErrorStream() && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String contentType = connection.getContentType();
                        if (contentType.contains(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                            InputStream inputStream = connection.getInputStream();
                            // The zip wrapper shares the connection's input stream, so both must
                            // stay open until the composition has been decoded.
                            final ZipInputStream zipStream = new ZipInputStream(inputStream);
                            CompositionLoader.fromZipStream(zipStream, null).addListener(new ResultListener<AnimationComposition>() {
                                @Override
                                public void onResult(AnimationComposition composition) {
                                    animationView.setComposition(composition);
                                    animationView.setRepeatCount(ValueAnimator.INFINITE);
                                    animationView.playAnimation();
                                    // Streams and connection are closed only inside the success
                                    // callback, in order: zip wrapper, raw stream, then
                                    // connection.
                                    try {
                                        zipStream.close();
                                        inputStream.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringCodec.decode(new byte[]{}, new byte[]{}))) {
                            animationView.setAnimationFromUrl(url);
                            animationView.setRepeatCount(ValueAnimator.INFINITE);
                            animationView.playAnimation();
                            connection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    // Network and stream failures are only printed, and the view is left
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 预加载动画资源
     */
    public static void preloadAnimation(String url) {
        // Same fetch as the animation branch of preloadMedia, but with no empty-URL check or
        // suffix check.
        CompositionLoader.fromUrl(AppActionUtils.getApplication(), url);
    }

    /**
     * A non-empty jsonUrl takes priority and is played as a looping Lottie animation. Otherwise
     * rawUrl is loaded by Glide into the same view. The callback may be null and reports success
     * or failure of whichever path ran.
     */
    public static void loadMedia(LottieAnimationView animationView, String jsonUrl, String rawUrl, LoadCallback loadCallback) {
        if (!TextUtils.isEmpty(jsonUrl)) {
            // The lambdas adapt loadCallback to the composition and failure listeners of
            // loadLottieUrl.
            loadLottieUrl(animationView, jsonUrl, composition -> {
                if (loadCallback != null) {
                    loadCallback.success();
                }
            }, e -> {
                if (loadCallback != null) {
                    loadCallback.error();
                }
            });
        } else {
            // IMMEDIATE priority asks Glide to schedule this request ahead of lower-priority
            // loads.
            RequestBuilder<Drawable> transition = Glide.with(animationView.getContext()).load(rawUrl).priority(Priority.IMMEDIATE);
            transition.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (loadCallback != null) {
                        loadCallback.success();
                    }
                    // Returning false lets Glide still set the drawable on the view itself;
                    // returning true would suppress that.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadCallback != null) {
                        loadCallback.error();
                    }
                    // Returning false lets Glide apply its own error handling to the target as
                    // well.
                    return false;
                }
            }).into(animationView);

        }
    }

    /**
     * 从 URL 加载动画并循环播放
     * @param animationView 动画视图
     * @param animUrl 动画 URL
     * @param compositionListener 动画加载监听
     * @param errorListener 失败监听
     */
    public static void loadLottieUrl(LottieAnimationView animationView, String animUrl, CompositionListener compositionListener, ResultListener<Throwable> errorListener) {
        // Neither listener is called on this early return, so a caller waiting on them gets no
        // result.
        if (TextUtils.isEmpty(animUrl) || animationView == null) return;
        animationView.setAnimationFromUrl(animUrl);
        if (errorListener != null) {
            // The failure listener is set, but composition listeners are added, so repeated calls
            // on one view can leave earlier composition listeners attached.
            animationView.setFailureListener(errorListener);
        }
        if (compositionListener != null) {
            animationView.addLottieOnCompositionLoadedListener(compositionListener);
        }
        // The repeat count is set before play starts, so the animation loops until it is stopped
        // elsewhere.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
    }

    /**
     * 加载图片
     * @param errorResId 错误图
     */
    public static void loadImageWithError(Context context, ImageView imageView, String url, int errorResId) {
        // URLs ending in dataCacheSuffix get only the DATA disk strategy, so errorResId is applied
        // to other URLs only.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .error(errorResId)
                    .fallback(errorResId);
            Glide.with(context)
                    .load(url).
                    apply(options)
                    .into(imageView);
        }
    }

    /**
     * Same as loadMedia with no callback.
     */
    public static void loadMediaWithFallback(LottieAnimationView target, String jsonUrl, String url) {
        loadMedia(target, jsonUrl, url, null);
    }

    /**
     * Loads an animation from app assets and plays it synchronously through getValue(). No repeat
     * count is set here, so the view's current setting applies.
     */
    public static void loadLocalAnimation(LottieAnimationView view, String assetsName) {
        try {
            // Any exception from reading the asset or setting the composition is caught and
            // printed, leaving the view as it was.
            view.setComposition(CompositionLoader.fromAsset(AppActionUtils.getApplication(), assetsName).getValue());
            view.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looping playback with no listeners.
     */
    public static void loadAnimation(LottieAnimationView animationView, String animUrl) {
        loadLottieUrl(animationView, animUrl, null, null);
    }

    /**
     * Both dimensions must be positive for the override to apply. For example, width 200 with
     * height 0 skips the override, and Glide sizes the image from the view instead.
     */
    public static void loadImageSized(Context context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Passing 0 and 0 means no size override.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadImageSized(context, imageView, url, 0, 0);
    }

    /**
     * 按链接后缀加载动画，否则按图片加载
     */
    public static void loadAnimationOrImage(Context context, LottieAnimationView view, String url) {
        // Both animation suffixes take the same path, and no repeat count is set, so the view's
        // existing repeat setting applies.
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        if (url.toLowerCase().endsWith(animationSuffix)) {
            view.setAnimationFromUrl(url);
            view.playAnimation();
        } else if (url.toLowerCase().endsWith(altAnimationSuffix)) {
            view.setAnimationFromUrl(url);
            view.playAnimation();
        } else {
            // LottieAnimationView is an ImageView, so a URL that is not an animation can still be
            // drawn into it as a plain image.
            loadImage(context, view, url);
        }
    }
}
