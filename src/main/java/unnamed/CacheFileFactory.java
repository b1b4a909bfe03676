/*
 * Supplies files for CacheKey values inside one subdirectory of the app cache, preferring external
 * storage and falling back to internal storage when getExternalCacheDir returns null.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheFileFactory extends FileFactory {
    private File getCacheDir()
    {
        Context app = AppContextProvider.getInstance().getContext();
        File dir = app.getExternalCacheDir();
        if ( dir == null )
            dir = app.getCacheDir();
        return new File(dir, StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    @Override
    public File getDataFile(CacheKey key)
    {
        File dir = getCacheDir();
        // A regular file at the directory path would make mkdirs fail, so it is deleted first;
        // mkdirs' result is not checked.
        if ( dir.isFile() )
            FileUtils4.deleteRecursively(getCacheDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{},new byte[]{})+key.getKey());
    }
    @Override
    public File getTempFile(CacheKey key)
    {
        File dir = getCacheDir();
        if ( dir.isFile() )
            FileUtils4.deleteRecursively(getCacheDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{},new byte[]{})+key.getKey());
    }
}
