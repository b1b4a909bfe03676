/*
 * Builds and orders a waterfall for an auto-strategy layer. init and setPositionConfig supply the
 * log tag, position id and config; buildAdItems returns candidates directly and requestAds
 * delivers them through AdResult; filterAds, sortItems and rankByEcpm each take a waterfall and
 * return the refined list.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 为自动策略的分层生成瀑布流（配置项、价格规则、排序）
 */
public interface AdListProvider {

    void requestAds(AdResult<List<AdCandidate>> callback);

    List<AdCandidate> buildAdItems();

    List<AdCandidate> sortItems(List<AdCandidate> waterfall, Comparator<AdCandidate> comparator);

    List<AdCandidate> filterAds(List<AdCandidate> waterfall);

    List<AdCandidate> rankByEcpm(List<AdCandidate> waterfall);

    void setPositionConfig(PositionConfigBean config);

    void init(String logTag, String positionId);
}
