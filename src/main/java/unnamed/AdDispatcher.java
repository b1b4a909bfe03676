/*
 * initAll readies the providers, and dispatchLoad forwards one loader per call.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 把广告加载器交给各个计数/计价提供者
 */
public interface AdDispatcher {

    void dispatchLoad(AdLoader loader);

    void initAll();
}
