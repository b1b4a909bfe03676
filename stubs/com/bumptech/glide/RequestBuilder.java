// Stand-in for Glide's RequestBuilder (Glide's AAR needs AndroidX AARs that are not served): one load's model
// and options; into() shows the image or, on failure, the error image (the fallback one for an empty model).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Loads have no size of their own: into() neither waits for the view to be measured nor
 * downsamples to it, as Glide does, so the full image is decoded unless override() sets a size.
 * The view's previous load is only flagged as cancelled, whereas Glide clears it, and its fetch
 * still runs into the caches.
 */
public class RequestBuilder<TranscodeType> {

    private static final Map<ImageView, RequestBuilder<?>.Request> RUNNING = new WeakHashMap<>();
    private static final AtomicLong ORDER = new AtomicLong();

    private final RequestManager manager;
    private final String model;
    private final RequestOptions options = new RequestOptions();
    private RequestListener<TranscodeType> listener;

    RequestBuilder(RequestManager manager, String model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<TranscodeType> priority(Priority priority) {
        options.priority = priority;
        return this;
    }

    public RequestBuilder<TranscodeType> override(int width, int height) {
        options.override(width, height);
        return this;
    }

    public RequestBuilder<TranscodeType> error(Drawable drawable) {
        options.errorDrawable = drawable;
        options.errorId = 0;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        this.listener = requestListener;
        return this;
    }

    /** Fetches and decodes into the caches, showing nothing. */
    public void preload() {
        start(null);
    }

    /** On the main thread: replaces any load running into this view. */
    public Target<TranscodeType> into(ImageView view) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        ViewTarget<TranscodeType> target = new ViewTarget<>(view);
        RequestBuilder<?>.Request previous = RUNNING.get(view);
        if (previous != null) {
            previous.cancelled = true;
        }
        view.setImageDrawable(null);
        RUNNING.put(view, start(target));
        return target;
    }

    private Request start(Target<TranscodeType> target) {
        Request request = new Request(target);
        if (model == null || model.isEmpty()) {
            // For an empty model the fallback id is passed, yet fail() shows a set error drawable
            // first, while Glide prefers a set fallback.
            request.fail(new GlideException("Received null model", null), options.fallbackId != 0 ? options.fallbackId : options.errorId);
            return request;
        }
        Bitmap cached = manager.glide.memoryCache.get(request.key);
        if (cached != null) {
            request.succeed(cached, DataSource.MEMORY_CACHE);
            return request;
        }
        manager.glide.executor.execute(request);
        return request;
    }

    private final class Request implements Runnable, Comparable<Request> {
        final Target<TranscodeType> target;
        final String key = model + "@" + options.overrideWidth + "x" + options.overrideHeight;
        final int priority = (options.priority == null ? Priority.NORMAL : options.priority).ordinal();
        final long order = ORDER.incrementAndGet();
        volatile boolean cancelled;

        Request(Target<TranscodeType> target) {
            this.target = target;
        }

        @Override
        public int compareTo(Request other) {
            return priority != other.priority ? Integer.compare(priority, other.priority) : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            Glide glide = manager.glide;
            File cacheFile = new File(glide.diskCacheDir, Integer.toHexString(model.hashCode()) + "_" + model.length());
            try {
                DataSource source;
                byte[] data;
                if (cacheFile.isFile()) {
                    source = DataSource.DATA_DISK_CACHE;
                    data = read(new FileInputStream(cacheFile));
                } else {
                    source = model.startsWith("http://") || model.startsWith("https://") ? DataSource.REMOTE : DataSource.LOCAL;
                    data = read(open(glide.context));
                    DiskCacheStrategy strategy = options.diskCacheStrategy == null ? DiskCacheStrategy.AUTOMATIC : options.diskCacheStrategy;
                    if (strategy.isDataCacheable(source) && (glide.diskCacheDir.isDirectory() || glide.diskCacheDir.mkdirs())) {
                        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                            out.write(data);
                        }
                    }
                }
                Bitmap bitmap = decode(data);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + model);
                }
                glide.memoryCache.put(key, bitmap);
                glide.mainHandler.post(() -> succeed(bitmap, source));
            } catch (IOException | RuntimeException e) {
                glide.mainHandler.post(() -> fail(new GlideException("Failed to load " + model, e), options.errorId));
            }
        }

        private InputStream open(Context context) throws IOException {
            if (model.startsWith("http://") || model.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + model);
                }
                return connection.getInputStream();
            }
            if (model.startsWith("file:///android_asset/")) {
                return context.getAssets().open(model.substring("file:///android_asset/".length()));
            }
            if (model.startsWith("/")) {
                return new FileInputStream(model);
            }
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(model));
            if (in == null) {
                throw new IOException("cannot open " + model);
            }
            return in;
        }

        private Bitmap decode(byte[] data) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            if (options.overrideWidth > 0 && options.overrideHeight > 0) {
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                int sample = 1;
                // Only powers of two are tried, so a 1000x1000 image with override 300x300 stops
                // at sample 2 and decodes to 500x500, where Glide would scale it to 300x300.
                while (decodeOptions.outWidth / (sample * 2) >= options.overrideWidth
                        && decodeOptions.outHeight / (sample * 2) >= options.overrideHeight) {
                    sample *= 2;
                }
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sample;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        }

        @SuppressWarnings("unchecked")
        void succeed(Bitmap bitmap, DataSource source) {
            if (cancelled || target == null) {
                return;
            }
            TranscodeType drawable = (TranscodeType) new BitmapDrawable(manager.context.getResources(), bitmap);
            if (listener == null || !listener.onResourceReady(drawable, model, target, source, true)) {
                target.onResourceReady(drawable);
            }
        }

        void fail(GlideException e, int drawableId) {
            if (cancelled || target == null) {
                return;
            }
            if (listener == null || !listener.onLoadFailed(e, model, target, true)) {
                Drawable error = options.errorDrawable;
                if (error == null && drawableId != 0) {
                    error = manager.context.getDrawable(drawableId);
                }
                target.onLoadFailed(error);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static final class ViewTarget<R> implements Target<R> {
        private final ImageView view;

        ViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResourceReady(R resource) {
            view.setImageDrawable((Drawable) resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }
    }
}
