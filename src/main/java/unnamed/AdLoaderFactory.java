/*
 * Looks up an ad platform configuration by ad id through AdSourceManager.getConfig and builds
 * objects reflectively from the classes that configuration names. getPlatform turns the config's
 * platform class into an AbstractAdLoader. createAdLoader reads that platform's id, instantiates
 * the config's loader-creator class and hands the actual loader construction to it. A missing
 * config or a failed instantiation yields null rather than an exception, so every caller must
 * null-check. Each method also times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    /**
     * Uses the class's no-arg constructor. A null class, a constructor that throws or is
     * inaccessible, and a class that is not an AdLoaderProvider all land in the catch, which
     * returns null.
     */
    private static AdLoaderProvider instantiateLoaderCreator(Class<?> notification_cls) {
        long startMs = System.currentTimeMillis();
        AdLoaderProvider cls = null;
        try {
            cls = (AdLoaderProvider) notification_cls.newInstance();
        } catch (Exception e) {
            long take = System.currentTimeMillis() - startMs;
            if (take > 1702374548362L) {
                System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548362L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cls;
    }

    /**
     * The null class is checked up front here, and failures are swallowed. The info log runs only
     * when an instance was actually created.
     */
    private static AbstractAdLoader instantiatePlatform(Class<?> platformClass) {
        long startMs = System.currentTimeMillis();
        AbstractAdLoader cls = null;
        if (platformClass != null) {
            try {
                cls = (AbstractAdLoader) platformClass.newInstance();
            } catch (Exception e) {
                // 实例化失败时返回 null
            }
        }
        if (cls != null) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cls.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cls);
        }
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548362L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cls;
    }

    public static AdLoader createAdLoader(Context context, AbstractAdLoader platform,
                                          PositionConfigBean.PositionConfigItem positionId, AdListener3 listener, AdViewModel adViewModel, String moduleId) {
        long startMs = System.currentTimeMillis();
        String dao = StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleId + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null platform gives the literal empty id. That id is still looked up, so the outcome
        // depends on whether the config holds an entry for it.
        String adId = platform == null ? "" : platform.getAdId();
        AdPlatformConfig config = AdSourceManager.getConfig(adId);
        AdLoaderProvider act = null;
        if (config != null) {
            act = instantiateLoaderCreator(config.loaderCreatorClass);
        }
        // act is null either when no config exists for adId or when the creator class could not be
        // instantiated. Both cases take the warning branch and return null.
        if (act != null) {
            AdLoader loader = act.createLoader(context, platform, positionId, listener, adViewModel, moduleId);
            long take = System.currentTimeMillis() - startMs;
            if (take > 1702374548362L) {
                System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        } else {
            Logger.warn(dao,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548362L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null when adId has no config. Otherwise it returns whatever instantiatePlatform
     * produced, which may also be null.
     */
    public static AbstractAdLoader getPlatform(String adId) {
        long startMs = System.currentTimeMillis();
        AdPlatformConfig config = AdSourceManager.getConfig(adId);
        if (config != null) {
            AbstractAdLoader adLoader = instantiatePlatform(config.platformClass);
            long take = System.currentTimeMillis() - startMs;
            if (take > 1702374548362L) {
                System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548362L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
