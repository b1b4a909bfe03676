/*
 * Shared constants: a fixed status code and a key name produced by StringDecoder.
 */
package unnamed;

public class Constants6 {

    public static final int STATUS_CODE = 1008;

    public static final String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
