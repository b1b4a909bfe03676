/*
 * Provides helpers for ARGB color ints: replacing the alpha byte with a scaled alpha, blending two
 * colors channel by channel, and formatting a color as a string.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {

    /**
     * 在alpha 255的基础上,叠加参数的alpha
     */
    public static int applyAlpha(@ColorInt int color, float alphaMul) {
        // The base alpha is taken as 255 whatever the color's own alpha is. For example, alphaMul
        // 0.5 gives (int)(127.5) = 127, so the top byte becomes 0x7F.
        return applyAlphaScaled(color, alphaMul, true);
    }

    /**
     * @param pos 新占比 [0,1]
     */
    public static int blend(@ColorInt int oldColor, @ColorInt int newColor, float pos) {
        // After pos is clamped to [0,1], each channel moves linearly from old to new, and the int
        // cast truncates toward zero. For example, alpha 0 to 255 at pos 0.5 gives 0 + (int)127.5
        // = 127.
        pos = MiscUtils.clampFloat(pos, 0f, 1f);
        int newAlpha = Color.alpha(oldColor) + (int) (pos * (Color.alpha(newColor) - Color.alpha(oldColor)));
        int newRed = Color.red(oldColor) + (int) (pos * (Color.red(newColor) - Color.red(oldColor)));
        int newGreen = Color.green(oldColor) + (int) (pos * (Color.green(newColor) - Color.green(oldColor)));
        int newBlue = Color.blue(oldColor) + (int) (pos * (Color.blue(newColor) - Color.blue(oldColor)));
        return Color.argb(newAlpha, newRed, newGreen, newBlue);
    }

    public static String toHexString(@ColorInt int color) {
        return String.format(QuestServiceImpl5.decode(new byte[]{}, new byte[]{}), color);
    }

    /**
     * 在alpha的基础上,叠加参数的alpha<br>
     *
     * @param baseFullAlpha 缺省值为true, 代表基本的color是完全不透明的.若为false,代表原始的alpha也要一起参与运算
     */
    public static int applyAlphaScaled(@ColorInt int color, float alphaMul, boolean baseFullAlpha) {
        int colorAlpha = baseFullAlpha ? 0xff : Color.alpha(color); // default fully-opaque
        int finalAlpha = (int) (alphaMul * colorAlpha);
        // The mask clears the old alpha and keeps RGB, then the computed alpha is shifted into
        // bits 24 to 31.
        color &= 0x00ffffff;
        color |= finalAlpha << 24;
        return color;
    }
}
