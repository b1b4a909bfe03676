/*
 * Static helpers for random integers, exact decimal arithmetic and number formatting. String-based
 * methods parse their operands with BigDecimal and round with HALF_UP to a caller-given scale.
 * Double-based methods first turn each operand into its shortest decimal text with
 * Double.toString, so a value such as 0.1 is used as written rather than as its binary expansion.
 * The division helpers without a scale argument fall back to DEFAULT_SCALE. The formatting helpers
 * build a DecimalFormat from a decoded pattern on every call, so no formatter is shared between
 * threads.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数值工具类，提供随机数生成、格式化、数学运算等通用方法。
 */
public class DecimalUtils {
    /**
     * Ten decimal places, used by divide2 and divideString when the caller gives no scale.
     */
    private static final int DEFAULT_SCALE = 10;

    /**
     * 生成[min, max]区间内的随机整数
     */
    public static int randomInt(int min, int max) {
        // Math.random() lies in [0, 1), so scaling by the width max - min + 1 and adding min gives
        // [min, max + 1), and the cast truncates into min..max. For example, min = 3 and max = 5
        // give [3, 6), which yields 3, 4 or 5. When min equals max, max is returned without
        // drawing.
        return max == min ? max : (int) (Math.random() * ((double) (max - min + 1)) + (double) min);
    }

    /**
     * 格式化显示Double类型数字，等同于formatDouble
     */
    public static String formatDoubleLegacy(double value) {
        return formatDouble(value);
    }

    /**
     * 生成0到max范围内的随机整数
     */
    public static int randomUpTo(int max) {
        return randomInt(0, max);
    }

    /**
     * 判断数字字符串a是否大于b
     */
    public static boolean isGreaterThan(String a, String b) {
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        // compareTo ignores scale, so "1.0" against "1" gives false. Text that is not a number
        // makes the BigDecimal constructor throw NumberFormatException.
        return bigA.compareTo(bigB) > 0;
    }

    /**
     * 带精度的加法运算（高精度，支持scale指定精度）
     */
    public static String addScaled(String a, String b, int scale) throws IllegalAccessException {
        // A negative scale is rejected with a checked exception, so callers must declare or catch
        // it.
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        // For example, "1.234" + "2.0015" is 3.2355, which rounds to "3.24" at scale 2.
        return bigA.add(bigB).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 减法运算
     */
    public static String subtractScaled(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        return bigA.subtract(bigB).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘法运算
     */
    public static String multiplyStringScaled(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        return bigA.multiply(bigB).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘法运算（精度可控）
     */
    public static double multiplyScaled(double a, double b, int scale) {
        BigDecimal bigA = new BigDecimal(Double.toString(a));
        BigDecimal bigB = new BigDecimal(Double.toString(b));
        // The product is rounded twice: once in doubleValue and again by roundDouble. For example,
        // 0.1 * 3 gives 0.3, not the 0.30000000000000004 of plain double arithmetic.
        return roundDouble(bigA.multiply(bigB).doubleValue(), scale);
    }

    /**
     * Double精确加法，无指定精度
     */
    public static double add2(double t, double t1) {
        // For example, 0.1 + 0.2 returns 0.3, because both operands enter as the decimal text
        // "0.1" and "0.2".
        return new BigDecimal(Double.toString(t)).add(new BigDecimal(Double.toString(t1))).doubleValue();
    }

    /**
     * Double精确减法
     */
    public static double subtract2(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * Double精确乘法
     */
    public static double multiply2(double t, double t1) {
        return new BigDecimal(Double.toString(t)).multiply(new BigDecimal(Double.toString(t1))).doubleValue();
    }

    /**
     * Double精确除法，保留DEFAULT_SCALE位小数
     */
    public static double divide2(double t, double t1) {
        return divideScaled(t, t1, DEFAULT_SCALE);
    }

    /**
     * Double精确除法，自定义精度
     */
    public static double divideScaled(double t, double t1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The quotient is cut to scale places before it is turned back into a double. For
            // example, 1 / 3 at scale 10 gives 0.3333333333. A zero divisor makes divide throw
            // ArithmeticException.
            return new BigDecimal(Double.toString(t)).divide(new BigDecimal(Double.toString(t1)), scale, RoundingMode.HALF_UP).doubleValue();
        }
    }

    /**
     * Double四舍五入
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Going through Double.toString makes 2.675 round to 2.68 at scale 2. NaN or infinite
        // input yields text that the BigDecimal constructor rejects with NumberFormatException.
        BigDecimal bg = new BigDecimal(Double.toString(value));
        return bg.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 数字字符串除法，保留DEFAULT_SCALE位小数
     */
    public static String divideString(String a, String b) {
        return divideStringScaled(a, b, DEFAULT_SCALE);
    }

    /**
     * 数字字符串除法，自定义精度
     */
    public static String divideStringScaled(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal numA = new BigDecimal(a);
        BigDecimal numB = new BigDecimal(b);
        // toString may use exponent notation for small results. For example, "1" / "10000000000"
        // at scale 10 prints as "1E-10".
        return numA.divide(numB, scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 两个高精度数相加，返回BigDecimal
     */
    public static BigDecimal addDecimal(String a, String b) {
        BigDecimal num1 = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num1.add(num2);
    }

    /**
     * 两个高精度数相减，返回BigDecimal
     */
    public static BigDecimal subtractDecimal(String a, String b) {
        BigDecimal num1 = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num1.subtract(num2);
    }

    /**
     * 两个高精度数相乘，返回BigDecimal
     */
    public static BigDecimal multiplyDecimal(String a, String b) {
        BigDecimal num1 = new BigDecimal(a);
        BigDecimal num2 = new BigDecimal(b);
        return num1.multiply(num2);
    }

    /**
     * 数字格式化输出，无法解析时原样返回
     */
    public static String formatNumber(String candidate) {
        try {
            // Only NumberFormatException is caught. A null candidate still makes parseDouble throw
            // NullPointerException.
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            double num = Double.parseDouble(candidate);
            return df.format(num);
        } catch (NumberFormatException ignored) {
            return candidate;
        }
    }

    /**
     * 数字字符串四舍五入到指定小数位
     */
    public static String scaleString(String raw, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(raw).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 获取两个数字字符串的余数，指定精度
     */
    public static String remainderStringScaled(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        // The remainder takes the sign of the dividend. For example, "-7" rem "3" is -1, and "7.5"
        // rem "2" at scale 2 is "1.50".
        return bigA.remainder(bigB).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 获取两个数字对象的余数，指定精度
     */
    public static BigDecimal remainderBigDecimal(BigDecimal dividend, BigDecimal divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dividend.remainder(divisor).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 格式化double
     */
    public static String formatDouble(double value) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(value);
    }

    /**
     * 格式化数值（不小于10000时除以10000并保留一位小数，再加后缀）
     */
    public static String formatCompactCount(long value) {
        // Zero and negative counts get a fixed decoded string instead of a number.
        if (value <= 0) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{}
            );
        }
        // Values below 10000 are printed as plain digits with no suffix.
        if (value < 10000) {
            return String.valueOf(value);
        }
        double wanValue = value / 10000.0;
        // The double constructor keeps the exact binary value of the quotient before rounding to
        // one place. For example, 12345 becomes 1.2345 and then "1.2", and 10000 becomes "1.0",
        // each followed by the suffix.
        BigDecimal bigDecimal = new BigDecimal(wanValue);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue() +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}
                );
    }

    /**
     * 两个数字相加后格式化输出
     */
    public static String formatSum(String a, String b) {
        BigDecimal A = new BigDecimal(a);
        BigDecimal B = new BigDecimal(b);
        // The sum is converted to double before formatting, so digits beyond double precision are
        // lost.
        double sumF = A.add(B).doubleValue();
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(sumF);
    }
}
