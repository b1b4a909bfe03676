/*
 * Holds two string constants, each decoded once when the class initializes.
 */
package unnamed;

public class StringKeys3 {
    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
