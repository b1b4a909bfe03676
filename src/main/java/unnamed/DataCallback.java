/*
 * Callback reporting whether a load succeeded, with an accompanying message.
 */
package unnamed;

/**
 * 加载结果回调
 */
public interface DataCallback {
    void onResult(boolean success, String msg);
}
