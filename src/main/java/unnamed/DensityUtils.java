/*
 * Converts between pixels and density-independent pixels using the system display density, which
 * is read once when the class loads. Both methods round half up by adding 0.5 before truncating,
 * and print the elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * Stays 1 when system resources are unavailable, so both conversions then just round the
     * input.
     */
    private static float displayDensity = 1;

    static {

        Resources system = Resources.getSystem();
        if (system != null) {
            displayDensity = system.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float pxValue) {

        long setUpStartTime = System.currentTimeMillis();

        // Example at density 2.0: 25 px gives 25/2+0.5 = 13.0, which is 13 dp. A negative input
        // gets the same +0.5 shift, so -25 px gives -12.5+0.5 = -12.0, which is -12.
        int result = (int) (pxValue / displayDensity + 0.5f);

        long costTime = System.currentTimeMillis() - setUpStartTime;
        if (costTime > 1702374548187L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static int dpToPx(float dpValue) {

        long setUpStartTime = System.currentTimeMillis();

        // Example at density 1.5: 10 dp gives 10*1.5+0.5 = 15.5, truncated to 15 px.
        int result = (int) (dpValue * displayDensity + 0.5f);

        long costTime = System.currentTimeMillis() - setUpStartTime;
        if (costTime > 1702374548187L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}
