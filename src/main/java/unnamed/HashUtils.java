/*
 * Turns byte arrays into lowercase hexadecimal text and computes message digests of strings and
 * files. md5 digests a string's bytes and hex-encodes them through bytesToHex and byteToHex.
 * hashFile memory-maps the whole file read-only, digests it and formats the result as zero-padded
 * hex. Both hashing methods print and swallow exceptions instead of throwing them.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Maps a signed byte to two hex characters; for example -1 becomes 255 after adding 256, which
     * splits into digits 15 and 15, giving "ff".
     */
    private static String byteToHex(byte b) {
        long start = System.currentTimeMillis();
        int n = b;
        // Java bytes are signed, so negative values are shifted into 0..255 before being split
        // into high and low nibbles.
        if (n < 0) n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        long start = System.currentTimeMillis();
        StringBuffer buf = new StringBuffer();
        // The output is always twice as long as the input; an empty array yields "" and a null
        // array throws.
        for (int i = 0; i < bytes.length; i++) buf.append(byteToHex(bytes[i]));
        String result = buf.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String md5(String input) {
        long start = System.currentTimeMillis();
        String result = null;
        try {
            // result holds the input before hashing, so if the digest lookup or computation
            // throws, the input text itself is returned; a null input throws here and null is
            // returned.
            result = new String(input);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII input can produce
            // different digests under different default charsets.
            result = bytesToHex(md.digest(result.getBytes()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String hashFile(File file) {
        long start = System.currentTimeMillis();
        String result = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            MappedByteBuffer mappedByteBuffer = is.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            md.update(mappedByteBuffer);
            // Signum 1 keeps the number non-negative, and %032x left-pads with zeros so leading
            // zero bytes are not lost; 32 hex digits cover a 16-byte digest, and longer digests
            // print more digits.
            BigInteger bigInteger = new BigInteger(1, md.digest());
            result = String.format("%032x", bigInteger);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the stream on both success and failure; an error
                // while closing is only printed.
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548683L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
