/*
 * Holds a nested Keys interface whose one constant is filled in by StringDecoder when the
 * interface is initialized.
 */
package unnamed;

public interface AdConstants {
    interface Keys {
        String value = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

    }

}
