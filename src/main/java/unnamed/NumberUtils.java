/*
 * Static helpers for numbers: fixed format patterns for rate, price and percent, half-up rounding,
 * a size scaler that steps by 1024, a digits-only test and an array maximum.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {
    public static String formatRate(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatPrice(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatPercent(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static double roundToOneDecimal(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 0.05 (stored slightly above)
        // rounds up to 0.1, but 0.15 (stored as 0.14999…) rounds down to 0.1.
        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatSize(double size, int scale) {
        // Divides by 1024 at each step and formats the first unit whose value is below 1. For
        // example, 1536 gives kilo 1.5, so scale 2 yields 1.50 plus that step's suffix. Sizes
        // under 1024 skip rounding and print as a double, such as 512.0.
        double kilo = size / 1024;
        if (kilo < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return new BigDecimal(Double.toString(kilo)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return new BigDecimal(Double.toString(mega)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tera = giga / 1024;
        if (tera < 1) {
            return new BigDecimal(Double.toString(giga)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Sizes at or above the last step are built from the double itself rather than its string
        // form, so its exact binary value is what gets rounded.
        return new BigDecimal(tera).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * An empty string returns true because the loop never runs. Signs and decimal points return
     * false, and Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * max for array
     *
     * @param array int[]
     * @return max
     */
    public static int maxOf(int[] array) {
        // An empty array throws ArrayIndexOutOfBoundsException here, and a null array throws
        // NullPointerException.
        int max = array[0];
        for (int item : array) {
            if (item > max) {
                max = item;
            }
        }
        return max;
    }
}
