/*
 * Holds one debug flag fixed at construction, read back through isDebug.
 */
package unnamed;

/**
 * 网页容器的设置
 */
public class WebViewSettings {

    private final boolean debug;

    public WebViewSettings(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
