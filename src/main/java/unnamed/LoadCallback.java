/*
 * Two-outcome callback with no data: success or error.
 */
package unnamed;

/**
 * 媒体加载结果
 */
public interface LoadCallback {

    void success();

    void error();
}
