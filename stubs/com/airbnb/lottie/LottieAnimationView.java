// Stand-in for Lottie's LottieAnimationView (Lottie's AAR needs AppCompat, which is not served, and its own R):
// an ImageView that fetches an animation (JSON, or a zip holding one) from a URL, tells its listeners, and runs
// the animation's clock for the repeat count set; there is no renderer, so it shows only what an ImageView shows.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LottieAnimationView extends ImageView {

    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LottieOnCompositionLoadedListener> compositionListeners = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private LottieListener<Throwable> failureListener;
    private LottieComposition composition;
    private String loadingUrl;
    private boolean playRequested;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setFailureListener(LottieListener<Throwable> listener) {
        failureListener = listener;
    }

    public boolean addLottieOnCompositionLoadedListener(LottieOnCompositionLoadedListener listener) {
        if (composition != null) {
            listener.onCompositionLoaded(composition);
        }
        return compositionListeners.add(listener);
    }

    /** Fetches on a background thread; the composition or the failure comes back on the main thread. */
    public void setAnimationFromUrl(String url) {
        loadingUrl = url;
        LOADER.execute(() -> {
            try {
                LottieComposition loaded = new LottieComposition(new JSONObject(fetch(url)));
                mainHandler.post(() -> {
                    if (url.equals(loadingUrl)) {
                        setComposition(loaded);
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (!url.equals(loadingUrl)) {
                        return;
                    }
                    // Without a failure listener any load error is only logged here; Lottie's
                    // default listener logs network errors but throws for others, such as bad
                    // JSON.
                    if (failureListener != null) {
                        failureListener.onResult(e);
                    } else {
                        Log.w("LottieAnimationView", "cannot load " + url, e);
                    }
                });
            }
        });
    }

    public void setComposition(LottieComposition newComposition) {
        composition = newComposition;
        animator.setDuration(newComposition.getDuration());
        for (LottieOnCompositionLoadedListener listener : new ArrayList<>(compositionListeners)) {
            listener.onCompositionLoaded(newComposition);
        }
        if (playRequested) {
            animator.start();
        }
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    /** Plays now, or once the composition is there. */
    public void playAnimation() {
        playRequested = true;
        if (composition != null) {
            animator.start();
        }
    }

    private static String fetch(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // Fixed 10-second connect and read timeouts, and no caching: each call fetches again,
        // where Lottie caches compositions by URL.
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
            }
            String type = connection.getContentType();
            // A zip is read only up to its first entry ending in .json, and that text is returned;
            // Lottie also takes the images such a zip carries, which are dropped here.
            if ((type != null && type.contains("zip")) || url.toLowerCase().endsWith(".zip")) {
                ZipInputStream zip = new ZipInputStream(connection.getInputStream());
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith(".json")) {
                        return read(zip);
                    }
                }
                throw new IOException("no animation in " + url);
            }
            return read(connection.getInputStream());
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
