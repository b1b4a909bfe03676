/*
 * Offers one shared instance that encrypts and decrypts strings with a key, IV, transformation and
 * algorithm name given by the caller, using Base64 as the text form of the ciphertext. encrypt
 * turns UTF-8 plaintext into Base64 with no line breaks, and decrypt reverses it. For null or
 * empty input, both return an empty string. When decrypt fails, it reports the exception message
 * and the input through the ErrorReporter from ModuleRegistry, then returns null. Each method also
 * times itself and prints the elapsed milliseconds when they exceed a fixed constant.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCrypto2 {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AesCrypto2 instance;

    private AesCrypto2() {
    }

    public static AesCrypto2 getInstance() {
        // The start time only feeds the check below, which prints the elapsed milliseconds and a
        // decoded suffix when they pass the constant; the returned instance does not depend on it.
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCrypto2();
        }
        AesCrypto2 result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548688L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Key and IV strings become bytes in the platform default charset, while content becomes bytes
     * in UTF-8. If the key or IV length does not fit the algorithm and transformation, Cipher.init
     * throws. Nothing here catches that exception, so it reaches the caller, unlike in decrypt.
     */
    public String encrypt(String content, String aesKey, String aesIv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        // 如果 content 为空，则返回空字符串
        if (TextUtils.isEmpty(content)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548688L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return "";
        }

        Cipher cipherInstance = Cipher.getInstance(transformation);
        // Decrypt turns the key into bytes with a charset named at run time, not the default one.
        // A round trip works only when both give the same key bytes.
        byte[] keys = aesKey.getBytes();

        cipherInstance.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys, algorithm),
                new IvParameterSpec(aesIv.getBytes()));
        // For example, with a 16-byte block cipher and padding, 5 plaintext bytes become one
        // 16-byte block, which becomes 24 Base64 characters with no newline before the trim.
        String encoded = new String(android.util.Base64.encode(cipherInstance.doFinal(content.getBytes(StandardCharsets.UTF_8.name())), android.util.Base64.NO_WRAP), StandardCharsets.UTF_8.name()).trim();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548688L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return encoded;
    }

    /**
     * Base64 is decoded with DEFAULT flags, so line breaks in the input are tolerated. Exceptions
     * raised in the try block are reported and not rethrown, so callers tell a failure (null) from
     * empty input ("") by the return value.
     */
    public String decrypt(String cipher, String aseKey, String aesIv, String
            transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(cipher)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548688L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return "";
        }

        try {
            // An unknown charset name throws UnsupportedEncodingException, which the catch below
            // handles like any crypto failure.
            byte[] key = aseKey.getBytes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipherInstance = Cipher.getInstance(transformation);
            cipherInstance.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(aesIv.getBytes()));
            // Base64.decode throws IllegalArgumentException on malformed text, and doFinal throws
            // when the key or padding does not match; the catch handles both.
            byte[] result = cipherInstance.doFinal(Base64.decode(cipher, Base64.DEFAULT));
            String plainText = new String(result, StandardCharsets.UTF_8.name());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548688L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return plainText;
        } catch (Exception e) {
            // Reporting is best effort: nothing is sent when no ErrorReporter is registered, and a
            // JSONException while building the payload is swallowed.
            ErrorReporter reporter = ModuleRegistry.getInstance(ErrorReporter.class);
            if (reporter != null) {
                try {
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), e.getMessage());
                    // Besides the exception message, the payload carries the whole ciphertext that
                    // failed.
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), cipher);

                    reporter.report(data);
                } catch (JSONException ignore) {
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548688L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            // null marks a failed decryption and is separate from the empty string returned for
            // empty input.
            return null;
        }
    }

}
