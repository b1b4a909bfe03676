/*
 * Exposes one shared string, VALUE, computed once by StringDecoder.decode at initialization.
 */
package unnamed;

public interface Constants {
    public static final String VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
