/*
 * Keeps only usable loaders and, when a head already exists, moves each queued loader to the head;
 * its pool, skip and show checks return fixed answers. The constructor builds placementId from the
 * inherited adType, the item's tag and priority, and appendLoader and addToQueue prefix their log
 * lines with it. addToQueue does its own channel bookkeeping first and then always calls the
 * superclass.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class ChainedAdLoader extends AbstractPositionAdLoader {

    public ChainedAdLoader(MenuItem cityItems, PositionConfigBean hostConfig) {
        super(cityItems, hostConfig);
        // adType and priority are read after super(...), so the superclass constructor must
        // already have set them; cityItems must not be null here.
        this.placementId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + cityItems.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns false whatever loaderSources holds.
     */
    @Override
    public boolean fillFromPool(AdLoader loaderSources) {
        long enterTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548371L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 添加广告
     *
     * @param loaderSource 数据
     */
    @Override
    public void appendLoader(AdLoader loaderSource) {
        long enterTime = System.currentTimeMillis();

        // 判断当前数据源是否可用
        if (loaderSource.isUsable()) {
            // Only loaders whose isUsable() is true reach the superclass; any other is logged with
            // placementId and not stored.
            super.appendLoader(loaderSource);
        } else {
            // 过滤不可用的数据源
            Logger.info(logTag, placementId + loaderSource + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548371L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true in every case.
     */
    @Override
    public boolean shouldSkipLoad() {
        long enterTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548371L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Returns false in every case, and showAd below only measures its own time.
     */
    @Override
    public boolean canShow() {
        long enterTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548371L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void showAd(Activity showAdActivity, int playerAdsCount) {
        long enterTime = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548371L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 添加到队列；已有头部时先移除旧条目，再放入并移到头部
     *
     * @param loaderSource 广告结果
     */
    @Override
    public void addToQueue(AdLoader loaderSource) {
        long enterTime = System.currentTimeMillis();
        // Logs placementId with the inherited bidding value before the queue changes.
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        // With no head, the loader is only stored under channel; otherwise it is removed, stored
        // again and then moved to the head, so moveToHead works on the entry putLoader just made.
        if (headLoader == null) {
            putLoader(channel, loaderSource);
        } else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderEntry(loaderSource, false);
            putLoader(channel, loaderSource);
            moveToHead(loaderSource);
        }
        // Runs in both branches, after the local bookkeeping.
        super.addToQueue(loaderSource);
        long elapsed2 = System.currentTimeMillis() - enterTime;
        if (elapsed2 > 1702374548371L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
