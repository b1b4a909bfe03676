/*
 * Maps a cache key to files in an "update" subfolder of a cache directory. The key itself names
 * the data file.
 */
package unnamed;

import java.io.File;

/**
 * 应用更新安装包的存放位置
 */
public class UpdateDirStore extends FileFactory {

    private static File getDir() {
        File dir = new File(CacheDirStore.getCacheDir2(StringDecoder.decode(new byte[]{}, new byte[]{})), "update");
        // This runs on every lookup, so the folder exists before any file in it is written.
        dir.mkdirs();
        return dir;
    }

    @Override
    public File getDataFile(CacheKey key) {
        return new File(getDir(), key.getKey());
    }

    @Override
    public File getTempFile(CacheKey key) {
        return new File(getDir(), key.getKey() + ".tmp");
    }
}
