/*
 * Holds a single string constant, built by StringDecoder.decode.
 */
package unnamed;

public interface AdConstants2 {
    interface Keys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
