/*
 * Mutable holder for one waterfall entry, with public fields set by its callers. The started flag
 * is an AtomicBoolean, so threads can check and set it without locks.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 瀑布流里的一项：配置项、为它造出的加载器、排序位置，以及按价格规则匹配到的结果
 */
public class AdCandidate {
    public PositionConfigBean.PositionConfigItem item;
    public AdLoader loader;
    public int rank;
    public ConfigResolver.ResolvedResult resolved;
    public Document.Measure measure;
    /** 已交给渠道请求 */
    public final java.util.concurrent.atomic.AtomicBoolean started = new java.util.concurrent.atomic.AtomicBoolean(false);
}
