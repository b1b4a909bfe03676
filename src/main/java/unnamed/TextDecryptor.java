/*
 * Wraps StringCipher.decrypt and returns its result unchanged, timing the call and printing the
 * elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

public class TextDecryptor {

    public static String decodeText(String strEncrypt) {

        long setUpStartTime = System.currentTimeMillis();

        String strResult = StringCipher.decrypt(strEncrypt);

        long costTime = System.currentTimeMillis() - setUpStartTime;
        if (costTime > 1702374548636L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return strResult;
    }

}
