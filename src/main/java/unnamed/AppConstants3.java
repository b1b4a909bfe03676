/*
 * Holds app-wide constants: a debug flag fixed to false, three keys decoded once at class
 * initialization, and a server port number.
 */
package unnamed;

/**
 * App统一常量
 */
public final class AppConstants3 {

    public static final boolean DEBUG = false;

    public static final String ENCODED_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ENCODED_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ENCODED_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int SERVER_PORT = 30011;
}
