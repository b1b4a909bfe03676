/*
 * Orders ad loaders by price for use as a Comparator, handing the numeric comparison to compare2
 * inherited from DoubleComparator.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * AdLoader 数据比较器
 */
public class AdLoaderPriceComparator extends DoubleComparator implements Comparator<AdLoader> {

    public int compareByPrice(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        // A null loader is given price -1, so it compares like a loader priced -1 rather than
        // throwing a NullPointerException.
        double price1 = loader1 != null ? loader1.getPrice() : -1;
        double price2 = loader2 != null ? loader2.getPrice() : -1;
        // The same reference, including two nulls, returns 0 without calling compare2.
        if (loader1 == loader2) {
            long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548261L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
            return 0;
        }
        int i = compare2(price1, price2);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548261L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return i;
    }

    @Override
    public int compare(AdLoader o1, AdLoader o2) {
        long startTime = System.currentTimeMillis();
        // compare only forwards to compareByPrice, so sorting with this comparator follows the
        // order compare2 gives.
        int result = compareByPrice(o1, o2);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548261L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
        return result;
    }

}
