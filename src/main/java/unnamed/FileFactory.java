/*
 * Abstract source of the data file and the temporary file for a cache key.
 */
package unnamed;

import java.io.File;

/**
 * 下载缓存文件的位置：数据文件与下载中的临时文件
 */
public abstract class FileFactory {

    public abstract File getDataFile(CacheKey key);

    public abstract File getTempFile(CacheKey key);
}
