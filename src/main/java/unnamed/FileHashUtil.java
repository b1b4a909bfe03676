/*
 * Turns strings and files into lowercase hexadecimal digests with a MessageDigest whose algorithm
 * name comes from StringDecoder.decode. For string input, bytesToHex and byteToHex write two hex
 * characters per byte. fileMd5 instead memory-maps the file and formats the digest through
 * BigInteger. Failures are printed, not thrown: md5Short returns its input, md5Hex returns null or
 * a copy of the input depending on where it failed, and fileMd5 returns null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHashUtil {
    /**
     * Index 0 to 15 maps a nibble value to its lowercase hex character.
     */
    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes exactly two characters, so a 16-byte digest gives 32 characters and an
        // empty array gives "".
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            hexString.append(byteToHex(bytes[i]));
        }
        return hexString.toString();
    }

    public static String md5Short(String origin) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across charsets.
            resultString = bytesToHex(md.digest(origin.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a 32-character result, the text of a 16-byte digest, is shortened; any other
        // length, or a failure that left null, returns origin unchanged.
        if (resultString == null || resultString.length() != 32) {
            return origin;
        }
        // Keeps characters 8 through 23, the middle 16 hex digits, which come from digest bytes 4
        // to 11.
        return resultString.substring(8, 24);
    }

    public static String md5Hex(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public static String fileMd5(File file) {
        FileInputStream in = null;
        String md5 = null;
        try {
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // The whole file is mapped read-only, and an empty file gives an empty buffer that
            // still digests normally.
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0,
                file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            messageDigest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // Signum 1 makes BigInteger read the digest as unsigned, and %032x puts back leading
            // zeros that BigInteger drops, so a digest starting with byte 0x00 still prints at
            // least 32 digits.
            md5 = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream stays null if opening failed, and closing it also closes the channel
            // taken from it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }

    private static String byteToHex(byte b) {
        // Example: byte -1 becomes n = -1 + 256 = 255, so d1 = 15 and d2 = 15, giving "ff"; byte
        // 10 gives d1 = 0 and d2 = 10, giving "0a".
        int n = (int) b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

}
