/*
 * Holds a compile-time debug flag, set to false, and two strings that StringDecoder produces when
 * the class loads.
 */
package unnamed;

public final class AppConstants2 {
    public static final boolean DEBUG = false;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
