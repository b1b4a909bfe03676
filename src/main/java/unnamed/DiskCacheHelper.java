/*
 * Lazily creates one MediaFileStore in the app cache's video-cache folder; later calls reuse it
 * and ignore their context.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 答题视频缓存（应用缓存目录下）
 */
public class DiskCacheHelper {

    private static MediaFileStore cache;

    public static synchronized MediaFileStore getCache(Context context) {
        if (cache == null) {
            cache = new MediaFileStore(new File(context.getCacheDir(), "video-cache"));
        }
        return cache;
    }
}
