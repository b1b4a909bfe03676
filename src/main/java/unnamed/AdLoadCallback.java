/*
 * The lifecycle of scheduling one layer's loaders: setup through configure, setSourceName and
 * setLoaderItems; loading through tryLoadNext, loadAd and retryLoad; failures through onAdFailed;
 * teardown through stop, clearAll and destroy, with isStopped and isHigherPriority as queries.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 分层里按顺序发起加载的调度器
 */
public interface AdLoadCallback {

    boolean tryLoadNext(AdLoader loader);

    void stop();

    void configure(String logTag, String slotKey, String debugTag);

    void resetLoader(AdLoader loader, boolean expired);

    void destroy();

    void onAdFailed(AdLoader loader, int errCode);

    void clearAll();

    void loadAd(AdLoader loader, boolean isFallback);

    void setSourceName(String requestTag);

    void setLoaderItems(List<AdCandidate> items);

    String describeLoader(AdLoader loader);

    boolean isStopped();

    void retryLoad();

    boolean isHigherPriority(AdLoader a, AdLoader b);
}
