/*
 * Keeps one shared instance with no state, returned by getCurrent.
 */
package unnamed;

/**
 * 播放器的画面设置（TextureView）
 */
public class SourceProvider {

    private static final SourceProvider current = new SourceProvider();

    public static SourceProvider getCurrent() {
        return current;
    }
}
