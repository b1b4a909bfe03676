/*
 * Exposes one shared string constant, computed once when the interface initializes.
 */
package unnamed;

public interface AdConstants6 {
    String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
