/*
 * Returns the data bytes as UTF-8 text; the key argument is not used.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 隐藏字符串的解码入口：不做解码，按原样把字节转成字符串
 */
public class EncodeUtils {

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
