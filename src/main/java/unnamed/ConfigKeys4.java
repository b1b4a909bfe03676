/*
 * Holds eight string constants. Each one is built once by StringDecoder.decode when the interface
 * is initialized, and is shared by every class that references or implements it.
 */
package unnamed;

public interface ConfigKeys4 {
    String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyEighth = StringDecoder.decode(new byte[]{}, new byte[]{});
}
