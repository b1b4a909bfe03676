/*
 * Holds fixed configuration: a debug flag, a numeric platform id, and three strings decoded once
 * when the class first initializes.
 */
package unnamed;

public final class ApiConfig {
    public static final boolean DEBUG = false;
    public static final int PLATFORM_ID = 30002;
    public static final String SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
}
