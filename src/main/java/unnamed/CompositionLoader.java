/*
 * Loads a Lottie animation as JSON text from a URL, a zip stream or an app asset, and wraps it in
 * an AnimationComposition. URL loads run on ThreadHelper and are kept per URL in a static map, so
 * repeated calls share one loader; a failed load removes its entry so a later call retries. Each
 * loader holds one value or error and one listener. finish notifies that listener after a
 * successful parse, and addListener fires at once if a value already exists.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 动画数据（Lottie JSON，或装着它的 zip）的加载；同一地址只取一次
 */
public class CompositionLoader {

    /**
     * Keyed by URL and guarded by the class lock, both in fromUrl and in the failure cleanup.
     */
    private static final Map<String, CompositionLoader> CACHE = new HashMap<>();

    private AnimationComposition value;
    private Throwable error;
    private ResultListener<AnimationComposition> listener;

    /** 后台取回并缓存 */
    public static synchronized CompositionLoader fromUrl(Context context, String url) {
        CompositionLoader task = CACHE.get(url);
        if (task == null) {
            CompositionLoader loader = new CompositionLoader();
            CACHE.put(url, loader);
            ThreadHelper.execute(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    // URLs ending in .zip, compared in lower case, are read as a zip archive; any
                    // other URL is read as raw JSON text.
                    loader.finish(url.toLowerCase().endsWith(".zip")
                            ? readZip(new ZipInputStream(in)) : read(in), null);
                } catch (Exception e) {
                    loader.finish(null, e);
                }
                // On failure the entry is dropped only if it still maps to this loader, so a newer
                // loader for the same URL stays.
                if (loader.getError() != null) {
                    synchronized (CompositionLoader.class) {
                        if (CACHE.get(url) == loader) {
                            CACHE.remove(url);
                        }
                    }
                }
            });
            task = loader;
        }
        return task;
    }

    /**
     * Runs synchronously on the caller's thread; cacheKey is not used and the result is not put in
     * the cache.
     */
    public static CompositionLoader fromZipStream(ZipInputStream zipStream, String cacheKey) {
        CompositionLoader loader = new CompositionLoader();
        try {
            loader.finish(readZip(zipStream), null);
        } catch (Exception e) {
            loader.finish(null, e);
        }
        return loader;
    }

    public static CompositionLoader fromAsset(Context context, String assetName) {
        CompositionLoader loader = new CompositionLoader();
        try (InputStream in = context.getAssets().open(assetName)) {
            loader.finish(read(in), null);
        } catch (Exception e) {
            loader.finish(null, e);
        }
        return loader;
    }

    public AnimationComposition getValue() {
        return value;
    }

    private synchronized Throwable getError() {
        return error;
    }

    /** 已有结果时立即回调 */
    public synchronized CompositionLoader addListener(ResultListener<AnimationComposition> listener) {
        // Replaces any earlier listener, so only the latest one is notified by finish.
        this.listener = listener;
        if (value != null) {
            listener.onResult(value);
        }
        return this;
    }

    /**
     * Parses inside the lock, so a JSON error replaces the failure passed in. The listener is
     * called outside the lock and only when a value exists, so failures never reach it.
     */
    private void finish(String json, Throwable failure) {
        ResultListener<AnimationComposition> target;
        synchronized (this) {
            try {
                if (json != null) {
                    value = new AnimationComposition(new JSONObject(json));
                }
            } catch (Exception e) {
                failure = e;
            }
            error = failure;
            target = listener;
        }
        if (target != null && value != null) {
            target.onResult(value);
        }
    }

    private static String readZip(ZipInputStream zip) throws IOException {
        // Returns the text of the first entry whose name ends in .json, reading only that entry; a
        // zip without such an entry throws IOException.
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (entry.getName().endsWith(".json")) {
                return read(zip);
            }
        }
        throw new IOException("no animation in the zip");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB chunks until read returns zero or less, then decodes the collected bytes as
        // UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
