/*
 * Generic callback that receives a result of type T through onSuccess.
 */
package unnamed;

/**
 * 成功结果回调
 */
public interface ResultCallback3<T> {
    void onSuccess(T result);
}
