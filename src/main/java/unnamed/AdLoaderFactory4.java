/*
 * Picks and builds the ad loader for one position. createLoader reads the ad id from the
 * AbstractAdLoader and the ad type from the position config. It rejects any id that fails a
 * case-insensitive match against a fixed value, then maps the numeric ad type to one concrete
 * loader class, each built from the same six arguments. Rejected ids and types without a case give
 * null, and each outcome is logged under a tag that embeds the position key.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂类
 */
public class AdLoaderFactory4 implements AdLoaderProvider {

    /**
     * Returns a new loader for this position, or null when the id check fails or the ad type has
     * no case below. The caller must check for null before using the result, because both failure
     * paths return quietly after logging.
     */
    @Override
    public AdLoader createLoader(
            Context context,
            AbstractAdLoader abstractAdLoader,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener3 adListener,
            AdViewModel adViewModel,
            String positionKey
    ) {
        long startTime = System.currentTimeMillis();
        // A null abstractAdLoader gives an empty id here instead of a NullPointerException, so the
        // method can still log before deciding.
        String adSource = abstractAdLoader != null ? abstractAdLoader.getAdId() : "";
        // With a null config the type becomes -1, which matches no case label below, so the call
        // always ends in null: it returns either at the id gate or after the default branch.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Every log line of this call uses this tag, so lines for different positions differ by
        // positionKey.
        String logTag = StringDecoder.decode(new byte[] {}, new byte[] {}) + positionKey + StringDecoder.decode(new byte[] {}, new byte[] {});
        Logger.info(logTag,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + adSource + StringDecoder.decode(new byte[] {}, new byte[] {}) + adType);
        // Source gate: the comparison ignores case, and any id that fails it ends the call with an
        // error log and null before any loader is constructed.
        if (!adSource.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            Logger.error(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adSource + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548727L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
            return null;
        }
        // Declared as BiddingAdSource, so every class built below must be a subtype of it, and
        // BiddingAdSource in turn must be assignable to the AdLoader return type.
        BiddingAdSource res = null;
        // Re-read from the same inputs as adSource and adType; the switch uses adType1, while the
        // warning further down logs adType.
        String adId = abstractAdLoader != null ? abstractAdLoader.getAdId() : "";
        int adType1 = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // A second id check, case-sensitive this time through equals; if it fails, no case runs,
        // res stays null and the warning path is taken.
        if (adId.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // Maps the config's ad type to a loader class. Several types share a class: 1, 26
                // and 27 build BiddingAd, and 23 and 25 both build NativeExpressAdController. For
                // example, adType1 = 5 builds CsjFullScreenVideoAd, while 3 or 9 have no case and
                // leave res null.
                switch (adType1) {
                    case 1:
                        // Each branch passes the six arguments unchanged and in the same order, so
                        // supporting a new type means adding one more case of this shape.
                        res = new BiddingAd(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 2:
                        res = new FullScreenVideoAdWrapper(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 4:
                        res = new FullScreenVideoAdProvider(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 5:
                        res = new CsjFullScreenVideoAd(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 6:
                        res = new FullScreenVideoAd2(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 7:
                        res = new SplashAdLoader(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    // Every case ends in break, so exactly one constructor runs for a matched type
                    // and no later case can overwrite res.
                    case 8:
                        res = new TtFeedAdLoaderImpl(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 12:
                        res = new NativeAdAdapter(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 15:
                        res = new NativeAdLoader(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 16:
                        res = new NativeExpressAdLoader(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 17:
                        res = new ExpressFeedAd(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 20:
                        res = new SplashAdWrapper(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 21:
                        res = new ExpressAdWrapper(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 22:
                        res = new PangleDrawFeedAd(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 23:
                        res = new NativeExpressAdController(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    // Type 25 builds the same NativeExpressAdController as type 23, with identical
                    // arguments.
                    case 25:
                        res = new NativeExpressAdController(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    // Types 26 and 27 build the same BiddingAd as type 1, with identical
                    // arguments.
                    case 26:
                        res = new BiddingAd(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    case 27:
                        res = new BiddingAd(
                                context,
                                abstractAdLoader,
                                positionConfigItem,
                                adListener,
                                adViewModel,
                                positionKey
                        );
                        break;
                    // Any type without a case, such as 3, 9 or the -1 from a missing config,
                    // leaves res null.
                    default:
                        break;
                }
        }

        // On success the chosen class is logged by its simple name; a null result is logged as a
        // warning that carries the ad type instead.
        if (res != null) {
            Logger.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + res.getClass().getSimpleName());
        } else {
            Logger.warn(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adType + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548727L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        // Null here means the case-sensitive id check failed or the type had no case; the
        // case-insensitive rejection already returned earlier.
        return res;
    }
}
