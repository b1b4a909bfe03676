/*
 * Result of a position config request: a PositionConfigBean on success, or an int code and a
 * message on failure.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的回调
 */
public interface AdLoadCallback2 {

    void onSuccess(PositionConfigBean bean);

    void onError(int code, String msg);
}
