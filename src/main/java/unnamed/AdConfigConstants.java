/*
 * Holds static constants: three configuration keys decoded once when the class loads, a debug flag
 * fixed to false, and a timeout value.
 */
package unnamed;

public final class AdConfigConstants {

    public static final String CONFIG_KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{}), CONFIG_KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{}), CONFIG_KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_ENABLED = false;
    public static final int TIMEOUT_MS = 5000001;
}
