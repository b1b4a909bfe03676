/*
 * Callback receiving a FailureInfo when data processing fails.
 */
package unnamed;

/**
 * 数据处理失败的回调
 */
public interface FailureListener {
    void onFailure(FailureInfo failure);
}
