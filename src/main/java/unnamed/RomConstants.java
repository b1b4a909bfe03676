/*
 * Holds eight string constants, each set by StringDecoder.decode when the interface initializes;
 * as interface fields they are implicitly public static final, so any code reads them by name
 * without an instance.
 */
package unnamed;

public interface RomConstants {

    String keyPrimary = StringDecoder.decode(new byte[0], new byte[0]);
    String keySecondary = StringDecoder.decode(new byte[0], new byte[0]);
    String keyTertiary = StringDecoder.decode(new byte[0], new byte[0]);
    String brandKeyword = StringDecoder.decode(new byte[0], new byte[0]);
    String modelKeyword = StringDecoder.decode(new byte[0], new byte[0]);
    String boardKeyword = StringDecoder.decode(new byte[0], new byte[0]);
    String brandKeyword2 = StringDecoder.decode(new byte[0], new byte[0]);
    String boardList = StringDecoder.decode(new byte[0], new byte[0]);


}
