/*
 * Two public mutable loader references, each null until assigned.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 分层里选出的加载器：首选和备选
 */
public class AdLoaderPair {
    public AdLoader primary;
    public AdLoader fallback;
}
