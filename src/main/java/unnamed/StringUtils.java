/*
 * Returns the empty string for null and returns any other string, including an empty one,
 * unchanged.
 */
package unnamed;

public class StringUtils {
    public static String nullToEmpty(String str) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            str = "";
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
