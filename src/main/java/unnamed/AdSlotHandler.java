/*
 * Defines an ad position loader that never loads or shows ads itself: it reports no pool fill,
 * asks to skip loading, and cannot show. It only accepts appendable loaders. When a head loader
 * already exists, an added loader is re-registered under the channel and moved to the head before
 * it goes to the superclass queue.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdSlotHandler extends AbstractPositionAdLoader {

    /**
     * Instantiates a new Position ad loader.
     *
     * @param channel the channel
     * @param config  the position config
     */
    public AdSlotHandler(MenuItem channel, PositionConfigBean config) {
        super(channel, config);
        // Built after super(...), so the inherited adType and priority fields are read once the
        // superclass constructor has run.
        placementId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean fillFromPool(AdLoader adLoader) {
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // Non-appendable loaders are logged and dropped without reaching the superclass.
        if (!adLoader.isAppendable()) {
            Logger.info(logTag, placementId + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.appendLoader(adLoader);
    }

    @Override
    public boolean shouldSkipLoad() {
        return true;
    }

    @Override
    public boolean canShow() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int index) {
    }

    /**
     * Add to queue.
     *
     * @param adLoader the ad loader
     */
    @Override
    public void addToQueue(AdLoader adLoader) {
        Logger.infoWithFile(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), bidding);
        // With a head loader present, the loader's existing entry is removed before it is put back
        // and moved to the head.
        if (headLoader == null) {
            putLoader(channel, adLoader);
        } else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderEntry(adLoader, false);
            putLoader(channel, adLoader);
            moveToHead(adLoader);
        }
        super.addToQueue(adLoader);
    }

}
