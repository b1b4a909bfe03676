/*
 * Maps an original video URL to the URL to play through the cache.
 */
package unnamed;

/**
 * 边下边存的视频缓存：把原地址换成经过缓存的地址
 */
public interface DiskCache {

    String resolveUrl(String url);
}
