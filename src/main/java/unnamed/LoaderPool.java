/*
 * Capacity-limited collection of AdLoader objects tied to one channel name; removal takes a
 * bidding-failure flag.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 渠道广告加载器池
 */
public interface LoaderPool {
    int size();

    void removeLoader(AdLoader loader, boolean shouldBiddingFail);

    /**
     * 加入加载器，池已满时返回 false
     */
    boolean addLoader(AdLoader loader);

    void setMaxSize(int maxSize);

    String getChannelName();
}
