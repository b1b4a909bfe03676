// Stand-in for Glide (its AAR needs AndroidX AARs that are not served, and its own R): loads an image from a URL,
// a file, a content or resource Uri or an asset into an ImageView on a few background threads, with a memory
// cache of decoded bitmaps and a disk cache of fetched data.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Glide {

    private static volatile Glide glide;

    final Context context;
    final File diskCacheDir;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private Glide(Context context) {
        this.context = context;
        this.diskCacheDir = new File(context.getCacheDir(), "glide_disk_cache");
        executor.allowCoreThreadTimeOut(true);
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide(context.getApplicationContext());
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    /** On the main thread: drops the decoded bitmaps. */
    public void clearMemory() {
        memoryCache.evictAll();
    }

    /** On a background thread: deletes the fetched data. */
    public void clearDiskCache() {
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
