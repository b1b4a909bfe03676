/*
 * Holds fixed settings: a debug switch turned off, a port number, and three key strings computed
 * by StringDecoder.decode when the class is first initialized.
 */
package unnamed;

public final class AdConstants7 {
    public static final boolean android_app_debugable = false;
    public static final int http_app_port = 30011;

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
