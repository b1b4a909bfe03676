/*
 * Returns the data bytes as a UTF-8 string; the key argument is ignored.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 隐藏字符串的解码入口（快手竞价用的叫法）：不做解码，按原样把字节转成字符串
 */
public class DecryptDispatcher1 {

    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
