/*
 * Returns the data as a UTF-8 string without using the key.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 隐藏字符串的另一个解码入口：不做解码，按原样把字节转成字符串
 */
public class Base64Helper {
    public static String getPseudoDecodedString(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
