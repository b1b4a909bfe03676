/*
 * Alipay authorization outcome with three possible ends: a result bean, a cancel, or an error
 * message.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/**
 * 支付宝授权结果
 */
public interface AuthCallback2 {
    void onResult(AlipayAuthBean result);

    void onCancel();

    void onError(String msg);
}
