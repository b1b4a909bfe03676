/*
 * Request channel that is also a loader pool, with an adjustable limit on concurrent loads.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 一种广告类型的请求渠道：限制同时在请求的加载器数量，并替它们发出请求
 */
public interface AdChannel extends LoaderPool {

    /** 占一个名额，渠道已满时返回 false */
    boolean canLoad(AdLoader loader);

    void load(AdLoader loader, boolean isFallback);

    void setLimit(int limit);
}
