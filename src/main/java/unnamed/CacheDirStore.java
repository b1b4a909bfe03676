/*
 * Hands out per-key data and temp files inside one named cache directory for FileFactory. Each
 * request also schedules a background sweep that deletes that directory's loose files belonging to
 * other keys. The directory lives under the external cache dir, or under the internal one when
 * getExternalCacheDir returns null.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheDirStore extends FileFactory {

    private final String dirName;

    public CacheDirStore(String dirName) {
        this.dirName = dirName;
    }

    public static String toDirName(String configJson) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + configJson;
    }

    private File cleanAndGetDir(String key) {
        File cacheDir = getCacheDir2(dirName);
        // The sweep runs on TaskExecutor3 and may finish after the file is returned. It spares
        // subdirectories and the two names derived from this key, and it tolerates a missing
        // directory because listFiles then returns null.
        TaskExecutor3.getInstance().execute(() -> {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory() && !file.getName().equals(toFileName(key)) && !file.getName().equals(toDirName(key))) {
                        file.delete();
                    }
                }
            }
        });
        return cacheDir;
    }

    public static String toFileName(String configJson) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + configJson;
    }

    public static File getCacheDir2(String dirName) {
        Context context = AppActionUtils.getApplication();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), dirName);
    }

    @Override
    public File getDataFile(CacheKey key) {
        File cacheDir = cleanAndGetDir(key.getKey());
        cacheDir.mkdirs();
        return new File(cacheDir, toFileName(key.getKey()));
    }

    @Override
    public File getTempFile(CacheKey key) {
        File cacheDir = cleanAndGetDir(key.getKey());
        cacheDir.mkdirs();
        // Temp files use the toDirName form of the key, while data files use the toFileName form.
        return new File(cacheDir, toDirName(key.getKey()));
    }
}
