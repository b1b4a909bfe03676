/*
 * Holds fixed app constants: three decoded key strings, a debug switch that is off, and a numeric
 * version code.
 */
package unnamed;

public final class AppConfig3 {


    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG = false;



    public static final int VERSION_CODE = 3020000;
}
