/*
 * Both fetch methods return nothing and pass their string result to the nested AdProviderCallback,
 * so callers must wait for onResult.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 广告计数/计价提供者：AdManager 初始化时调用 fetchId，广告加载器到来时调用 fetchIdFor，
 * 结果经回调交回，与 getPlatformName() 给出的编号一起上报
 */
public interface AdCounter {

    void fetchIdFor(AdLoader loader, AdProviderCallback callback);

    void fetchId(AdProviderCallback callback);

    int getPlatformName();

    interface AdProviderCallback {
        void onResult(String result);
    }
}
