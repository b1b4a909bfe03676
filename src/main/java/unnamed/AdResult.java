/*
 * Generic single-method callback that delivers one asynchronous result of type T.
 */
package unnamed;

/**
 * 异步结果回调
 */
public interface AdResult<T> {
    void onResult(T result);
}
