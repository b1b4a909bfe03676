/*
 * Holds one shared instance with no state, returned by getCurrent.
 */
package unnamed;

/**
 * 播放器的播放内核设置（系统播放器）
 */
public class RequestConfig {

    private static final RequestConfig current = new RequestConfig();

    public static RequestConfig getCurrent() {
        return current;
    }
}
