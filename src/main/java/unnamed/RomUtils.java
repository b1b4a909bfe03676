/*
 * Manufacturer checks: each public method compares Build.MANUFACTURER, ignoring case, with one
 * manufacturer name held in a hidden string.
 */
package unnamed;

import android.os.Build;

/**
 * 按厂商区分的系统界面特性（手势导航、导航栏、侧边留白）
 */
public class RomUtils {

    /**
     * A null Build.MANUFACTURER makes every check return false instead of throwing.
     */
    private static boolean isManufacturer(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(name);
    }

    public static boolean isGestureRom() {
        return isManufacturer(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isNavigationBarRom() {
        return isManufacturer(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSideInsetRom() {
        return isManufacturer(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecureSettingRom() {
        return isManufacturer(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
