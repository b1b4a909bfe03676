/*
 * Three string constants whose values StringDecoder produces once, when the interface is
 * initialized.
 */
package unnamed;

public interface StringKeys2 {
    //  主键，次键，三键
    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[] {  }, new byte[] {  });
}
