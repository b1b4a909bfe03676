/*
 * Single-method callback that receives a loaded record together with its loader.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 加载完成的广告按来源（自有、三方、保底）交给对应的缓存池
 */
public interface AdAction {

    void handle(ItemRecord record, AdLoader adLoader);
}
