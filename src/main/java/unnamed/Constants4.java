/*
 * Declares one shared string constant, decoded once when the interface is initialized.
 */
package unnamed;

public interface Constants4 extends BaseConstants, CommonConstants {
    public static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});
}
