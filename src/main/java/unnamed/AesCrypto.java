/*
 * Encrypts and decrypts UTF-8 text with a javax.crypto Cipher whose transformation and key
 * algorithm names come from StringDecoder, producing or accepting Base64 ciphertext. Both
 * directions take the key bytes from seed and the IV bytes from sKey after padKey, so decrypt
 * recovers the text only with the same seed and sKey pair.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encrypt(String cleartext,String seed,String sKey)
            throws Exception {
        String singleSeed=padKey(sKey);
        String fleXSeed=padKey(seed);
        // getBytes() uses the platform default charset, so the key and IV byte lengths depend on
        // the characters in the padded strings.
        byte[] rawKey = fleXSeed.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey,StringDecoder.decode(new byte[]{},new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(singleSeed.getBytes()));
        byte[] encrypted = cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on a single line.
        return new String(Base64.encode(encrypted,Base64.NO_WRAP),StandardCharsets.UTF_8).trim();
    }

    // 解密
    public static String decrypt(String encrypted, String seed,String sKey) throws Exception {

        String singleSeed=padKey(sKey);

        String fleXSeed=padKey(seed);
        byte[] rawKey = fleXSeed.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey,StringDecoder.decode(new byte[]{},new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(singleSeed.getBytes()));

        byte[] encryptedBytes = Base64.decode(encrypted,Base64.DEFAULT);
        byte[] original = cipher.doFinal(encryptedBytes);

        return new String(original,StandardCharsets.UTF_8);
    }

    // brings the seed to exactly 16 characters
    private static String padKey(String seed){
        int padKeyLength=seed.length()-16;
        if (padKeyLength<0){//pad on the left
            StringBuilder leftSeed= new StringBuilder("");
            for(int index=0;index<-padKeyLength;index++){
                leftSeed.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return leftSeed + seed;
        }else if (padKeyLength>0){//cut off the tail
            return seed.substring(0,16);
        }

        return seed;
    }
}
