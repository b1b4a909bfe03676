/*
 * Builds an ad loader for one placement. It checks the configured ad ID against a fixed decoded
 * value and, only when they match ignoring case, passes every argument on to AdLoaderRegistry.
 * Each outcome is logged under a tag built from the page name.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 广告请求加载器工厂类
 */
public class DefaultLoaderFactory implements AdLoaderProvider {
    @Override
    public AdLoader createLoader(Context context, AbstractAdLoader config, PositionConfigBean.PositionConfigItem posConfig, AdListener3 listener, AdViewModel viewModel, String pageName) {
        long startTime = System.currentTimeMillis();
        // A null config becomes an empty ID and a null position config becomes type -1, so the
        // logging and the comparison below never dereference null.
        String adId = config != null ? config.getAdId() : "";
        int adType = posConfig != null ? posConfig.getAdType() : -1;
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageName + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // Any other ID stops here with an error log and a null loader, and the registry is never
        // consulted.
        if (!adId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548148L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The registry may return null. The caller then receives that null after a warning that
        // carries the ad type.
        AdLoader loader = AdLoaderRegistry.createLoader(context, config, posConfig, listener, viewModel, pageName);
        if (loader != null) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        }
        else {
            Logger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548148L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
