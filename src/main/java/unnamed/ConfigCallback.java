package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的结果
 */
public interface ConfigCallback {
    void onSuccess(PositionConfigBean config);

    void onError(int code, String message);
}
