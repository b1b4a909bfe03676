/*
 * Holds two shared string constants, each decoded from byte arrays when the interface is
 * initialized.
 */
package unnamed;

public interface TagKeys {

    String prefixKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String suffixKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
