/*
 * Holds a constant flag and two strings that StringDecoder decodes when the class initializes.
 */
package unnamed;

public final class StringConstants7 {
    /**
     * As a compile-time constant this is inlined into callers, so changing it requires recompiling
     * them.
     */
    public static final boolean FLAG = false;
    public static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
