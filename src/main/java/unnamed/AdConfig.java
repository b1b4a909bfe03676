/*
 * Holds fixed configuration constants: a numeric app ID, a disabled flag, and three strings built
 * by StringDecoder when the class initializes.
 */
package unnamed;

public final class AdConfig {
    public static final int appId = 5000001;
    public static final boolean enabled = false;

    public static final String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

}
