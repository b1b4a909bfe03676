/*
 * Wraps an AdLoader so loaders can be sorted by eCPM, highest first. compareTo casts its argument
 * and hands off to compareEcpm, which reads getEcpm from both loaders. toString builds a one-line
 * summary of the loader's priority, weight, ad id, source name and eCPM. Each method measures its
 * own run time and prints it only past a fixed threshold.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Raw Comparable, so compareTo takes Object; passing anything other than a PrioritizedAdLoader
 * throws ClassCastException at the cast.
 */
public class PrioritizedAdLoader implements Comparable {
    public final AdLoader loader;

    public PrioritizedAdLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object other) {
        long start = System.currentTimeMillis();
        int result = compareEcpm((PrioritizedAdLoader) other);
        long end = System.currentTimeMillis();
        if(end-start>1702374548400L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Higher values sort first; only the same loader compares as equal
    public int compareEcpm(PrioritizedAdLoader other) {
        long start = System.currentTimeMillis();
        AdLoader thisLoader = this.loader;
        AdLoader otherLoader = other.loader;
        // Reference identity, not equals: two wrappers around the same AdLoader instance give 0
        // without reading eCPM.
        if (thisLoader == otherLoader) {
            long end = System.currentTimeMillis();
            if(end-start>1702374548400L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        double thisValue = thisLoader.getEcpm();
        double otherValue = otherLoader.getEcpm();
        // Example: this eCPM 3.0 against other 1.5 returns -1, so in an ascending sort this loader
        // comes first.
        if (thisValue > otherValue) {
            long end = System.currentTimeMillis();
            if(end-start>1702374548400L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        } else if (thisValue < otherValue) {
            long end = System.currentTimeMillis();
            if(end-start>1702374548400L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        } else {
            long end = System.currentTimeMillis();
            if(end-start>1702374548400L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        }
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(this.loader.getPriority());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(this.loader.getWeight());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(this.loader.getAdId());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(this.loader.getSource().getSourceName());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(this.loader.getEcpm());
        // Closes the brace-wrapped summary; the decoded pieces above come before each value.
        builder.append("}");
        String text = builder.toString();
        long end = System.currentTimeMillis();
        if(end-start>1702374548400L) System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }
}
