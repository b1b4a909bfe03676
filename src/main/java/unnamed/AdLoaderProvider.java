/*
 * Callers must null-check createLoader's result, because a config item with an unsupported ad type
 * yields null instead of a loader.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告源的加载器工厂：按配置项的广告类型造出加载器，不支持时返回 null
 */
public interface AdLoaderProvider {
    AdLoader createLoader(Context context, AbstractAdLoader source, PositionConfigBean.PositionConfigItem item,
                          AdListener3 listener, AdViewModel viewModel, String positionId);
}
