/*
 * Maps a source string to a new channel and to its load limit.
 */
package unnamed;

/**
 * 按广告类型造请求渠道
 */
public interface AdChannelFactory {

    AdChannel createSource(String source);

    int getLimit(String source);
}
