/*
 * Holds four shared string keys, each produced once through StringDecoder when the interface is
 * first used.
 */
package unnamed;

public interface KeyConstants {
    String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
}
