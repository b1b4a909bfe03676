/*
 * Chooses one of four AdAction handlers for an AdLoader and, when a handler runs, registers that
 * loader in a per-kind store under a string taken from the AdLoadManager2. createHandler tests the
 * loader's kind flags in a fixed order and binds the manager and tag to the new handler. Every
 * handle method follows the same sequence: read an id string from the manager, log it with the
 * loader's source name and position id, stamp the ItemRecord with the store's key for that id,
 * report through EventReporter4, put the loader in the store, then stamp the record again.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载处理器工厂。
 */
public class AdHandlerFactory {
    public static AdAction createHandler(@NonNull AdLoader adLoader, AdLoadManager2 manager, String tag) {
        long start = System.currentTimeMillis();
        AdAction handler;
        // The flags are tested in priority order, so a loader for which both isReserveAd and
        // isSelfAd are true gets a ReserveAdHandler, and a loader with none of the three flags set
        // falls through to DefaultAdHandler.
        if (adLoader.isReserveAd()) {
            handler = new ReserveAdHandler(manager, tag);
        } else if (adLoader.isSelfAd()) {
            handler = new SelfAdHandler(manager, tag);
        } else if (adLoader.isThirdPartyAd()) {
            handler = new ThirdPartyAdHandler(manager, tag);
        } else {
            handler = new DefaultAdHandler(manager, tag);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548407L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Fallback handler: its id string comes from getAdSourceId and its store is the AdCache
     * returned by AdLoaderCache2.getReporter, written with store.
     */
    public static final class DefaultAdHandler implements AdAction {
        private final AdLoadManager2 source;
        private final String slotId;

        public DefaultAdHandler(AdLoadManager2 source, String slotId) {
            this.source = source;
            this.slotId = slotId;
        }

        @Override
        public void handle(ItemRecord handler, AdLoader adLoader) {
            long start = System.currentTimeMillis();
            String reason = source.getAdSourceId();
            Logger.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            AdCache cache = AdLoaderCache2.getReporter();
            // The record carries the key from before the store call while the report is made; it
            // is set again after store, so it ends up with the key as it stands once this loader
            // is in the cache.
            handler.setStgKey(cache.keyFor(reason));
            // The fixed value 3 and the loader's position id are passed with each report from all
            // four handlers, so only the id string and the record tell them apart here.
            EventReporter4.reportError(handler, reason, 3, adLoader.getPositionId());
            cache.store(reason, adLoader);
            handler.setStgKey(cache.keyFor(reason));
            long time = System.currentTimeMillis() - start;
            if (time > 1702374548406L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Self-ad handler: the same flow as DefaultAdHandler, but keyed by getRequestIndexText and
     * kept in the AdLoaderCache4 from getDefaultEventLogger through putLoader.
     */
    public static final class SelfAdHandler implements AdAction {
        private final AdLoadManager2 source;
        private final String slotId;

        public SelfAdHandler(AdLoadManager2 source, String slotId) {
            this.source = source;
            this.slotId = slotId;
        }

        @Override
        public void handle(ItemRecord handler, AdLoader adLoader) {
            long start = System.currentTimeMillis();
            String sourceId = source.getRequestIndexText();
            Logger.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
            AdLoaderCache4 selfAdLoader = AdLoaderCache2.getDefaultEventLogger();
            handler.setStgKey(selfAdLoader.keyFor(sourceId));
            EventReporter4.reportError(handler, sourceId, 3, adLoader.getPositionId());
            selfAdLoader.putLoader(sourceId, adLoader);
            handler.setStgKey(selfAdLoader.keyFor(sourceId));
            long time = System.currentTimeMillis() - start;
            if (time > 1702374548406L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Third-party handler, keyed by getRequestIndexString and kept through putLoader in the
     * AdLoaderRegistry2 returned by getTracker.
     */
    public static final class ThirdPartyAdHandler implements AdAction {
        private final String slotId;
        private final AdLoadManager2 source;

        public ThirdPartyAdHandler(AdLoadManager2 source, String slotId) {
            this.slotId = slotId;
            this.source = source;
        }

        @Override
        public void handle(ItemRecord handler, AdLoader adLoader) {
            long start = System.currentTimeMillis();
            String index = source.getRequestIndexString();
            Logger.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
            AdLoaderRegistry2 apiAdLoader = AdLoaderCache2.getTracker();
            handler.setStgKey(apiAdLoader.keyFor(index));
            EventReporter4.reportError(handler, index, 3, adLoader.getPositionId());
            apiAdLoader.putLoader(index, adLoader);
            handler.setStgKey(apiAdLoader.keyFor(index));
            long time = System.currentTimeMillis() - start;
            if (time > 1702374548406L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reserve handler: it keys by the string from getRetryCount and, unlike the other three,
     * writes with replaceLoader on the AdLoaderStore returned by getConfigProvider.
     */
    public static final class ReserveAdHandler implements AdAction {
        private final String slotId;
        private final AdLoadManager2 source;

        public ReserveAdHandler(AdLoadManager2 source, String slotId) {
            this.slotId = slotId;
            this.source = source;
        }

        @Override
        public void handle(ItemRecord handler, AdLoader adLoader) {
            long start = System.currentTimeMillis();
            String requestCount = source.getRetryCount();
            Logger.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCount);
            AdLoaderStore reserveStore = AdLoaderCache2.getConfigProvider();
            handler.setStgKey(reserveStore.keyFor(requestCount));
            EventReporter4.reportError(handler, requestCount, 3, adLoader.getPositionId());
            // The key is read again after replaceLoader so the record reflects the store as it is
            // once this loader has been put in.
            reserveStore.replaceLoader(requestCount, adLoader);
            handler.setStgKey(reserveStore.keyFor(requestCount));
            long time = System.currentTimeMillis() - start;
            if (time > 1702374548406L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
