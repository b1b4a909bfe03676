package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Default advertisement load handler
 * <p>
 * Implements {@link AdCounter}: for loaders of type 4 or 6 it registers a callback with
 * {@link AdRevenueTracker}, which logs the delivered value and forwards it to the given callback.
 */
public class DefaultAdLoadHandler implements AdCounter {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Register the revenue callback for a loader
     * <p>
     * If the loader's ad type is 6 or 4, registers a callback with AdRevenueTracker that
     * reports the delivered value to the given callback.
     *
     * @param loader   Advertisement loader instance
     * @param callback Callback that receives the delivered value as a string
     */
    @Override
    public void fetchIdFor(AdLoader loader, AdProviderCallback callback) {
        long startTime = System.currentTimeMillis();
        // Check if loader is null
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548437L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Ad type check
        int adType = loader.getAdType();
        if (adType == 6 || adType == 4) {
            // Register revenue callback
            AdRevenueTracker.getInstance().deliverDecimal(loader.getEcpm(), billingInfo -> {
                long startTime1 = System.currentTimeMillis();
                // Log the loader name and the delivered value
                String adName = loader.getAdName();
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName);
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + billingInfo.toString());

                // Forward the delivered value to the callback
                callback.onResult(billingInfo.toString());

                long elapsed1 = System.currentTimeMillis() - startTime1;
                if (elapsed1 > 1702374548437L) System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548437L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Prepare loader
     * <p>
     * This method has no implementation and directly returns.
     *
     * @param callback Callback (unused parameter)
     */
    @Override
    public void fetchId(AdProviderCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548437L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Return the platform number reported with the delivered value
     *
     * @return 7 for the default handler
     */
    @Override
    public int getPlatformName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548437L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 7;
    }

}
