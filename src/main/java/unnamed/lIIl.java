package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 隐藏字符串的解码入口：不做解码，按原样把字节转成字符串
 */
public class lIIl {

    public static String iIiil1(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
