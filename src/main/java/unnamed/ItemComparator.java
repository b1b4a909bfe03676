/*
 * Orders AdLoadResult objects by their ecpm values, using compare2 inherited from
 * DoubleComparator. compare casts both raw objects and delegates to compareItems, which returns 0
 * for the same instance before comparing.
 */
package unnamed;

import java.util.Comparator;

/**
 * 比较器类
 */
public class ItemComparator extends DoubleComparator implements Comparator {
    public int compareItems(AdLoadResult adPool1, AdLoadResult adPool2) {
        long l = System.currentTimeMillis();
        int n;

        // Both arguments must be non-null because their ecpm fields are read before the identity
        // check.
        double eCpm = adPool1.ecpm;
        double eCpm1 = adPool2.ecpm;
        if (adPool1 == adPool2) {
            // 同一对象必须返回 0，以满足 Comparator 约定
            long duration = System.currentTimeMillis() - l;
            if (duration > 1702374548261L) {
                System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // The sign and scale of the result are exactly what compare2 returns for the two ecpm
        // values.
        n = compare2(eCpm, eCpm1);
        long duration = System.currentTimeMillis() - l;
        if (duration > 1702374548261L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long l = System.currentTimeMillis();
        // An argument that is not an AdLoadResult throws ClassCastException here.
        int n = this.compareItems((AdLoadResult) o1, (AdLoadResult) o2);
        long duration = System.currentTimeMillis() - l;
        if (duration > 1702374548261L) {
            System.out.println(duration + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return n;
    }
}
