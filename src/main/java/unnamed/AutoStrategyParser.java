/*
 * Converts an AdAutoStrategyFileResponse protobuf message into a Document, and can summarize such
 * a Document as text. parseResponse is the entry point. Each flash config becomes a page Section
 * whose strategy tables pass through buildGroups into Layouts, whose details in turn pass through
 * buildEcpmItems into Measures. Each address becomes an item Section through buildAddress.
 * describeStrategy reads a Document back, counting pages and items and listing their titles, and
 * every method times itself and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告自动策略配置信息解析
 */
public class AutoStrategyParser {

    /**
     * Maps each strategy group to a Layout: abscissa to margin, the high and low bid prices to
     * columns and rows, the detail list to measures and the ad platform list to labels. Returns
     * null, not an empty list, when groups is null or empty, so a page Section can carry null
     * layouts.
     */
    static ArrayList<Document.Layout> buildGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groups) {
        long startTime = System.currentTimeMillis();
        ArrayList<Document.Layout> result = null;
        if (groups != null && groups.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : groups) {
                Document.Layout layout = new Document.Layout();
                layout.setMargin(group.getAbscissa());
                // The (int) cast narrows the bid price; a fractional value such as 12.9 would
                // become 12 columns.
                layout.setColumns((int) group.getBidPriceHigh());
                layout.setRows((int) group.getBidPriceLow());
                layout.setMeasures(buildEcpmItems(group.getAutoStrategyDetailsList()));
                layout.setLabels(group.getAdPlatformsList());
                result.add(layout);
            }
        }
        // The elapsed time is printed with a decoded suffix only above the fixed threshold; every
        // method in this class ends with the same check.
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548281L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Maps each detail item to a Measure: the high and low ECPM gaps become height and width,
     * narrowed to int, ordinate becomes depth and probability becomes weight. Like buildGroups, it
     * returns null for a null or empty list.
     */
    private static ArrayList<Document.Measure> buildEcpmItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> items) {
        long startTime = System.currentTimeMillis();
        ArrayList<Document.Measure> result = null;
        if (items != null && items.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : items) {
                Document.Measure measure = new Document.Measure();
                measure.setHeight((int) item.getEcpmGapHigh());
                measure.setWidth((int) item.getEcpmGapLow());
                measure.setDepth(item.getOrdinate());
                measure.setWeight(item.getProbability());
                result.add(measure);
            }
        }
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548281L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Builds an item Section from an address, using the strategy id as title, the ad position type
     * as level and the URL as footer; address is dereferenced without a check, so it must be
     * non-null.
     */
    private static Document.Section buildAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {
        long startTime = System.currentTimeMillis();
        Document.Section page = new Document.Section();
        page.setTitle(address.getAutoStrategyId());
        page.setLevel(address.getAdPositionType());
        // Address sections never carry strategy tables, so their layouts are null, unlike page
        // sections.
        page.setLayouts(null);
        page.setFooter(address.getUrl());
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548281L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return page;
    }

    /**
     * Builds a text summary: the total count, then the page count with page titles, then the item
     * count with item titles, joined by decoded separator strings.
     */
    public static String describeStrategy(Document document) {
        long startTime = System.currentTimeMillis();
        ArrayList<Document.Section> pages = document.getPages();
        ArrayList<Document.Section> items = document.getItems();
        // A null list counts as zero; for example, 3 pages and null items give a total of 3 and
        // skip the item title block.
        int pageNum = pages != null ? pages.size() : 0;
        int itemNum = items != null ? items.size() : 0;
        int totalPage = pageNum + itemNum;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(totalPage).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pageNum).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title block is opened and closed only when at least one page exists; the same holds
        // for items below.
        if (pageNum > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Document.Section page : pages) {
                builder.append(page.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(itemNum).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (itemNum > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Document.Section item : items) {
                builder.append(item.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String description = builder.toString();
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548281L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return description;
    }

    /**
     * response is dereferenced directly, so it must be non-null.
     */
    public static Document parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        Document document = new Document();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> pages = response.getFlashList();
        // The pages list is attached only when the proto list is non-null; an empty proto list
        // still yields an empty, non-null list on the document, unlike buildGroups, which returns
        // null for empty input.
        if (pages != null) {
            ArrayList<Document.Section> pageList = new ArrayList<>();
            document.setPages(pageList);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig page : pages) {
                Document.Section pageModel = new Document.Section();
                pageModel.setTitle(page.getAutoStrategyId());
                pageModel.setLevel(page.getAdPositionType());
                pageModel.setLayouts(buildGroups(page.getAdAutoStrategyTablesList()));
                pageList.add(pageModel);
            }
        }
        // Items follow the same rule as pages: attached when non-null, with each address converted
        // by buildAddress.
        List<AdAutoStrategyFileProto.AutoStrategyAddress> items = response.getAddrList();
        if (items != null) {
            ArrayList<Document.Section> itemList = new ArrayList<>();
            document.setItems(itemList);
            for (AdAutoStrategyFileProto.AutoStrategyAddress item : items) {
                itemList.add(buildAddress(item));
            }
        }
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548281L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return document;
    }

}
