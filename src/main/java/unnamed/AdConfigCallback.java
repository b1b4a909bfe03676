/*
 * Reports the outcome of loading one position's config: the parsed PositionConfigBean on success,
 * or an int code with a message on failure.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告配置加载的结果
 */
public interface AdConfigCallback {
    void onConfigReceived(PositionConfigBean config);

    void onError(int code, String message);
}
