/*
 * Builds an AdStrategy as a WhitelistResponseFilter constructed with null, timing the construction
 * and printing the elapsed time only above a fixed threshold.
 */
package unnamed;

public class AdStrategyFactory {

    public AdStrategy createStrategy() {
        long startTime = System.currentTimeMillis();
        AdStrategy strategy = new WhitelistResponseFilter(null);
        long xxtime = System.currentTimeMillis() - startTime;
        if (xxtime > 1702374548633L)
            System.out.println(xxtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strategy;
    }

}
