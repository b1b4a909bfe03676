/*
 * Asynchronous host decision: fetchConfig gets the loaded state and answers yes or no through
 * BoolCallback.
 */
package unnamed;

/**
 * 用户信息加载完成后，由宿主决定该用户是否可用
 */
public interface AdStrategy2 {
    void fetchConfig(AdLoadState state, BoolCallback callback);

    interface BoolCallback {
        void onResult(boolean result);
    }
}
