/*
 * Holds 28 public string constants, each produced by StringDecoder.decode from a pair of byte
 * arrays when the class is initialized. Because the initializers call a method, the fields are not
 * compile-time constants, so other classes read them at run time instead of inlining them. The
 * first such read initializes the whole class and decodes all 28 values in declaration order. If
 * any decode call throws, initialization fails with ExceptionInInitializerError, and later uses of
 * the class raise NoClassDefFoundError.
 */
package unnamed;

/**
 * 字符串解密常量类
 */
public class StringConstants4 {

    /**
     * Each value is decoded once per class loader and then shared; the fields are final, so they
     * cannot be reassigned, but reading any one of them pays the decode cost for all 28.
     */
    public static final String decodedConstant01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant05 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant06 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant08 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant17 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant18 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant19 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant20 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant21 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant22 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant23 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant24 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant25 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant26 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String decodedConstant27 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * This is the last of the 28 fields, and any constant added after it would be decoded in the
     * same class initialization, after this one.
     */
    public static final String decodedConstant28 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
