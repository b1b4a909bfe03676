/*
 * Alipay login outcome: onSuccess carries a CacheKey and onFailure carries a message.
 */
package unnamed;

/**
 * 支付宝登录结果
 */
public interface AuthCallback {
    void onSuccess(CacheKey key);

    void onFailure(String msg);
}
