/*
 * Declares two name constants in the nested CacheKeys interface, each built by StringDecoder.
 */
package unnamed;

public class CacheConfig {
    public interface CacheKeys {
        String primaryName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
