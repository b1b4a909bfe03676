/*
 * Converts auto-strategy V2 protobuf data into Documents. Each strategy in a response becomes one
 * Section, in order. Its ID becomes the title and its ad position type the level.
 * AutoStrategyParser groups its tables into layouts.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;

/**
 * 自动策略（V2）转换：接口响应转为 Document，本地策略文件转为 Document.Section
 */
public class AutoStrategyConverter {

    public static Document convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        Document document = new Document();
        ArrayList<Document.Section> pages = new ArrayList<>();
        // A null response yields a Document with an empty page list rather than null.
        if (response != null) {
            for (AdAutoStrategyProto.AdAutoStrategy strategy : response.getStrategiesList()) {
                pages.add(convertAutoV2Strategy(strategy));
            }
        }
        document.setPages(pages);
        return document;
    }

    /**
     * The strategy must not be null, because it is dereferenced directly.
     */
    public static Document.Section convertAutoV2Strategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        Document.Section section = new Document.Section();
        section.setTitle(strategy.getAutoStrategyId());
        section.setLevel(strategy.getAdPositionType());
        section.setLayouts(AutoStrategyParser.buildGroups(strategy.getAdAutoStrategyTablesList()));
        return section;
    }
}
