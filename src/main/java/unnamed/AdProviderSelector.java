/*
 * Maps an ad loader's source name to an AdChannel and caches it, building it on first use through
 * one of five provider subclasses. getProvider compares the source with four decoded names in a
 * fixed order and falls back to the banner provider when none of them matches. Each provider's
 * createSource wraps the source in a ChannelAdLoader and sets its limit from one field of the
 * saved show record's counter set, or 1 when no record or counter set is loaded. The five channel
 * fields are the selector's only state; they are filled lazily and reused by later calls on the
 * same instance.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdProviderSelector {

    /**
     * 根据广告来源类型，建立不同的provider，以便生成不同来源的支持
     */
    public AdChannel getProvider(final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String source = adLoader.getSource().getSourceName();
        String nativeSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The decoded name is the receiver of equals, so a null source name compares false here
        // and moves on to the next test.
        if (nativeSource.equals(source)) {
            // The channel is built on the first match and kept in the field, so later calls for
            // this source return the same channel and its limit is not read again.
            if (nativeProvider == null) {
                nativeProvider = new NativeProvider().createSource(source);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nativeProvider;
        }
        String interstitialSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (interstitialSource.equals(source)) {
            if (interstitialProvider == null) {
                interstitialProvider = new InterstitialProvider().createSource(source);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return interstitialProvider;
        }
        String splashSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (splashSource.equals(source)) {
            if (splashProvider == null) {
                splashProvider = new SplashProvider().createSource(source);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashProvider;
        }
        String rewardSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (rewardSource.equals(source)) {
            if (rewardProvider == null) {
                rewardProvider = new RewardProvider().createSource(source);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rewardProvider;
        }
        // A source that matches none of the four names gets the banner channel. That channel is
        // created with a decoded name of its own rather than the caller's source, and every later
        // unmatched source shares it.
        if (bannerProvider == null) {
            bannerProvider = new BannerProvider().createSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerProvider;
    }

    /**
     * Holds the shared factory logic. A subclass supplies only getLimit, which picks one counter
     * from getConfig and uses 1 when there is none.
     */
    public abstract static class BaseProvider implements AdChannelFactory {
        public static final int DEFAULT_LIMIT = 1;

        private BaseProvider() {
        }

        /**
         * 获取广告展示的配置信息
         */
        public AdConfig4.CounterSet getConfig() {
            long startTime = System.currentTimeMillis();
            // Loads the saved show record again on every call. It returns null when either the
            // record or its counter set is missing.
            AdConfig4 showRecord = AdConfigCache.loadShowRecord();
            if (showRecord != null && showRecord.counterSet != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return showRecord.counterSet;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        @Override
        public AdChannel createSource(String source) {
            long startTime = System.currentTimeMillis();
            // The subclass's getLimit chooses the limit for this source, and it is stored on the
            // new channel before the channel is returned.
            AdChannel channel = new ChannelAdLoader(source);
            int limit = getLimit(source);
            channel.setLimit(limit);
            // Logs the source together with the limit it was given.
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
    }

    public final static class RewardProvider extends BaseProvider {
        private RewardProvider() {
        }

        @Override
        public int getLimit(String source) {
            long startTime = System.currentTimeMillis();
            // Reward channels use the counter set's first field. For example, first = 3 gives a
            // limit of 3, and a missing config gives 1.
            int limit = getConfig() != null ? getConfig().first : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public final static class InterstitialProvider extends BaseProvider {
        private InterstitialProvider() {
        }

        @Override
        public int getLimit(String source) {
            long startTime = System.currentTimeMillis();
            // Interstitial channels use the second field, or 1 without a config.
            int limit = getConfig() != null ? getConfig().second : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public final static class NativeProvider extends BaseProvider {
        private NativeProvider() {
        }

        @Override
        public int getLimit(String source) {
            long startTime = System.currentTimeMillis();
            // Native channels use the third field, or 1 without a config.
            int limit = getConfig() != null ? getConfig().third : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public final static class SplashProvider extends BaseProvider {
        private SplashProvider() {
        }

        @Override
        public int getLimit(String source) {
            long startTime = System.currentTimeMillis();
            // Splash channels use the fifth field rather than the fourth, so field order does not
            // follow the order in which the providers are declared.
            int limit = getConfig() != null ? getConfig().fifth : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public final static class BannerProvider extends BaseProvider {
        private BannerProvider() {
        }

        @Override
        public int getLimit(String source) {
            long startTime = System.currentTimeMillis();
            // Banner channels use the fourth field, or 1 without a config.
            int limit = getConfig() != null ? getConfig().fourth : 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    /**
     * Cached channels, one per ad type, each null until getProvider first selects that type.
     */
    private AdChannel nativeProvider;

    private AdChannel interstitialProvider;

    private AdChannel splashProvider;

    private AdChannel rewardProvider;

    private AdChannel bannerProvider;

}
