/*
 * Static helpers that format numbers as text and check strings: String.format wrappers, a byte
 * size formatter that climbs through scales of 1024, half-up rounding with BigDecimal, a maximum
 * finder and a digit test. Each method times its own body with System.currentTimeMillis and prints
 * the elapsed value only when it exceeds the limit in its comparison. Every early return repeats
 * that step. No state is shared between the methods.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtil {
    public static String formatDouble(double d) {
        long dk = System.currentTimeMillis();
        String sd = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long ds = System.currentTimeMillis() - dk;
        if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sd;
    }

    /**
     * Divides by 1024 at each step and returns at the first scale whose value is below 1024. For
     * example, 1536 gives sizeKb 1.5, which with s of 1 becomes "1.5" plus that branch's decoded
     * suffix. Inputs under 1024 are returned as the raw double with no rounding.
     */
    public static String formatSize(double d, int s) {
        long dk = System.currentTimeMillis();
        double sizeKb = d / 1024d;
        if(sizeKb < 1){
            String sd = (d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ds = System.currentTimeMillis() - dk;
            if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sd;
        }
        double sizeMb = sizeKb / 1024d;
        if(sizeMb < 1){
            // Going through Double.toString rounds the decimal the double prints as, not its exact
            // binary value. s is the count of fraction digits kept, and toPlainString avoids
            // exponent notation.
            String sd = (new BigDecimal(Double.toString(sizeKb))
                    .setScale(s, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ds = System.currentTimeMillis() - dk;
            if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sd;
        }
        double sizeGb = sizeMb / 1024d;
        if(sizeGb<1){
            String sd = (new BigDecimal(Double.toString(sizeMb))
                    .setScale(s, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ds = System.currentTimeMillis() - dk;
            if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sd;
        }
        double sizeTb = sizeGb / 1024d;
        if(sizeTb<1){
            String sd = (new BigDecimal(Double.toString(sizeGb))
                    .setScale(s, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ds = System.currentTimeMillis() - dk;
            if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sd;
        }else{
            // This branch builds the BigDecimal straight from the double, so rounding acts on its
            // exact binary value. It takes every input whose value at the top scale is 1 or more.
            String sd = (new BigDecimal(sizeTb)
                    .setScale(s, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ds = System.currentTimeMillis() - dk;
            if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sd;
        }
    }

    public static double roundToOneDecimal(double value) {
        long dk = System.currentTimeMillis();
        // new BigDecimal(value) uses the exact binary value, so 0.15, stored slightly below that
        // decimal, rounds to 0.1 rather than 0.2.
        double ds = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        long ss = System.currentTimeMillis() - dk;
        if (ss > 1702374548449L) System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ds;

    }

    public static int maxValue(int[] a) {
        long dk = System.currentTimeMillis();
        // Starting from element 0 means an empty array throws ArrayIndexOutOfBoundsException and a
        // null array throws NullPointerException.
        int m = a[0];
        for (int i : a) if (i > m) m = i;
        long ds = System.currentTimeMillis() - dk;
        if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return m;
    }

    public static String formatDoubleValue(double d) {
        long dk = System.currentTimeMillis();
        String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long ds = System.currentTimeMillis() - dk;
        if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    public static boolean isNumeric(String str) {
        long dk = System.currentTimeMillis();
        boolean bn;
        if (str == null) {
            bn = false;
            long ds = System.currentTimeMillis() - dk;
            if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bn;
        }
        // Every char must pass Character.isDigit, which also accepts non-ASCII digits. Signs and
        // decimal points fail, while an empty string skips the loop and returns true.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                bn = false;
                long ds = System.currentTimeMillis() - dk;
                if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return bn;
            }
        }
        bn = true;
        long ds = System.currentTimeMillis() - dk;
        if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bn;
    }

    public static String formatDoubleText(double d) {
        long dk = System.currentTimeMillis();
        String fl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long ds = System.currentTimeMillis() - dk;
        if (ds > 1702374548449L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fl;
    }
}
