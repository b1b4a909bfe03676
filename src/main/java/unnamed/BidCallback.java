/*
 * Generic result callback: onSuccess delivers the value, onError a failure message.
 */
package unnamed;

/**
 * 请求结果回调：成功带结果，失败带原因
 */
public interface BidCallback<T> {
    void onSuccess(T data);

    void onError(String message);
}
