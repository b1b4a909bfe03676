/*
 * Attaches a backup or paired loader to a primary AdLoader, but only when the primary reports
 * itself ready; otherwise the call just logs. Both methods follow the same steps: record a start
 * time, log, return early on a null primary, choose the loader to attach, then print the elapsed
 * time only when it exceeds a fixed threshold. The ready and not-ready log lines combine decrypted
 * text with the primary's state flag, position id and session id.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载辅助类
 */
public class AdLoaderHelper {

    /**
     * Tag passed to every Logger.info call in this class.
     */
    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String logPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 主加载器就绪时为其设置后备加载器
     *
     * @param primary         主广告加载器
     * @param defaultFallback 默认后备广告加载器
     * @param fallback        后备广告加载器（可为 null）
     */
    public static void loadWithFallback(AdLoader primary, AdLoader defaultFallback, AdLoader fallback) {
        // Start time in milliseconds, used by the elapsed-time check before each return.
        long l = System.currentTimeMillis();
        Logger.info(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // A null primary ends the call with nothing attached, and neither fallback argument is
        // looked at.
        if (primary == null) {
            Logger.info(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - l;
            // The print runs only when the elapsed milliseconds exceed this fixed constant.
            if (duration > 1702374548384L) {
                System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 确定后备优先级：fallback 优先，没有则用 defaultFallback
        AdLoader actualFallback = (fallback != null) ? fallback : defaultFallback;
        // An unready primary gets nothing attached by this call. Both branches log the same three
        // values.
        if (primary.isReady())
        {
            // Example: fallback null and defaultFallback D attaches D. If both are null, null is
            // passed.
            primary.setFallbackLoader(actualFallback);
            // getAdInfo() is dereferenced without a check, so a ready primary must have ad info.
            Logger.info(logTag,
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + primary.getAdInfo().isStateTwo()
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + primary.getPositionId()
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + primary.getSessionId() + StringFog.decrypt(new byte[]{}, new byte[]{})
            );
        } else
        {
            Logger.info(logTag,
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + primary.getAdInfo().isStateTwo()
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + primary.getPositionId()
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + primary.getSessionId() + StringFog.decrypt(new byte[]{}, new byte[]{})
            );
        }

        long duration = System.currentTimeMillis() - l;
        if (duration > 1702374548384L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 主加载器就绪时为其设置配对加载器
     *
     * @param primary 主广告加载器
     * @param high    配对广告加载器（可为 null，为 null 则用 primary 自身）
     */
    public static void loadPair(AdLoader primary, AdLoader high) {
        long l = System.currentTimeMillis();
        Logger.info(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Unlike loadWithFallback, the null-primary path logs nothing beyond the entry message.
        if (primary == null) {
            long duration = System.currentTimeMillis() - l;
            if (duration > 1702374548384L) {
                System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 确定后备优先级：high 优先，没有则用 primary 自身
        AdLoader actualHigh = (high != null) ? high : primary;
        // With high null the primary is paired with itself. For example, loadPair(p, null) on a
        // ready p calls p.setPairLoader(p).
        if (primary.isReady())
        {
            primary.setPairLoader(actualHigh);
            Logger.info(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else
        {
            Logger.info(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - l;
        if (duration > 1702374548384L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
