/*
 * XORs each input byte with the key's low eight bits into a new array of the same length, so
 * encoding twice with one key restores the data.
 */
package unnamed;

/**
 * 发给网页的数据的字节编码：逐字节与密钥异或
 */
public class ByteDecoder {

    public static byte[] encode(byte[] data, int key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }
}
