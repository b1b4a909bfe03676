/*
 * Converts strings to and from a two-layer Base64 form. encodeString turns text into bytes under a
 * charset name from StringCipher.decrypt, Base64-encodes them once without padding via scramble,
 * then encodes that result again as a string. decodeString reverses this: it decodes the outer
 * layer, then the inner layer through unscramble, and rebuilds the text with the same charset
 * name. Each method times itself and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {
    /**
     * Returns null instead of throwing when the charset name is not supported, but Base64 errors
     * from malformed input are not caught here.
     */
    public static String decodeString(String str) {
        long startTime = System.currentTimeMillis();
        String decoded;
        try {
            byte[] decode = unscramble(Base64.decode(str, 0));
            decoded = new String(decode, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed time is printed, with a suffix from StringCipher.decrypt, only when it
            // exceeds this constant.
            if (elapsed > 1702374548050L) {
                System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548050L) {
            System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return decoded;
    }

    public static byte[] scramble(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        // Flag 1 is NO_PADDING, so the inner layer carries no trailing '=' characters.
        byte[] result = android.util.Base64.encode(bytes, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548050L) {
            System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String encodeString(String str) {
        long startTime = System.currentTimeMillis();
        String encodeToString;
        try {
            // For the bytes 0x68 0x69, scramble gives "aGk", and the outer DEFAULT encoding gives
            // "YUdr" followed by a newline.
            encodeToString = Base64.encodeToString(scramble(str.getBytes(StringCipher.decrypt(new byte[]{}, new byte[]{}))), 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548050L) {
                System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548050L) {
            System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return encodeToString;
    }

    public static void printSample(String[] args) {
        long startTime = System.currentTimeMillis();
        // Decodes a fixed sample string and prints it, or prints "null" if the charset is
        // rejected; args is never read.
        String sample = StringCipher.decrypt(new byte[]{}, new byte[]{});
        System.out.println(decodeString(sample));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548050L) {
            System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static byte[] unscramble(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        // Reverses scramble by decoding with flag 0, the DEFAULT mode.
        byte[] result = android.util.Base64.decode(bytes, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548050L) {
            System.out.println(String.valueOf(elapsed) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
