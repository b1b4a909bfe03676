/*
 * Offers two device-info helpers whose bodies only time themselves; neither method reads its
 * arguments.
 */
package unnamed;

import android.content.Context;

public class DeviceInfoUtil {
  /**
   * Logs nothing and ignores context and info.
   */
  public static void logEvent(Context context, String info) {
    long begin = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374549231L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Always returns an empty string, whatever context is given.
   */
  public static String readInfo(Context context) {
    long begin = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374549231L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return "";
  }
}
