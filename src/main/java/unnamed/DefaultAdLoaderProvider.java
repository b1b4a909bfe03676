package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Implementation of {@link AdLoaderProvider}.
 * It creates and returns an {@link AdLoader} based on the provided ad configuration,
 * position configuration, and other necessary parameters.
 */
public class DefaultAdLoaderProvider implements AdLoaderProvider {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Creates an AdLoader instance based on the provided parameters. The method checks the
     * ad id of the request configuration and then asks {@link AdLoaderRegistry} for a
     * corresponding {@link AdLoader}. If the ad id does not match or the loading
     * process fails, it returns {@code null}.
     *
     * @param context        The application context.
     * @param adRequestConfig The ad request configuration.
     * @param positionConfig  The position configuration entry.
     * @param adCallback      The ad callback handler.
     * @param adSlotViewModel The ad slot view model.
     * @param logTag          The log tag used for logging purposes.
     * @return An instance of {@link AdLoader} if creation is successful, otherwise {@code null}.
     */
    @Override
    public AdLoader createLoader(Context context,
                                 AbstractAdLoader adRequestConfig,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdListener3 adCallback,
                                 AdViewModel adSlotViewModel,
                                 String logTag) {

        long longtime =System.currentTimeMillis();
        // Get the ad ID from the request configuration; if it's null, use an empty string
        String adId = adRequestConfig != null ? adRequestConfig.getAdId() : "";

        // Get the ad type from the position configuration; if it's null, use -1
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag + StringDecoder.decode(new byte[]{}, new byte[]{});

        // Log the creation of the AdLoader
        Logger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // If the ad id does not match, return null
        if (!adId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costNzye = System.currentTimeMillis() - longtime;
            if(costNzye >1702374548193L){
                System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Use AdLoaderRegistry to create the loader
        AdLoader loader = AdLoaderRegistry.createLoader(context, adRequestConfig, positionConfig, adCallback, adSlotViewModel, logTag);

        // If the loader is not null, log its class name
        if (loader != null) {
            Logger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            // If the loader is null, log a warning
            Logger.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Return the created ad loader (or null if loader creation failed)
        long costNzye = System.currentTimeMillis() - longtime;
        if(costNzye >1702374548193L){
            System.out.println(costNzye + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
