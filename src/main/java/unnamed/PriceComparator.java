/*
 * Sorts CachedAdLoader entries by their wrapped loader's getPriority, highest first, by reversing
 * the argument order passed to Double.compare.
 */
package unnamed;

import java.util.Comparator;

/**
 * 按 getPriority() 从高到低排序的比较器
 */
public class PriceComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long startMs = System.currentTimeMillis();
        // This is a raw Comparator, so a non-CachedAdLoader element throws ClassCastException
        // here.
        int r = comparePrice((CachedAdLoader) o1, (CachedAdLoader) o2);
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548267L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public int comparePrice(CachedAdLoader c1, CachedAdLoader c2) {
        long startMs = System.currentTimeMillis();
        double firstPriority = c1.loader.getPriority();
        // The arguments are swapped to get descending order. With c1 at 3.0 and c2 at 5.0,
        // Double.compare(5.0, 3.0) is 1, so c2 sorts ahead. Double.compare ranks NaN above every
        // number, so a NaN priority sorts first.
        int r = Double.compare(c2.loader.getPriority(), firstPriority);
        long take = System.currentTimeMillis() - startMs;
        if (take > 1702374548267L) {
            System.out.println(take + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
