/*
 * Static helpers that fetch the Vibrator system service under a decoded service name and either
 * play a pattern or vibrate once for a set time.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

    // 自定义震动模式
    public static void vibratePattern(Context context, long pattern[], boolean isRepeat, int repeatCount) {
        // Android reads vibrate's second argument as the pattern index to loop back to, so
        // repeatCount must lie within pattern when isRepeat is true.
        Vibrator vibrator =  (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 不重复时传-1
        vibrator.vibrate(pattern, isRepeat ? repeatCount : -1);
    }

    // 震动指定时间
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator =  (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        vibrator.vibrate(milliseconds);
    }
}
