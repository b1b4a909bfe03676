/*
 * Sets up an abstract ad loader node on top of AbstractAdLoaderManager: a fixed cache key and
 * source name, plus an AdWaterfallLoader built in the constructor to do the loading. A
 * PositionConfigBean set later is kept here and forwarded to that loader. The node counts as empty
 * while that config is missing or empty.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

public abstract class FallbackAdNode extends AbstractAdLoaderManager {

    /**
     * Field initializers run after the super constructor, so this tag uses whatever adType holds
     * at that moment.
     */
    public final String tag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}) + adType;

    /**
     * Starts null even though the constructor receives a config, so isQueueEmpty reports empty
     * until setPositionConfig is called.
     */
    public PositionConfigBean positionConfig;
    public MenuItem adLoader;

    public FallbackAdNode(MenuItem loader, PositionConfigBean mixNode) {
        super(loader, mixNode);
        String logTag = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        cacheKey = logTag;
        adLoader = loader;
        dispatcher.setSourceName(logTag);
        // shouldSkipLoad() is called from the constructor. A subclass override therefore runs
        // before that subclass's own fields are initialized.
        loadManager = new AdWaterfallLoader(this, mixNode, loader, shouldSkipLoad());
    }

    @Override
    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548362L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return tag;
    }

    public void setPositionConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        positionConfig = config;
        // Keeps the waterfall loader's config in step with this node's field, so the two are
        // updated together.
        loadManager.setPositionConfig(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548362L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isQueueEmpty() {
        long startTime = System.currentTimeMillis();
        // For example, a freshly built node has a null positionConfig, so this is true until a
        // config is set.
        boolean empty = positionConfig == null || positionConfig.isEmpty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548362L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return empty;
    }

    public void setExpireTime(long expireTime) {
        long startTime = System.currentTimeMillis();
        // The expiry goes into the inherited adConfig as its timestamp.
        adConfig.setTimestamp(expireTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548362L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void clearListeners() {
        long startTime = System.currentTimeMillis();
        super.clearListeners();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548362L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
