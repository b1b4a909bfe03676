/*
 * Compile-time constants for the app: a debug switch that is off, three decoded configuration
 * strings, and the version code 1000200.
 */
package unnamed;

public final class AppConfig5 {

    public static final boolean DEBUG_ENABLED = false; // 是否开启调试模式


    public static final String CONFIG_STRING_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_STRING_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_STRING_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 1000200;
}
