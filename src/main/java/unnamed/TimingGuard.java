/*
 * Static yes/no checks on the app's channel name, which is read from AppBootstrap2 again on every
 * call. The name is compared against the primary and secondary values from the app config, or
 * against a constant produced by StringDecoder. The nested VersionChecker combines these
 * comparisons and adds a numeric range rule. No state is kept between calls, so the methods can be
 * called in any order.
 */
package unnamed;

/**
 * Checks of the current channel against configured values
 */
public class TimingGuard {

    /**
     * Check if current channel is the primary match
     */
    public static boolean isPrimaryMatch() {
        long startTimeMillis = System.currentTimeMillis();
        // equals is called on channelName, so a null channel name throws NullPointerException
        // here; a null configured value only makes the match false.
        String channelName = AppBootstrap2.getChannelName();
        // Exact, case-sensitive comparison: a channel of "Main" does not match a configured
        // "main".
        if (channelName.equals(AppBootstrap2.getAppConfig().getPrimaryChannel())) {
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return true;
        } else {
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return false;
        }
    }

    /**
     * Check if current channel is the secondary match
     */
    public static boolean isSecondaryMatch() {
        long startTimeMillis = System.currentTimeMillis();
        String channelName = AppBootstrap2.getChannelName();
        // Same as isPrimaryMatch but against the config's secondary value, with the same null rule
        // for channelName.
        if (channelName.equals(AppBootstrap2.getAppConfig().getSecondaryChannel())) {
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return true;
        } else {
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return false;
        }
    }

    /**
     * Check if current channel is the fallback match
     */
    public static boolean isFallbackMatch() {
        long startTimeMillis = System.currentTimeMillis();
        String channelName = AppBootstrap2.getChannelName();
        // The value compared here comes from StringDecoder rather than from AppBootstrap2's
        // config, so changing the config does not change this result.
        if (channelName.equals(StringDecoder.decode(new byte[] {},new byte[] {}))) {
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return true;
        } else {
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return false;
        }
    }

    /**
     * Combined channel checks
     */
    public static class VersionChecker {

        /**
         * Passes on the secondary channel; otherwise passes unless the channel number is in 61..72
         */
        public static boolean checkVersionRange() {
            long startTimeMillis = System.currentTimeMillis();
            // The channel name is parsed as a number only for the range rule below; whether it is
            // the secondary channel is checked separately by isSecondaryMatch.
            String channelName = AppBootstrap2.getChannelName();
            int version = 0;
            try {
                // Any parse failure leaves version at 0, which lies outside 61..72: "abc" passes,
                // and so does " 65", since parseInt rejects the surrounding space. "+65" parses to
                // 65. A null name is also caught here, but isSecondaryMatch then throws on it.
                version = Integer.parseInt(channelName);
            } catch (Exception e) {
            }
            // The secondary check runs before the range rule, so the secondary channel passes even
            // when its name parses to a number in 61..72. isSecondaryMatch reads the channel name
            // a second time.
            if (isSecondaryMatch()) {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return true;
            }
            // Both bounds are inclusive: "61" and "72" fail, while "60" and "73" reach the else
            // branch and pass.
            if (version >= 61 && version <= 72) {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return false;
            } else {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return true;
            }
        }

        /**
         * Returns true only if the current channel matches either the primary or secondary values.
         */
        public static boolean matchesAnyKnown() {
            long startTimeMillis = System.currentTimeMillis();
            String channelName = AppBootstrap2.getChannelName();
            // The config is fetched once and reused for both comparisons, unlike calling
            // isPrimaryMatch and isSecondaryMatch, which each fetch it.
            AdConfig2 appConfig = AppBootstrap2.getAppConfig();
            // The || short-circuits, so the secondary value is not compared when the primary
            // already matches.
            if (channelName.equals(appConfig.getPrimaryChannel()) || channelName.equals(appConfig.getSecondaryChannel())) {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return true;
            } else {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return false;
            }
        }

        /**
         * Always passes
         */
        public static boolean isAlwaysValid() {
            // The channel name and config are never read, so this passes even when the channel
            // name is null.
            long startTimeMillis = System.currentTimeMillis();
            long endTimeMillis = System.currentTimeMillis();
            long elapsedMillis = endTimeMillis - startTimeMillis;
            if (elapsedMillis > 1702374548525L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return true;
        }

        /**
         * Returns true if the current channel matches the secondary or the fallback value.
         */
        public static boolean matchesSecondaryOrFallback() {
            long startTimeMillis = System.currentTimeMillis();
            String channelName = AppBootstrap2.getChannelName();
            // Gives the same result as isSecondaryMatch() || isFallbackMatch(), but reads the
            // channel name only once. The decoded constant is not computed when the secondary
            // value already matches.
            if (channelName.equals(AppBootstrap2.getAppConfig().getSecondaryChannel()) || channelName.equals(StringDecoder.decode(new byte[] {},new byte[] {}))) {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return true;
            } else {
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - startTimeMillis;
                if (elapsedMillis > 1702374548525L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return false;
            }
        }

    }

}
