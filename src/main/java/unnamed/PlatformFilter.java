/*
 * Decides whether an ad position should be skipped because its ad platform is switched off in a
 * key-value store. shouldBlock takes the platform from the position config and asks
 * isPlatformBlocked. That method looks up a boolean flag stored under the upper-cased platform
 * name. A blocked result is logged as a block of warnings before it is returned. A platform with
 * no stored flag counts as enabled and is not blocked.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

public class PlatformFilter implements PositionFilter {

    public static final String TAG = (StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * A null or empty platform is never blocked. For any other platform the stored flag defaults
     * to true, meaning enabled, so the result is true only when false was explicitly stored.
     * Example: platform "csj" is looked up as key "CSJ"; a stored false makes this return true.
     */
    private boolean isPlatformBlocked(String platform) {
        long currentTimeBegin_yy68g = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(platform)) {
                return false;
            }

            boolean isPlatformShouldBlock = !MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(platform.toUpperCase(), true);
            return isPlatformShouldBlock;

        } finally {
            long currentTimeEnd_yy68g = System.currentTimeMillis();
            long distance_yy68g = currentTimeEnd_yy68g - currentTimeBegin_yy68g;
            if (distance_yy68g > 1702374548387L) {
                System.out.println(distance_yy68g + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    @Override
    public boolean shouldBlock(PositionConfigBean.PositionConfigItem positionConfig) {
        long currentTimeBegin_klirc = System.currentTimeMillis();
        try {
            // positionConfig must not be null; the first call on it dereferences it directly.
            String platform = positionConfig.getAdPlatform();

            boolean shouldBlock = isPlatformBlocked(platform);

            if (shouldBlock) {

                // Warnings are written only when blocking. Five lines are emitted, and the middle
                // one includes the platform and the position's ad id.
                Logger.warn(TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                Logger.warn(TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                Logger.warn(TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})) + (platform) + (StringDecoder.decode(new byte[]{}, new byte[]{})) + (positionConfig.getAdId()));
                Logger.warn(TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                Logger.warn(TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return shouldBlock;
        } finally {
            long currentTimeEnd_klirc = System.currentTimeMillis();
            long distance_klirc = currentTimeEnd_klirc - currentTimeBegin_klirc;
            if (distance_klirc > 1702374548387L) {
                System.out.println(distance_klirc + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }
}
