/*
 * Payment outcome callback whose default onPayResult routes a result pair by its code.
 */
package unnamed;

import android.util.Pair;

/**
 * 支付结果
 */
public interface PayCallback {
    void onSuccess();

    void onError(int code, String message);

    /**
     * @param result 结果码（0 成功）与提示
     */
    default void onPayResult(Pair<Integer, String> result) {
        // The Integer code is unboxed for the comparison, so a null code throws
        // NullPointerException; a pair of 3 and "fail" calls onError(3, "fail").
        if (result.first == 0) {
            onSuccess();
        } else {
            onError(result.first, result.second);
        }
    }
}
