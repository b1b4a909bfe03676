package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的回调
 */
public interface AdLoadCallback2 {

    void onPositionConfig(PositionConfigBean bean);

    void onEvent(int code, String msg);
}
