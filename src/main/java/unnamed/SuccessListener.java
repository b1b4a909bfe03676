/*
 * Callback that receives an untyped result object when processing succeeds.
 */
package unnamed;

/**
 * 数据处理成功的回调
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
