/*
 * Builds an AdLoader for one ad position, but only when the loader's ad id matches a fixed id
 * produced by StringDecoder; any other id is logged as an error and yields null. When the id
 * matches, construction goes to AdLoaderFactory2.createAdLoader with every argument passed through
 * unchanged. The outcome is logged under a tag built from the last argument: the created class's
 * simple name, or a warning carrying the ad type when the factory returns null.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCreator implements AdLoaderProvider {
    @Override
    public AdLoader createLoader(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener3, AdViewModel adViewModel, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null inputs are tolerated: a missing loader gives an empty id and a missing config gives
        // ad type -1, so the logging below only reads these locals and not the possibly null
        // objects.
        String adId = abstractAdLoader != null ? abstractAdLoader.getAdId() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String concat = StringDecoder.decode(new byte[] {}, new byte[] {}).concat(String.valueOf(str))
                .concat(StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger.info(concat, StringDecoder.decode(new byte[] {}, new byte[] {}) + adId
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + adType);
        // The comparison ignores case, and adId is non-null here in every case, so this check
        // cannot throw.
        if (!adId.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            Logger.error(concat, StringDecoder.decode(new byte[] {}, new byte[] {}) + adId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548064L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        AdLoader createAdLoader = AdLoaderFactory2.createAdLoader(context, abstractAdLoader, positionConfigItem, adListener3, adViewModel, str);
        if (createAdLoader != null) {
            Logger.info(concat, StringDecoder.decode(new byte[] {}, new byte[] {})
                    + createAdLoader.getClass().getSimpleName());
        } else {
            Logger.warn(concat, StringDecoder.decode(new byte[] {}, new byte[] {}) + adType
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548064L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return createAdLoader;
    }
}
