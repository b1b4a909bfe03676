/*
 * Decrypts a byte array with a javax.crypto Cipher whose transformation, key algorithm name, key
 * string and IV string each come from StringDecoder.decode. Lookup, init and doFinal failures
 * propagate as checked exceptions.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务端下发内容解密（AES）
 */
public final class PayloadCipher {

    private PayloadCipher() {
    }

    public static byte[] decrypt(byte[] data) throws Exception {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String iv = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Key and IV strings become bytes through getBytes(); lengths the algorithm rejects make
        // init throw.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(data);
    }
}
