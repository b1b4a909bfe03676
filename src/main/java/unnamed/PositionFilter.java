/*
 * Predicate over one position config item; returning true marks that item as blocked.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

/**
 * 建链时过滤广告位配置项
 */
public interface PositionFilter {
    boolean shouldBlock(PositionConfigBean.PositionConfigItem item);
}
